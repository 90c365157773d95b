/*
 * Shows one QR-code order's details and lets the signed-in user act on it, with the path chosen by
 * the session identity. On create it decodes an optional list model from the route. getDetails
 * then loads either the agent QR order or the driver-side order detail on the IO dispatcher. Each
 * path binds its own group of setter methods, and both end in setBottomUI. Agents can open the
 * order's QR code or go to the assign screen; drivers pass authorization, a contract check and an
 * agreement, then a search-mode lookup that opens the grab-order pop directly or after a
 * payment-model pop; captains get a captain grab pop.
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
import com.renvenia.commonLibrary.order.AgentOrderListModel
import com.renvenia.commonLibrary.order.AgentOrderQrcodeModel
import com.renvenia.commonLibrary.order.AgentOrderQrcodeRequestModel
import com.renvenia.commonLibrary.order.OrderQrcodeModel
import com.renvenia.commonLibrary.order.OrderQrcodeRequestModel
import com.renvenia.commonLibrary.order.DriverOrderModel
import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivityQrcodeOrderDetailsBinding
import com.brimerio.ghy.bq.graborders.pop.CaptainGrabOrdersPop
import com.brimerio.ghy.bq.graborders.pop.DriverGrabOrdersPop
import com.brimerio.ghy.bq.graborders.pop.QrcodeOrderPop
import com.brimerio.ghy.bq.graborders.pop.SelectPaymentModelPop
import com.brimerio.ghy.bq.home.utils.DriverAuthHelper
import com.brimerio.ghy.bq.qrcode.pop.AgreementPop
import com.brimerio.ghy.bq.router.path.openAgentAssignOrdersActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import app.network2.JsonHolder
import com.brimerio.ghy.bq.waybillmanager.pop.NavigationPop

import app.platform.SessionManager

import kotlin.jvm.JvmField

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Reached through the ARouter path below; the Autowired fields are filled from route extras of the
 * same names when injection runs, so they keep their declared defaults for any extra the caller
 * leaves out.
 */
@Route(path = "/qrcodeOrders/qrcodeOrdersDetails")
class QrcodeOrderDetailsActivity : BaseActivity<ActivityQrcodeOrderDetailsBinding>() {
    /**
     * Order key sent with every detail request and used as the final fallback id in
     * showSelectPaymentModelPop; a null becomes the empty string in the agent request.
     */
    @JvmField
    @Autowired(name = "orderId")
    var orderId: String? = null

    /**
     * Passed unchanged into both grab-order pops and into the AgentOrderListModel built from the
     * agent response.
     */
    @JvmField
    @Autowired(name = "sendAnotherOrder")
    var sendAnotherOrder: Int = 0

    /**
     * Stays -1 unless the route supplies it, and is only forwarded to DriverGrabOrdersPop.
     */
    @JvmField
    @Autowired(name = "generationMethod")
    var generationMethod: Int = -1

    /**
     * Serialized AgentOrderListModel from the caller. When present and non-empty, it wins over the
     * model that getDetails would otherwise build from the response.
     */
    @JvmField
    @Autowired(name = "detailsJson")
    var detailsJson: String? = null

    /**
     * Forwarded to the driver and captain grab-order pops.
     */
    @JvmField
    @Autowired(name = "shipperQrCodeId")
    var shipperQrCodeId: String? = null

    /**
     * When true, setBottomUI hides the whole bottom action bar whatever the identity.
     */
    @JvmField
    @Autowired(name = "hiddenButFlg")
    var hiddenButFlg = false

    /**
     * Filled only by robOrderShow, for drivers whose order is not in status 2.
     */
    private var riskModel: RiskModel? = null

    /**
     * Set in checkModel only when the search mode is 1 and the user is a driver.
     */
    private var carDetail: CarManagerModel? = null
    /**
     * Driver-side detail, written only by the non-agent branch of getDetails; the driver bindings,
     * QR click, receive button and navigation pop all read it and do nothing useful while it is
     * null.
     */
    internal var orderDetailModel: DriverOrderModel? = null

    /**
     * Agent detail response; the agent bindings and the agent navigation pop read from it.
     */
    private var agentOrderQrcodeModel: AgentOrderQrcodeModel? = null
    /**
     * Either decoded from detailsJson or built in getDetails; it is the payload for the agent QR
     * pop and the assign screen.
     */
    private var agentOrderListModel: AgentOrderListModel? = null

    /**
     * Kept after showDriverGrabOrdersPop creates it, so onResume can refresh the pop when the user
     * returns to this screen.
     */
    internal var driverGrabOrdersPop: DriverGrabOrdersPop? = null

    private var registerForActivityResult: ActivityResultLauncher<Intent>? = null

    /**
     * The order matters: the window style and toolbar are set up before initData, because initData
     * starts the network load whose results bind the rest of the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
        initData()
    }

    /**
     * Agents never reach the driver grab pop in this screen, so the refresh check is skipped for
     * them.
     */
    override fun onResume() {
        super.onResume()
        if (SessionManager.userIdentifier != UserIdentifier.AGENT) {
            //抢单弹窗显示中时刷新数据
            driverGrabOrdersPop?.run {
                if (isShow) {
                    getDataInfo()
                }
            }
        }
    }

    /**
     * Turns off system window fitting so the layout draws under the status bar, then colors the
     * bar from a resource.
     */
    private fun setStatusBarColor() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this@QrcodeOrderDetailsActivity, R.color.color_00ffffff) // 设置状态栏颜色
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true // 设置为浅色状态栏，图标和文字呈深色
    }

    private fun initView() {
    }

    /**
     * Replaces the toolbar back icon with the white variant and sets the fixed title in white;
     * back just finishes the activity.
     */
    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_white)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }

        mBinding.toolbar.uiToolbarTitleTv.text = "订单详情"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
    }

    /**
     * The list model must be decoded before getDetails runs, because the agent branch checks it
     * for null to decide whether to build one.
     */
    private fun initData() {
        detailsJson?.run {
            // A null or empty string leaves agentOrderListModel null. Malformed JSON makes
            // decodeFromString throw a serialization exception, and it is not caught here.
            if (isNotEmpty()) {
                agentOrderListModel = JsonHolder.json.decodeFromString<AgentOrderListModel>(this)
            }
        }
        getDetails()
    }

    /**
     * Splits on identity: agents load the agent QR order, and every other identity loads the
     * driver-side detail. Both loads run on IO inside lifecycleScope, so they are cancelled when
     * the activity is destroyed. hideLoading runs only on success; a BQException goes straight to
     * handleException, and other exception types are not caught.
     */
    private fun getDetails() {
        if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
            // The first and third request fields stay null; only the order id is sent, or the
            // empty string when it is missing.
            val model = AgentOrderQrcodeRequestModel(null, orderId ?: "", null)
            lifecycleScope.launch {
                try {
                    showLoading()
                    agentOrderQrcodeModel = withContext(Dispatchers.IO) {
                        AgentOrderQrcodeLoader(model).load()
                    }
                    // A model passed in as detailsJson takes precedence. Only when none was given
                    // is an AgentOrderListModel built from the response, so the QR and assign actions
                    // always have a model to work with. A null maxTrainsAmount becomes the string
                    // "0.0".
                    if (agentOrderListModel == null) {
                        // Name fields from the response fill the list model's value fields, e.g.
                        // cargoTypeName into cargoTypeValue and cargoAmountTypeName into
                        // amountUnitValue.
                        agentOrderListModel = AgentOrderListModel(
                            orderId = orderId,
                            shipperId = agentOrderQrcodeModel?.shipperId,
                            shipperName = agentOrderQrcodeModel?.shipperName,
                            loadingProvince = agentOrderQrcodeModel?.loadingProvince,
                            loadingCity = agentOrderQrcodeModel?.loadingCity,
                            loadingDistrict = agentOrderQrcodeModel?.loadingDistrict,
                            loadingAddress = agentOrderQrcodeModel?.loadingAddress,
                            dischargeProvince = agentOrderQrcodeModel?.dischargeProvince,
                            dischargeCity = agentOrderQrcodeModel?.dischargeCity,
                            dischargeDistrict = agentOrderQrcodeModel?.dischargeDistrict,
                            dischargeAddress = agentOrderQrcodeModel?.dischargeAddress,
                            entrustOrderId = agentOrderQrcodeModel?.entrustOrderId,
                            orderStatusValue = agentOrderQrcodeModel?.orderStatusValue,
                            cargoName = agentOrderQrcodeModel?.cargoName,
                            cargoTypeValue = agentOrderQrcodeModel?.cargoTypeName,
                            amountUnitValue = agentOrderQrcodeModel?.cargoAmountTypeName,
                            mongoDataId = agentOrderQrcodeModel?.mongoDataId,
                            cargoCalculateCostWay = agentOrderQrcodeModel?.cargoCalculateCostWay,
                            cargoAmount = agentOrderQrcodeModel?.cargoAmount,
                            maxTrainsAmount = "${agentOrderQrcodeModel?.maxTrainsAmount ?: 0.0}",
                            netUnitPrice = agentOrderQrcodeModel?.netUnitPrice,
                            orderType = agentOrderQrcodeModel?.orderType,
                            orderTypeValue = agentOrderQrcodeModel?.orderTypeValue,
                            biddingOrderId = agentOrderQrcodeModel?.biddingOrderId ,
                            qrCodeStatus = agentOrderQrcodeModel?.qrCodeStatus,
                            insured = agentOrderQrcodeModel?.insured,
                            remark = agentOrderQrcodeModel?.remark,
                            transportKilometers = agentOrderQrcodeModel?.transportKilometers,
                            sendAnotherOrder = sendAnotherOrder,
                            remarkMustReadFlag = agentOrderQrcodeModel?.remarkMustReadFlag
                        )
                    }
                    hideLoading()
                    setAgentDetails()
                    // The must-read remark pop is shown after setAgentDetails, so the bound page
                    // is already under it; any flag other than 1 shows no pop.
                    if (agentOrderQrcodeModel?.remarkMustReadFlag == 1) {
                        BaseDoubleClickPop(
                            this@QrcodeOrderDetailsActivity,
                            BaseDoubleConfigEntity(
                                title = "货主备注",
                                content = agentOrderQrcodeModel?.remark,
                                leftText = null,
                                rightText = "好的",
                                leftBtnShow = false
                            )
                        ).defaultShow(
                            this@QrcodeOrderDetailsActivity, true, false, false, false, false, false, false, false,
                            false
                        )
                    }
                } catch (e: BQException) {
                    handleException(e)
                }
            }
        } else {
            lifecycleScope.launch {
                try {
                    showLoading()
                    // The loader gets the activity itself instead of a request model.
                    orderDetailModel = withContext(Dispatchers.IO) {
                        OrderDetailLoader(
                            this@QrcodeOrderDetailsActivity
                        ).load()
                    }
                    // The route orderId overwrites whatever the response held, even when the route
                    // value is null, so later QR and grab requests use the id this screen was
                    // opened with.
                    orderDetailModel?.orderId = orderId
                    // Copies the unit name into amountUnitValue so this model carries the unit the
                    // same way the agent list model built above does.
                    orderDetailModel?.amountUnitValue = orderDetailModel?.cargoAmountTypeName
                    hideLoading()
                    setDetails()
                    // Drivers get the pause check and risk load instead of the remark pop;
                    // captains and any other non-agent identity see the remark pop when the flag
                    // is 1.
                    if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                        robOrderShow()
                    } else {
                        if (orderDetailModel?.remarkMustReadFlag == 1) {
                            BaseDoubleClickPop(
                                this@QrcodeOrderDetailsActivity,
                                BaseDoubleConfigEntity(
                                    title = "货主备注",
                                    content = orderDetailModel?.remark,
                                    leftText = null,
                                    rightText = "好的",
                                    leftBtnShow = false
                                )
                            ).defaultShow(
                                this@QrcodeOrderDetailsActivity, true, false, false, false, false, false, false,
                                false, false
                            )
                        }
                    }
                } catch (e: BQException) {
                    handleException(e)
                }
            }
        }
    }


    //---------------------代理线-----------------------------------------------
    @SuppressLint("SetTextI18n")
    private fun setAgentDetails() {
        // Joins province, city and district of the loading point into one line; the full street
        // address goes on the next view.
        mBinding.navigationView.fromTv.text =
            agentOrderQrcodeModel?.loadingProvince + agentOrderQrcodeModel?.loadingCity + agentOrderQrcodeModel?.loadingDistrict
        mBinding.navigationView.fromAllAddressTv.text = agentOrderQrcodeModel?.loadingAddress
        // A missing discharge province means the destination is not yet known: it shows a
        // placeholder, "--" mileage, and hides the destination navigation row.
        if (agentOrderQrcodeModel?.dischargeProvince.isNullOrEmpty()) {
            mBinding.navigationView.toTv.text = "待司机操作填写"
            mBinding.navigationView.toAllAddressTv.text = ""
            mBinding.navigationView.mileageNumberTv.text = "--公里"
            mBinding.navigationView.toNavigationLl.gone()
        } else {
            mBinding.navigationView.toTv.text =
                agentOrderQrcodeModel?.dischargeProvince + agentOrderQrcodeModel?.dischargeCity + agentOrderQrcodeModel?.dischargeDistrict
            mBinding.navigationView.toAllAddressTv.text = agentOrderQrcodeModel?.dischargeAddress
            mBinding.navigationView.mileageNumberTv.text =
                agentOrderQrcodeModel?.transportKilometers?.formatToString() + "公里"
            mBinding.navigationView.toNavigationLl.show()
        }
        // Icon and text both open the same pop; true selects the loading point and false the
        // discharge point.
        mBinding.navigationView.fromNavigationIv.setOnClickListener {
            showAgentNavigationPop(true)
        }
        mBinding.navigationView.fromNavigationTv.setOnClickListener {
            showAgentNavigationPop(true)
        }
        mBinding.navigationView.toNavigationIv.setOnClickListener {
            showAgentNavigationPop(false)
        }
        mBinding.navigationView.toNavigationTv.setOnClickListener {
            showAgentNavigationPop(false)
        }

        // setBottomUI runs last, so the button listeners are wired only after the data they act on
        // has loaded.
        setAgentGoodsInfo()
        setAgentRemark()
        setAgentWaybillOrderInfo()
        setBottomUI()
    }

    /**
     * Fills the goods block from the agent response; it mirrors setGoodsInfo, except that the
     * visibility flag here is compared with the Double 1.0.
     */
    private fun setAgentGoodsInfo() {
        if (agentOrderQrcodeModel?.insured == true) {
            mBinding.tagOneTv.show()
        } else {
            mBinding.tagOneTv.gone()
        }
        mBinding.goodsTypeTv.text = agentOrderQrcodeModel?.cargoTypeName
        mBinding.numberTextTv.text = "${agentOrderQrcodeModel?.cargoAmount}"
        mBinding.unitTextTv.text = agentOrderQrcodeModel?.cargoAmountTypeName
        mBinding.goodsNameTv.text = agentOrderQrcodeModel?.cargoName
        if (agentOrderQrcodeModel?.transportCostShow == 1.0) {
            mBinding.goodsAmountTv.show()
            mBinding.goodsTypeAmountTv.show()
            // The unit price falls back to netUnitPrice, e.g. cargoUnitPrice null and netUnitPrice
            // 35.5 with unit 吨 gives "35.5元/吨".
            val allPrice = (agentOrderQrcodeModel?.cargoUnitPrice ?: agentOrderQrcodeModel?.netUnitPrice).toString()
            // Cost way 1 prices the whole vehicle from driverFinalCost, e.g. 1200 gives
            // "1200元/整车"; any other way uses the per-unit text.
            val amountTextStr = if (agentOrderQrcodeModel?.cargoCalculateCostWay == 1) {
                "${agentOrderQrcodeModel?.driverFinalCost}元/整车"
            } else {
                "${allPrice}元/${agentOrderQrcodeModel?.cargoAmountTypeName}"
            }
            mBinding.goodsAmountTv.text = amountTextStr
        } else {
            mBinding.goodsAmountTv.gone()
            mBinding.goodsTypeAmountTv.gone()
        }
    }

    /**
     * Agents never see the customer or project rows.
     */
    private fun setAgentRemark() {
        mBinding.customLayout.gone()
        mBinding.projectLayout.gone()
        // An empty or null remark leaves the text view as it was, without writing an empty value
        // into it.
        if (agentOrderQrcodeModel?.remark.isNullOrEmpty().not()) {
            mBinding.remarkTextTv.text = agentOrderQrcodeModel?.remark
        }
    }

    /**
     * Tag style by status: 1 and 5 get the green text and background, 2 and 4 get the red ones,
     * and any other value, including null, hides the tag. Drivers never see the tag.
     */
    @SuppressLint("SetTextI18n")
    private fun setAgentWaybillOrderInfo() {
        mBinding.statusTagTv.text = agentOrderQrcodeModel?.orderStatusValue
        mBinding.waybillOrderSubjectTextTv.text = agentOrderQrcodeModel?.invoiceEnterpriseName
        val status = agentOrderQrcodeModel?.status
        val isDriver = SessionManager.userIdentifier == UserIdentifier.DRIVER
        if (agentOrderQrcodeModel != null && status == 1 && !isDriver) {
            mBinding.statusTagTv.show()
            mBinding.statusTagTv.setTextColor(Color.parseColor("#00B578"))
            mBinding.statusTagTv.setBackgroundResource(R.drawable.tag_bg_ebffef)
        } else if (agentOrderQrcodeModel != null && (status == 2 || status == 4) && !isDriver) {
            mBinding.statusTagTv.show()
            mBinding.statusTagTv.setTextColor(Color.parseColor("#F56C6C"))
            mBinding.statusTagTv.setBackgroundResource(R.drawable.tag_bg_fef0f0)
        } else if (agentOrderQrcodeModel != null && status == 5 && !isDriver) {
            mBinding.statusTagTv.show()
            mBinding.statusTagTv.setTextColor(Color.parseColor("#00B578"))
            mBinding.statusTagTv.setBackgroundResource(R.drawable.tag_bg_ebffef)
        } else {
            mBinding.statusTagTv.gone()
        }

        // QR status 1 shows the enabled icon and 2 the disabled one; anything else hides the icon.
        if (agentOrderQrcodeModel?.qrCodeStatus == 1) {
            mBinding.qrcodeIv.show()
            mBinding.qrcodeIv.setImageResource(R.mipmap.icon_qrcode_enable)
        } else if (agentOrderQrcodeModel?.qrCodeStatus == 2) {
            mBinding.qrcodeIv.show()
            mBinding.qrcodeIv.setImageResource(R.mipmap.icon_qrcode_unable)
        } else {
            mBinding.qrcodeIv.gone()
        }
        // The click works in both icon states, and it uses agentOrderListModel rather than the
        // detail response.
        mBinding.qrcodeIv.setOnClickListener {
            agentOrderListModel?.let {
                getAgentQrcode(it)
            }
        }
    }

    /**
     * Shared by both paths and called once per successful load, so each call re-registers the same
     * listeners.
     */
    private fun setBottomUI() {
        // Agents get the assign bar; every other identity gets the receive bar.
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
        // Drivers go through the auth helper, then the contract check for this order, then the
        // agreement pop, and only after OK reach receiveOrderOkNext. Captains open the captain pop
        // directly. Other identities get no action.
        mBinding.receiveOrderOkTv.setOnClickListener {
            if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                DriverAuthHelper.defaultProcessNew(this@QrcodeOrderDetailsActivity, {
                    requestDriverCheckContract(orderId, { agreementModel ->
                        showAgreementDialog(agreementModel) {
                            receiveOrderOkNext()
                        }
                    })
                })
            } else if (SessionManager.userIdentifier == UserIdentifier.CAPTAIN) {
                orderDetailModel?.let {
                    showCaptainPopGrabOrdersPop(it)
                }
            }
        }
        // The list model goes to the assign screen as JSON, not as one of my orders.
        mBinding.assignOrderOkTv.setOnClickListener {
            openAgentAssignOrdersActivity(
                "orderDetail",
                JsonHolder.json.encodeToString(agentOrderListModel),
                isMineOrder = false
            )
        }
        // Applied after the identity-based layouts, so this flag hides both bars.
        if (hiddenButFlg) {
            mBinding.bottomView.gone()
        } else {
            mBinding.bottomView.show()
        }
    }


    /**
     * Driver-side version of setAgentDetails: it reads orderDetailModel and opens
     * showNavigationPop rather than the agent pop.
     */
    @SuppressLint("SetTextI18n")
    private fun setDetails() {
        mBinding.navigationView.fromTv.text =
            orderDetailModel?.loadingProvince + orderDetailModel?.loadingCity + orderDetailModel?.loadingDistrict
        mBinding.navigationView.fromAllAddressTv.text = orderDetailModel?.loadingAddress
        // Same rule as the agent path: without a discharge province the destination shows a
        // placeholder and its navigation row is hidden.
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
                orderDetailModel?.transportKilometers?.formatToString() + "公里"
            mBinding.navigationView.toNavigationLl.show()
        }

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

        // As on the agent path, setBottomUI comes after the content bindings.
        setGoodsInfo()
        setRemark()
        setWaybillOrderInfo()
        setBottomUI()
    }

    /**
     * Same price rules as setAgentGoodsInfo, but transportCostShow is compared with the Int 1.
     */
    private fun setGoodsInfo() {
        if (orderDetailModel?.insured == true) {
            mBinding.tagOneTv.show()
        } else {
            mBinding.tagOneTv.gone()
        }
        mBinding.goodsTypeTv.text = orderDetailModel?.cargoTypeName
        mBinding.numberTextTv.text = "${orderDetailModel?.cargoAmount}"
        mBinding.unitTextTv.text = orderDetailModel?.cargoAmountTypeName
        mBinding.goodsNameTv.text = orderDetailModel?.cargoName
        // Any other value hides both the price and its label.
        if (orderDetailModel?.transportCostShow == 1) {
            mBinding.goodsAmountTv.show()
            mBinding.goodsTypeAmountTv.show()
            val allPrice = (orderDetailModel?.cargoUnitPrice ?: orderDetailModel?.netUnitPrice).toString()
            val amountTextStr = if (orderDetailModel?.cargoCalculateCostWay == 1) {
            "${orderDetailModel?.driverFinalCost}元/整车"
        } else {
            "${allPrice}元/${orderDetailModel?.cargoAmountTypeName}"
        }
            mBinding.goodsAmountTv.text = amountTextStr
        } else  {
            mBinding.goodsAmountTv.gone()
            mBinding.goodsTypeAmountTv.gone()
        }

    }

    /**
     * Unlike the agent path, the customer and project rows appear here when
     * carrierProjectCustomerView is 1, filled with the shipper's customer and project names.
     */
    private fun setRemark() {
        if (orderDetailModel?.carrierProjectCustomerView == 1) {
            mBinding.customLayout.show()
            mBinding.customTextTv.text = orderDetailModel?.shipperCustomerName
            mBinding.projectLayout.show()
            mBinding.projectTextTv.text = orderDetailModel?.shipperProjectName
        } else {
            mBinding.customLayout.gone()
            mBinding.projectLayout.gone()
        }
        // Like setAgentRemark, a null or empty remark leaves the view untouched.
        if (orderDetailModel?.remark.isNullOrEmpty().not()) {
            mBinding.remarkTextTv.text = orderDetailModel?.remark
        }
    }

    /**
     * Uses the same status-to-style and QR-status rules as setAgentWaybillOrderInfo, applied to
     * orderDetailModel.
     */
    @SuppressLint("SetTextI18n")
    private fun setWaybillOrderInfo() {
        mBinding.statusTagTv.text = orderDetailModel?.orderStatusValue
        mBinding.waybillOrderSubjectTextTv.text = orderDetailModel?.invoiceEnterpriseName
        val status = orderDetailModel?.status
        val isDriver = SessionManager.userIdentifier == UserIdentifier.DRIVER
        if (orderDetailModel != null && status == 1 && !isDriver) {
            mBinding.statusTagTv.show()
            mBinding.statusTagTv.setTextColor(Color.parseColor("#00B578"))
            mBinding.statusTagTv.setBackgroundResource(R.drawable.tag_bg_ebffef)
        } else if (orderDetailModel != null && (status == 2 || status == 4) && !isDriver) {
            mBinding.statusTagTv.show()
            mBinding.statusTagTv.setTextColor(Color.parseColor("#F56C6C"))
            mBinding.statusTagTv.setBackgroundResource(R.drawable.tag_bg_fef0f0)
        } else if (orderDetailModel != null && status == 5 && !isDriver) {
            mBinding.statusTagTv.show()
            mBinding.statusTagTv.setTextColor(Color.parseColor("#00B578"))
            mBinding.statusTagTv.setBackgroundResource(R.drawable.tag_bg_ebffef)
        } else {
            mBinding.statusTagTv.gone()
        }
        if (orderDetailModel?.qrCodeStatus == 1) {
            mBinding.qrcodeIv.show()
            mBinding.qrcodeIv.setImageResource(R.mipmap.icon_qrcode_enable)
        } else if (orderDetailModel?.qrCodeStatus == 2) {
            mBinding.qrcodeIv.show()
            mBinding.qrcodeIv.setImageResource(R.mipmap.icon_qrcode_unable)
        } else {
            mBinding.qrcodeIv.gone()
        }
        // Opens the QR pop from the detail model itself; there is no list model on this path.
        mBinding.qrcodeIv.setOnClickListener {
            orderDetailModel?.let {
                getQrcode(it)
            }
        }
    }

    /**
     * The last step after the agreement is accepted. It does nothing if the detail has not loaded.
     */
    private fun receiveOrderOkNext() {
        orderDetailModel?.let {
            checkModel(it)
        }
    }

    /**
     * Called from getDetails only for drivers. Status 2 shows the paused toast and skips the risk
     * load; every other status loads riskModel.
     */
    private fun robOrderShow() {
        if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
            if (orderDetailModel?.status == 2) {
                toast("该订单已暂停！")
            } else {
                // Unlike getDetails, this load runs in a standalone CoroutineScope on Main rather
                // than lifecycleScope.
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        showLoading()
                        riskModel = withContext(Dispatchers.IO) {
                            OrderRiskLoader(
                                this@QrcodeOrderDetailsActivity
                            ).load()
                        }
                        hideLoading()
                    } catch (e: BQException) {
                        handleException(e)
                    }
                }
            }
        }
    }


    //跳转二维码订单弹窗
    private fun getAgentQrcode(agentOrderListModel: AgentOrderListModel) {
        // The last field is the prompt shown with the QR code, built from the app name; missing
        // ids are sent as empty strings.
        val model = OrderQrcodeRequestModel(
            agentOrderListModel.orderId ?: "",
            agentOrderListModel.mongoDataId ?: "",
            "打开${resources.getString(R.string.app_name)}扫一扫，提交即可完成接单长按二维码保存图片信息"
        )
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                // This local shadows the field of the same name, so the field keeps the detail
                // response and only the pop gets the QR result.
                val agentOrderQrcodeModel = withContext(Dispatchers.IO) {
                    OrderQrcodeLoader(model).load()
                }
                hideLoading()
                agentOrderQrcodeModel?.let { showAgentQrcodeOrderPop(it, agentOrderListModel) }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Non-agent counterpart of getAgentQrcode: it uses OrderQrcodeRetryLoader and shows the pop
     * without the assign listener.
     */
    private fun getQrcode(driverOrderListModel: DriverOrderModel) {
        val model = OrderQrcodeRequestModel(
            driverOrderListModel.orderId ?: "",
            driverOrderListModel.mongoDataId ?: "",
            "打开${resources.getString(R.string.app_name)}扫一扫，提交即可完成接单长按二维码保存图片信息"
        )
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val orderQrcodeModel = withContext(Dispatchers.IO) {
                    OrderQrcodeRetryLoader(model).load()
                }
                hideLoading()
                orderQrcodeModel?.let { showQrcodeOrderPop(it) }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }


    /**
     * Looks up the search mode before grabbing. Mode 1 opens the grab pop directly, loading the
     * default car first for drivers. Any other value, null included, sends the user to the
     * payment-model pop, which later opens the grab pop in mode 2.
     */
    private fun checkModel(driverOrderListModel: DriverOrderModel) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val defaultMode = withContext(Dispatchers.IO) { DriverSearchModeLoader().load() }
                hideLoading()
                when (defaultMode) {
                    1 -> {
                        if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                            // This IO call sits in the same try, so a BQException here also goes
                            // to handleException and the grab pop is not shown.
                            carDetail = withContext(Dispatchers.IO) { DefaultCarLoader(this@QrcodeOrderDetailsActivity).load() }
                        }
                        showDriverGrabOrdersPop(driverOrderListModel, defaultMode)
                    }
                    else -> {
                        showSelectPaymentModelPop(driverOrderListModel)
                    }
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }


    /**
     * The local orderId shadows the route field. It tries the model's orderId, then its id, then
     * the route value, e.g. orderId null and id "A1" sends "A1".
     */
    fun showSelectPaymentModelPop(driverOrderListModel: DriverOrderModel) {
        var orderId = driverOrderListModel.orderId
        if (orderId == null) {
            orderId = driverOrderListModel.id
            if (orderId == null) {
                orderId = this@QrcodeOrderDetailsActivity.orderId
            }
        }
        SelectPaymentModelPop(this, null, orderId).apply {
            setOnItemClick(object : SelectPaymentModelPop.OnItemClickListener {
                override fun onItemClick(
                    isContinue: Boolean,
                    carVehicleModel: CarVehicleModel,
                    trailerModel: CarVehicleModel?,
                    captainModel: BundlingCaptainModel?,
                    isPersonalCollection: Boolean
                ) {
                    // The pop path always grabs in mode 2, which tells it apart from the direct
                    // mode-1 path in checkModel.
                    val defaultMode = 2
                    // When isContinue is false the selection is dropped and no grab pop opens.
                    if (isContinue) {
                        showDriverGrabOrdersPop(
                            driverOrderListModel,
                            defaultMode,
                            carVehicleModel,
                            captainModel,
                            isPersonalCollection,
                            trailerModel
                        )
                    }
                }
            })
        }.defaultShow(
            this, true, false, false, false, false, false, false, false, false, false, false, false, false, false,
            false, -1
        )
    }

    /**
     * The false flag and NoOpPopListener are what tell this driver-side QR pop apart from the
     * agent one below.
     */
    private fun showQrcodeOrderPop(orderQrcodeModel: OrderQrcodeModel) {
        QrcodeOrderPop(
            this@QrcodeOrderDetailsActivity,
            orderQrcodeModel,
            false
        ).apply {
            setOnItemClick(NoOpPopListener())
        }.defaultShow(this@QrcodeOrderDetailsActivity, true, false)
    }

    /**
     * The agent QR pop gets the true flag and a listener bound to the list model, so its action
     * can carry the order onward.
     */
    private fun showAgentQrcodeOrderPop(orderQrcodeModel: OrderQrcodeModel, agentOrderListModel: AgentOrderListModel) {
        QrcodeOrderPop(
            this@QrcodeOrderDetailsActivity,
            orderQrcodeModel,
            true
        ).apply {
            setOnItemClick(AgentAssignPopListener(agentOrderListModel))
        }.defaultShow(this@QrcodeOrderDetailsActivity, true, false)
    }

    /**
     * Defaults fit the mode-1 path from checkModel: no vehicle, trailer or captain, and personal
     * collection true. The payment-model path fills them from the user's choices.
     */
    fun showDriverGrabOrdersPop(
        driverOrderListModel: DriverOrderModel,
        mode: Int,
        carVehicleModel: CarVehicleModel? = null,
        bundlingCaptainModel: BundlingCaptainModel? = null,
        isPersonalCollection: Boolean? = true,
        trailerModel: CarVehicleModel? = null
    ) {
        // Assigned to the field before showing, so onResume can find it and refresh it while it is
        // visible.
        driverGrabOrdersPop = DriverGrabOrdersPop(
            this@QrcodeOrderDetailsActivity,
            driverOrderListModel,
            shipperQrCodeId,
            sendAnotherOrder,
            mode,
            carVehicleModel,
            bundlingCaptainModel,
            isPersonalCollection,
            generationMethod,
            trailerModel
        ).apply {
            // The listener gets the order and this activity.
            setOnItemClick(DriverGrabPopListener(driverOrderListModel, this@QrcodeOrderDetailsActivity))
        }

        driverGrabOrdersPop?.defaultShow(
            this@QrcodeOrderDetailsActivity, true, false, false, false, true, false, false, false, false, false,
            false, false, false, false, false, 0
        )
    }

    /**
     * This pop is not stored in a field, so onResume does not refresh it.
     */
    fun showCaptainPopGrabOrdersPop(driverOrderListModel: DriverOrderModel) {
        CaptainGrabOrdersPop(
            this@QrcodeOrderDetailsActivity,
            driverOrderListModel,
            shipperQrCodeId,
            sendAnotherOrder
        ).apply {
            setOnItemClick(ChangeCarPopListener())
        }.defaultShow(
            this@QrcodeOrderDetailsActivity, true, true, false, false, true, false, false, false, false, false,
            false, false, false, false, false, 0
        )
    }

    /**
     * Opens a pop with three external map apps and sends the agent order's loading point (isFrom
     * true) or discharge point to the chosen one. Missing coordinates or addresses become empty
     * strings.
     */
    fun showAgentNavigationPop(isFrom: Boolean) {
        NavigationPop(this@QrcodeOrderDetailsActivity, true, true, true).apply {
            setOnItemClick(object : NavigationPop.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    val appName = this@QrcodeOrderDetailsActivity.resources.getString(R.string.app_name)
                    var lat = ""
                    var lon = ""
                    var address = ""
                    if (isFrom) {
                        lat = agentOrderQrcodeModel?.loadingLat ?: ""
                        lon = agentOrderQrcodeModel?.loadingLon ?: ""
                        address = agentOrderQrcodeModel?.loadingAddress ?: ""
                    } else {
                        lat = agentOrderQrcodeModel?.dischargeLat ?: ""
                        lon = agentOrderQrcodeModel?.dischargeLon ?: ""
                        address = agentOrderQrcodeModel?.dischargeAddress ?: ""
                    }
                    val intent = Intent()
                    // Position 1 sets ACTION_VIEW and the default category along with the URI;
                    // positions 2 and 3 set only the URI. The first two schemes take raw lat and
                    // lon, and the third takes the URI-encoded address instead.
                    when (position) {
                        1 -> {
                            intent.action = Intent.ACTION_VIEW
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            intent.data =
                                Uri.parse("androidamap://navi?sourceApplication=$appName&poiname=fangheng&lat=$lat&lon=$lon&dev=1&style=2")
                        }
                        2 -> {
                            intent.data =
                                Uri.parse("qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&tocoord=${lat},${lon}&referer=QQMAP_REFERER_KEY")
                        }
                        3 -> {
                            intent.data =
                                Uri.parse("baidumap://map/navi?query=${Uri.encode(address)}&src=com.brimerio.ghy.bq")
                        }
                    }

                    // Any exception from startActivity, such as no installed app handling the URI,
                    // is caught; the toast asks the user to install the map app for that position.
                    try {
                        this@QrcodeOrderDetailsActivity.startActivity(intent)
                    } catch (throwable: Exception) {
                        throwable.printStackTrace()
                        when (position) {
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
        }.defaultShow(
            this@QrcodeOrderDetailsActivity, true, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, 0
        )
    }

    /**
     * Same flow as showAgentNavigationPop, reading the points from orderDetailModel.
     */
    fun showNavigationPop(isFrom: Boolean) {
        NavigationPop(this@QrcodeOrderDetailsActivity, true, true, true).apply {
            setOnItemClick(object : NavigationPop.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    val appName = this@QrcodeOrderDetailsActivity.resources.getString(R.string.app_name)
                    var lat = ""
                    var lon = ""
                    var address = ""
                    if (isFrom) {
                        // Loading coordinates go through toString, while discharge coordinates are
                        // used as they are; a null value becomes the empty string either way.
                        lat = orderDetailModel?.loadingLat?.toString() ?: ""
                        lon = orderDetailModel?.loadingLon?.toString() ?: ""
                        address = orderDetailModel?.loadingAddress ?: ""
                    } else {
                        lat = orderDetailModel?.dischargeLat ?: ""
                        lon = orderDetailModel?.dischargeLon ?: ""
                        address = orderDetailModel?.dischargeAddress ?: ""
                    }
                    val intent = Intent()
                    when (position) {
                        1 -> {
                            intent.action = Intent.ACTION_VIEW
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            intent.data =
                                Uri.parse("androidamap://navi?sourceApplication=$appName&poiname=fangheng&lat=$lat&lon=$lon&dev=1&style=2")
                        }
                        2 -> {
                            intent.data =
                                Uri.parse("qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&tocoord=${lat},${lon}&referer=QQMAP_REFERER_KEY")
                        }
                        3 -> {
                            intent.data =
                                Uri.parse("baidumap://map/navi?query=${Uri.encode(address)}&src=com.brimerio.ghy.bq")
                        }
                    }

                    try {
                        this@QrcodeOrderDetailsActivity.startActivity(intent)
                    } catch (throwable: Exception) {
                        throwable.printStackTrace()
                        when (position) {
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
        }.defaultShow(
            this@QrcodeOrderDetailsActivity, true, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, 0
        )
    }


    //region ------------------------------------------------------------------------ 合同

    private fun showAgreementDialog(agreementModel: AgreementModel?, nextHandler: () -> Unit) {
        // Without a model or type the pop uses enterprise type 1.
        val enterpriseType = agreementModel?.enterpriseType ?: 1
        val pop = AgreementPop(this, enterpriseType)
        // The change-contract request is sent with an empty success callback, and nextHandler runs
        // at once without waiting for that request to finish.
        pop.setOnOkClick {
            requestDriverChangeContract(agreementModel?.enterpriseType, agreementModel?.enterpriseId) {}
            nextHandler()
        }
        pop.defaultShow(this, true, false, false, false, false, false, false, false, false)
    }

    /**
     * 司机变更合同
     * @param enterpriseId 签合同的企业id
     */
    private fun requestDriverChangeContract(
        enterpriseType: Int? = null,
        enterpriseId: Long? = null,
        successCallback: () -> Unit
    ) {
        // Runs the change-contract request through loadEmpty with no fail callback; both ids may
        // be null when the check returned no model.
        loadEmpty(
            {
                ChangeContractRequest(
                    enterpriseType,
                    enterpriseId
                ).request()
            },
            successCallback,
            null,
            false,
            false
        )
    }

    /**
     * Checks the contract for this order. The success callback gets a possibly null
     * AgreementModel, and the receive button passes no fail callback.
     */
    private fun requestDriverCheckContract(
        orderId: String?,
        successCallback: (AgreementModel?) -> Unit,
        failCallback: ((BQException) -> Unit)? = null,
    ) {
        load({ DriverCheckContractRequest(orderId).request() }, successCallback, failCallback)
    }

    //endregion -------------------------------------------------------------------- 合同

}
