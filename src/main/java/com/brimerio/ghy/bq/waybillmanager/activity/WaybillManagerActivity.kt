/*
 * Shows waybills in tabbed pages, one page per status tab, and lets the user narrow the visible
 * page with a per-tab filter popup and with criteria returned from a search screen.
 * requestWaybillDriverCount builds the tab list, with real counts for drivers and zeros otherwise
 * or on failure, and posts it to tabItemsLv. The observer of tabItemsLv creates the tabs, one
 * WaybillInvalidFragment per tab, and the ViewPager2 adapter. Picking a filter or returning from
 * search stores the choice and calls setStatus, which hands every criterion to the current page's
 * fragment and reloads it. tabClickRecord, fragmentList and WaybillRequests.categoryList are all
 * indexed by the pager's page position.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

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
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.kefu.CustomerService
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.google.android.material.tabs.TabLayout
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityWaybillManagerBinding
import com.brimerio.ghy.bq.kefu.QIYUUtils
import com.brimerio.ghy.bq.router.path.openSearchActivityForResult
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.waybillmanager.fragment.WaybillInvalidFragment
import com.brimerio.ghy.bq.waybillmanager.pop.SelectConditionPopWindow

import app.platform.SessionManager
import app.waybill.adapter.FragmentListAdapter

import kotlin.jvm.JvmField

@Route(path = "/waybill/waybillManager")
class WaybillManagerActivity : BaseActivityWithBinding<ActivityWaybillManagerBinding>() {
    /**
     * Filled from the launching intent's "driverId" extra by ARouter injection; it keeps its
     * current value when the extra is absent, and it is passed to every fragment and search
     * request.
     */
    @Autowired
    @JvmField
    var driverId: String = ""
    private var selectStatus: Int = 0
    /**
     * Holds one fragment per tab, added in tab order by the tabItemsLv observer, so index i is
     * both the tab position and the ViewPager2 page.
     */
    private val fragmentList = arrayListOf<WaybillInvalidFragment>()
    private var adapter: FragmentListAdapter? = null
    private val SEARCH_CODE = 1

    private var orderNumber: String? = null
    private var goodsName: String? = null
    private var goodsOwnerName: String? = null
    private var waybillNumber: String? = null
    private var getGoodsStartTime: String? = null
    private var getGoodsEndTime: String? = null
    private var payStartTime: String? = null
    private var payEndTime: String? = null
    private var orderPublishStartTime: String? = null
    private var orderPublishEndTime: String? = null
    private var carNumber: String? = null
    private var driverName: String? = null
    private var driverPhone: String? = null
    private var fromProvince: String? = null
    private var fromCity: String? = null
    private var fromArea: String? = null
    private var toProvince: String? = null
    private var toCity: String? = null
    private var toArea: String? = null
    private var selectConditionPopWindow: SelectConditionPopWindow? = null
    /**
     * Holds the selected filter index for each page, starting at 0; requestWaybillDriverCount
     * appends one entry per tab it builds, and setStatus and showPop fall back to 0 when the list
     * is shorter than the current page index.
     */
    internal val tabClickRecord: MutableList<Int> = mutableListOf()

    /**
     * Each pair is a tab label and its waybill count. A new value triggers the observer in
     * operationAction, which creates the tabs and pages.
     */
    val tabItemsLv:MutableLiveData<List<Pair<String, Int>>> = MutableLiveData<List<Pair<String, Int>>>()

    @Deprecated("Deprecated in Java", ReplaceWith("super.onActivityResult(requestCode, resultCode, data)", "com.brimerio.ghy.bq.base.BaseActivity"))
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On a result, every criterion is overwritten, so a key the search screen leaves out
        // clears the earlier value to an empty string.
        if (resultCode == RESULT_OK) {
            orderNumber = data?.getStringExtra("orderNumber") ?:""
            goodsName = data?.getStringExtra("goodsName") ?: ""
            goodsOwnerName = data?.getStringExtra("goodsOwnerName") ?: ""
            waybillNumber = data?.getStringExtra("waybillNumber") ?: ""
            getGoodsStartTime = data?.getStringExtra("getGoodsStartTime") ?:""
            getGoodsEndTime = data?.getStringExtra("getGoodsEndTime") ?: ""
            payStartTime = data?.getStringExtra("payStartTime") ?: ""
            payEndTime = data?.getStringExtra("payEndTime") ?:""
            orderPublishStartTime = data?.getStringExtra("orderPublishStartTime") ?: ""
            orderPublishEndTime = data?.getStringExtra("orderPublishEndTime") ?: ""
            carNumber = data?.getStringExtra("carNumber") ?:""
            driverPhone = data?.getStringExtra("driverPhone") ?:""
            driverName = data?.getStringExtra("driverName") ?: ""
            fromProvince = data?.getStringExtra("fromProvince") ?: ""
            fromCity = data?.getStringExtra("fromCity") ?: ""
            fromArea = data?.getStringExtra("fromArea") ?: ""
            toProvince = data?.getStringExtra("toProvince") ?: ""
            toCity = data?.getStringExtra("toCity") ?: ""
            toArea = data?.getStringExtra("toArea") ?: ""
            // Applies the new criteria to the visible page only, then refreshes the counts shown
            // on the existing tab labels without rebuilding the tabs.
            setStatus()
            requestWaybillDriverCount(true)
        }
    }

    /**
     * Reads the current page and that page's selected filter, then builds the query for the
     * fragment, which starts again from page 1.
     */
    private fun setStatus() {
        // Only the driver's fourth page (index 3) is the carriage view.
        val carriage = SessionManager.userIdentifier == UserIdentifier.DRIVER && mBinding.viewPager2.currentItem == 3
        val tabIndex = if (tabClickRecord.size > mBinding.viewPager2.currentItem) {
            tabClickRecord[mBinding.viewPager2.currentItem]
        } else {
            0
        }
        // The delivery page is index 4 for drivers and index 3 for other users, because only
        // drivers have the extra "撤销中" tab; on that page the selected filter value is also sent as
        // an integer, and on every other page it is null.
        val deliver = if ((SessionManager.userIdentifier == UserIdentifier.DRIVER && mBinding.viewPager2.currentItem == 4) || (SessionManager.userIdentifier != UserIdentifier.DRIVER && mBinding.viewPager2.currentItem == 3)) {
            WaybillRequests.categoryList[mBinding.viewPager2.currentItem].filterList[tabIndex].value.toInt()
        } else null
        // Example: with a driver on page 4 and tabClickRecord[4] = 2, both status and deliver come
        // from categoryList[4].filterList[2].value.
        val status = WaybillRequests.categoryList[mBinding.viewPager2.currentItem].filterList[tabIndex].value.toString()
        val waybillFragment = fragmentList[mBinding.viewPager2.currentItem]
        // Fields that are still null because no search has run yet are sent as empty strings.
        waybillFragment.setSearchData(fromProvince ?: "", fromCity ?: "", fromArea ?: "", toProvince ?: "", toCity ?: "", toArea ?: "", getGoodsStartTime ?:"", getGoodsEndTime ?:"", carNumber ?:"", "", status, deliver, carriage, waybillNumber ?:"", driverId, driverPhone ?:"", driverName ?:"", pageNum = 1)
        waybillFragment.getData()
    }

    override fun operationAction() {
        super.operationAction()
        // The customer-service entry is visible only when the session flag allows it.
        if (SessionManager.customServiceShowStatus) {
            mBinding.trackView.show()
        } else {
            mBinding.trackView.gone()
        }

        mBinding.trackView.setOnClickListener {
            load({ CustomerService.requestGetServiceTemplates("8") },{ QIYUUtils.show(this, it) })
        }

        // The observer assumes a non-null list and appends tabs and fragments without clearing the
        // old ones, so each posted value adds another full set.
        tabItemsLv.observe(this){
            val itemList = it!!
            itemList.forEachIndexed { index, name ->
                val tab = mBinding.tabsView.newTab()
                val tabView = LayoutInflater.from(this).inflate(R.layout.tab_bidding_item, mBinding.tabsView, false)
                val tabNameTV = tabView.findViewById<TextView>(R.id.tabName)
                // Only drivers see a count, for example "待接单(5)" when pendingCount is 5.
                tabNameTV.text = name.first + if (SessionManager.userIdentifier == UserIdentifier.DRIVER) "(${name.second})" else ""
                // The first tab starts highlighted; later colour changes come from the
                // tab-selected listener.
                tabNameTV.setTextColor(if (index == 0) Color.parseColor("#ff8629") else Color.parseColor("#909399"))
                tab.customView = tabView
                mBinding.tabsView.addTab(tab)

                val carriage = SessionManager.userIdentifier == UserIdentifier.DRIVER && index == 3
                // The same page-index rule as in setStatus applies here, but the new fragment
                // starts with deliver set to 1 rather than a value from the filter list.
                val deliver = if ((SessionManager.userIdentifier == UserIdentifier.DRIVER && index == 4) || (SessionManager.userIdentifier != UserIdentifier.DRIVER && index == 3)) 1 else null
                // Each fragment starts with the first filter of its category, which matches the 0
                // stored for it in tabClickRecord.
                fragmentList.add(WaybillInvalidFragment.newInstance(WaybillRequests.categoryList.get(index).filterList[0].value, carriage, driverId, deliver))
            }
            adapter = FragmentListAdapter(this, fragmentList)
            mBinding.viewPager2.adapter = adapter
            // Swiping is turned off, so pages change only through tab selection, which keeps the
            // tab and the page in step.
            mBinding.viewPager2.isUserInputEnabled = false
            mBinding.viewPager2.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        }

        mBinding.tabsView.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                Log.e("TAG========>", "onTabSelected: ${tab?.text}")
                tab?.customView?.findViewById<TextView>(R.id.tabName)?.setTextColor(Color.parseColor("#ff8629"))
                // Switching pages does not reload data or reapply the search criteria; only
                // setStatus does that.
                mBinding.viewPager2.setCurrentItem(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tabName)?.setTextColor(Color.parseColor("#909399"))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        mBinding.searchView.setOnClickListener {
            // The result comes back through onActivityResult, which reacts to any RESULT_OK
            // without checking the request code.
            openSearchActivityForResult(this, SEARCH_CODE, 2, "waybill")
        }

        //筛选
        mBinding.selectLayout.setOnClickListener {
            showPop(mBinding.selectLayout)
        }
    }

    override fun operationData() {
        super.operationData()
        getBrokerMessageListBase()
        requestWaybillDriverCount()
    }

    override fun operationView() {
        //状态栏变白
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true

        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "运单查询"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))

        // Non-drivers have four tabs, which fit in fixed mode; drivers have five, so their tab
        // strip scrolls.
        mBinding.tabsView.tabMode = if (SessionManager.userIdentifier != UserIdentifier.DRIVER) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE

    }

    /**
     * When onlyCount is false, it builds the whole tab list and posts it; when true, it only
     * rewrites the labels of tabs that already exist.
     */
    fun requestWaybillDriverCount(onlyCount: Boolean = false,) {
        // Only drivers fetch counts; for other users the success handler gets null, so every count
        // falls back to 0.
        load({ if (SessionManager.userIdentifier == UserIdentifier.DRIVER) WaybillRequests.requestWaybillDriverCount() else  null },{
            if (onlyCount){
                // Non-driver labels carry no count, so there is nothing to refresh.
                if (SessionManager.userIdentifier != UserIdentifier.DRIVER) return@load
                for (index in 0 until mBinding.tabsView.tabCount){
                    val tv = mBinding.tabsView.getTabAt(index)?.view?.findViewById<TextView>(R.id.tabName)
                    // The positions are fixed and match the driver's five-tab order built below.
                    tv?.text = when(index){
                        0 -> {
                            "待接单" + if (SessionManager.userIdentifier == UserIdentifier.DRIVER) "(${it?.pendingCount ?:0})" else ""
                        }
                        1 -> {
                            "运作单" + if (SessionManager.userIdentifier == UserIdentifier.DRIVER) "(${it?.incompleteCount ?:0})" else ""
                        }
                        2 -> {
                            "完成单" + if (SessionManager.userIdentifier == UserIdentifier.DRIVER) "(${it?.completeCount ?:0})" else ""
                        }
                        3 -> {
                            "撤销中" + if (SessionManager.userIdentifier == UserIdentifier.DRIVER) "(${it?.cancelCount ?:0})" else ""
                        }
                        4 -> {
                            "无效单" + if (SessionManager.userIdentifier == UserIdentifier.DRIVER) "(${it?.invalidCount ?:0})" else ""
                        }
                        else -> ""
                    }
                }
            } else {
                val itemList = mutableListOf<Pair<String, Int>>()
                itemList.add(Pair("待接单", it?.pendingCount ?:0))
                // Each tab gets a matching 0 in tabClickRecord, so the two lists stay the same
                // length.
                tabClickRecord.add(0)
                itemList.add(Pair("运作单", it?.incompleteCount ?:0))
                tabClickRecord.add(0)
                itemList.add(Pair("完成单", it?.completeCount ?:0))
                tabClickRecord.add(0)
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                    itemList.add(Pair("撤销中", it?.cancelCount ?:0))
                    tabClickRecord.add(0)
                }
                itemList.add(Pair("无效单",it?.invalidCount ?:0))
                tabClickRecord.add(0)
                // postValue delivers the list to the observer on the main thread.
                tabItemsLv.postValue(itemList)
            }
        },{
            // On failure, a count-only refresh leaves the labels as they are; a full build still
            // creates the tabs, with zero counts.
            if (onlyCount){
               return@load
            } else {
                val itemList = mutableListOf<Pair<String, Int>>()
                itemList.add(Pair("待接单", 0))
                tabClickRecord.add(0)
                itemList.add(Pair("运作单", 0))
                tabClickRecord.add(0)
                itemList.add(Pair("完成单", 0))
                tabClickRecord.add(0)
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                    itemList.add(Pair("撤销中", 0))
                    tabClickRecord.add(0)
                }
                itemList.add(Pair("无效单",0))
                tabClickRecord.add(0)
                tabItemsLv.postValue(itemList)
            }
        })
    }

    fun showPop(view: View) {
       // This uses the same fallback as setStatus, so a page without a recorded choice shows its
       // first filter as selected.
       val tabIndex = if (tabClickRecord.size > mBinding.viewPager2.currentItem) {
            tabClickRecord[mBinding.viewPager2.currentItem]
        } else {
            0
        }
        // The popup lists the filters of the current page's category and marks the stored
        // selection.
        selectConditionPopWindow = SelectConditionPopWindow(this, tabIndex, WaybillRequests.categoryList[mBinding.viewPager2.currentItem].filterList)
        selectConditionPopWindow?.setOnItemClick(object : SelectConditionPopWindow.OnItemClickListener{
            override fun onItemClick(position: Int) {
                // This ignores clicks when the current page has no record or fragment yet, which
                // prevents an index error in setStatus.
                if (tabClickRecord.size <= mBinding.viewPager2.currentItem || fragmentList.size <= mBinding.viewPager2.currentItem) return
                tabClickRecord[mBinding.viewPager2.currentItem] = position
                setStatus()
            }
        })
        selectConditionPopWindow?.defaultShow(this, dismissOnTouchOutside = true, atView = view)
    }

}
