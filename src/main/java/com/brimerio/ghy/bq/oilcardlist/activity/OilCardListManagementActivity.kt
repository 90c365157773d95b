/*
 * Shows a paged list of nearby fuel stations that can be sorted, filtered and searched by name,
 * and opens a station's details or an external navigation app for a chosen row. onCreate wires
 * listeners, builds the list adapter over the shared dataList and starts a location request.
 * getTopData loads the quota, the saved filter selection and the option lists, then hands off to
 * setTopUI, which copies the saved selection into the filter fields and calls getData to load
 * results into dataList. The filter fields, stationName and pageNum are shared by every request
 * path, so callers set them before calling getData.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.oil.FuelAvailableQuotaModel
import com.renvenia.commonLibrary.oil.FuelConfigValueVO
import com.renvenia.commonLibrary.oil.FuelPagingModel
import com.renvenia.commonLibrary.oil.FuelPagingRequestModel
import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.FuelSearchHistoryModel
import com.renvenia.commonLibrary.oil.OilConfigModel
import com.renvenia.commonLibrary.oil.OilFuelStationListModel
import com.renvenia.commonLibrary.oil.OilNewConfigModel
import com.renvenia.commonLibrary.oil.OilSupplierConfigModel
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.renvenia.networkManager.BQException
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityOilCardListManagementBinding
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.oilcardlist.pop.ConditionPop
import com.brimerio.ghy.bq.router.path.openNewOilStationDetailsActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.goSetting
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.requestLocationPermission
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.waybillmanager.pop.NavigationPop
import app.oil.ui.OilStationAdapter
import app.oil.ui.SearchHistoryAdapter
import app.platform.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmField

/**
 * 油站列表页
 */
@Route(path = "/oil/oilCardListManagement")
class OilCardListManagementActivity : BaseActivity<ActivityOilCardListManagementBinding>() {
    private var adapter: OilStationAdapter? = null
    /**
     * Last page response; its hasNextPage decides whether load-more advances pageNum. A failed
     * request leaves the previous response in place.
     */
    private var dataModel: ListModel<FuelPagingModel>? = null
    /**
     * Set by getTopData and read by setTopUI for the available-amount and bill-amount labels.
     */
    private var fuelAvailableQuotaModel: FuelAvailableQuotaModel? = null
    /**
     * inputSearchList feeds the history chips and getSelectSearchModel holds the saved filter
     * selection. ConditionPop is only built when both are non-null, so filter taps do nothing
     * until this model is loaded.
     */
    private var fuelSearchHistoryModel: FuelSearchHistoryModel? = null
    /**
     * A new adapter is built on each showOilStationSearchHistoryView call; refreshHistoryData only
     * notifies it, so before the first build nothing is notified.
     */
    private var oilSearchHistory: SearchHistoryAdapter? = null
    /**
     * Coordinate source for getData: gpsY is sent first and gpsX second, and a null value is sent
     * as "0".
     */
    internal var trackRequestModel: TrackRequestModel? = null
    /**
     * Row data for the adapter: page 1 clears it and later pages append to it, and item clicks
     * index into it by adapter position.
     */
    private var dataList: MutableList<FuelPagingModel> = ArrayList()

    /**
     * Injected by the router. setTopUI keeps it only when isUserCard is true and it is not -1;
     * otherwise it is overwritten from the saved selection.
     */
    @JvmField
    @Autowired(name = "energyType")
    var energyType: Int = 1//油品类型，1:0#，2:液化天然气，3:新能源

    /**
     * When true (and energyType is not -1), setTopUI derives oilNumberId by matching an oil-type
     * name to energyType instead of using the saved selection.
     */
    @JvmField
    @Autowired(name = "isUserCard")
    var isUserCard: Boolean = false

    /**
     * When true, setTopUI forces orderBy to 2. It is also passed to ConditionPop.
     */
    @JvmField
    @Autowired(name = "isPromotion")
    var isPromotion: Boolean = false

    /**
     * Filled by getTopData; its balance, history and brand parts are copied into the fields below.
     */
    private var oilFuelStationListModel: OilFuelStationListModel? = null//顶部信息model
    /**
     * Option list for oil types. setTopUI matches it by name and setTopData by value, and the
     * index returned by ConditionPop refers to positions in this list.
     */
    private var oilConfigModelList: MutableList<OilNewConfigModel> = ArrayList()//油型
    /**
     * Always starts with a synthetic "全部" entry whose id is -1, followed by the server brands.
     */
    private var oilStationBrandList: MutableList<OilConfigModel> = ArrayList()//站点品牌
    /**
     * Always starts with a synthetic "全部" entry whose configValue is "-1", so setTopData subtracts
     * one from its size to count the real suppliers.
     */
    private var oilSupplierList: MutableList<OilSupplierConfigModel> = ArrayList()//供应商model
    /**
     * 1-based. It is reset to 1 on refresh, search and filter confirm, incremented on load-more,
     * and decremented again when that page fails.
     */
    private var pageNum = 1//页码
    /**
     * In meters. The filter pop returns kilometers, which are multiplied by 1000, so 30 becomes
     * 30000.0.
     */
    private var maxDistance = 50000.0//距离
    private var orderBy = 1//排序方式，1:按价格排序（默认优先）,2:按距离排序
    private var oilNumberId = 101//油型ID
    /**
     * Sent only in search-mode requests; filter confirm clears it.
     */
    private var stationName: String = ""//站点名称
    private var supplierType: String = ""//供应商类型，逗号分隔，支持多项
    private var stationBrandIds: String = ""//站点品牌ID，逗号分隔，支持多项
    /**
     * Filled in place by clear/addAll, so the chip adapter keeps seeing the same list instance.
     */
    private var searchDataList: MutableList<String> = ArrayList()//油站搜索历史
    /**
     * Order matters: listeners exist before initData starts the location request that leads to the
     * first data load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()//设置状态栏
        initView()
        initClick()
        initData()
    }

    private fun initView() {
    }


    override fun onResume() {
        super.onResume()

    }

    /**
     * 设置状态栏
     */
    private fun setStatusBarColor() {
        // 内容延伸到系统栏下方
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 设置状态栏颜色
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        // 获取窗口的 InsetsController
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // 设置状态栏图标颜色
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener { finish() }
        // The customer-service entry's visibility is read from the session flag once, at creation.
        if (SessionManager.customServiceShowStatus) {
            mBinding.trackView.show()
        } else {
            mBinding.trackView.gone()
        }
        // load receives two lambdas: one invokes ServiceTemplateRequest, the other passes its
        // result `it` to KefuShowAction for this activity.
        mBinding.trackView.setOnClickListener {
            load(
                { ServiceTemplateRequest()() },
                { KefuShowAction(this@OilCardListManagementActivity)(it) }
            )
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "油站列表"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_white)
        //刷新定位
        mBinding.currentLocationRefreshTv.setOnClickListener { getCurrentLocation() }
        //刷新定位
        mBinding.oilCardListLocationIv.setOnClickListener { getCurrentLocation() }
        //打开定位
        mBinding.openLocationTv.setOnClickListener {
            // Opens settings through goSetting so the user can enable location, after which the
            // refresh controls retry getCurrentLocation.
            goSetting(this)
        }
        // The name search uses the trimmed text and restarts at page 1. isSearch=true drops every
        // filter from the request, and isRefreshHistory=true reloads the history chips afterwards.
        mBinding.searchTv.setOnClickListener {
            stationName = mBinding.searchEt.text.toString().trim()
            pageNum = 1
            getData(true, true)
        }
        mBinding.searchEt.setOnClickListener {
            // The history panel is shown only when at least one saved search exists. Both click
            // and focus are handled because focus changes only once while the field keeps focus.
            if (!fuelSearchHistoryModel?.inputSearchList.isNullOrEmpty()) mBinding.oilSearchHistoryView.show()
        }
        mBinding.searchEt.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && !fuelSearchHistoryModel?.inputSearchList.isNullOrEmpty()) mBinding.oilSearchHistoryView.show()
        }
        // Clearing the text hides the clear icon through afterTextChanged but does not reset
        // stationName or reload the list.
        mBinding.clearEditIv.setOnClickListener { mBinding.searchEt.setText("") }
        mBinding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Whitespace-only text counts as empty, so the clear icon stays hidden for it.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().trim().isEmpty()) {
                    mBinding.clearEditIv.gone()
                } else {
                    mBinding.clearEditIv.show()
                }
            }

        })
        //排序
        mBinding.conditionFirstView.setOnClickListener { showConditionPop(1) }
        //油型
        mBinding.conditionOilNameTv.setOnClickListener { showConditionPop(2) }
        //公里数
        mBinding.conditionKilometerTv.setOnClickListener { showConditionPop(3) }
        //筛选
        mBinding.conditionSelectTv.setOnClickListener { showConditionPop(1) }
        //筛选
        mBinding.conditionOtherIv.setOnClickListener { showConditionPop(1) }
        //刷新
        mBinding.smrLayout.setOnRefreshListener {
            // Pull-to-refresh reloads page 1 as a filter request (isSearch defaults to false), so
            // stationName is not sent even if a name search was active.
            pageNum = 1
            getData(false)
        }
        //加载更多
        mBinding.smrLayout.setOnLoadMoreListener {
            // Load-more advances only when the last response reports a next page; otherwise it
            // stops the spinner at once.
            if (dataModel?.hasNextPage == true) {
                pageNum++
                getData(false)
            } else {
                mBinding.smrLayout.finishLoadMore()
            }
        }
    }

    private fun initData() {
        mBinding.dataRv.layoutManager = LinearLayoutManager(this)
        adapter = OilStationAdapter(this, dataList, false)
        // Details receive the row's station, supplier and energy fields. A null oilNumberId falls
        // back to 101, the same default as the oilNumberId field.
        adapter?.setOnItemClickListener(object : OilStationAdapter.OnItemActionListener {
            override fun onItemClickListener(position: Int) {
                openNewOilStationDetailsActivity(
                    dataList[position].stationId,
                    dataList[position].supplierType,
                    dataList[position].energyType,
                    dataList[position].oilNumberId?.toInt() ?: 101
                )
            }

            override fun onItemNavigationListener(position: Int) {
                showNavigationPop(position)
            }

        })
        mBinding.dataRv.adapter = adapter
        // Starting the location request here is what eventually triggers the first list load.
        getCurrentLocation()
    }

    /**
     * 获取当前定位
     */
    private fun getCurrentLocation() {
        // The loading shown here is hidden in the GPS-off, no-permission and location-failure
        // branches; on success control passes to LocationCallbackHandler.
        showLoading()
        requestLocationPermission(
            content = "搜索附近油站需要定位权限",
            havaPermissionCallback = {
                val isGPSOpen = LocationHelper.checkGPSEnable(this@OilCardListManagementActivity)
                if (!isGPSOpen) {
                    hideLoading()
                    toast("GPS服务未开启，请开启GPS服务后重试。")
                } else {
                    // The last lambda is the failure path; it swaps the list for the no-location
                    // view, the same as a missing permission.
                    LocationHelper.getLocation(
                        this@OilCardListManagementActivity,
                        "",
                        LocationCallbackHandler(this@OilCardListManagementActivity),
                        {
                            hideLoading()
                            mBinding.noLocationView.show()
                            mBinding.listView.gone()
                        }
                    )
                }
            },
            noHasPermissionCallback = {
                //没有定位权限
                hideLoading()
                mBinding.noLocationView.show()
                mBinding.listView.gone()
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun getData(isRefreshHistory: Boolean, isSearch: Boolean = false) {
        val model = if (isSearch) {//搜索列表
            FuelPagingRequestModel(
                pageNum, 10, null, null, null, null, null,
                if (trackRequestModel?.gpsY != null) trackRequestModel?.gpsY.toString() else "0",
                if (trackRequestModel?.gpsX != null) trackRequestModel?.gpsX.toString() else "0",
                null, stationName, null
            )
        } else {
            FuelPagingRequestModel(
                pageNum, 10, orderBy, maxDistance, energyType, oilNumberId, supplierType,
                if (trackRequestModel?.gpsY != null) trackRequestModel?.gpsY.toString() else "0",
                if (trackRequestModel?.gpsX != null) trackRequestModel?.gpsX.toString() else "0",
                stationBrandIds, null, null
            )
        }
        Log.e("maxDistance === model", maxDistance.toString())
        Log.e("supplierType", supplierType)
        Log.e("stationBrandIds", stationBrandIds)
        lifecycleScope.launch {
            try {
                showLoading()
                // The request runs on IO and the result returns to the main thread before any view
                // or list is touched.
                dataModel = withContext(Dispatchers.IO) {
                    FuelListRequest(model)()
                }
                hideLoading()
                // The list is cleared only after a successful response, so a failed refresh keeps
                // the old rows on screen.
                if (pageNum == 1) dataList.clear()
                dataModel?.list?.let { dataList.addAll(it) }
                // Emptiness is judged on the accumulated list, so an empty later page never shows
                // the empty view.
                if (dataList.size == 0) {
                    mBinding.dataEmptyTv.root.show()
                    mBinding.dataRv.gone()
                } else {
                    mBinding.dataEmptyTv.root.gone()
                    mBinding.dataRv.show()
                }
                adapter?.notifyDataSetChanged()
            } catch (e: BQException) {
                // For example, a failed load-more from page 2 to page 3 returns pageNum to 2 so
                // the next attempt retries page 3; page 1 is left unchanged.
                if (pageNum > 1) pageNum--
                handleException(e)
            }
            // Placed after try/catch so both refresh and load-more indicators stop on success and
            // on a BQException.
            mBinding.smrLayout.finishRefresh()
            mBinding.smrLayout.finishLoadMore()
            // The history reload starts after the list result is handled, so a search shows up in
            // the chips once its request has finished.
            if (isRefreshHistory) refreshHistoryData()
        }
    }

    /**
     * 获取顶部数据
     */
    internal fun getTopData() {
        // Runs two requests in sequence, station-list info and then supplier config, then rebuilds
        // the three option lists with their "全部" entries first. It finishes with setTopUI, which
        // starts getData, and with the history chips. A BQException in either request skips all of
        // the rebuilding.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                oilFuelStationListModel = withContext(Dispatchers.IO) {
                    FuelStationListRequest()()
                }
                // The quota and history are replaced before the second request, so these two
                // fields are already updated if the supplier config request fails.
                fuelAvailableQuotaModel =
                    oilFuelStationListModel?.fuelDriverBalanceVO//更新可用额度
                fuelSearchHistoryModel =
                    oilFuelStationListModel?.searchHistory//更新搜索历史
                val supplierConfigModel = withContext(Dispatchers.IO) {
                    SupplierConfigListRequest()()
                }
                val oilNumberIdList: List<OilNewConfigModel> =
                    supplierConfigModel.oilNumberIdList ?: emptyList()//油型
                val stationBrandList: List<OilConfigModel> =
                    oilFuelStationListModel?.stationBrand ?: emptyList()//站点品牌
                hideLoading()
                oilConfigModelList.clear()
                oilStationBrandList.clear()
                oilSupplierList.clear()
                oilConfigModelList.addAll(oilNumberIdList)//油型
                // The id -1 marks the "all brands" choice, ahead of the real brand ids.
                oilStationBrandList.add(OilConfigModel("全部", -1, false))
                oilStationBrandList.addAll(stationBrandList)//站点品牌
                oilSupplierList.add(
                    OilSupplierConfigModel(
                        fuelConfigValueVO = FuelConfigValueVO(
                            supplierName = "全部"
                        ), configKey = "", configValue = "-1", selected = false
                    )
                )
                val orderSupplierList =
                    supplierConfigModel.fuelSupplerConfigVOList//供应商类型
                // A null supplier list leaves only the "全部" entry.
                if (orderSupplierList != null) oilSupplierList.addAll(orderSupplierList)
                setTopUI()
                showOilStationSearchHistoryView()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * 刷新顶部信息栏
     */
    private fun refreshTopData() {
        // Unlike getTopData, this makes three requests (history, brands, supplier config), leaves
        // the quota and filter fields untouched, and ends with setTopData, so it updates the
        // labels but does not reload the list.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                fuelSearchHistoryModel = withContext(Dispatchers.IO) {
                    SearchHistoryFetch()()
                }
                val stationBrandList = withContext(Dispatchers.IO) {
                    StationBrandOptionsRequest()()
                }
                val supplierConfigModel = withContext(Dispatchers.IO) {
                    SupplierConfigFetch()()
                }
                val oilNumberIdList: List<OilNewConfigModel> =
                    supplierConfigModel.oilNumberIdList ?: emptyList()//油型
                hideLoading()
                oilConfigModelList.clear()
                oilStationBrandList.clear()
                oilSupplierList.clear()
                oilConfigModelList.addAll(oilNumberIdList)//油型
                oilStationBrandList.add(OilConfigModel("全部", -1, false))
                oilStationBrandList.addAll(stationBrandList)//站点品牌
                oilSupplierList.add(
                    OilSupplierConfigModel(
                        fuelConfigValueVO = FuelConfigValueVO(
                            supplierName = "全部"
                        ), configKey = "", configValue = "-1", selected = false
                    )
                )
                val orderSupplierList =
                    supplierConfigModel.fuelSupplerConfigVOList//供应商类型
                if (orderSupplierList != null) oilSupplierList.addAll(orderSupplierList)
                // Only the labels are refreshed here; the current filter fields are kept.
                setTopData()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setTopUI() {
        mBinding.renveniaPriceNumberTv.text =
            fuelAvailableQuotaModel?.availableQuota //当前可用金额
        mBinding.pendingSettlementNumberTv.text =
            fuelAvailableQuotaModel?.billAmount //账单金额
        // isPromotion overrides the saved order; otherwise the saved orderBy is used, or 1 when it
        // is missing.
        orderBy = if (isPromotion) 2 else  fuelSearchHistoryModel?.getSelectSearchModel?.orderBy ?: 1
        if (energyType != -1 && isUserCard) {
            // An energyType other than 1, 2 or 3 keeps the name "0#". The loop keeps the last name
            // match, and with no match oilNumberId stays unchanged.
            var name = "0#"
            when (energyType) {
                1 -> name = "0#"
                2 -> name = "液化天然气"
                3 -> name = "新能源"
            }
            for (temp: OilNewConfigModel in oilConfigModelList) {
                if (temp.name == name) oilNumberId = temp.value ?: 101
            }
        } else {
            // Without a user card (or when energyType is -1), both the energy type and the oil
            // type come from the saved selection, defaulting to 1 and 101.
            energyType = fuelSearchHistoryModel?.getSelectSearchModel?.energyType ?: 1
            oilNumberId = fuelSearchHistoryModel?.getSelectSearchModel?.oilNumberId ?: 101
        }
        // A null or empty saved distance gives 50000.0; otherwise the string is parsed, so "30000"
        // becomes 30000.0.
        maxDistance = if (TextUtils.isEmpty(fuelSearchHistoryModel?.getSelectSearchModel?.maxDistance)) 50000.0 else fuelSearchHistoryModel?.getSelectSearchModel?.maxDistance!!.toDouble()
        stationBrandIds = fuelSearchHistoryModel?.getSelectSearchModel?.stationBrandIds ?: ""
        supplierType = fuelSearchHistoryModel?.getSelectSearchModel?.supplierType ?: ""
        setTopData()
        Log.e("maxDistance ===", maxDistance.toString())
        getData(false)
    }

    @SuppressLint("SetTextI18n")
    private fun setTopData() {
        if (orderBy == 1) mBinding.conditionFirstTv.text = "价格优先" else {
            mBinding.conditionFirstTv.text = "距离优先"
        }
        // If no oil type has a value equal to oilNumberId, the label keeps its previous text.
        for (temp: OilNewConfigModel in oilConfigModelList) {
            if (temp.value == oilNumberId) {
                mBinding.conditionOilNameTv.text = temp.name
            }
        }
        // The label shows FuelRequests.distanceConversion(maxDistance).value followed by "km".
        mBinding.conditionKilometerTv.text =
            FuelRequests.distanceConversion(maxDistance).value.toString() + "km"
        // The count is the number of brand ids plus the number of suppliers. For example, "3,7"
        // counts 2 brands. Suppliers come from the saved selection and are added only when they
        // are not the whole real list: with 4 real suppliers, a saved "a,b" adds 2 and all four
        // add 0.
        var themeCount = 0
        if (stationBrandIds.isNotEmpty()) {//站点品牌
            val brandArray: List<String> = stationBrandIds.split(",")
            themeCount = brandArray.size
            Log.e("count", "$themeCount$brandArray")
        }
        if (supplierType.isNotEmpty()) {//供应商类型
            val supplierArray: List<String>? =
                fuelSearchHistoryModel?.getSelectSearchModel?.supplierType?.split(",")
            if (supplierArray == null || supplierArray.size != (oilSupplierList.size - 1)) themeCount += supplierArray?.size ?: 0
            Log.e("count", "$themeCount$supplierArray")
        }
        mBinding.conditionSelectTv.text = "筛选($themeCount)"
    }

    fun showConditionPop(type: Int) {
        // When no saved selection exists, oilConditionPop is null and every later step of this
        // method does nothing.
        val oilConditionPop = fuelSearchHistoryModel?.getSelectSearchModel?.let {
            ConditionPop(
                this@OilCardListManagementActivity,
                oilConfigModelList,
                oilStationBrandList,
                oilSupplierList, it, oilNumberId, isPromotion
            )
        }
        oilConditionPop?.setOnItemClick(object : ConditionPop.OnItemOkClickListener {
            override fun onItemOkClick(
                orderValue: Int,
                index: Int,
                distance: Int,
                selectBrand: String,
                selectSupplier: String
            ) {
                // Confirming a filter converts distance from km, so 5 becomes 5000.0, and uses
                // index to take both the oil-type value and its energyType from
                // oilConfigModelList.
                orderBy = orderValue//更新排序
                maxDistance = (distance * 1000).toDouble()//更新公里数
                oilNumberId = oilConfigModelList[index].value!!//更新油型
                energyType = oilConfigModelList[index].energyType!!//更新能源类型
                supplierType = selectSupplier//更新供应商
                stationBrandIds = selectBrand//更新品牌
                // The search text and stationName are cleared so the filter results are not mixed
                // with an earlier name search.
                mBinding.searchEt.setText("")//搜索关键字清空
                stationName = ""
                pageNum = 1
                getData(false)
                // The option lists and labels are refreshed 200 ms after the list reload starts,
                // so the two run concurrently.
                Handler().postDelayed({
                    refreshTopData()
                }, 200)
            }
        })
        oilConditionPop?.let {
            it.defaultShow(
                this, true, true, false, false, false, false, false, false, false, false,
                false, false, false, false, false, 0
            )
        }
        // setScoreToView(type) runs 200 ms after show. The two filter views and the sort view all
        // pass type 1.
        Handler().postDelayed({
            oilConditionPop?.setScoreToView(type)
        }, 200)

    }

    /**
     * 展示搜索历史
     */
    fun showOilStationSearchHistoryView() {
        // Rebuilds the chip list from the current history and installs a fresh, non-scrolling
        // chips layout manager and adapter each time it is called.
        searchDataList.clear()
        searchDataList.addAll(fuelSearchHistoryModel?.inputSearchList ?: emptyList())
        val layoutManager: ChipsLayoutManager = ChipsLayoutManager.newBuilder(this)
            .setScrollingEnabled(false).setOrientation(1)
            .setRowStrategy(1).withLastRow(true).build()
        mBinding.oilSearchHistoryRv.layoutManager = layoutManager
        oilSearchHistory =
            SearchHistoryAdapter(this, searchDataList)
        oilSearchHistory?.setOnItemClickListener(object :
            SearchHistoryAdapter.OnHistoryActionListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClickListener(position: Int) {//点击历史搜索
                // Tapping a chip runs the same search-mode path as the search button and hides the
                // panel.
                mBinding.searchEt.setText(searchDataList[position])
                stationName = mBinding.searchEt.text.toString().trim()
                pageNum = 1
                getData(true, true)
                mBinding.oilSearchHistoryView.gone()
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onItemDeleteListener(position: Int) {
                // Joins every entry except the tapped text into a comma list; for example,
                // deleting "b" from ["a","b","c"] gives "a,c". Any duplicates of that text are
                // removed too, and the result is "" when the last entry is deleted.
                var searchText = ""
                for (item: String in searchDataList) {
                    if (item != searchDataList[position]) searchText += "$item,"
                }
                if (searchText.isNotEmpty()) searchText = searchText.substring(0, searchText.length - 1)

                // The remaining list is sent to deleteFuelSearchHistory; searchDataList itself is
                // not changed here.
                CoroutineScope(Dispatchers.Main).launch {
                    deleteFuelSearchHistory(searchText)
                }
            }

        })
        mBinding.oilSearchHistoryRv.adapter = oilSearchHistory
        mBinding.closeIv.setOnClickListener { mBinding.oilSearchHistoryView.gone() }
    }

    /**
     * 只刷新历史搜索
     */
    @SuppressLint("NotifyDataSetChanged")
    internal fun refreshHistoryData() {
        // Fetches the history again, refills searchDataList in place and notifies the chip
        // adapter; a null inputSearchList gives an empty list. It also replaces the saved
        // selection that setTopData and ConditionPop read.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                fuelSearchHistoryModel = withContext(Dispatchers.IO) {
                    SearchHistoryRequest()()
                }
                searchDataList.clear()
                searchDataList.addAll(
                    (if (fuelSearchHistoryModel?.inputSearchList != null) fuelSearchHistoryModel?.inputSearchList else emptyList())!!)
                hideLoading()
                oilSearchHistory?.notifyDataSetChanged()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }


    /**
     * 弹出导航选择弹框
     */
    fun showNavigationPop(position: Int) {
        // The choice i picks the navigation app: 1 and 2 build routes from the row's lat/lng, and
        // 3 uses the encoded address. Any other value leaves the intent with no data.
        val navigationPop = NavigationPop(this, true, true, true)
        navigationPop.setOnItemClick(object : NavigationPop.OnItemClickListener {
            override fun onItemClick(i: Int) {
                val appName = resources.getString(R.string.app_name)//获取本应用程序的名称
                // Coordinates and address go through string templates, so a null value becomes the
                // text "null".
                val lat: String = "${dataList[position].lat}"
                val lng: String = "${dataList[position].lng}"
                val address = "${dataList[position].address}"
                val intent = Intent()
                when (i) {
                    1 -> {//高德地图跳转
                        intent.action = "android.intent.action.VIEW"
                        intent.addCategory("android.intent.category.DEFAULT")
                        intent.data =
                            Uri.parse("androidamap://navi?sourceApplication=$appName&poiname=fangheng&lat=$lat&lon=$lng&dev=1&style=2")
                    }

                    2 -> {//腾讯地图跳转
                        intent.data =
                            Uri.parse("qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&tocoord=$lat,$lng&referer=YOUR_QQMAP_KEY")
                    }

                    3 -> {
                        //百度地图跳转
                        intent.data =
                            Uri.parse("baidumap://map/navi?query=${Uri.encode(address)}&com.brimerio.ghy.bq")
                    }
                }
                // When no app handles the intent, startActivity throws; the exception is caught
                // and a toast names the app to install for that choice.
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    when (i) {
                        1 -> {
                            toast("请先安装高德地图！")
                        }

                        2 -> {
                            toast("请先安装腾讯地图！")
                        }

                        3 -> {
                            toast("请先安装百度地图！")
                        }
                    }
                }
            }
        })
        navigationPop.defaultShow(
            this, true, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, 0
        )
    }
}
