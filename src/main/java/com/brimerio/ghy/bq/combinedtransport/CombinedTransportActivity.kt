/*
 * Runs the combined-transport waybill screen, where four radio buttons sit above a ViewPager2
 * holding four WaybillInvalidFragment pages. Each page belongs to one waybill category after the
 * first entry of WaybillRequests.categoryList. The radio listener sets selectStatus and moves the
 * pager, and a page callback picked by user role checks the matching radio after a swipe, so tab
 * and page share one index. The search button opens a search screen; onActivityResult copies its
 * extras into the filter fields, and setStatus sends them to the current tab's fragment and
 * reloads it. selectStatus is the shared index into fragmentList, fragmentSelectPop and
 * categoryList.
 */
package com.brimerio.ghy.bq.combinedtransport

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.viewpager2.widget.ViewPager2
import app.platform.SessionManager
import app.waybill.adapter.FragmentListAdapter
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityCombinedTransportBinding
import com.brimerio.ghy.bq.router.path.openSearchActivityForResult
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.waybillmanager.fragment.WaybillInvalidFragment
import com.brimerio.ghy.bq.waybillmanager.pop.SelectConditionPopWindow

/**
 * Pages, radio buttons and filter state all live in this activity, and the fragments only receive
 * criteria through setSearchData and reload through getData.
 */
class CombinedTransportActivity: BaseActivity<ActivityCombinedTransportBinding>() {

    /**
     * Built once in initView from fragmentList and handed to the pager, so page order is the list
     * order.
     */
    private var adapter: FragmentListAdapter? = null
    /**
     * Index i holds the fragment for tab i (0 operation, 1 finished, 2 revoke, 3 invalid), and
     * setStatus addresses it by selectStatus.
     */
    private var fragmentList: MutableList<WaybillInvalidFragment> = mutableListOf()
    /**
     * Per-tab index of the chosen filter within that tab's category filterList, seeded with four
     * zeros in initView so each tab can be indexed.
     */
    private var fragmentSelectPop: MutableList<Int> = mutableListOf()
    /**
     * Current tab index from 0 to 3, written only by the radio listener.
     */
    private var selectStatus = 0
    // The tabs start at 运作单 (运单中): the waybill categories after 待接单, in the same order.
    private val categoryList get() = WaybillRequests.categoryList.drop(1)
    /**
     * Search criteria filled from the search screen's result extras; setStatus sends the location,
     * take-goods time, plate, waybill number and driver fields to the fragment.
     */
    private var goodsName = ""
    private var goodsOwnerName = ""
    private var orderNumber = ""
    private var waybillNumber = ""
    private var getGoodsStartTime = ""
    private var getGoodsEndTime = ""
    private var payStartTime = ""
    private var payEndTime = ""
    private var orderPublishStartTime = ""
    private var orderPublishEndTime = ""
    private var carNumber = ""
    private var driverPhone = ""
    private var driverName = ""
    private var fromProvince = ""
    private var fromCity = ""
    private var fromArea = ""
    private var toProvince = ""
    private var toCity = ""
    private var toArea = ""
    private var driverId = ""
    private var selectConditionPopWindow: SelectConditionPopWindow? = null
    /**
     * Request code passed when opening the search screen and checked again in onActivityResult to
     * recognise its result.
     */
    private val SEARCH_CODE = 1
    private var selectConditionPopPosition = 0

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener { finish() }
        mBinding.toolbar.uiToolbarTitleTv.text = "联运业务"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))

        // Each branch stores the tab index in selectStatus, highlights the chosen button, greys
        // the other three and turns the pager to the same index.
        mBinding.radioGroup.setOnCheckedChangeListener { radioGroup: RadioGroup, i: Int ->
            if (i == R.id.operation_order_rb) {
                selectStatus = 0
                mBinding.operationOrderRb.setTextColor(resources.getColor(R.color.color_ffFA8C16))
                mBinding.finishOrderRb.setTextColor(resources.getColor(R.color.color_ff909399))
                mBinding.revokeOrderRb.setTextColor(resources.getColor(R.color.color_ff909399))
                mBinding.invalidOrderRb.setTextColor(resources.getColor(R.color.color_ff909399))
                // The pager is only moved when it is on another page, so a radio check that came
                // from a swipe does not set the page again.
                if (mBinding.viewPager2.currentItem != 0) mBinding.viewPager2.currentItem = 0
            } else if (i == R.id.finish_order_rb) {
                selectStatus = 1
                mBinding.operationOrderRb.setTextColor(resources.getColor(R.color.color_ff909399))
                mBinding.finishOrderRb.setTextColor(resources.getColor(R.color.color_ffFA8C16))
                mBinding.revokeOrderRb.setTextColor(resources.getColor(R.color.color_ff909399))
                mBinding.invalidOrderRb.setTextColor(resources.getColor(R.color.color_ff909399))
                if (mBinding.viewPager2.currentItem != 1) mBinding.viewPager2.currentItem = 1
            } else if (i == R.id.revoke_order_rb) {
                selectStatus = 2
                mBinding.operationOrderRb.setTextColor(resources.getColor(R.color.color_ff909399))
                mBinding.finishOrderRb.setTextColor(resources.getColor(R.color.color_ff909399))
                mBinding.revokeOrderRb.setTextColor(resources.getColor(R.color.color_ffFA8C16))
                mBinding.invalidOrderRb.setTextColor(resources.getColor(R.color.color_ff909399))
                if (mBinding.viewPager2.currentItem != 2) mBinding.viewPager2.currentItem = 2
            } else if (i == R.id.invalid_order_rb) {
                selectStatus = 3
                mBinding.operationOrderRb.setTextColor(resources.getColor(R.color.color_ff909399))
                mBinding.finishOrderRb.setTextColor(resources.getColor(R.color.color_ff909399))
                mBinding.revokeOrderRb.setTextColor(resources.getColor(R.color.color_ff909399))
                mBinding.invalidOrderRb.setTextColor(resources.getColor(R.color.color_ffFA8C16))
                if (mBinding.viewPager2.currentItem != 3) mBinding.viewPager2.currentItem = 3
            }
        }


        mBinding.selectLayout.setOnClickListener {
            showPop(mBinding.tabLayout)
        }


        // 搜索
        mBinding.searchView.setOnClickListener {
            // Starts the search screen for a result; the filled criteria come back through
            // onActivityResult under SEARCH_CODE.
            openSearchActivityForResult(this, SEARCH_CODE, 2, "waybill")
        }
    }

    fun showPop(view: LinearLayout) {
    }


    private fun initView() {
        mBinding.revokeOrderRb.show()
        // Each page starts with the first filter value of its category as its status, so the
        // categoryList order must match the radio order.
        fragmentList.add(
            WaybillInvalidFragment.newInstance(
                categoryList[0].filterList[0].value.toString(),
                false,
                driverId = driverId
            )
        )
        fragmentList.add(
            WaybillInvalidFragment.newInstance(
                categoryList[1].filterList[0].value.toString(),
                false,
                driverId = driverId
            )
        )
        fragmentList.add(
            WaybillInvalidFragment.newInstance(
                categoryList[2].filterList[0].value.toString(),
                true, driverId = driverPhone
            )
        )
        // The invalid tab is the only page created with invalidType = 1, which setStatus also
        // sends for tab 3.
        fragmentList.add(
            WaybillInvalidFragment.newInstance(
                categoryList[3].filterList[0].value.toString(),
                false,
                driverId = driverId,
                invalidType = 1
            )
        )
        // One zero per fragment, so fragmentSelectPop has the same size as fragmentList and every
        // tab begins on filter 0.
        fragmentSelectPop.add(0)
        fragmentSelectPop.add(0)
        fragmentSelectPop.add(0)
        fragmentSelectPop.add(0)

        adapter = FragmentListAdapter(this, fragmentList)

        // Swiping is enabled, so the page can change without a radio click, which is why a page
        // callback keeps the radios in step.
        mBinding.viewPager2.adapter = adapter
        mBinding.viewPager2.isUserInputEnabled = true
        // Checking the first radio makes tab 0 the starting tab.
        mBinding.radioGroup.check(R.id.operation_order_rb)
        // The page callback is chosen by the logged-in role from SessionManager.
        if (SessionManager.userIdentifier == UserIdentifier.DRIVER//司机
        ) {
            // For drivers, each of the four pages checks the radio with the same index; checking a
            // radio runs the listener, which sets selectStatus.
            mBinding.viewPager2.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrollStateChanged(state: Int) {
                        super.onPageScrollStateChanged(state)
                    }

                    override fun onPageScrolled(
                        position: Int, positionOffset: Float, positionOffsetPixels: Int
                    ) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }

                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        Log.e("position", position.toString())
                        when (position) {
                            0 -> {
                                //运单中
                                if (mBinding.operationOrderRb.isSelected.not()) {
                                    mBinding.radioGroup.check(R.id.operation_order_rb)
                                }
                            }
                            1 -> {
                                //已结束
                                if (mBinding.finishOrderRb.isSelected.not()) {
                                    mBinding.radioGroup.check(R.id.finish_order_rb)
                                }
                            }
                            2 -> {
                                if (mBinding.revokeOrderRb.isSelected.not()) {
                                    mBinding.radioGroup.check(R.id.revoke_order_rb)
                                }
                            }
                            3 -> {
                                //已作废
                                if (mBinding.invalidOrderRb.isSelected.not()) {
                                    mBinding.radioGroup.check(R.id.invalid_order_rb)
                                }
                            }
                        }
                    }
                })
        } else {
            // The page callback for every role other than DRIVER.
            mBinding.viewPager2.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrollStateChanged(state: Int) {
                        super.onPageScrollStateChanged(state)
                    }

                    override fun onPageScrolled(
                        position: Int, positionOffset: Float, positionOffsetPixels: Int
                    ) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }

                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        Log.e("position", position.toString())
                        when (position) {
                            0 -> {
                                //运单中
                                if (mBinding.operationOrderRb.isSelected.not()) {
                                    mBinding.radioGroup.check(R.id.operation_order_rb)
                                }
                            }
                            1 -> {
                                //已结束
                                if (mBinding.finishOrderRb.isSelected.not()) {
                                    mBinding.radioGroup.check(R.id.finish_order_rb)
                                }
                            }
                            2 -> {
                                //已作废
                                if (mBinding.invalidOrderRb.isSelected.not()) {
                                    mBinding.radioGroup.check(R.id.invalid_order_rb)
                                }
                            }
                        }
                    }
                })
        }


    }

    private fun initData() {
    }


    /**
     * Applies the current filters to the visible tab only; the other fragments keep whatever
     * criteria they last received.
     */
    private fun setStatus(position: Int) {
        // Remembers which filter was chosen for this tab, e.g. position 2 while on tab 1 stores
        // fragmentSelectPop[1] = 2.
        fragmentSelectPop[selectStatus] = position
        // Both sides of the condition need selectStatus == 3, one for drivers and one for other
        // roles, so the result is 1 on the invalid tab for any role and null on tabs 0 to 2.
        val collected =
            if (SessionManager.userIdentifier == UserIdentifier.DRIVER && selectStatus == 3 || SessionManager.userIdentifier != UserIdentifier.DRIVER && selectStatus == 3) 1 else null
        // The selected filter's value is sent as statusList; the repayment status is always sent
        // empty.
        fragmentList[selectStatus].setSearchData(
            LoadingProvince = if (fromProvince == null) "" else fromProvince,
            loadingCity = if (fromCity == null) "" else fromCity,
            loadingDistrict = if (fromArea == null) "" else fromArea,
            dischargeProvince = if (toProvince == null) "" else toProvince,
            dischargeCity = if (toCity == null) "" else toCity,
            dischargeDistrict = if (toArea == null) "" else toArea,
            takeGoodsStartTime = if (getGoodsStartTime == null) "" else getGoodsStartTime,
            takeGoodsEndTime = if (getGoodsEndTime == null) "" else getGoodsEndTime,
            vehiclePlate = if (carNumber == null) "" else carNumber,
            userInterestRepaymentStatus = "",
            statusList = categoryList[selectStatus].filterList[position].value.toString(),
            invalidType = collected,
            cancelFlag =if(SessionManager.userIdentifier == UserIdentifier.DRIVER && selectStatus == 3) true else false  ,

            transportNumber = if (waybillNumber == null) "" else waybillNumber,
            orderDriverId = driverId,
            driverPhone = if (driverPhone == null) "" else driverPhone,
            driverName = if (driverName == null) "" else driverName,
            pageNum = 1
        )
        // Reloads the fragment after the criteria change; pageNum = 1 above restarts the list from
        // its first page.
        fragmentList[selectStatus].getData()
    }

    /**
     * 设置状态栏为透明
     */
    private fun setStatusBarColor() {
        // 设置沉浸布局后手动消化系统窗口，这样 DecorView 会测量整个屏幕高度
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 设置状态栏背景色为透明
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        // 设置状态栏文字颜色
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // True asks for dark status-bar icons, which stay readable over the light content shown
        // through the transparent bar.
        insetsController.isAppearanceLightStatusBars = true
    }

    /**
     * Status bar first, then pages and the role callback, then the click listeners, and finally
     * initData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
        initData()
    }

    @Deprecated("Deprecated in Java", ReplaceWith("super.onActivityResult(requestCode, resultCode, data)", "com.brimerio.ghy.bq.base.BaseActivity"))
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, or a cancelled search, leaves the criteria unchanged and reloads
        // nothing.
        if (resultCode == RESULT_OK && requestCode == SEARCH_CODE) {
            // If data is null or an extra is missing, toString() on the null yields the text
            // "null" rather than an empty string, and that text is what gets stored.
            goodsName = data?.getStringExtra("goodsName").toString()
            goodsOwnerName = data?.getStringExtra("goodsOwnerName").toString()
            orderNumber = data?.getStringExtra("orderNumber").toString()
            waybillNumber = data?.getStringExtra("waybillNumber").toString()
            getGoodsStartTime = data?.getStringExtra("getGoodsStartTime").toString()
            getGoodsEndTime = data?.getStringExtra("getGoodsEndTime").toString()
            payStartTime = data?.getStringExtra("payStartTime").toString()
            payEndTime = data?.getStringExtra("payEndTime").toString()
            orderPublishStartTime = data?.getStringExtra("orderPublishStartTime").toString()
            orderPublishEndTime = data?.getStringExtra("orderPublishEndTime").toString()
            carNumber = data?.getStringExtra("carNumber").toString()
            driverPhone = data?.getStringExtra("driverPhone").toString()
            driverName = data?.getStringExtra("driverName").toString()
            fromProvince = data?.getStringExtra("fromProvince").toString()
            fromCity = data?.getStringExtra("fromCity").toString()
            fromArea = data?.getStringExtra("fromArea").toString()
            toProvince = data?.getStringExtra("toProvince").toString()
            toCity = data?.getStringExtra("toCity").toString()
            toArea = data?.getStringExtra("toArea").toString()
            // Sends the new criteria to the current tab using the filter index in
            // selectConditionPopPosition, which starts at 0.
            setStatus(selectConditionPopPosition)
        }
    }
}
