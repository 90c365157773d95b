/*
 * Shows two paged lists of billing settlement records in a two-page ViewPager, with a summary
 * amount above them, filtered by a search text and a start and end time. onCreate builds the
 * pages, wires the listeners, then calls initData, which fetches the statistics and only after
 * that the first page of both lists. Each list keeps its own page counter, accumulated rows and
 * last response. selectStatus is set by the radio group, which is kept in step with pager swipes,
 * and it decides which list refresh and load-more act on. Requests run in uiScope with the network
 * call on the IO dispatcher, and the scope is cancelled in onDestroy.
 */
package com.brimerio.ghy.bq.mine.activity

import android.os.Bundle
import android.text.method.DigitsKeyListener
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.billing.BillSettleListRequestModel
import com.renvenia.commonLibrary.billing.BillSettleModel
import com.renvenia.commonLibrary.billing.BillingSettlementService
import com.renvenia.commonLibrary.billing.SettleStatistics
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.networkManager.BQException
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityAgentAccountBillDetailsBinding
import com.brimerio.ghy.bq.mine.adapter.BillPagerAdapter
import com.brimerio.ghy.bq.mine.fragment.BillDataFragment
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.getNumberToStringAddZero
import com.brimerio.ghy.bq.utils.setNoDoubleClickListener
import com.github.gzuliyujiang.wheelpicker.DatimePicker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/withdrawal/agentAccountBillDetails")
class AgentAccountBillDetailsActivity :
    BaseActivity<ActivityAgentAccountBillDetailsBinding>() {

    /**
     * Last response for the page-1 list. Its hasNextPage gates load-more. While it is null,
     * because no request has succeeded yet, load-more simply finishes.
     */
    private var billDetailsDataPayInEntity: ListModel<BillSettleModel>? = null
    /**
     * Last response for the page-0 list, used by load-more in the same way.
     */
    private var billDetailsDataServiceEntity: ListModel<BillSettleModel>? = null
    /**
     * Tells the shared picker callback which bound to write. The tap handler sets it just before
     * it opens the picker.
     */
    private var isStartTime: Boolean = false
    /**
     * Totals from initData, read again when the radio selection changes. A null object or a null
     * amount is shown as "0元".
     */
    private var settleStatistics: SettleStatistics? = null

    /**
     * One-based page counters. Refresh, search and a date pick reset them to 1, load-more raises
     * them, and a failed request lowers them again.
     */
    private var pageNumService = 1
    private var pageNumPayIn = 1
    /**
     * Also the only selector in refresh, load-more and searchData. Any value other than "0" or "1"
     * makes them do nothing.
     */
    private var selectStatus = "0"//0 服务费   1 垫资费

    /**
     * Filters sent unchanged with both list requests. They stay empty until the user picks a time
     * or presses search.
     */
    private var payTimeStart = ""
    private var payTimeEnd = ""
    private var plateOrDriver = ""

    /**
     * Type filters passed as-is into the request model of each list.
     */
    private var settleTypeService = "7"
    private var settleTypePayIn = "1,2,5,6"
    /**
     * Rows handed to the fragments. A page-1 reload clears them, and every other page is appended.
     */
    private var listBillDataService = mutableListOf<BillSettleModel>()
    private var listBillDataPayIn = mutableListOf<BillSettleModel>()

    /**
     * Index 0 shows the list from getBillSettle and index 1 the list from getBillNotSettle. The
     * request methods index this list directly, so it must be filled first.
     */
    var fragmentList = mutableListOf<BillDataFragment>()

    /**
     * Main-thread scope, so the code after each withContext can touch the views.
     */
    private val uiScope = MainScope()

    /**
     * 请求未结算信息
     */
    private fun getBillNotSettle() {
        uiScope.launch {
            try {
                showLoading()
                // Sends the page number, a page size of 10, the search text and the time range,
                // together with fixed values.
                val paramsNotSettle = BillSettleListRequestModel(
                    pageNumPayIn,
                    10,
                    0,
                    plateOrDriver,
                    payTimeStart,
                    payTimeEnd,
                    "1",
                    settleTypePayIn,
                    "",
                    "",
                    "",
                    ""
                )
                // The coroutine resumes on the main thread after the IO call, so the list and
                // layout updates below run on the UI thread.
                billDetailsDataPayInEntity =
                    withContext(Dispatchers.IO) {
                        BillingSettlementService.requestBillUnSettleList(
                            paramsNotSettle
                        )
                    }
                hideLoading()

                // Page 1 means a fresh query. For example, after pages 1 and 2 (20 rows), a
                // refresh sets the page to 1 and the list restarts with only the new page's rows.
                if (pageNumPayIn == 1) {
                    listBillDataPayIn.clear()
                }
                // A null response or null list leaves the rows unchanged, but the fragment still
                // receives them.
                billDetailsDataPayInEntity?.list?.let {
                    listBillDataPayIn.addAll(it)
                }
                // The whole accumulated list is passed every time, not just the new page.
                fragmentList[1].setData(listBillDataPayIn)
                // Both finish calls are made, so the spinner stops whichever gesture started the
                // request.
                mBinding.smrLayout.finishRefresh()
                mBinding.smrLayout.finishLoadMore()
            } catch (e: BQException) {
                handleException(e)
                // Undoes the load-more increment. A failed move from page 2 to 3 goes back to 2,
                // so the next load-more asks for page 3 again. Page 1 is never lowered.
                if (pageNumPayIn > 1) {
                    pageNumPayIn -= 1
                }
                mBinding.smrLayout.finishRefresh()
                mBinding.smrLayout.finishLoadMore()
            }
        }
    }

    /**
     * 请求已结算信息
     */
    private fun getBillSettle() {
        uiScope.launch {
            try {
                showLoading()
                // Same request shape as the page-1 list, but with its own page counter and type
                // filter.
                val paramsSettle = BillSettleListRequestModel(
                    pageNumService,
                    10,
                    0,
                    plateOrDriver,
                    payTimeStart,
                    payTimeEnd,
                    "1",
                    settleTypeService,
                    "",
                    "",
                    "",
                    ""
                )
                billDetailsDataServiceEntity =
                    withContext(Dispatchers.IO) { BillingSettlementService.requestBillSettleList(paramsSettle) }
                hideLoading()

                // Same clear-or-append rule as the page-1 list, using pageNumService.
                if (pageNumService == 1) {
                    listBillDataService.clear()
                }
                billDetailsDataServiceEntity?.list?.let {
                    listBillDataService.addAll(it)
                }
                fragmentList[0].setData(listBillDataService)
                mBinding.smrLayout.finishRefresh()
                mBinding.smrLayout.finishLoadMore()
            } catch (e: BQException) {
                handleException(e)
                // Same rollback as the page-1 list, so a retry asks for the same page again.
                if (pageNumService > 1) {
                    pageNumService -= 1
                }
                mBinding.smrLayout.finishRefresh()
                mBinding.smrLayout.finishLoadMore()
            }
        }
    }


    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)

        mBinding.toolbar.uiToolbarTitleTv.text = "账单明细"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        // Refresh reloads only the list of the current tab, starting from page 1.
        mBinding.smrLayout.setOnRefreshListener {
            when (selectStatus) {
                "0" -> {//服务费
                    pageNumService = 1
                }

                "1" -> {//垫资费
                    pageNumPayIn = 1
                }
            }
            searchData()
        }
        // Asks for the next page only when the last response reported one. Otherwise it finishes
        // at once, so the footer does not keep spinning.
        mBinding.smrLayout.setOnLoadMoreListener {
            when (selectStatus) {
                "0" -> {
                    if (billDetailsDataServiceEntity != null) {
                        if (billDetailsDataServiceEntity?.hasNextPage == true) {
                            pageNumService += 1
                            searchData()
                        } else {
                            mBinding.smrLayout.finishLoadMore()
                        }
                    } else {
                        mBinding.smrLayout.finishLoadMore()
                    }
                }

                "1" -> {
                    if (billDetailsDataPayInEntity != null) {
                        if (billDetailsDataPayInEntity?.hasNextPage == true) {
                            pageNumPayIn += 1
                            searchData()
                        } else {
                            mBinding.smrLayout.finishLoadMore()
                        }
                    } else {
                        mBinding.smrLayout.finishLoadMore()
                    }
                }
            }
        }

        // Unlike refresh, search reloads both lists from page 1 with the trimmed text.
        mBinding.searchTv.setOnClickListener {
            plateOrDriver = mBinding.searchEt.text.toString().trim()
            pageNumService = 1
            pageNumPayIn = 1
            getBillSettle()
            getBillNotSettle()
        }
        mBinding.startTimeTv.setNoDoubleClickListener {
            isStartTime = true
            selectDateTime()
        }

        mBinding.endTimeTv.setNoDoubleClickListener {
            isStartTime = false
            selectDateTime()
        }

        // A swipe checks the matching radio button. The radio listener moves the pager only when
        // the item differs, so the two listeners do not call each other in a loop.
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        if (!mBinding.serviceRb.isSelected) {
                            mBinding.radioGroup.check(R.id.service_rb)
                        }
                    }

                    1 -> {
                        if (!mBinding.payInRb.isSelected) {
                            mBinding.radioGroup.check(R.id.pay_in_rb)
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        // Switching tabs updates selectStatus, the caption, the amount taken from the cached
        // statistics and the button colours. No request is made here.
        mBinding.radioGroup.setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                R.id.service_rb -> {
                    selectStatus = "0"
                    mBinding.infoTv.text = "当前服务费结算费用"
                    // A null serviceAmount shows "0元". Otherwise the formatted amount is shown
                    // with "元" appended.
                    mBinding.moneyTv.text =
                        if (settleStatistics?.serviceAmount == null) "0" + "元" else (settleStatistics?.serviceAmount?.formatToString()
                            .toString() + "元")
                    mBinding.serviceRb.setTextColor(resources.getColor(R.color.color_ffFA8C16))
                    mBinding.payInRb.setTextColor(resources.getColor(R.color.color_ff909399))
                    if (mBinding.viewPager.currentItem != 0) {
                        mBinding.viewPager.currentItem = 0
                    }
                }

                R.id.pay_in_rb -> {
                    selectStatus = "1"
                    mBinding.infoTv.text = "当前垫资结算费用"
                    mBinding.moneyTv.text =
                        if (settleStatistics?.advanceFundAmount == null) "0" + "元" else (settleStatistics?.advanceFundAmount?.formatToString()
                            .toString() + "元")
                    mBinding.serviceRb.setTextColor(resources.getColor(R.color.color_ff909399))
                    mBinding.payInRb.setTextColor(resources.getColor(R.color.color_ffFA8C16))
                    if (mBinding.viewPager.currentItem != 1) {
                        mBinding.viewPager.currentItem = 1
                    }
                }
            }
        }
    }

    /**
     * 请求初始数据
     */
    private fun initData() {
        uiScope.launch {
            try {
                showLoading()
                // The statistics are fetched before the lists, in sequence inside one coroutine.
                // If this throws BQException, neither list is requested.
                settleStatistics = withContext(Dispatchers.IO) {
                    BillingSettlementService.requestAllSettleStatistics()
                }
                hideLoading()
                // selectStatus starts as "0", so the service caption shows unless a tab was
                // switched before the response arrived.
                if (selectStatus == "0") {
                    mBinding.infoTv.text = "当前服务费结算费用"
                    mBinding.moneyTv.text =
                        if (settleStatistics?.serviceAmount == null) "0" + "元" else (settleStatistics?.serviceAmount
                            ?.formatToString()
                            .toString()
                                + "元")
                } else {
                    mBinding.moneyTv.text =
                        if (settleStatistics?.advanceFundAmount == null) "0" + "元" else (settleStatistics?.advanceFundAmount
                            ?.formatToString()
                            .toString()
                                + "元")
                    mBinding.infoTv.text = "当前垫资结算费用"
                }
                getBillSettle()
                getBillNotSettle()
            } catch (e: BQException) {
                handleException(e)
            }
        }
        // Called right after launch returns, so it runs before the statistics response arrives.
        getBrokerMessageListBase()
    }

    private fun initView() {
        // Page 0 holds the 服务费 list and page 1 the 垫资费 list, matching the radio buttons.
        // After a recreate the pager shows the pages the fragment manager restored, so those are
        // taken up and the loaded rows reach the pages on screen.
        fragmentList.add(supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:0") as? BillDataFragment ?: BillDataFragment())
        fragmentList.add(supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:1") as? BillDataFragment ?: BillDataFragment())
        mBinding.viewPager.adapter = BillPagerAdapter(supportFragmentManager, fragmentList)
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        // Keeps both pages created, so setData can reach the page that is not on screen.
        mBinding.viewPager.offscreenPageLimit = 2
        // Only ASCII letters and digits can be typed into the search field.
        mBinding.searchEt.keyListener =
            DigitsKeyListener.getInstance("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM")
    }

    /**
     * 搜索数据
     */
    private fun searchData() {
        // Loads the next page or the first page only for the tab in view, and the page counters
        // decide which one.
        when (selectStatus) {
            "0" -> {//服务费
                getBillSettle()
            }

            "1" -> {//垫资费
                getBillNotSettle()
            }
        }
    }

    private fun selectDateTime() {
        val picker = DatimePicker(this@AgentAccountBillDetailsActivity)
        val wheelLayout = picker.wheelLayout
        // Builds the text from year, month, day, hour and minute. The picked seconds are dropped.
        picker.setOnDatimePickedListener { year, month, day, hour, minute, second ->
            val selectString =
                year.toString() + "-" + getNumberToStringAddZero(month) + "-" + getNumberToStringAddZero(
                    day
                ) + " " + getNumberToStringAddZero(hour) + ":" + getNumberToStringAddZero(
                    minute
                )
            // The same string is shown on the tapped view and sent as the filter bound.
            if (isStartTime) {
                mBinding.startTimeTv.text = selectString
                payTimeStart = selectString

            } else {
                mBinding.endTimeTv.text = selectString
                payTimeEnd = selectString
            }
            // Any date pick reloads both lists from page 1.
            pageNumService = 1
            pageNumPayIn = 1
            getBillSettle()
            getBillNotSettle()
        }
        picker.setBackgroundColor(resources.getColor(R.color.white))
        wheelLayout.setDateMode(0)
        wheelLayout.setTimeMode(0)
        wheelLayout.setTextColor(resources.getColor(R.color.color_4d000000))
        wheelLayout.setSelectedTextColor(resources.getColor(R.color.color_e6000000))
        // The first offset is 1990 minus the current year, which is zero or negative, so the range
        // runs from 1990 to five years ahead.
        wheelLayout.setRange(
            DatimeEntity.yearOnFuture(1990 - DatimeEntity.now().date.year),
            DatimeEntity.yearOnFuture(5)
        )
        wheelLayout.setDateLabel("年", "月", "日")
        wheelLayout.setTimeLabel("时", "分", "秒")
        wheelLayout.setDefaultValue(DatimeEntity.now())
        picker.show()
    }

    private fun setStatusBarColor() {
        // Draws behind the system bars with a transparent status bar, and asks for dark status
        // icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        val windowInsetsControllerCompat =
            WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsControllerCompat.isAppearanceLightStatusBars = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        // initView runs first, because the listeners and the requests index fragmentList.
        initView()
        initClick()
        initData()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Cancels any request still running, so no result touches the views after destruction.
        uiScope.cancel()
        super.onDestroy()
    }
}
