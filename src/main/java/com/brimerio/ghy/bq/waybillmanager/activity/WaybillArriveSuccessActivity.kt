/*
 * Shows the arrival screen for one waybill, using values copied from the launch intent into the
 * @Autowired fields. onCreate fills the prepay block and wires the clicks, then starts two
 * separate loads. The mail-rate lookup sets showBuy and isMailReceipt, and then setMailView
 * redraws the mail choice and the order-again button. The location lookup, when it returns an
 * address, asks for nearby fuel stations and opens AddEnergyPop if there are any. The two flags
 * are shared by the server result and the two mail-choice clicks, and setMailView must run after
 * either one changes them.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.oil.FuelNearbyRequestModel
import com.renvenia.commonLibrary.oil.FuelNearbyResponseModel
import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityWaybillArriveSuccessBinding
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.router.path.openMailingInformationActivity
import com.brimerio.ghy.bq.router.path.openOilCardListManagementActivity
import com.brimerio.ghy.bq.router.path.openQrcodeOrdersActivity
import com.brimerio.ghy.bq.unimp.OilUniAppManager
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.requestLocationPermission
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.waybillmanager.pop.AddEnergyPop
import app.platform.SessionManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 到达
 */
@Route(path = "/waybill/waybillArriveSuccess")
class WaybillArriveSuccessActivity: BaseActivity<ActivityWaybillArriveSuccessBinding>() {


    /**
     * 是否显示一键邮寄入口
     */
    private var showBuy = false

    /**
     * true:选择一键邮寄入口
     */
    private var isMailReceipt = false

    /**
     * 运单ID
     */
    @Autowired(name = "transportOrderId")
    @JvmField
    var transportOrderId:String? = null

    /**
     * 运单号
     */
    @Autowired(name = "transportNumber")
    @JvmField
    var transportNumber:String? = null

    /**
     * 发件人二维码id
     */
    @Autowired(name = "shipperQrCodeId")
    @JvmField
    var shipperQrCodeId:String? = null

    /**
     * 是否再下一单
     * 1.是 0.否
     */
    @Autowired(name = "sendAnotherOrder")
    @JvmField
    var sendAnotherOrder = 0


    /**
     * Defaults to an empty string rather than null, and is shown only together with
     * verifyStatusDesc.
     */
    @Autowired(name = "prePayInfo")
    @JvmField
    var prePayInfo:String? = ""

    @Autowired(name = "verifyStatusDesc")
    @JvmField
    var verifyStatusDesc:String? = null


    private fun initView() {
        // Both texts must be non-empty; if either is null or empty the whole prepay block is
        // hidden, so a description never appears without its status.
        if (!TextUtils.isEmpty(prePayInfo) && !TextUtils.isEmpty(verifyStatusDesc)) {
            mBinding.goodsPrepayLayout.show()
            mBinding.desTv.text = prePayInfo
            mBinding.goodsPrepayTv.text = verifyStatusDesc
        } else {
            mBinding.goodsPrepayLayout.gone()

        }

    }

    private fun initClick() {

        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }

        mBinding.toolbar.uiToolbarTitleTv.text = "到达"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))

        // The two mail choices only flip isMailReceipt and redraw; they make no request, and a
        // getDetails result arriving later overwrites the choice.
        mBinding.mailView.notMailTv.setOnClickListener {
            isMailReceipt = false
            setMailView()
        }
        mBinding.mailView.mailLayout.setOnClickListener {
            //点击了到达成功页的（一键邮寄）
            isMailReceipt = true
            setMailView()
        }
        // Sends the order id and the sender QR id with the source tag "arriveSucceed", then
        // finishes so Back does not come back to this screen.
        mBinding.gotoMailTv.setOnClickListener {
            //点击了到达成功页的（前去邮寄）
            openMailingInformationActivity(transportOrderId, shipperQrCodeId, "arriveSucceed")
            finish()
        }
        mBinding.backTextTv.setOnClickListener {
            finish()
        }
        // Placing another order goes through the QR validity check before the order screen opens.
        mBinding.orderAgainTv.setOnClickListener {
            checkQrcode()
        }
    }

    private fun initData() {
        getDetails()
        getCurrentLocation()
    }

    /**
     * initView reads prePayInfo and verifyStatusDesc, so those extras must already be set when it
     * runs; the two loads in initData run in parallel and finish in any order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
        initData()
    }

    private fun  checkQrcode() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                withContext(Dispatchers.IO){
                    // With a null shipperQrCodeId the check is skipped and the order screen still
                    // opens with null; a failed check throws BQException, and the screen does not
                    // open.
                    shipperQrCodeId?.let { OrderRequests.requestQrcodeLoseEfficacy( it) }
                }
                hideLoading()
                openQrcodeOrdersActivity(shipperQrCodeId)
                //二维码失效校验完毕后 可继续原有逻辑

            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    private fun getDetails() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                //邮寄接口
                showLoading()
                val result = withContext(Dispatchers.IO) {
                    // A null transportOrderId makes the IO block return null, which falls into the
                    // last else and hides the mail option.
                    WaybillRequests.requestExpressRateBelongBank(transportOrderId?:return@withContext null)
                }
                hideLoading()

                // In every branch isMailReceipt equals showBuy, so a shown mail option starts
                // selected. Example: active=1, jlBankFlag=2, belongBankFlag=0 shows it;
                // belongBankFlag=1 hides it; active other than 1, or jlBankFlag other than 1 or 2,
                // hides it.
                if(result != null && result.active == 1) {
                    if(result.jlBankFlag==1) {
                        //一键邮寄默认选中
                        isMailReceipt = true
                        showBuy = true
                    } else if(result.jlBankFlag==2){
                        if (result.belongBankFlag==1) {
                            isMailReceipt = false
                            showBuy = false
                        } else {
                            isMailReceipt = true
                            showBuy = true
                        }
                    } else {
                        isMailReceipt = false
                        showBuy = false
                    }
                } else {
                    isMailReceipt = false
                    showBuy = false
                }
                // Runs even when the panel is hidden, because it also sets the order-again button.
                setMailView()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * 获取当前位置
     */
    private fun getCurrentLocation() {
        // Each later path hides this loading: GPS off, a location result, a location failure, or a
        // refused permission.
        showLoading()
        requestLocationPermission(
            "需要获取您的位置，进行油站推荐！", {
                if (!LocationHelper.checkGPSEnable(this)) {
                    hideLoading()
                    toast("GPS服务未开启，请开启GPS服务后重试。")
                }else {

                    LocationHelper.getLocation(
                        this,
                        "",
                        object : LocationHelper.LocationCallback2 {
                            override fun onCallback(trackRequestModel: TrackRequestModel) {
                                hideLoading()
                                Log.e("TrackRequestModel", trackRequestModel.city)
                                // Coordinates are used only when the result carries a non-empty
                                // address; otherwise the station view stays hidden and no request
                                // is made.
                                if (trackRequestModel.address.length > 0) {
                                    requestOilStationInfo(
                                        trackRequestModel.gpsX.toString(),
                                        trackRequestModel.gpsY.toString()
                                    )
                                } else {
                                    mBinding.oilStationInfoView.root.gone()
                                }
                            }
                        },
                        {
                            // 定位失败
                            hideLoading()
                            mBinding.oilStationInfoView.root.gone()
                        }
                    )
                }

            }
        ) {

            hideLoading()
            mBinding.oilStationInfoView.root.gone()
        }
    }

    // 请求网络数据
    @SuppressLint("SetTextI18n")
    fun requestOilStationInfo(latitude: String, longitude: String ){



        val params  = FuelNearbyRequestModel(longitude, latitude, transportNumber)

        // The inline station view is hidden on both outcomes, so stations appear only through the
        // popup.
        load( { FuelRequests.requestNearbyOilStation(params)}, {

            mBinding.oilStationInfoView.root.gone()
            // A null response, a null stationCount or a count of 0 shows nothing.
            if (it != null && it.stationCount!=null && it.stationCount!! > 0 ){


                showAddEnergyPop( it)


            }

        }, {
            mBinding.oilStationInfoView.root.gone()
        })
    }


    /**
     * Redraws from showBuy and isMailReceipt; when showBuy is false only the mail panel is hidden,
     * and gotoMailTv and backTextTv keep their visibility from the layout or the last call.
     */
    private fun setMailView() {//设置是否显示一键邮寄

        if (showBuy) {
            mBinding.mailView.root.show()

            // The selected state swaps the text colors and background drawables between notMailTv
            // and mailLayout, and shows exactly one of gotoMailTv and backTextTv.
            if (isMailReceipt) {
                mBinding.mailView.notMailTv.setTextColor(Color.parseColor("#ff2c3e5d"))
                mBinding.mailView.notMailTv.setBackgroundResource(R.drawable.select_no_guarantee_bg)
                mBinding.mailView.mailLayout.setBackgroundResource(R.drawable.select_guarantee_bg)
                mBinding.mailView.sfInfoTv.setTextColor(Color.parseColor("#ffff751a"))
                mBinding.mailView.sfInfoTwoTv.setTextColor(Color.parseColor("#ffff751a"))
                mBinding.mailView.sfInfoThreeTv.setTextColor(Color.parseColor("#ffff751a"))
                mBinding.mailView.mailInfoTv.gone()
                mBinding.gotoMailTv.show()
                mBinding.backTextTv.gone()
            } else {
                mBinding.mailView.notMailTv.setTextColor(Color.parseColor("#ffff751a"))
                mBinding.mailView.notMailTv.setBackgroundResource(R.drawable.select_guarantee_bg)
                mBinding.mailView.mailLayout.setBackgroundResource(R.drawable.select_no_guarantee_bg)
                mBinding.mailView.sfInfoTv.setTextColor(Color.parseColor("#ff2c3e5d"))
                mBinding.mailView.sfInfoTwoTv.setTextColor(Color.parseColor("#ff2c3e5d"))
                mBinding.mailView.sfInfoThreeTv.setTextColor(Color.parseColor("#ff2c3e5d"))
                mBinding.mailView.mailInfoTv.show()
                mBinding.gotoMailTv.gone()
                mBinding.backTextTv.show()
            }
        } else {
            mBinding.mailView.root.gone()
        }

        // sendAnotherOrder=0 always hides the button; with 1, it is hidden only while mail is
        // selected, e.g. showBuy=false gives isMailReceipt=false and the button shows.
        if(sendAnotherOrder==0) {
            //不允许下单 直接隐藏
            mBinding.orderAgainTv.gone()
        } else {
            //是否允许继续下单
           if(isMailReceipt) {//选择邮寄时 不显示该按钮
               mBinding.orderAgainTv.gone()
            } else {
                //其余邮寄按钮显示与隐藏时 该按钮总是显示
                mBinding.orderAgainTv.show()
            }
        }

    }

    /**
     * 修改状态栏
     */
    private fun setStatusBarColor() {
        // Lets content draw under the status bar, sets its background color and asks for dark
        // status-bar icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff) // 状态栏背景颜色
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true// 状态栏字体颜色
    }


    override fun onResume() {
        super.onResume()
    }


    /**
     * Opens the nearby-station popup for this response; only a click with showType true does
     * anything.
     */
    fun showAddEnergyPop(fuelNearbyResponseModel: FuelNearbyResponseModel) {

        val popup =
            AddEnergyPop(this@WaybillArriveSuccessActivity, fuelNearbyResponseModel, true, "")
        popup.setOnItemClick(object : AddEnergyPop.OnItemClickListener {
            override fun onItemClick(showType: Boolean) {
                if (showType) {
                    // The session flag chooses between the fuel mini program and the app's own oil
                    // card screen.
                    if (SessionManager.isJumpToOilUniApp) { // 点击 使用地图加油    -----小程序
                        // When the mini program is hidden nothing happens; otherwise loading is
                        // hidden on both outcomes of its location request.
                        if (!OilUniAppManager.isHideOilUniApp()) {
                            showLoading()
                            OilUniAppManager.getCurrentLocation(
                                this@WaybillArriveSuccessActivity,
                                OilUniAppManager.oilAppId,
                                {
                                    hideLoading()
                                }, {
                                    hideLoading()
                                })
                        }
                    } else { // 点击 使用地图加油   -----APP
                        // A null energyType falls back to 1.
                        openOilCardListManagementActivity(fuelNearbyResponseModel.energyType?.toInt() ?:1, true, true);
                    }
                }
            }
        })
        popup.defaultShow(
            this@WaybillArriveSuccessActivity,
            true,
            false
        )
    }


}
