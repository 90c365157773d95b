/*
 * Shows the screen after a waybill departs. onCreate styles the status bar and toolbar, then
 * initData fills the waybill number, guarantee and prepayment rows from the router-injected fields
 * and starts a location lookup. getCurrentLocation checks permission and GPS, and only when an
 * address is found does it call requestOilStationInfo, which fetches nearby stations and the
 * driver's energy card balance in one load. If at least one station comes back, showAddEnergyPop
 * offers refuelling through either the fuel mini app or the card list screen. Each failure in the
 * location chain hides the oil station view.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.oil.FuelNearbyRequestModel
import com.renvenia.commonLibrary.oil.FuelNearbyResponseModel
import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityWaybillDepartureSuccessBinding
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.router.path.openOilCardListManagementActivity
import com.brimerio.ghy.bq.unimp.OilUniAppManager
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.requestLocationPermission
import com.brimerio.ghy.bq.utils.setCopyText
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.waybillmanager.pop.AddEnergyPop
import flutter.FlutterNavigator
import app.platform.SessionManager

@Route(path = "/waybill/waybillDepartureSuccess")
class WaybillDepartureSuccessActivity : BaseActivity<ActivityWaybillDepartureSuccessBinding>() {
    /**
     * Shown as copyable text and sent with the nearby station request.
     */
    @JvmField
    @Autowired(name = "transportNumber")
    var transportNumber: String? = null

    /**
     * Parsed to an Int only when the detail page is opened, so a non-numeric value has no effect
     * until then.
     */
    @JvmField
    @Autowired(name = "transportOrderId")
    var transportOrderId: String? = null

    @JvmField
    @Autowired(name = "verifyStatusDesc")
    var verifyStatusDesc: String? = null

    /**
     * The default "3" hides the guarantee row; "1" and "2" show it with a fixed status text.
     */
    @JvmField
    @Autowired(name = "checkType")
    var checkType: String? = "3"

    /**
     * Used as the prepayment row title; the row appears only if verifyStatusDesc is also
     * non-empty.
     */
    @JvmField
    @Autowired(name = "prePayInfo")
    var prePayInfo: String? = ""

    /**
     * initData runs last because it ends by starting the location request, which hides views set
     * up by the earlier steps.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
        initData()
    }

    private fun getCurrentLocation() {
        // Loading is shown before the permission prompt, and each of the four outcomes (no GPS,
        // location found, location failed, permission denied) hides it again.
        showLoading()
        requestLocationPermission("需要获取您的位置，进行油站推荐！", {
            // With permission granted but GPS off, no location is attempted and the station view
            // is hidden at once.
            if (!LocationHelper.checkGPSEnable(this)) {
                hideLoading()
                toast("GPS服务未开启，请开启GPS服务后重试。")
                mBinding.oilStationInfoView.root.gone()

            } else {
                LocationHelper.getLocation(this@WaybillDepartureSuccessActivity, "", object : LocationHelper.LocationCallback2 {
                    override fun onCallback(trackRequestModeOfLocation: TrackRequestModel) {
                        hideLoading()
                        Log.e("TrackRequestModel", trackRequestModeOfLocation.city)
                        // 只有获取到地址时才查询附近油站
                        if (trackRequestModeOfLocation.address.length > 0) {
                            // gpsX goes into the latitude parameter and gpsY into longitude.
                            requestOilStationInfo(trackRequestModeOfLocation.gpsX.toString(),trackRequestModeOfLocation.gpsY.toString())
                        } else {
                            mBinding.oilStationInfoView.root.gone()
                        }
                    }
                }
                ) {
                    // 定位失败
                    hideLoading()
                    // This trailing lambda is the location failure handler passed to getLocation.
                    mBinding.oilStationInfoView.root.gone()
                }

            }
        },
        noHasPermissionCallback = {
            hideLoading()
            mBinding.oilStationInfoView.root.gone()
        }
        )
    }

    private fun initView() {
    }

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "起运成功"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
    }

    private fun initData() {
        mBinding.waybillNumberTv.setCopyText(transportNumber)
        mBinding.lookWaybillDetailsTv.setOnClickListener {
            val waybillType = 1
            val params: MutableMap<String, Any> = LinkedHashMap()
            // A null id maps to 0 through the elvis operator, and a non-numeric one such as "abc"
            // throws in toInt and is caught as 0.
            params["waybillNumber"] =
                try {
                    transportOrderId?.toInt() ?: 0
                } catch (e: Exception) {
                    0
                }
            params["waybillType"] = waybillType
            FlutterNavigator.jumpFlutterPager("flutter_waybill_detail", params)
        }

        // Any value other than "3" shows the row, but only "1" and "2" change its text, so other
        // values keep the layout's own text.
        if (checkType != "3") {
            mBinding.goodsGuaranteeLayout.show()
        } else {
            mBinding.goodsGuaranteeLayout.gone()
        }

        if (checkType == "1") {
            mBinding.goodsGuaranteeTv.setTextColor(Color.parseColor("#08B562"))
            mBinding.goodsGuaranteeTv.text = "已购买"
        } else if (checkType == "2") {
            mBinding.goodsGuaranteeTv.setTextColor(Color.parseColor("#F56C6C"))
            mBinding.goodsGuaranteeTv.text = "购买失败（起运地不符）"
        }
        // Both texts must be non-empty; a null or "" prePayInfo hides the whole row.
        if (!TextUtils.isEmpty(prePayInfo) && !TextUtils.isEmpty(verifyStatusDesc)) {
            mBinding.platformPrepaymentLayout.show()
            mBinding.platformPrepaymentTitleTv.text = prePayInfo
            mBinding.platformPrepaymentTv.text = verifyStatusDesc
        } else {
            mBinding.platformPrepaymentLayout.gone()
        }
        getCurrentLocation()
    }

    @SuppressLint("SetTextI18n")
    fun requestOilStationInfo(latitude: String, longitude: String  ){
        val fuelNearbyRequestModel = FuelNearbyRequestModel(
            longitude,
            latitude,
            transportNumber
        )
        // Both requests run inside one requestMethod. A balance failure is turned into "" so the
        // station result still reaches successCallback, while a station request failure goes to
        // failCallback.
        load(
            requestMethod = {
                var pair = Pair(FuelRequests.requestNearbyOilStation(fuelNearbyRequestModel ),
                    try {  FuelRequests.requestWaybillEnergyDriverBalance().energyCardAmount ?: "" }
                    catch (error:Exception){"" } )
                pair
            },
            successCallback = {
                mBinding.oilStationInfoView.root.gone()
                // 弹框
                it.first?.let { fuelNearbyResponseModel ->
                    val stationCount = fuelNearbyResponseModel.stationCount
                    // A null or zero count shows nothing; for example, stationCount 3 opens the
                    // popup with the fetched balance.
                    if (stationCount != null && stationCount > 0) {
                        showAddEnergyPop(fuelNearbyResponseModel, it.second)
                    }
                }
            },
            failCallback = {
                mBinding.oilStationInfoView.root.gone()
            }
        )
    }
    override fun onResume() {
        super.onResume()
    }

    private fun setStatusBarColor() {
        // 设置 StatusBar 透明
        WindowCompat.setDecorFitsSystemWindows(
            window,
            false
        )

        // 设置 statuBar 颜色
        window.statusBarColor = ContextCompat.getColor(
            this,
            R.color.color_00ffffff
        )

        // 设置 statusBar 字体颜色
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }


    /**
     * Builds the refuel popup, then routes a confirming click by the SessionManager flag.
     */
    fun showAddEnergyPop( fuelNearbyResponseModel: FuelNearbyResponseModel  ,energyCardAmount: String) {
        var addEnergyPop = AddEnergyPop(this,fuelNearbyResponseModel,false, energyCardAmount)
        addEnergyPop.setOnItemClick( object : AddEnergyPop.OnItemClickListener{
            override fun onItemClick(isAdd: Boolean) {
                // Only the confirming choice acts; any other click does nothing here.
                if (!isAdd)return
                // 跳转加油 UniApp
                if (SessionManager.isJumpToOilUniApp) {
                    // When the mini app is marked hidden, the click does nothing at all.
                    if (!OilUniAppManager.isHideOilUniApp()){
                        showLoading()
                        OilUniAppManager.getCurrentLocation(this@WaybillDepartureSuccessActivity,
                            OilUniAppManager.oilAppId,
                            errorCallback = {
                                hideLoading()
                            },successCallback = {
                                hideLoading()
                            })
                    }
                }else{
                    // A null energyType falls back to "1" before the Int conversion.
                    openOilCardListManagementActivity((fuelNearbyResponseModel.energyType ?: "1").toInt(),true, true)
                }
            }

        })
        // The popup is shown only after its click listener is attached.
        addEnergyPop.defaultShow(this, true, false)

    }

}
