/*
 * Shows a bill detail screen with two totals at the top and two pager pages of bill data that
 * share one filter model. The pager, the tab strip and both reloads address the same two fragment
 * instances in fragmentList. paramsSettle holds the current filter: it starts as a default model,
 * is replaced by whatever the filter popup returns and is passed to both pages on every request.
 * operationView lays the window out behind the status bar, operationData fills the totals and the
 * pages, and operationAction wires the back, customer service and filter clicks.
 */
package com.brimerio.ghy.bq.revenue.activity

import android.annotation.SuppressLint
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.billing.BillSettleListRequestModel
import com.renvenia.commonLibrary.billing.BillingSettlementService
import com.renvenia.commonLibrary.kefu.CustomerService
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityRecenueDetailsBinding
import com.brimerio.ghy.bq.kefu.QIYUUtils
import com.brimerio.ghy.bq.mine.pop.BillFilterPop
import com.brimerio.ghy.bq.revenue.fragment.BillDataFragment
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.formatToTwoString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.show
import app.bill.BillPagerAdapter
import app.platform.SessionManager
import statusbar.StatusBarUtil

@Route(path = "/withdrawal/revenueDetails")
class REvenueDetailsActivity :
    BaseActivityWithBinding<ActivityRecenueDetailsBinding>() {

    /**
     * Index 0 is built with true and index 1 with false; requestPageInfo and the pager both rely
     * on this order.
     */
    val fragmentList by lazy {
        mutableListOf<BillDataFragment>().apply {
            // After a recreate the pager shows the pages the fragment manager restored, so those
            // are taken up and the reloads reach the pages on screen.
            add(supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:0") as? BillDataFragment ?: BillDataFragment.newInstance(true))
            add(supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:1") as? BillDataFragment ?: BillDataFragment.newInstance(false))
        }
    }

    /**
     * Built from fragmentList itself, so the pages the pager shows are the ones requestPageInfo
     * refreshes.
     */
    val adapter by lazy {
        BillPagerAdapter(
            supportFragmentManager, fragmentList
        )
    }

    /**
     * Never null before the first filter query, so the first load in operationData has a model;
     * the popup's result may be null and is stored as it is.
     */
    private var paramsSettle: BillSettleListRequestModel? = null

    init {
        paramsSettle = BillSettleListRequestModel(
            1, 10, 0, "", "", "", "", "", "", "", "", ""
        )
    }

    /**
     * Both pages get the same filter; the third argument matches the flag each page was created
     * with, and the second is false for both.
     */
    private fun requestPageInfo(params: BillSettleListRequestModel?) {
        fragmentList[0].refreshData(params, false, true)
        fragmentList[1].refreshData(params, false, false)
    }

    @SuppressLint("SetTextI18n")
    fun loadTopAccountInfo() {
        load({
            BillingSettlementService.requestAllSettleStatistics()
        }, {
            // A missing amount shows a plain "￥0" rather than going through formatToTwoString.
            if (it.withdrawnAmount == null) {
                mBinding.notSettlementTitlenumberTv.text = "￥0"
            } else {
                mBinding.notSettlementTitlenumberTv.text =
                    "￥${it.withdrawnAmount!!.formatToTwoString()}"
            }
            if (it.settledAmount == null) {
                mBinding.settlementTitlenumberTv.text = "￥0"
            } else {
                mBinding.settlementTitlenumberTv.text =
                    "￥${it.settledAmount!!.formatToTwoString()}"
            }
        })
    }

    override fun operationAction() {
        super.operationAction()
        mBinding.backIv.setOnClickListener {
            finish()
        }
        // Fetches the templates with the same argument as serviceIv, and the result opens the QIYU
        // view, so both entries behave alike.
        mBinding.serviceTv.setOnClickListener {
            load({
                CustomerService.requestGetServiceTemplates("13")
            }, {
                QIYUUtils.show(this, it)
            })
        }
        mBinding.serviceIv.setOnClickListener {
            load({
                CustomerService.requestGetServiceTemplates("13")
            }, {
                QIYUUtils.show(this, it)
            })
        }
        mBinding.filterLl.setOnClickListener {
            // 筛选
            BillFilterPop(this, paramsSettle).apply {
                // Each non-empty field adds one to the badge, but the start and end time count
                // once together: start and end set give 1, only end set gives 1, transport number
                // plus start time give 2. A count of 0 hides the badge.
                queryClickListener = {
                    var count = 0
                    if (it?.transportNumber.isNullOrEmpty().not()) {
                        count++
                    }
                    if (it?.createStartTime.isNullOrEmpty().not()) {
                        count++
                    } else if (it?.createEndTime.isNullOrEmpty().not()) {
                        count++
                    }
                    if (it?.withdrawStatus.isNullOrEmpty().not()) {
                        count++
                    }
                    if (it?.vehiclePlate.isNullOrEmpty().not()) {
                        count++
                    }
                    if (count > 0) {
                        mBinding.filterBadge.text = count.toString()
                        mBinding.filterBadge.show()
                    } else {
                        mBinding.filterBadge.gone()
                    }
                    // 赋值并筛选请求
                    paramsSettle = it
                    requestPageInfo(paramsSettle)
                }
            }.defaultShow(
                this, true, false, false, false, false,
                false, false, false, false, false,
                false, false, false
            )
        }
    }

    override fun operationData() {
        super.operationData()
        mBinding.titleTv.text = "收支明细"
        mBinding.viewPager.apply {
            adapter = this@REvenueDetailsActivity.adapter
            // With only two pages, a limit of 2 keeps both fragments alive, so a refresh sent to
            // the hidden page reaches a live fragment.
            offscreenPageLimit = 2
        }
        loadTopAccountInfo()
        requestPageInfo(paramsSettle)
    }

    override fun operationView() {
        super.operationView()
        // Content draws behind a transparent status bar with dark icons, so the title bar below is
        // pushed down by the status bar height.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(
            window,
            window.decorView
        ).apply { isAppearanceLightStatusBars = true }
        var layoutParams = mBinding.titleCl.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this)
        mBinding.titleCl.layoutParams = layoutParams
        // The offset equals minus totalScrollRange only when the app bar is fully collapsed; any
        // other offset restores the default tab background.
        mBinding.topAppBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset == -mBinding.topAppBar.totalScrollRange) {
                // 完全折叠状态
                mBinding.selectTab.setBackgroundResource(R.drawable.bill_tab_bg_white)
            } else {
                // 非完全折叠状态
                mBinding.selectTab.setBackgroundResource(R.drawable.bill_tab_bg)
            }
        }

        // Tabs are taken from the pager's pages, one per fragment.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        // Both customer service entries are shown or hidden together by the session flag.
        if (SessionManager.customServiceShowStatus) {
            mBinding.serviceIv.show()
            mBinding.serviceTv.show()
        } else {
            mBinding.serviceIv.gone()
            mBinding.serviceTv.gone()
        }
    }

}
