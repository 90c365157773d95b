package com.brimerio.ghy.bq.oilcardlist.activity

import android.annotation.SuppressLint
import android.graphics.Color
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.oil.FuelGunsListModel
import com.renvenia.commonLibrary.oil.FuelGunsModel
import com.renvenia.commonLibrary.oil.FuelMaxAmountModel
import com.renvenia.commonLibrary.oil.FuelPagingModel
import com.renvenia.commonLibrary.oil.FuelPreferentialConfigModel
import com.renvenia.commonLibrary.oil.FuelPriceConfigModel
import com.renvenia.commonLibrary.oil.FuelQueryResult
import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.OilBalanceModel
import com.renvenia.commonLibrary.oil.OilFuelStationDetailModel
import com.renvenia.commonLibrary.oil.RequestOilFuelStationDetailModel
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityNewOilStationDetailsBinding
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.oilcardlist.pop.SelectOilPayTypesPop
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.requestLocationPermission
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import app.oil.ui.GunNumberAdapter
import app.oil.ui.OilStationAdapter
import app.oil.ui.PriceListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/oil/newOilStationDetails")
class NewOilStationDetailsActivity : BaseActivity<ActivityNewOilStationDetailsBinding>() {

    /**
     * The routed fields keep these defaults when the extra is missing: an empty station ID and -1
     * for each numeric field.
     */
    @Autowired(name = "stationId")
    @JvmField
    var stationId = ""

    @Autowired(name = "supplierType")
    @JvmField
    var supplierType = -1

    @Autowired(name = "energyType")
    @JvmField
    var energyType = -1

    @Autowired(name = "oilNumberId")
    @JvmField
    var oilNumberId = -1

    private var oilFuelStationDetailModel: OilFuelStationDetailModel? = null

    private var oilGunsAdapter: PriceListAdapter? = null

    private var oilTypeAdapter: GunNumberAdapter? = null

    //多个油枪,油品列表
    private var oilGunsList = mutableListOf<FuelGunsModel>()

    private var oilGunsAmountList = mutableListOf<String>()

    private var selectOilGuns = 0

    private var selectOilGunsAmount = -1

    private var selectOilType = 0

    private var selectOilPayTypesPop: SelectOilPayTypesPop? = null

    private var isUseOilRenveNia = true

    private var isUseAllAmount = false

    private var isOk = false

    private var isQueryResult = false

    private var fuelCardAmount = 0.0

    private var adapter: OilStationAdapter? = null

    private var dataModel: ListModel<FuelPagingModel>? = null

    private var dataList = mutableListOf<FuelPagingModel>()


    private var fuelPriceConfigModel: FuelPriceConfigModel? = null
    private var fuelPreferentialConfigModel: FuelPreferentialConfigModel? = null
    private var fuelMaxAmountModel: FuelMaxAmountModel? = null
    private var fuelQueryResultModel: FuelQueryResult? = null
    private var fuelGunsListModelList: MutableList<FuelGunsListModel>? = null
    private var oilBalanceModelList: MutableList<OilBalanceModel>? = null
    private var fuelPagingModel: FuelPagingModel? = null
    var trackRequestModel: TrackRequestModel? = null

    private var oneModel: OilBalanceModel? = null  //余额1
    private var twoModel: OilBalanceModel? = null //余额2
    private var titleModel: OilBalanceModel? = null  //标题model

    private fun getCurrentLocation() {
        // Each branch below clears this loading state, either directly or through getData.
        showLoading()
        requestLocationPermission(
            "当前油站需要当前位置进行定位操作",
            onGranted = {
                if (LocationHelper.checkGPSEnable(this)) {
                    // 开始定位，前提你是要已经开了gps
                    LocationHelper.getLocation(
                        this,
                        "",
                        {
                            // Keep the location before requesting details: getData reads gpsY and
                            // gpsX from this field.
                            trackRequestModel = it
                            getData()
                        },
                        {
                            // A failed location lookup only clears the loading state; no detail
                            // request is made.
                            hideLoading()
                        }
                    )
                } else {
                    hideLoading()
                    toast("GPS服务未开启，请开启GPS服务后重试。")
                }
            },
            onDenied = {
                hideLoading()
                toast("没有定位权限，不能查看当前油站信息，请在APP中点击设置-》系统权限管理-》位置权限，设置为始终允许")
                CoroutineScope(Dispatchers.Main).launch {
                    // The finish call is launched on the main dispatcher, so it runs on the main
                    // thread after this denied callback returns.
                    finish()
                }
            }
        )
    }

    /**
     * 获取详情
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun getData() {

        // Coordinates fall back to "0" when no location is held. The routed values keep their
        // defaults when an extra is missing, so oilNumberId is sent as "-1".
        val model = RequestOilFuelStationDetailModel(
            stationId = stationId,
            supplierType = supplierType,
            energyType = energyType,
            oilNumberId = oilNumberId.toString(),
            userGpsY = trackRequestModel?.gpsY?.toString() ?: "0",//纬度
            userGpsX = trackRequestModel?.gpsX?.toString() ?: "0",//经度
        )
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                // The request runs on the IO dispatcher; the result is assigned back on the main
                // thread.
                oilFuelStationDetailModel = withContext(Dispatchers.IO) {
                    RequestFuelStationDetail(model)
                }
                hideLoading()
                // A null response and an empty station list both close the screen, so
                // stationList[0] below always exists.
                if (oilFuelStationDetailModel?.stationList.isNullOrEmpty()) {
                    toast("油站状态异常，请刷新后再试！")
                    finish()
                    return@launch
                }
                //取第一个就行
                fuelPagingModel = oilFuelStationDetailModel?.stationList?.get(0)
                getOtherDetail()

                getMBinding().toolbar.uiToolbarTitleTv.text = fuelPagingModel?.stationName
                getMBinding().oilStationNameTv.text = fuelPagingModel?.stationName
                getMBinding().navigationIv.setOnClickListener {
                    //导航
                    showNavigationPop()
                }
                getMBinding().oilStationChangeTv.setOnClickListener {
                    //结束
                    finish()
                }

                // A missing distance counts as 0 and gets the green style. For example, 499 is
                // green, 500 is blue and 100000 is red.
                val distance = fuelPagingModel?.distant ?: 0.0
                if (distance < 500) {
                    getMBinding().navigationIv.setBackgroundResource(R.drawable.oil_station_navigation_green_bg)
                    getMBinding().navigationIv.setImageResource(R.mipmap.icon_oil_navigation_green)
                } else if (distance < 100000) {
                    getMBinding().navigationIv.setBackgroundResource(R.drawable.oil_station_navigation_blue_bg)
                    getMBinding().navigationIv.setImageResource(R.mipmap.icon_oil_navigation)
                } else {
                    getMBinding().navigationIv.setBackgroundResource(R.drawable.oil_station_navigation_red_bg)
                    getMBinding().navigationIv.setImageResource(R.mipmap.icon_oil_navigation_red)
                }

                val tagList: MutableList<String> = mutableListOf()
                val colorList = mutableListOf<IntArray>()
                // hIds is comma-separated and the brand name goes last. For example, "a,b" with a
                // brand gives three tags. Empty segments such as the middle of "a,,b" are kept as
                // tags.
                if (!fuelPagingModel?.hIds.isNullOrEmpty()) {
                    fuelPagingModel?.hIds?.split(",")?.let { tagList.addAll(it) }
                }
                fuelPagingModel?.stationBrandName?.let { tagList.add(it) }
                // Every tag gets the same four colours, and one entry is added per tag, so
                // colorList always matches tagList in size.
                for ((_) in tagList.withIndex()) {
                    colorList.add(
                        intArrayOf(
                            Color.parseColor("#F0F5FF"),
                            Color.parseColor("#F0F5FF"),
                            Color.parseColor("#2C68FF"),
                            Color.WHITE
                        )
                    )
                }
                // With no hIds and no brand name, the tag view is hidden rather than left empty.
                if (tagList.size > 0) {
                    getMBinding().tagView.setTags(tagList, colorList)
                    getMBinding().tagView.show()
                } else {
                    getMBinding().tagView.gone()
                }
                val distanceResult =
                    FuelRequests.distanceConversion(fuelPagingModel?.distant)
                // The label is the converted value followed directly by its unit, with no space
                // between them.
                getMBinding().oilStationNavigationKilometerTv.text =
                    distanceResult.value.toString() + distanceResult.unit
                getMBinding().oilStationAddressTv.text = fuelPagingModel?.address

                // Only an inOperation value of 1 shows as open. A null value or any other value
                // shows as closed.
                if (fuelPagingModel?.inOperation != null && fuelPagingModel?.inOperation == 1) {
                    getMBinding().oilStationTradeTv.text = "营业中"
                    getMBinding().oilStationTradeTv.setTextColor(Color.parseColor("#08B562"))
                } else {
                    getMBinding().oilStationTradeTv.text = "未营业"
                    getMBinding().oilStationTradeTv.setTextColor(Color.parseColor("#a8abb2"))
                }

                getMBinding().oilStationTradeTimeTv.text = fuelPagingModel?.businessHours

                getMBinding().payInfoOneTv.text = fuelPagingModel?.refuelRemind
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

}
