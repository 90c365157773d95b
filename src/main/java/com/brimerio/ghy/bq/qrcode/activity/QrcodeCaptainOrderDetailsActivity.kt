/*
 * Shows the details of an order reached through a QR-code route and drives the driver's grab-order
 * flow from it. On create, getDetails loads the order one of two ways: by agent detail when
 * captainUndertakeQrcodeId is empty, or by captain QR detail otherwise. setDetails then fills the
 * route, goods, remark, status and bottom bar. The orderDetailModel and
 * orderCaptainQrCodeDetailResult fields are shared by all later steps, so robOrderShow only
 * reaches checkModel once the load has set orderDetailModel. From there the flow either opens the
 * grab-order pop directly or first asks for a payment mode, and an unbound captain is routed
 * through face authentication and a binding call.
 */
package com.brimerio.ghy.bq.qrcode.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.car.CarManagerModel
import com.renvenia.commonLibrary.car.CarVehicleModel
import com.renvenia.commonLibrary.captain.BundlingCaptainModel
import com.renvenia.commonLibrary.common.AgreementModel
import com.renvenia.commonLibrary.order.DriverOrderModel
import com.renvenia.commonLibrary.order.OrderCaptainQrCodeDetailResult
import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.authentication.entity.AuthenticationFaceExtraEntity
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivityQrcodeOrderDetailsBinding
import com.brimerio.ghy.bq.graborders.pop.SelectPaymentModelPop
import com.brimerio.ghy.bq.home.utils.DriverAuthHelper
import com.brimerio.ghy.bq.qrcode.pop.AgreementPop
import com.brimerio.ghy.bq.qrcode.pop.QrcodeCaptainDriverGrabOrdersPop
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.waybillmanager.pop.CaptainNoBindDriverPop
import com.brimerio.ghy.bq.waybillmanager.pop.NavigationPop
import com.google.gson.Gson
import app.identification.FaceAuthenticationState
import app.identification.FaceCallbackListener
import app.platform.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 二维码承接货站订单详情页
 */
@Route(path = "/qrcodeOrders/qrcodeCaptainOrdersDetails")
class QrcodeCaptainOrderDetailsActivity : BaseActivity<ActivityQrcodeOrderDetailsBinding>() {

    @JvmField
    @Autowired(name = "agentUndertakeQrcodeId")
    var agentUndertakeQrcodeId: String? = null

    // 二维码Id，如果有了这个参数直接走第二套逻辑的接口
    @JvmField
    @Autowired(name = "captainUndertakeQrcodeId")
    var captainUndertakeQrcodeId: String? = null

    /**
     * When true, setBottomUI hides the bottom bar, and getCarDetail and getCaptainBind stop after
     * the risk call instead of entering checkModel.
     */
    @JvmField
    @Autowired(name = "hiddenButFlg")
    var hiddenButFlg: Boolean = false

    private var registerForActivityResult: ActivityResultLauncher<Intent>? = null

    /**
     * getDetails sets this either straight from the agent detail call or from orderDetailVO of the
     * captain QR result. It is internal, so other classes in the module that are handed this
     * activity, such as CheckContractHandler and GrabOrdersPopListener, can read it.
     */
    internal var orderDetailModel: DriverOrderModel? = null
    /**
     * Set only on the captain-QR path. On the agent path it stays null, so every
     * orderReceivingParam lookup in this class, such as captainType, uid or undertakeName, yields
     * null there.
     */
    internal var orderCaptainQrCodeDetailResult: OrderCaptainQrCodeDetailResult? = null

    private var riskModel: RiskModel? = null

    private var carDetail: CarManagerModel? = null

    //抢单pop
    internal var driverGrabOrdersPop: QrcodeCaptainDriverGrabOrdersPop? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window and toolbar setup run before initData, because initData starts an asynchronous
        // load that later fills the views.
        setStatusBarColor()
        initView()
        initClick()
        initData()
    }

    /**
     * On returning to this screen while the grab-order pop is showing, its data is fetched again
     * through getDataInfo(false).
     */
    override fun onResume() {
        super.onResume()
        if (driverGrabOrdersPop?.isShow == true) {
            driverGrabOrdersPop?.getDataInfo(false)
        }
    }

    /**
     * Decides how the grab flow opens. A captainType of 1 opens the grab pop in mode 1 with no
     * network call. Otherwise the mode is fetched: any mode other than 1 goes to payment
     * selection, while mode 1 opens the grab pop directly. Example: on the agent path captainType
     * is null, so the fetch runs; if it returns 3, showSelectPaymentModelPop is shown.
     */
    private fun checkModel(orderDetailModel: DriverOrderModel) {
        val captainType = orderCaptainQrCodeDetailResult?.orderReceivingParam?.captainType
        if (captainType ==1) {
            showDriverGrabOrdersPop(orderDetailModel,1)
            return
        }
        // The coroutine starts on Main, so the loading and pop calls after each withContext block
        // run on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val mode = withContext(Dispatchers.IO) {
                    FetchDriverSearchModeCoroutine()
                }
                hideLoading()
                // Every mode except 1, including 0 or 2, routes to payment selection, which later
                // opens the grab pop with mode 2.
                if (mode != 1) {
                    BqLog.e("QrcodeCaptainOrderDetailsActivity -> checkModel -> showSelectPaymentModelPop")
                    showSelectPaymentModelPop(orderDetailModel)
                } else {
                    // Only the driver identity fetches the default car, and the result is stored
                    // in carDetail before the pop opens.
                    if(SessionManager.userIdentifier == UserIdentifier.DRIVER){
                        carDetail = withContext(Dispatchers.IO) {
                            FetchDefaultCarCoroutine(orderDetailModel)
                        }
                    }
                    BqLog.e("QrcodeCaptainOrderDetailsActivity -> checkModel -> showDriverGrabOrdersPop")
                    showDriverGrabOrdersPop(orderDetailModel, mode)
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Called with the signature path returned by a successful face authentication. After the
     * binding call returns, only the loading indicator is hidden, and no further step is triggered
     * here.
     */
    private fun getBindingTemporaryCaptain(path: String) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                withContext(Dispatchers.IO) {
                    BindTemporaryCaptainCoroutine(path)
                }
                hideLoading()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Used for drivers on the captain-QR path. Only a bind result of exactly true continues to the
     * risk query and checkModel; false or null shows the not-bound pop instead.
     */
    private fun getCaptainBind() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val bindBoolean = withContext(Dispatchers.IO) {
                    BindDriverCaptainCoroutine()
                }
                if(bindBoolean == true){
                    // Prefers amountUnitValue and falls back to cargoAmountTypeName when it is
                    // null or empty. Example: amountUnitValue "" and cargoAmountTypeName "吨" give
                    // "吨".
                    val amountValue = if(orderDetailModel?.amountUnitValue.isNullOrEmpty()){
                        orderDetailModel?.cargoAmountTypeName
                    }else{
                        orderDetailModel?.amountUnitValue
                    }
                    // This path calls OrderRiskQueryCoroutine, whereas getCarDetail calls
                    // OrderRiskCheckCoroutine for the same amount value.
                    riskModel = withContext(Dispatchers.IO) {
                        OrderRiskQueryCoroutine(amountValue)
                    }
                    hideLoading()
                    if (!hiddenButFlg){
                        orderDetailModel?.let { checkModel(it) }
                    }
                }else{
                    hideLoading()
                    // If undertakeName is null, no pop appears and the flow ends once loading is
                    // hidden.
                    orderCaptainQrCodeDetailResult?.orderReceivingParam?.undertakeName?.let { showCaptainNoBindDriverPop(it) }
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Despite its name, this runs the risk check with the same amount fallback as getCaptainBind,
     * then hands over to checkModel. robOrderShow uses it for every non-driver identity and for
     * drivers on the agent path.
     */
    private fun getCarDetail() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val amountValue = if(orderDetailModel?.amountUnitValue.isNullOrEmpty()){
                    orderDetailModel?.cargoAmountTypeName
                }else{
                    orderDetailModel?.amountUnitValue
                }
                riskModel = withContext(Dispatchers.IO) {
                    OrderRiskCheckCoroutine(amountValue)
                }
                hideLoading()
                if (!hiddenButFlg){
                    orderDetailModel?.let { checkModel(it) }
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Uses lifecycleScope, so the load is cancelled together with the activity. setDetails runs
     * after either branch, and the must-read remark pop follows it.
     */
    private fun getDetails() {
        lifecycleScope.launch {
            try {
                showLoading()
                // A null or empty captain QR id selects the agent detail call; any other value
                // selects the captain QR detail call.
                if (captainUndertakeQrcodeId.isNullOrEmpty()){
                    orderDetailModel = withContext(Dispatchers.IO) {
                        FetchAgentOrderDetailCoroutine()
                    }
                }else{
                    orderCaptainQrCodeDetailResult = withContext(Dispatchers.IO) {
                        FetchCaptainQrCodeDetailCoroutine()
                    }
                    orderDetailModel = orderCaptainQrCodeDetailResult?.orderDetailVO
                }
                hideLoading()
                setDetails()
                // A flag value of 1 forces a one-button pop that shows the shipper's remark before
                // the user continues.
                if (orderDetailModel?.remarkMustReadFlag == 1) {
                    BaseDoubleClickPop(
                        this@QrcodeCaptainOrderDetailsActivity,
                        BaseDoubleConfigEntity(
                            title = "货主备注",
                            content = orderDetailModel?.remark,
                            rightText = "好的"
                        )
                    ).defaultShow(this@QrcodeCaptainOrderDetailsActivity)
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Starts single-face authentication. The extra data is serialised to JSON and carries the
     * captain uid from orderReceivingParam together with type 10. Only a success that returns a
     * non-null signaturePath goes on to getBindingTemporaryCaptain.
     */
    private fun gotoFace() {
        val callbackListener = object : FaceCallbackListener {
            override fun success(faceCallback: FaceCallback) {
                faceCallback.signaturePath?.apply {
                    getBindingTemporaryCaptain(this)
                }
            }

            override fun failAndCancel(error: String) {
            }

            override fun middleIntercept(faceCallback: FaceCallback) {
                super.middleIntercept(faceCallback)
            }
        }
        val type = FaceAuthenticationType.SingleFace
        val gson = Gson()
        val authenticationExtraEntity = AuthenticationFaceExtraEntity()
        authenticationExtraEntity.captainId = orderCaptainQrCodeDetailResult?.orderReceivingParam?.uid
        authenticationExtraEntity.type = 10
        val extra = gson.toJson(authenticationExtraEntity)
        FaceAuthenticationState.gotoAuthentication(
            this@QrcodeCaptainOrderDetailsActivity,
            type,
            callbackListener,
            extra
        )
    }

    /**
     * 初始化点击事件
     */
    private fun initClick() {
        // Styles the toolbar for the white-on-colour header set in setStatusBarColor, and makes
        // the back icon close the screen.
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_white)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "订单详情"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
    }

    /**
     * 初始化控件显示
     */
    private fun initView() {
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        getDetails()
    }

    /**
     * Wraps driverChangeContractRequest in loadEmpty, which expects no response body, and runs
     * successCallback once the request succeeds.
     */
    private fun requestDriverChangeContract(
        enterpriseType: Int? = null,
        enterpriseId: Long? = null,
        successCallback: () -> Unit
    ) {
        loadEmpty(
            requestMethod = {
                driverChangeContractRequest(
                    enterpriseType = enterpriseType,
                    enterpriseId = enterpriseId
                )
            },
            successCallback = {
                successCallback.invoke()
            }
        )
    }

    // 主动确认合同接口
    fun requestDriverCheckContract(
        orderId: String?,
        successCallback: (AgreementModel?) -> Unit,
        failCallback: ((BQException) -> Unit)? = null
    ) {
        // Public, so outside callers can run the contract check. The AgreementModel from the
        // response is passed to successCallback, and failures go to failCallback when one is
        // given.
        load(
            requestMethod = {
                DriverCheckContractRequest(orderId).request()
            },
            successCallback = {
                successCallback.invoke(it)
            },
            failCallback = failCallback
        )
    }

    /**
     * 底部抢单
     */
    fun robOrderShow() {
        // Routes the grab action. A driver with an empty captain QR id goes to getCarDetail, a
        // driver with an id goes to getCaptainBind, and every other identity goes to getCarDetail.
        if(SessionManager.userIdentifier == UserIdentifier.DRIVER){
            if(captainUndertakeQrcodeId.isNullOrEmpty()){
                getCarDetail()
            }else{
                getCaptainBind()
            }
        }else{
            getCarDetail()
        }
    }

    /**
     * 设置底部UI
     */
    private fun setBottomUI() {
        // An agent sees the assign layout and every other identity sees the receive layout. Both
        // cancel buttons close the screen.
        if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
            mBinding.receiveOrderLayout.gone()
            mBinding.assignOrderLayout.show()
        } else {
            mBinding.receiveOrderLayout.show()
            mBinding.assignOrderLayout.gone()
        }
        mBinding.receiveOrderCancelTv.setOnClickListener {
            finish()
        }
        mBinding.assignOrderCancelTv.setOnClickListener {
            finish()
        }
        mBinding.receiveOrderOkTv.setOnClickListener {
            // The OK tap first runs DriverAuthHelper.defaultProcessNew, which receives a
            // CheckContractHandler bound to this activity.
            DriverAuthHelper.defaultProcessNew(
                this,
                CheckContractHandler(this)
            )
        }
        if (hiddenButFlg) {
            mBinding.bottomView.gone()
        } else {
            mBinding.bottomView.show()
        }
    }

    /**
     * 设置展示内容
     */
    @SuppressLint("SetTextI18n")
    private fun setDetails() {
        // The three region names are joined with no separator, for example a province, city and
        // district become one string.
        mBinding.navigationView.fromTv.text =
            orderDetailModel?.loadingProvince + orderDetailModel?.loadingCity + orderDetailModel?.loadingDistrict
        mBinding.navigationView.fromAllAddressTv.text = orderDetailModel?.loadingAddress
        // An empty discharge province means the destination is not set yet. The code then shows a
        // placeholder, shows "--公里" for the distance and hides the destination navigation row.
        if (orderDetailModel?.dischargeProvince.isNullOrEmpty()) {
            mBinding.navigationView.toTv.text = "待司机操作填写"
            mBinding.navigationView.toAllAddressTv.text = ""
            mBinding.navigationView.mileageNumberTv.text = "--公里"
            mBinding.navigationView.toNavigationLl.gone()
        } else {
            mBinding.navigationView.toTv.text =
                orderDetailModel?.dischargeProvince + orderDetailModel?.dischargeCity + orderDetailModel?.dischargeDistrict
            mBinding.navigationView.toAllAddressTv.text = orderDetailModel?.dischargeAddress
            mBinding.navigationView.mileageNumberTv.text =
                "${orderDetailModel?.transportKilometers?.formatToString()}公里"
            mBinding.navigationView.toNavigationLl.show()
        }
        // The icon and the text of each navigation row both open the map chooser; true selects the
        // loading point and false selects the discharge point.
        mBinding.navigationView.fromNavigationIv.setOnClickListener {
            showNavigationPop(true)
        }
        mBinding.navigationView.fromNavigationTv.setOnClickListener {
            showNavigationPop(true)
        }
        mBinding.navigationView.toNavigationIv.setOnClickListener {
            showNavigationPop(false)
        }
        mBinding.navigationView.toNavigationTv.setOnClickListener {
            showNavigationPop(false)
        }
        // The sub-sections are filled before setBottomUI, which reads hiddenButFlg and the
        // identity to decide what the bottom bar shows.
        setGoodsInfo()
        setRemark()
        setWaybillOrderInfo()
        setBottomUI()
    }

    /**
     * 初始化货物信息
     */
    private fun setGoodsInfo() {
        // The insured tag shows only when insured is exactly true. The goods name and amount rows
        // are always hidden on this screen.
        if (orderDetailModel?.insured == true) {
            mBinding.tagOneTv.show()
        } else {
            mBinding.tagOneTv.gone()
        }
        mBinding.goodsTypeTv.text = orderDetailModel?.cargoTypeName
        mBinding.numberTextTv.text = orderDetailModel?.cargoAmount.toString()
        mBinding.unitTextTv.text = orderDetailModel?.cargoAmountTypeName
        mBinding.goodsNameTv.gone()
        mBinding.goodsNameTitleTv.gone()
        mBinding.goodsAmountTv.gone()
        mBinding.goodsTypeAmountTv.gone()
    }

    /**
     * 订单备注信息
     */
    private fun setRemark() {
        // Customer and project rows appear only when carrierProjectCustomerView is 1. The remark
        // text is set only when it is non-empty; otherwise the view keeps its existing text.
        if (orderDetailModel?.carrierProjectCustomerView == 1) {
            mBinding.customLayout.show()
            mBinding.customTextTv.text = orderDetailModel?.shipperCustomerName
            mBinding.projectLayout.show()
            mBinding.projectTextTv.text = orderDetailModel?.shipperProjectName
        } else {
            mBinding.customLayout.gone()
            mBinding.projectLayout.gone()
        }
        if (!orderDetailModel?.remark.isNullOrEmpty()) {
            mBinding.remarkTextTv.text = orderDetailModel?.remark
        }
    }

    private fun setStatusBarColor() {
        // Draws the content behind the status bar, applies the color_00ffffff resource, and
        // switches to dark status-bar icons for a light background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /**
     * The status tag is visible only for non-driver identities: status 1 and 5 get green styling,
     * status 2 and 4 get red, and any other status hides it. Example: an agent viewing status 4
     * sees a red tag, while a driver never sees the tag.
     */
    @SuppressLint("SetTextI18n")
    private fun setWaybillOrderInfo() {
        mBinding.statusTagTv.text = orderDetailModel?.orderStatusValue
        mBinding.waybillOrderSubjectTextTv.text = orderDetailModel?.invoiceEnterpriseName
        when {
            orderDetailModel != null
                    && orderDetailModel?.status == 1
                    && SessionManager.userIdentifier != UserIdentifier.DRIVER -> {
                mBinding.statusTagTv.show()
                mBinding.statusTagTv.setTextColor(Color.parseColor("#00B578"))
                mBinding.statusTagTv.setBackgroundResource(R.drawable.tag_bg_ebffef)
            }
            (orderDetailModel?.status == 2 || orderDetailModel?.status == 4) && SessionManager.userIdentifier != UserIdentifier.DRIVER -> {
                mBinding.statusTagTv.show()
                mBinding.statusTagTv.setTextColor(Color.parseColor("#F56C6C"))
                mBinding.statusTagTv.setBackgroundResource(R.drawable.tag_bg_fef0f0)
            }
            orderDetailModel?.status == 5 && SessionManager.userIdentifier != UserIdentifier.DRIVER -> {
                mBinding.statusTagTv.show()
                mBinding.statusTagTv.setTextColor(Color.parseColor("#00B578"))
                mBinding.statusTagTv.setBackgroundResource(R.drawable.tag_bg_ebffef)
            }
            else -> {
                mBinding.statusTagTv.gone()
            }
        }
        when {
            // A qrCodeStatus of 1 shows the enabled icon, 2 shows the disabled icon, and any other
            // value or a missing model hides the icon.
            orderDetailModel != null && orderDetailModel?.qrCodeStatus == 1 -> {
                mBinding.qrcodeIv.show()
                mBinding.qrcodeIv.setImageResource(R.mipmap.icon_qrcode_enable)
            }
            orderDetailModel != null && orderDetailModel?.qrCodeStatus == 2 -> {
                mBinding.qrcodeIv.show()
                mBinding.qrcodeIv.setImageResource(R.mipmap.icon_qrcode_unable)
            }
            else -> {
                mBinding.qrcodeIv.gone()
            }
        }
    }

    /**
     * The pop falls back to enterpriseType 1 when the model gives none. Its OK button starts the
     * contract change request and then calls nextHandler in the same click, right after the
     * request is started.
     */
    fun showAgreementDialog(
        agreementModel: AgreementModel?,
        nextHandler: () -> Unit
    ) {
        AgreementPop(
            this@QrcodeCaptainOrderDetailsActivity,
            enterpriseType = agreementModel?.enterpriseType ?: 1
        ).apply {
            setOnOkClick {
                requestDriverChangeContract(
                    enterpriseType = agreementModel?.enterpriseType,
                    enterpriseId = agreementModel?.enterpriseId,
                    successCallback = {
                    }
                )
                nextHandler.invoke()
            }
        }.defaultShow(this@QrcodeCaptainOrderDetailsActivity)
    }

    /**
     * 弹窗展示
     */
    fun showCaptainNoBindDriverPop(captainName: String) {
        // Confirming the pop leads to face authentication and then captain binding; dismissing it
        // without confirming does nothing.
        CaptainNoBindDriverPop(
            this,
            captainName
        ).apply {
            setOnItemClick(object : CaptainNoBindDriverPop.OnItemClickListener {
                override fun onItemClick(isConfirmed: Boolean) {
                    if(isConfirmed){
                        // 跳转人脸，并上传人脸
                        gotoFace()
                        return
                    }
                }
            })
        }.defaultShow(this)
    }

    /**
     * Builds a new pop on every call and stores it in driverGrabOrdersPop so onResume can refresh
     * it. Optional arguments default to no vehicle, no trailer and no bundled captain, with
     * personal collection set to true; the captain QR id and receiving parameters come from the
     * activity's fields.
     */
    fun showDriverGrabOrdersPop(
        driverOrderListModel: DriverOrderModel,
        mode: Int,
        carVehicleModel: CarVehicleModel? = null,
        bundlingCaptainModel: BundlingCaptainModel? = null,
        isPersonalCollection: Boolean? = true,
        trailerModel: CarVehicleModel? = null
    ) {
        driverGrabOrdersPop = QrcodeCaptainDriverGrabOrdersPop(
            this,
            driverOrderListModel = driverOrderListModel,
            orderReceivingParam = orderCaptainQrCodeDetailResult?.orderReceivingParam,
            captainUndertakeQrcodeId = captainUndertakeQrcodeId,
            mode = mode,
            carVehicleModel = carVehicleModel,
            trailerModel = trailerModel,
            bundlingCaptainModel = bundlingCaptainModel,
            isPersonalCollection = isPersonalCollection
        ).apply {
            setOnItemClick(
                GrabOrdersPopListener(
                    driverOrderListModel,
                    this@QrcodeCaptainOrderDetailsActivity,
                )
            )
        }
        driverGrabOrdersPop?.defaultShow(this)
    }


    /**
     * 导航跳转
     */
    fun showNavigationPop(isFrom: Boolean) {
        // Offers the three map apps. Types 1, 2 and 3 build an Amap, Tencent or Baidu URI from the
        // chosen point: loading coordinates when isFrom is true, discharge coordinates otherwise.
        NavigationPop(
            this,
            tencentNavi = true,
            amapNavi = true,
            baiduNavi = true
        ).apply {
            setOnItemClick(object : NavigationPop.OnItemClickListener {
                override fun onItemClick(mapType: Int) {
                    val appName = this@QrcodeCaptainOrderDetailsActivity.resources.getString(R.string.app_name)
                    val lat: String
                    val lon: String
                    val address: String
                    if (isFrom) {
                        // Loading coordinates are converted with toString, while discharge
                        // coordinates are used as strings directly; a missing value becomes an
                        // empty string.
                        lat = (orderDetailModel?.loadingLat ?: "").toString()
                        lon = (orderDetailModel?.loadingLon ?: "").toString()
                        address = orderDetailModel?.loadingAddress ?: ""
                    } else {
                        lat = orderDetailModel?.dischargeLat ?: ""
                        lon = orderDetailModel?.dischargeLon ?: ""
                        address = orderDetailModel?.dischargeAddress ?: ""
                    }
                    val intent = Intent()
                    when (mapType) {
                        1 -> {
                            intent.action = "android.intent.action.VIEW"
                            intent.addCategory("android.intent.category.DEFAULT")
                            intent.data =
                                Uri.parse("androidamap://navi?sourceApplication=${appName}&poiname=fangheng&lat=${lat}&lon=${lon}&dev=1&style=2")
                        }
                        2 -> {
                            intent.data =
                                Uri.parse("qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&tocoord=${lat},${lon}&referer=YOUR_TENCENT_MAP_KEY")
                        }
                        3 -> {
                            // The Baidu URI searches by the URI-encoded address rather than by
                            // coordinates.
                            intent.data =
                                Uri.parse("baidumap://map/navi?query=${Uri.encode(address)}&src=com.example.app")
                        }
                    }
                    // When the target app cannot be started, startActivity throws, and the catch
                    // shows a toast asking the user to install the matching map app.
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        when (mapType) {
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
        }.defaultShow(this)
    }

    /**
     * The order id falls back to id when orderId is null. Confirming the pop opens the grab pop in
     * mode 2 with the chosen vehicle, trailer, bundled captain and collection flag; not confirming
     * does nothing.
     */
    fun showSelectPaymentModelPop(driverOrderListModel: DriverOrderModel) {
        SelectPaymentModelPop(
            this,
            orderReceivingParam = orderCaptainQrCodeDetailResult?.orderReceivingParam,
            orderId = orderDetailModel?.orderId ?: orderDetailModel?.id
        ).apply {
            setOnItemClick(object : SelectPaymentModelPop.OnItemClickListener {
                override fun onItemClick(
                    isConfirmed: Boolean,
                    carVehicleModel: CarVehicleModel,
                    trailerModel: CarVehicleModel?,
                    bundlingCaptainModel: BundlingCaptainModel?,
                    isPersonalCollection: Boolean
                ) {
                    if (isConfirmed) {
                        run {
                            BqLog.e("QrcodeCaptainOrderDetailsActivity -> showSelectPaymentModelPop -> onItemClick ${trailerModel!=null}")
                            showDriverGrabOrdersPop(driverOrderListModel, 2, carVehicleModel, bundlingCaptainModel, isPersonalCollection, trailerModel)
                        }
                    }
                }
            })
        }.defaultShow(this)
    }

}
