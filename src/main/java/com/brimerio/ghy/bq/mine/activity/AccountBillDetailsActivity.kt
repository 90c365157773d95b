/*
 * Shows the bill detail screen: a header with unsettled and settled totals, two tabbed bill lists,
 * a filter popup and two customer service entries. operationView sets up the edge-to-edge window,
 * the collapsing header and the tabs, operationData builds the pager and starts the first loads,
 * and operationAction wires the clicks. paramsSettle is the shared filter state: the filter popup
 * receives it, FilterQueryListener replaces it, and requestPageInfo hands it to both list
 * fragments.
 */
package com.brimerio.ghy.bq.mine.activity

import android.annotation.SuppressLint
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import app.platform.SessionManager
import statusbar.StatusBarUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.billing.BillSettleListRequestModel
import com.google.android.material.appbar.AppBarLayout
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityAccountBillDetailsBinding
import com.brimerio.ghy.bq.mine.adapter.BillPagerAdapter
import com.brimerio.ghy.bq.mine.fragment.BillDataFragment
import com.brimerio.ghy.bq.mine.pop.BillFilterPop
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.formatToTwoString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.show

@Route(path = "/withdrawal/otherAccountBillDetails")
class AccountBillDetailsActivity : BaseActivityWithBinding<ActivityAccountBillDetailsBinding>() {

    /**
     * Index 0 and index 1 are the two pager pages, and requestPageInfo indexes both, so the list
     * must keep at least two entries.
     */
    var fragmentList: List<BillDataFragment> = arrayListOf(
        BillDataFragment(),
        BillDataFragment()
    )

    // 请求的参数
    var paramsSettle: BillSettleListRequestModel? =
        BillSettleListRequestModel(1, 10, 0, "", "", "", "", "", "", "", "", "")

    override fun operationData() {
        super.operationData()
        mBinding.titleTv.text = "账单明细"
        // After a recreate the pager shows the pages the fragment manager restored, so those are
        // taken up and the reloads reach the pages on screen.
        fragmentList = fragmentList.mapIndexed { i, f -> supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:$i") as? BillDataFragment ?: f }
        // The adapter gets the list after the swap above, so the fragments that receive reloads
        // are the ones the pager displays.
        mBinding.viewPager.adapter = BillPagerAdapter(supportFragmentManager, fragmentList)
        // With only two pages, a limit of 2 keeps both fragments alive, so a filter change
        // refreshes the hidden tab as well as the visible one.
        mBinding.viewPager.offscreenPageLimit = 2
        loadTopAccountInfo()
        // The first load uses the default paramsSettle, before any filter has been applied.
        requestPageInfo(paramsSettle)
    }

    override fun operationView() {
        super.operationView()
        // 让内容延伸至系统栏
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true  // 深色状态栏图标

        // The content extends under the status bar, so the title bar is pushed down by the status
        // bar height to stay clear of the system icons.
        val marginLayoutParams = mBinding.titleCl.layoutParams as ConstraintLayout.LayoutParams
        marginLayoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this)
        mBinding.titleCl.layoutParams = marginLayoutParams
        mBinding.topAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScrollRange = mBinding.topAppBar.totalScrollRange

            // The offset equals -totalScrollRange only when the header is fully collapsed. For
            // example, with a range of 300, an offset of -300 gives the white tab background,
            // while -150 or 0 keeps the default one.
            if (verticalOffset == -totalScrollRange) {
                // 已完全收起
                mBinding.selectTab.setBackgroundResource(R.drawable.bill_tab_bg_white)
            } else {
                // 展开或部分滑动
                mBinding.selectTab.setBackgroundResource(R.drawable.bill_tab_bg)
            }
        })
        // The tabs take their count and titles from the pager adapter, so the adapter must be set
        // in operationData first.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        // The icon and the text are shown or hidden together, based on the session flag.
        if (SessionManager.customServiceShowStatus) {
            mBinding.serviceIv.show()
            mBinding.serviceTv.show()
        } else {
            mBinding.serviceIv.gone()
            mBinding.serviceTv.gone()
        }

    }

    override fun operationAction() {
        super.operationAction()
        mBinding.backIv.setOnClickListener {
            finish()
        }

        //联系客服
        mBinding.serviceIv.setOnClickListener {
            // The icon and the text use separate loader and launcher classes, but both pairs fetch
            // a template and then open the chat through QIYUUtils.show.
            load(ServiceTemplatesLoader(), ServiceChatLauncher(this))
        }
        mBinding.serviceTv.setOnClickListener {
            load(SecondServiceTemplatesLoader(), SecondServiceChatLauncher(this))
        }

        mBinding.filterLl.setOnClickListener {
            // The popup receives the current paramsSettle object, and its query result goes to
            // FilterQueryListener, which stores it and reloads both lists.
            val billFilterPop = BillFilterPop(this, paramsSettle)
            billFilterPop.queryClickListener = FilterQueryListener(this)
            billFilterPop.defaultShow(
                this, true, false, false, false, false, false,
                false, false, false, false, false, false, false
            )
        }

    }

    /**
     * 请求页面信息
     */
    fun requestPageInfo(paramsSettle: BillSettleListRequestModel?) {
        // Both lists get the same params object and differ only in isBillSettle.
        fragmentList[0].refreshDate(paramsSettle, showLoading = false, isBillSettle = true)
        fragmentList[1].refreshDate(paramsSettle, showLoading = false, isBillSettle = false)
    }

    @SuppressLint("SetTextI18n")
    fun loadTopAccountInfo() {
        load(
            TopAccountInfoLoader(),
            { info ->
                if (info.first.unsettledAmount == null) {
                    // When the amount is null, a fixed zero is shown, so the label never shows the
                    // text "null".
                    mBinding.notSettlementTitlenumberTv.text = "￥0.00"
                } else {
                    mBinding.notSettlementTitlenumberTv.text =
                        "￥${info.first.unsettledAmount?.formatToTwoString()}"
                }
                // The settled total comes from the second element of the pair, which is a separate
                // statistics request from the one used for the unsettled total.
                if (info.second.settledAmount == null) {
                    mBinding.settlementTitlenumberTv.text = "￥0.00"
                } else {
                    mBinding.settlementTitlenumberTv.text =
                        "￥${info.second.settledAmount?.formatToTwoString()}"
                }

            }
        )

    }


}
