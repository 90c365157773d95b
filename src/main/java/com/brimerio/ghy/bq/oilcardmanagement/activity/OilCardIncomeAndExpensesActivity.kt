/*
 * Shows an oil card's records in three swipeable pages: all, income and expenses. Each page is an
 * IncomeExpensesFragment built from the card number, card type and energy type taken from the
 * route extras. The ViewPager2 and the RadioGroup are kept in step both ways: selecting a page
 * checks the matching button, and checking a button recolours the labels and moves the pager.
 * onCreate sets a transparent status bar, wires the listeners and then builds the pages. The three
 * route fields must hold their final values before initData runs, because each fragment receives
 * them when it is constructed.
 */
package com.brimerio.ghy.bq.oilcardmanagement.activity

import android.os.Bundle
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.platform.SessionManager
import com.renvenia.commonLibrary.mailingReceipt.ExpressAddressModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityOilCardIncomeAndExpensesBinding
import com.brimerio.ghy.bq.oilcardmanagement.adapter.OilCardAdapter
import com.brimerio.ghy.bq.oilcardmanagement.adapter.FragmentListAdapter
import com.brimerio.ghy.bq.oilcardmanagement.frgment.IncomeExpensesFragment
import com.brimerio.ghy.bq.utils.callPhone
import kotlin.jvm.JvmField

/**
 *  Describe: 油卡收支列表
 */
@Route(path = "/oil/oilCardIncomeAndExpenses")
class OilCardIncomeAndExpensesActivity : BaseActivity<ActivityOilCardIncomeAndExpensesBinding>() {
    /**
     * The three pages in order; an index in this list is the pager position that the radio buttons
     * mirror (0 all, 1 income, 2 expenses).
     */
    private var fragmentList = mutableListOf<IncomeExpensesFragment>()
    private var adapter: OilCardAdapter? = null
    private var dataList: List<ExpressAddressModel> = mutableListOf()

    /**
     * Set from the intent extra "cardNumber" by the matching injector; stays "" when that extra is
     * absent or is not a string.
     */
    @Autowired(name = "cardNumber")
    @JvmField
    var cardNumber: String = ""

    /**
     * Filled the same way from the "cardType" extra, with "" as the fallback.
     */
    @Autowired(name = "cardType")
    @JvmField
    var cardType: String = ""

    /**
     * Filled the same way from the "energyType" extra, with "" as the fallback.
     */
    @Autowired(name = "energyType")
    @JvmField
    var energyType: String = ""

    /**
     * Sets up the toolbar, the phone shortcut and the two-way link between the pager and the radio
     * buttons.
     */
    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener { this.finish() }
        mBinding.toolbar.uiToolbarTitleTv.text = "油卡收支列表"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        // Tapping this view dials the service number held in SessionManager.serviceTel.
        mBinding.trackView.setOnClickListener {
            callPhone(this, SessionManager.serviceTel)
        }
        // 页面监听
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // Maps page position 0, 1 or 2 to all_rb, income_rb or expenses_rb. Checking a button
            // fires onCheckedChanged below, and its currentItem guard then finds the pager already
            // on that page, so the two listeners do not bounce.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        if (!mBinding.allRb.isSelected) {
                            mBinding.radioGroup.check(R.id.all_rb)
                        }
                    }
                    1 -> {
                        if (!mBinding.incomeRb.isSelected) {
                            mBinding.radioGroup.check(R.id.income_rb)
                        }
                    }
                    2 -> {
                        if (!mBinding.expensesRb.isSelected) {
                            mBinding.radioGroup.check(R.id.expenses_rb)
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // RadioButton切换
        mBinding.radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            // Each branch paints the chosen label orange and the other two grey, then moves the
            // pager only if it is elsewhere. For example, swiping to page 2 checks expenses_rb;
            // this branch sees that currentItem is already 2 and stops.
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                when (checkedId) {
                    R.id.all_rb -> {
                        mBinding.allRb.setTextColor(resources.getColor(R.color.color_ffFA8C16))
                        mBinding.incomeRb.setTextColor(resources.getColor(R.color.color_ff909399))
                        mBinding.expensesRb.setTextColor(resources.getColor(R.color.color_ff909399))
                        if (mBinding.viewPager.currentItem != 0) {
                            mBinding.viewPager.currentItem = 0
                        }
                    }

                    R.id.income_rb -> {
                        mBinding.expensesRb.setTextColor(resources.getColor(R.color.color_ff909399))
                        mBinding.allRb.setTextColor(resources.getColor(R.color.color_ff909399))
                        mBinding.incomeRb.setTextColor(resources.getColor(R.color.color_ffFA8C16))
                        if (mBinding.viewPager.currentItem != 1) {
                            mBinding.viewPager.currentItem = 1
                        }
                    }

                    R.id.expenses_rb -> {
                        mBinding.incomeRb.setTextColor(resources.getColor(R.color.color_ff909399))
                        mBinding.allRb.setTextColor(resources.getColor(R.color.color_ff909399))
                        mBinding.expensesRb.setTextColor(resources.getColor(R.color.color_ffFA8C16))
                        if (mBinding.viewPager.currentItem != 2) {
                            mBinding.viewPager.currentItem = 2
                        }
                    }
                }
            }
        })

    }

    /**
     * Builds one fragment per tab from the same card fields. The last argument is 1, 2 or 3 for
     * the all, income and expenses pages, so it must stay aligned with the position mapping above.
     */
    private fun initData() {
        fragmentList.add(IncomeExpensesFragment(cardNumber, cardType, energyType, 1))
        fragmentList.add(IncomeExpensesFragment(cardNumber, cardType, energyType, 2))
        fragmentList.add(IncomeExpensesFragment(cardNumber, cardType, energyType, 3))
        mBinding.viewPager.adapter = FragmentListAdapter(this, fragmentList = fragmentList)
        // Keeps one page on each side of the current one attached. From the middle page, both
        // neighbours stay created.
        mBinding.viewPager.offscreenPageLimit = 1

    }

    /**
     * Draws behind the status bar, makes the bar use the transparent colour resource, and switches
     * its icons to dark for a light background.
     */
    private fun setStatusBarColor() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /**
     * The status bar goes first, then the listeners, then the pages. The pager gets its adapter
     * only after the page-change callback is registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initClick()
        initData()
    }

    override fun onResume() {
        super.onResume()
    }
}
