/*
 * Shows waybills split into category tabs, each tab labelled with a count and backed by its own
 * list fragment. operationData requests the counts. The callback posts (label, count) pairs to
 * tabItemsLv. The observer registered in operationAction then builds one tab and one fragment per
 * pair and attaches them to a ViewPager2. The filter popup and the search screen both write into
 * the activity's criteria fields and selectStatus. setStatus then pushes those values, plus the
 * chosen filter value, into the fragment on the current page and reloads it.
 */
package com.brimerio.ghy.bq.harbourservice.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.google.android.material.tabs.TabLayout
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityWaybillManagerBinding
import com.brimerio.ghy.bq.router.path.openSearchActivityForResult
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.harbourservice.fragment.WaybillInvalidFragment
import com.brimerio.ghy.bq.waybillmanager.pop.SelectConditionPopWindow

import app.platform.SessionManager
import app.waybill.adapter.FragmentListAdapter

import kotlin.ReplaceWith

class HarbourServiceWaybillManagerActivity :
    BaseActivityWithBinding<ActivityWaybillManagerBinding>() {

    /**
     * One fragment per tab, at the same index as its tab and page; setStatus picks its target by
     * viewPager2.currentItem.
     */
    private val fragmentList: MutableList<WaybillInvalidFragment> = ArrayList()
    private var adapter: FragmentListAdapter? = null
    /**
     * Index into the current page's category filterList, chosen in the popup. It is reset to 0 on
     * every tab selection, so a choice made on one tab is not reused against another tab's filter
     * list.
     */
    private var selectStatus = 0
    private var selectConditionPopWindow: SelectConditionPopWindow? = null
    /**
     * Search criteria copied from the search screen's result. Of these, setStatus forwards only
     * the route, pickup-time, car number, waybill number and driver phone fields.
     */
    private var goodsName: String = ""
    private var goodsOwnerName: String = ""
    private var orderNumber: String = ""
    private var waybillNumber: String = ""
    private var getGoodsStartTime: String = ""
    private var getGoodsEndTime: String = ""
    private var payStartTime: String = ""
    private var payEndTime: String = ""
    private var orderPublishStartTime: String = ""
    private var orderPublishEndTime: String = ""
    private var carNumber: String = ""
    private var driverPhone: String = ""
    private var driverName: String = ""
    private var fromProvince: String = ""
    private var fromCity: String = ""
    private var fromArea: String = ""
    private var toProvince: String = ""
    private var toCity: String = ""
    private var toArea: String = ""
    /**
     * Tab labels with counts, posted once the count request returns and observed in
     * operationAction to build the tabs.
     */
    private val tabItemsLv = MutableLiveData<List<Pair<String, Int>>>()

    /**
     * Marked for ARouter injection under the key driverId; passed to every fragment and to each
     * setSearchData call.
     */
    @JvmField
    @Autowired(name = "driverId")
    var driverId = ""

    // 搜索
    private val SEARCH_CODE = 0X01

    // The tabs start at 运作单: the waybill categories after 待接单, in the same order.
    private val categoryList get() = WaybillRequests.categoryList.drop(1)

    /**
     * A null count becomes 0. 撤销中 is added only for drivers and always before 无效单, so drivers get
     * four tabs and everyone else three. Example: a driver with counts 5, 2, null, 1 gets 运作单(5),
     * 完成单(2), 撤销中(0), 无效单(1).
     */
    private fun requestWaybillDriverCount() {
        load({
            WaybillRequests.requestWaybillDriverCount()
        }, { result ->
            val list = mutableListOf(
                Pair("运作单", result.incompleteCount ?: 0),
                Pair("完成单", result.completeCount ?: 0)
            )

            if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                list.add(Pair("撤销中", result.cancelCount ?: 0))
            }

            list.add(Pair("无效单", result.invalidCount ?: 0))
            // postValue hands the list to the observer on the main thread, where the tabs are
            // built.
            tabItemsLv.postValue(list)
        })
    }

    override fun operationAction() {
        super.operationAction()
        // Tab i, page i and categoryList[i] share an index, so categoryList must hold at least as
        // many entries as the posted list.
        tabItemsLv.observe(this) { data ->
            data.forEachIndexed { index, pair ->
                run {
                    val newTab = mBinding.tabsView.newTab()
                    val tabView = LayoutInflater.from(this)
                        .inflate(R.layout.tab_bidding_item, mBinding.tabsView, false)
                    val tabName = tabView.findViewById<TextView>(R.id.tabName)
                    // Renders the label as name plus count, e.g. "完成单(2)".
                    tabName.text = "${pair.first}(${pair.second})"
                    // Only the first tab starts in the selected colour; later colour changes come
                    // from the tab listener below.
                    tabName.setTextColor(
                        if (index == 0) {
                            Color.parseColor("#ff8629")
                        } else {
                            Color.parseColor("#909399")
                        }
                    )
                    newTab.customView = tabView
                    mBinding.tabsView.addTab(newTab)
                    // Each fragment starts filtered by the first filter value of its category.
                    fragmentList.add(
                        WaybillInvalidFragment(
                            categoryList[index].filterList[0].value,
                            false,
                            driverId
                        )
                    )
                }
            }
            // The adapter is created only after every fragment has been added, so the pager sees
            // the full list.
            adapter = FragmentListAdapter(this, fragmentList)
            mBinding.viewPager2.adapter = adapter
            // Swiping is disabled, so pages change only through tab selection and tab and page
            // stay aligned.
            mBinding.viewPager2.isUserInputEnabled = false
            mBinding.viewPager2.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        }

        mBinding.tabsView.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                Log.e("TAG========>", "onTabSelected: " + tab?.text)
                (tab?.customView?.findViewById(R.id.tabName) as TextView?)?.setTextColor(
                    Color.parseColor(
                        "#ff8629"
                    )
                )
                // A null tab falls back to page 0.
                mBinding.viewPager2.currentItem = tab?.position ?: 0
                selectStatus = 0
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView?.findViewById(R.id.tabName) as TextView?)?.setTextColor(
                    Color.parseColor(
                        "#909399"
                    )
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        mBinding.searchView.setOnClickListener {
            // The result comes back in onActivityResult.
            openSearchActivityForResult(
                this,
                SEARCH_CODE,
                2,
                "waybillHarbourService"
            )
        }
        mBinding.selectLayout.setOnClickListener {
            showPop(mBinding.selectLayout)
        }
    }

    /**
     * Builds a new popup on each open from the current page's filter list and the current
     * selectStatus.
     */
    fun showPop(view: View) {
        selectConditionPopWindow =
            SelectConditionPopWindow(
                this,
                selectStatus,
                categoryList[mBinding.viewPager2.currentItem].filterList
            )
                .apply {
                    setOnItemClick(object : SelectConditionPopWindow.OnItemClickListener {
                        override fun onItemClick(index: Int) {
                            // Picking an item stores its index and reloads the current page
                            // straight away.
                            selectStatus = index
                            setStatus()
                        }
                    })
                }
        selectConditionPopWindow?.defaultShow(this, true, isViewMode = true, atView = view)
    }

    private fun setStatus() {
        // True only for a driver on page 2, which is 撤销中 in the driver tab order.
        val flag =
            SessionManager.userIdentifier == UserIdentifier.DRIVER && mBinding.viewPager2.currentItem == 2
        // Drivers have an extra tab, so the invalid-order tab sits at index 3 for them and at 2 otherwise
        val invalidationFlag =
            if (SessionManager.userIdentifier == UserIdentifier.DRIVER && mBinding.viewPager2.currentItem == 3) {
                // The selected filter's value is converted to an Int and sent as the invalidation
                // filter; every other page sends null.
                categoryList[mBinding.viewPager2.currentItem].filterList[selectStatus].value.toInt()
            } else if (SessionManager.userIdentifier != UserIdentifier.DRIVER && mBinding.viewPager2.currentItem == 2) {
                categoryList[mBinding.viewPager2.currentItem].filterList[selectStatus].value.toInt()
            } else {
                null
            }
        // Every page sends the selected filter's value as its status string.
        val status = categoryList[mBinding.viewPager2.currentItem].filterList[selectStatus].value.toString()
        // Hands all criteria to the fragment on the current page, then getData reloads it.
        fragmentList[mBinding.viewPager2.currentItem].run {
            setSearchData(
                fromProvince,
                fromCity,
                fromArea,
                toProvince,
                toCity,
                toArea,
                getGoodsStartTime,
                getGoodsEndTime,
                carNumber,
                "",
                status,
                invalidationFlag,
                flag,
                waybillNumber,
                driverId,
                driverPhone,
                1
            )
            getData()
        }
    }

    override fun operationData() {
        super.operationData()
        // The tabs and fragments appear only after the count request returns.
        getBrokerMessageListBase()
        requestWaybillDriverCount()
    }

    override fun operationView() {
        // Draws the layout behind the status bar, makes the status bar use the transparent colour
        // resource and switches its icons to the dark style.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = true
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "运单查询"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
    }

    @Deprecated("Deprecated in Java", ReplaceWith("super.onActivityResult(requestCode, resultCode, data)", "com.brimerio.ghy.bq.base.BaseActivity"))
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for any request code. A cancelled search leaves the stored criteria unchanged.
        if (resultCode == Activity.RESULT_OK) {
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
            // Reapplies the new criteria to the current page using the filter that is already
            // selected.
            setStatus()
        }
    }
}
