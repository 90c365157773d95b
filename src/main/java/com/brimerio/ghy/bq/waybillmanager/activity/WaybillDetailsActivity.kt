/*
 * Shows one waybill to the signed-in role (driver, captain or agent) and offers the actions that
 * role may take on it. Each onResume calls getDetails, which fetches either a WaybillDetail or an
 * AgentWaybillDetailModel depending on SessionManager.userIdentifier and stores it in the matching
 * field. It then calls setDetails, which redraws the page through setTag, setGoodsInfo, setRemark,
 * setWaybillOrderInfo, setWaybillDianzi and setBottomUI, all reading those two fields. Popups that
 * belong to the first load (shipper remark, captain sign step, device-check notices) are gated by
 * detailPopupsShown, which setDetails sets after each draw. Click handlers chain small popups into
 * requests, and their success either finishes the screen with RESULT_OK or updates the model and
 * redraws part of it. Visibility is often decided by a later block overriding an earlier one, so
 * statement order inside setBottomUI and setWaybillOrderInfo is part of the result.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.renvenia.commonLibrary.kefu.CustomServiceTemplateVo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.network2.JsonHolder
import app.platform.SessionManager
import app.waybill.adapter.ElectronicReceiptAdapter
import app.waybill.adapter.GoodsInfoAdapter
import co.lujun.androidtagview.TagView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivityWaybillDetailsBinding
import com.brimerio.ghy.bq.home.utils.SignAuthStepPop
import com.brimerio.ghy.bq.qrcode.adapter.QrcodeGetAgentOrderConfirmPop
import com.brimerio.ghy.bq.qrcode.pop.CaptainPayInfoPop
import com.brimerio.ghy.bq.router.path.openLookDocumentsActivity
import com.brimerio.ghy.bq.router.path.openPdfViewActivity
import com.brimerio.ghy.bq.router.path.openReceiptUploadActivity
import com.brimerio.ghy.bq.router.path.openWaybillCancellationActivity
import com.brimerio.ghy.bq.router.path.openWaybillCancellationRefuseActivityForResult
import com.brimerio.ghy.bq.router.path.openWaybillChangeActivity
import com.brimerio.ghy.bq.utils.ActivityManager
import com.brimerio.ghy.bq.utils.KuaYueHelper
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.click.setSafeClickListener
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.errorHandleNOToast
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.gotoHome
import com.brimerio.ghy.bq.utils.isGreaterZero
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.onBackPressed
import com.brimerio.ghy.bq.utils.setCopyText
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.showOilOrderInfo
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.waybillmanager.dialog.TipsConfirmDialog
import com.brimerio.ghy.bq.waybillmanager.pop.AccidentReportingPopWindow
import com.brimerio.ghy.bq.waybillmanager.pop.AgentAdvancePaymentInputPsdPop
import com.brimerio.ghy.bq.waybillmanager.pop.ChangeDeviceAppealPop
import com.brimerio.ghy.bq.waybillmanager.pop.ChangeDeviceWaitOrFailPop
import com.brimerio.ghy.bq.waybillmanager.pop.ChangeDispatchCarNumberPop
import com.brimerio.ghy.bq.waybillmanager.pop.GoodsOwnerTipPop
import com.brimerio.ghy.bq.waybillmanager.pop.NavigationPop
import com.brimerio.ghy.bq.waybillmanager.pop.OrderOperatePop
import com.brimerio.ghy.bq.waybillmanager.pop.TransportationCustodyPop
import com.brimerio.ghy.bq.waybillmanager.pop.WaybillCancellationPop
import com.renvenia.common.IdentityType
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.car.CarCaptainPayeeModel
import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.order.OrderQuotaReminderInfoRequestModel
import com.renvenia.commonLibrary.waybill.AgentAdvanceRequestModel
import com.renvenia.commonLibrary.waybill.AgentWaybillDetailModel
import com.renvenia.commonLibrary.waybill.CancelTransportOrderInfoModel
import com.renvenia.commonLibrary.waybill.CargoAddressModel
import com.renvenia.commonLibrary.waybill.DriverDeviceComplaintModel
import com.renvenia.commonLibrary.waybill.SwitchAppModel
import com.renvenia.commonLibrary.waybill.TransportTrusteeshipStatusRequestModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.renvenia.commonLibrary.waybill.WaybillDetailModel
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.networkManager.BQException
import kotlin.jvm.JvmField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import tracking.PageTracker
import wechat.WxMiniNavigator

//【运单详情】界面
@Route(path = "/waybill/detail")
class WaybillDetailsActivity : BaseActivity<ActivityWaybillDetailsBinding>() {
    /**
     * Wraps a plain (Int?) -> Unit lambda in a named class so it can be passed where a function
     * object is expected; invoke forwards the value unchanged, null included.
     */
    class SuccessIntCallback(private val successCallback: (Int?) -> Unit) : (Int?) -> Unit {
        override fun invoke(intValue: Int?) {
            successCallback(intValue)
        }
    }
    /**
     * Turns a popup's Boolean answer into a call of nextHandler, which runs only for true; a false
     * answer does nothing, so callers need no cancel branch.
     */
    class ConfirmedNextAction(private val nextHandler: () -> Unit) : (Boolean) -> Unit {
        override fun invoke(isConfirmed: Boolean) {
            if (isConfirmed) {
                nextHandler()
            }
        }
    }
    /**
     * Re-evaluates the remark popup from whichever model matches the current role. A missing model
     * or a null remarkMustReadFlag counts as not mandatory. For example, flag 0 or null gives
     * needShow false and isShowRemarkInfo opens nothing, while flag 1 opens the popup even when
     * remark is null.
     */
    class UpdateRemarkInfo(private val activity: WaybillDetailsActivity) : () -> Unit {
        override fun invoke() {
            val needShow = if (UserIdentifier.AGENT == SessionManager.userIdentifier) {
                activity.agentWaybillDetailModel?.remarkMustReadFlag?.let { it == 1 } ?: false
            } else {
                activity.waybillDetailModel?.remarkMustReadFlag?.let { it == 1 } ?: false
            }

            val remark = if (UserIdentifier.AGENT == SessionManager.userIdentifier) {
                activity.agentWaybillDetailModel?.remark
            } else {
                activity.waybillDetailModel?.remark
            }

            activity.isShowRemarkInfo(needShow, remark)
        }
    }
    /**
     * Success callback for the device appeal. The Int result is ignored, and the same toast shows
     * for any value, null included.
     */
    object ShowAppealToast : (Int?) -> Unit {
        override fun invoke(value: Int?) {
            toast("申诉成功请耐心等待")
        }
    }
    object NoOpAction : () -> Unit {
        override fun invoke() {
            // 不执行任何操作
        }
    }
    object ClearActivityAction : () -> Unit {
        override fun invoke() {
            ActivityManager.instance.clearActivity()
        }
    }
    object ClearActivityOnExit : () -> Unit {
        override fun invoke() {
            ActivityManager.instance.clearActivity()
        }
    }
    class AppealTextSelectListener : ChangeDeviceWaitOrFailPop.OnItemClickListener {
        override fun onItemClick(appealText: String) {

        }
    }

    /**
     * Returns null without sending a request when transportOrderId is null; otherwise it returns
     * whatever the agent detail request returns.
     */
    private suspend fun loadAgentWaybillDetail(): AgentWaybillDetailModel? {
        return transportOrderId?.let { WaybillRequests.requestAgentWaybillDetail(it) }
    }

    /**
     * Needs both transportOrderId and source. If either is null the result is null and no request
     * is made; source starts at -1, so it is non-null unless something sets it to null.
     */
    private suspend fun loadWaybillDetail(): WaybillDetail? {
        return transportOrderId?.let { id -> source?.let { WaybillRequests.requestWaybillDetail(id, it) } }
    }

    /**
     * Falls back to 0 when there is no transportOrderId, the same value appleStatus starts with,
     * so no device popup follows from it.
     */
    private suspend fun loadDriverDeviceCheck(): Int {
        return transportOrderId?.let { WaybillRequests.requestDriverDeviceCheck(it) } ?: 0
    }

    /**
     * Reads the id from the loaded waybillDetailModel rather than from the intent field, so it
     * returns null until a driver-side detail has been fetched.
     */
    private suspend fun switchAppRequest(): SwitchAppModel? {
        return waybillDetailModel?.transportOrderId?.let { WaybillRequests.requestSwitchApp(it) }
    }

    /**
     * Unlike the loaders above, this sends the request even when transportOrderId is null, passing
     * orEmpty() instead.
     */
    internal suspend fun checkPayeeRequest(): CarCaptainPayeeModel? {
        return CarRequests.requestDJDCheckPayee(transportOrderId.orEmpty())
    }

    /**
     * Like switchAppRequest, this is keyed on waybillDetailModel's id, so it yields null before
     * the detail is loaded.
     */
    internal suspend fun cancelOrderRequest(): CancelTransportOrderInfoModel? {
        return waybillDetailModel?.transportOrderId?.let { WaybillRequests.requestDriverCancelOrder(it) }
    }
    /**
     * Filled from the intent by WaybillDetailsActivity$$ARouter$$Autowired.inject. getDetails, the
     * device check and the order actions read it, using orEmpty() where a non-null id is required.
     */
    @JvmField
    @Autowired(name = "transportOrderId")
    var transportOrderId: String? = null

    /**
     * Must stay non-null before injection: the syringe unwraps it with !! as the getIntExtra
     * default, so an absent extra keeps -1.
     */
    @JvmField
    @Autowired(name = "source")
    var source: Int? = -1

    /**
     * When true, both the toolbar back icon and the system back go to the home screen instead of
     * finishing. A loaded waybill with customizedType 1 is checked first and takes precedence.
     */
    @JvmField
    @Autowired(name = "isPush")
    var isPush: Boolean = false

    /**
     * Only the value "selectWaybill" is tested; it hides the bottom action bar, the tag row and
     * the transport custody row.
     */
    @JvmField
    @Autowired(name = "pageType")
    var pageType: String? = null

    /**
     * A null or empty driverId is what lets captains on type 2 waybills and agents on type 3
     * waybills see the update car number button in setBottomUI.
     */
    @JvmField
    @Autowired(name = "driverId")
    var driverId: String? = null

    /**
     * Also switches the bottom bar to its otherAppView variants, hides the tag row, and adds an
     * extra sentence to the agreement confirmation dialog.
     */
    @JvmField
    @Autowired(name = "isOtherApp")
    var isOtherApp: Boolean = false//是否是其他app过来的

    /**
     * Holds the driver/captain detail. Only getDetails assigns it, and only for roles other than
     * AGENT.
     */
    internal var waybillDetailModel: WaybillDetail? = null
    /**
     * Holds the agent detail; only getDetails assigns it, and only for AGENT users. Each advance
     * button copies it with a changed type and leaves this field unchanged.
     */
    internal var agentWaybillDetailModel: AgentWaybillDetailModel? = null
    /**
     * True while the waybill is being cancelled. setTag then greys every tag and ignores tag
     * clicks, and setBottomUI disables and greys three buttons.
     */
    private var isCancel = false
    /**
     * Set from requestDriverDeviceCheck only when the driver-side status is 3. For any other
     * status it keeps its last value, which starts at 0.
     */
    internal var appleStatus = 0
    /**
     * Request code passed to openWaybillCancellationRefuseActivityForResult when the driver
     * refuses a cancellation.
     */
    private val WAYBILLCANCELLATIONREFUSE_CODE = 1
    /**
     * Derived in getTransportCustody and drawn by setTransportCustody. The row shows only when
     * driverTransportTrusteeshipConfig is non-null and non-zero.
     */
    private var isShowTransportCustody = false
    /**
     * True only when driverTransportTrusteeshipStatus is 1. It also decides the confirm text (关闭
     * when true) and the status sent by setTransportationCustodyChange: 2 when true, 1 when false.
     */
    private var switchValue = false
    /**
     * Mirrors agreementCheckbox. The start-transport actions show the confirmation dialog while
     * the agreement section is visible and this is false.
     */
    private var isAgreementChecked = false
    private var isStartingCheck = false
    /**
     * Elapsed-realtime of the last accepted tag click, used to drop further clicks that come
     * within 500 ms.
     */
    private var lastClickTime = 0L
    /**
     * Starts expanded, so the first toggle collapses the tips to two lines.
     */
    private var isImportantTipsExpanded = true
    private var agentInfoModel: AgentWaybillDetailModel? = null
    private var elecWaybillNo: String? = null
    private var canRefreshDetail = false
    /**
     * Set true at the end of every setDetails. Once it is true, getDetails and setDetails skip the
     * remark, captain-sign and device popups, so later resumes only redraw.
     */
    private var detailPopupsShown = false

    /**
     * Entry point for the four advance buttons. A null model (agent detail not loaded) makes the
     * click do nothing.
     */
    private fun advancePaymentClickListener(agentWaybillDetailModel: AgentWaybillDetailModel?) {
        if (agentWaybillDetailModel != null) {
            showAdvancePaymentPop(agentWaybillDetailModel)
        }
    }

    /**
     * Without a transportOrderId the load block returns null and sends no request. Otherwise the
     * raw device check result, null included, is passed on as load's success callback.
     */
    internal fun checkAppleStatus(successCallback: (Int?) -> Unit) {
        load({
            val orderId = transportOrderId ?: return@load null
            WaybillRequests.requestDriverDeviceCheck(orderId)
        }, { successCallback(it) })
    }

    /**
     * A new SignAuthStepPop is built on every call. nextHandler is only handed to
     * handleCurrentStepPop as its callback, so that method decides whether and when it runs.
     */
    private fun checkTemporaryCarCaptainSign(nextHandler: () -> Unit) {
        val popHandler = SignAuthStepPop(this)
        popHandler.handleCurrentStepPop { nextHandler() }
    }

    /**
     * Fetches the detail for the current role, then in this order hides loading, redraws the
     * custody row, shows first-load popups and redraws the page. A BQException skips all of these
     * and goes to handleException; because the assignments never complete, the previous models
     * stay in place.
     */
    internal fun getDetails() {
        lifecycleScope.launch {
            try {
                showLoading()
                if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
                    // The agent branch touches neither waybillDetailModel nor appleStatus, so both
                    // keep whatever values they already had.
                    agentWaybillDetailModel = withContext(Dispatchers.IO) {
                        WaybillRequests.requestAgentWaybillDetail(transportOrderId.orEmpty())
                    }
                } else {
                    waybillDetailModel = withContext(Dispatchers.IO) {
                        WaybillRequests.requestWaybillDetail(transportOrderId.orEmpty())
                    }
                    // The extra device check runs only for status 3. Example: status 3 with a
                    // check result of 4 sets appleStatus to 4, and the first setDetails then shows
                    // the wait/fail popup with true.
                    if (waybillDetailModel?.status == 3) {
                        appleStatus = withContext(Dispatchers.IO) {
                            WaybillRequests.requestDriverDeviceCheck(transportOrderId.orEmpty())
                        }
                    }
                }
                hideLoading()
                // Reads only waybillDetailModel and the role, so for agents the role check fails
                // and the custody row is hidden.
                getTransportCustody()
                // customizedType is read from waybillDetailModel, which this method does not load
                // for agents, so an agent's first load falls to the next branch. For
                // customizedType 1, the remark popup waits for the captain-sign step's callback
                // instead of opening at once.
                if (!detailPopupsShown && waybillDetailModel?.customizedType == 1) {
                    //临时车队长签字
                    checkTemporaryCarCaptainSign {
                        isShowRemarkInfo(waybillDetailModel?.remarkMustReadFlag == 1, waybillDetailModel?.remark)
                    }
                } else if (!detailPopupsShown) {
                    // Same choice as UpdateRemarkInfo: AGENT uses the agent model's flag and
                    // remark, any other role the driver model's. Only flag 1 makes the popup open.
                    val isRemarkMustReadFlagForAgentTask =
                        SessionManager.userIdentifier == UserIdentifier.AGENT && agentWaybillDetailModel?.remarkMustReadFlag == 1
                    val isRemarkMustReadFlagNormal = waybillDetailModel?.remarkMustReadFlag == 1
                    val isMandatory =
                        if (SessionManager.userIdentifier == UserIdentifier.AGENT) isRemarkMustReadFlagForAgentTask else isRemarkMustReadFlagNormal
                    val contentStr =
                        if (SessionManager.userIdentifier == UserIdentifier.AGENT) agentWaybillDetailModel?.remark else waybillDetailModel?.remark
                    isShowRemarkInfo(isMandatory, contentStr)
                }
                // Must come after the popups above, because it sets detailPopupsShown, and its own
                // device popups check the same flag.
                setDetails()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * 根据切换配置跳转小程序，否则打开回单上传页
     */
    private fun getJumpUploadType() {
        // Runs on the main dispatcher with the request on IO. The id sent is transportOrderId from
        // the intent, with orEmpty() when it is missing.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val switchApp =
                    withContext(Dispatchers.IO) {
                        WaybillRequests.requestSwitchApp(transportOrderId.orEmpty())
                    }
                //请求成功并且根据返回的来切换小程序跳转
                if (switchApp != null && switchApp.switchFlag == 1) {
                    // Only a non-null response with switchFlag 1 opens the mini program; a missing
                    // originalID or switchUrl is passed as an empty string.
                    WxMiniNavigator.jumpToWxMini(
                        this@WaybillDetailsActivity,
                        switchApp.originalID ?: "",
                        switchApp.switchUrl ?: ""
                    )
                } else {
                    // Any other response, a null one included, opens the receipt upload page for
                    // the loaded detail. isPreWaybill is true only when preWaybillStatus is 1,
                    // status is 6 and preWaybillCheckStep is not 3; for example, step 2 gives true
                    // and step 3 gives false.
                    openReceiptUploadActivity(
                        waybillDetailModel?.transportOrderId,
                        waybillDetailModel?.transportOrderType,
                        "3",
                        waybillDetailModel?.status,
                        isPreWaybill = waybillDetailModel?.preWaybillStatus == 1 && waybillDetailModel?.status == 6 && waybillDetailModel?.preWaybillCheckStep != 3
                    )
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    class SelectPaymentCodeModel(
        val code: String,
        val imgUrl: String?,
    )



    /**
     * Reads the live view, so it reflects the last setBottomUI pass, which shows the section only
     * for drivers on status 2 waybills.
     */
    private val isAgreementSectionVisible: Boolean
        get() = mBinding.agreementSection.visibility == View.VISIBLE





    /**
     * 查询车队长收款信息并显示对应弹窗
     */
    fun getShowCaptainInfo() {
        // The captain lookup goes through waybillViewModel on IO. Errors go to errorHandleNOToast
        // rather than handleException.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val captain: CarCaptainPayeeModel? = withContext(Dispatchers.IO) {
                    waybillViewModel.getCaptainInfo(this@WaybillDetailsActivity)
                }
                // Only incomeUserType 2 shows the captain payee popup and stops here. Example:
                // captainType 1 gives isBusiness true and the shorter message, while captainType 2
                // adds the captain-vehicle sentence.
                if (captain != null && captain.incomeUserType != null && captain.incomeUserType == 2) {
                    val isBusiness = captain.captainType == 1
                    showCaptainPayInfoPop(
                        isBusiness,
                        captain.name ?: "",
                        captain.phone ?: ""
                    )
                    return@launch
                }
                // Also reached with a null captain, in which case the bidding popup gets an empty
                // payee name.
                showBiddingConfirmPop(captain)

            } catch (e: BQException) {
                e.errorHandleNOToast(this@WaybillDetailsActivity)
            }
        }
    }

    /**
     * Activity-scoped view model from the viewModels() delegate, used for the captain and
     * cancellation lookups.
     */
    private val waybillViewModel: WaybillViewModelCar by viewModels()

    /**
     * 类型为3且联系方式不为1时取承运人电话，否则取第一个装货地址的联系电话
     */
    private fun getShowPhone(waybillDetailModel: WaybillDetail?): String {
        if (waybillDetailModel == null) return ""
        // Example: type 3 with contactType 2 returns undertakePhone. Type 3 with contactType 1, or
        // any other type, returns the first loading address's phone, and a null result becomes an
        // empty string.
        val phone = if (waybillDetailModel.type == 3 && waybillDetailModel.contactType != 1) {
            waybillDetailModel.undertakePhone
        } else {
            val firstAddress: CargoAddressModel? = waybillDetailModel.loadingAddress?.get(0)
            firstAddress?.loadingContactsPhone
        }
        return phone ?: ""
    }

    /**
     * 仅司机在状态为2或3的运单上显示运输托管，其余情况隐藏
     */
    private fun getTransportCustody() {
        // The row appears only for drivers, only on waybills whose source is not 4, and only when
        // the page was not opened with pageType "selectWaybill". Every other combination falls
        // through to the gone() at the end.
        if (SessionManager.userIdentifier == UserIdentifier.DRIVER
            && waybillDetailModel?.source != 4
            && pageType != "selectWaybill"
        ) {
            val status = waybillDetailModel?.status
            // Example: a driver with source 1, status 3, config 2 and trusteeship status 1 gets
            // the row with the switch on. Config 0 or null with the same status still reaches
            // setTransportCustody, which then hides the row.
            if (status == 2 || status == 3) {
                val trusteeshipConfig = waybillDetailModel?.driverTransportTrusteeshipConfig
                isShowTransportCustody = trusteeshipConfig != null && trusteeshipConfig != 0
                switchValue = waybillDetailModel?.driverTransportTrusteeshipStatus == 1
                setTransportCustody()
                return
            }
        }
        mBinding.transportationTrusteeshipView.gone()
    }

    private fun getWaybillCancellationDetails() {
        // The lookup goes through waybillViewModel on IO, and a null result opens nothing.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val cancellationInfo: CancelTransportOrderInfoModel? = withContext(Dispatchers.IO) {
                    waybillViewModel.getCancellationDetails(this@WaybillDetailsActivity)
                }
                if (cancellationInfo != null) {
                    showWaybillCancellationPop(cancellationInfo)
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    private fun initClick() {
        // Runs before the with block below. Where that block sets a listener on the same view,
        // such as agreementCheckbox, the block's listener replaces the earlier one, because a
        // CompoundButton keeps a single checked-change listener.
        initAgreementClick()
        with(mBinding) {
            toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_white)
            toolbar.uiToolbarBackIv.setOnClickListener {
                // The back icon and the system back below share one three-way choice, tested in
                // order. customizedType 1 hands transportNumber (empty if missing) to
                // KuaYueHelper.kuayuePassback with an empty callback; otherwise isPush goes home;
                // otherwise the screen finishes.
                when {
                    waybillDetailModel != null && waybillDetailModel!!.customizedType != null && waybillDetailModel!!.customizedType == 1 -> {
                        val tms = waybillDetailModel?.transportNumber ?: ""
                        KuaYueHelper.kuayuePassback(
                            this@WaybillDetailsActivity,
                            tms
                        ) { }
                    }

                    isPush -> {
                        gotoHome(this@WaybillDetailsActivity)
                    }

                    else -> {
                        finish()
                    }
                }
            }

            toolbar.uiToolbarTitleTv.text = "运单详情"
            toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))

            // The confirm text is built from the current switchValue: with the switch on it asks
            // to close, with it off it asks to open.
            transportationTrusteeshipSwitch.setOnClickListener {
                showTransportationCustodyPop("确定要${if (switchValue) "关闭" else "开启"}运输托管吗?")
            }

            // Mirrors the toolbar icon's choice, so a change to one should be made to both.
            onBackPressed(true) {
                when {
                    waybillDetailModel != null && waybillDetailModel!!.customizedType != null && waybillDetailModel!!.customizedType == 1 -> {
                        val tms = waybillDetailModel?.transportNumber ?: ""
                        KuaYueHelper.kuayuePassback(
                            this@WaybillDetailsActivity,
                            tms
                        ) { }
                    }

                    isPush -> {
                        gotoHome(this@WaybillDetailsActivity)
                    }

                    else -> {
                        finish()
                    }
                }
            }

            // Visibility follows SessionManager.customServiceShowStatus at creation only, since
            // initClick runs from onCreate and not on resume.
            if (SessionManager.customServiceShowStatus) {
                customerTv.show()
            } else {
                customerTv.gone()
            }

            customerTv.setOnClickListener {
                // Only drivers get an action: the service templates are loaded and the result is
                // shown in the customer service popup. For other roles the click does nothing.
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                    load(
                        { CustomerServiceRepository.getServiceTemplates() },
                        { showCustomerServicePop(it) }
                    )
                }
            }

            llWaybillDetailIsImportantTipsExpanded.setOnClickListener {
                toggleImportantTipsExpansion()
            }

            // 记录协议勾选状态
            agreementCheckbox.setOnCheckedChangeListener { _, isChecked ->
                isAgreementChecked = isChecked
            }
            // 点击文字也可快速勾选
            agreementCheckboxText.setSafeClickListener {
                // Only ever checks the box; a tap on the text while it is checked leaves it
                // checked.
                if (!agreementCheckbox.isChecked) agreementCheckbox.isChecked = true
            }
        }
    }
    

    /**
     * 显示货主备注信息
     */
    private fun isShowRemarkInfo(
        isShowRemark: Boolean,
        contentStr: String?
    ) {
        // Nothing is shown when isShowRemark is false, whatever contentStr holds.
        if (isShowRemark) {
            val data = BaseDoubleConfigEntity(
                title = "货主备注",
                content = contentStr,
                rightText = "好的",
                contentColor = "#e6000000",
                leftBtnShow = false
            )
            // Only the right button is configured to show (leftBtnShow false), and back press and
            // outside touch are turned off in defaultShow below.
            val baseDoubleClickPop = BaseDoubleClickPop(
                context = this,
                data
            )
            baseDoubleClickPop.defaultShow(
                this,
                true,
                dismissOnBackPressed = false,
                dismissOnTouchOutside = false
            )
        }
    }

    /**
     * 接单操作
     */
    internal fun receiveOrder(switchValue: Boolean) {
        // The switchValue parameter is the trustee choice from the confirm popup, not the field of
        // the same name. On success the screen sets RESULT_OK and finishes, so the launching
        // screen receives that result.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                withContext(Dispatchers.IO) { WaybillRequests.receiveOrder(transportOrderId, switchValue) }
                hideLoading()
                toast("操作成功")
                setResult(RESULT_OK)
                finish()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * 拒绝订单
     */
    internal fun refuseOrder() {
        // Same flow as receiveOrder: on success RESULT_OK is set and the screen finishes.
        // transportOrderId is passed as it is and may be null.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                withContext(Dispatchers.IO) { WaybillRequests.refuseOrder(transportOrderId) }
                hideLoading()
                toast("操作成功")
                setResult(RESULT_OK)
                finish()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * 代理商预付款
     */
    private fun requestAgentAdvance(
        popDialog: AgentAdvancePaymentInputPsdPop,
        psd: String,
        agentWaybillDetailModel: AgentWaybillDetailModel
    ) {
        // Builds the request from the copied model, whose type was set by the button that started
        // the flow (1, 2, 5 or 6). A null settlementId or transportNumber is sent as an empty
        // string, and a null type as -1.
        val params = AgentAdvanceRequestModel(
            settlementId = agentWaybillDetailModel.settlementId ?: "",
            type = agentWaybillDetailModel.type ?: -1,
            transportNumber = agentWaybillDetailModel.transportNumber ?: "",
            password = psd
        )
        // The password popup is dismissed only from load's success callback.
        load({ WaybillRequests.requestAgentAdvance(params) }, { popDialog.dismiss() })
    }

    /**
     * 司机设备投诉请求
     */
    private fun requestDriverDeviceComplaint(reason: String, successCallback: (Int?) -> Unit) {
        // The complaint carries transportOrderId, which may be null, and the reason text typed
        // into the appeal popup.
        load(
            { WaybillRequests.requestDriverDeviceComplaint(DriverDeviceComplaintModel(transportOrderId, reason)) },
            successCallback
        )
    }

    /**
     * 修改派车单车牌号
     */
    internal fun requestModifyDispatchCarNumber(
        dispatchCarNumber: String,
        transportEntrustOrderId: String,
        successCallback: () -> Unit
    ) {
        // loadEmpty takes the request block and a success callback with no argument. The new
        // dispatch car number and the entrust order id go straight into the request.
        loadEmpty(
            { WaybillRequests.requestModifyDispatchCarNumber(dispatchCarNumber, transportEntrustOrderId) },
            successCallback
        )
    }

















    /**
     * Decides the bottom bar's visibility, buttons and listeners from role, status, isOtherApp and
     * isCancel. Later blocks override earlier ones, so statement order matters. For example, a
     * driver on status 2 gets waybillTipsTv shown in the status switch, then hidden again by the
     * status 2 block further down, which shows waybillTipsTvQy instead.
     */
    private fun setBottomUI() {
        // The bar starts visible whenever the role's model has a status and the page is not
        // "selectWaybill"; the role blocks at the end may still hide it.
        if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
            if (agentWaybillDetailModel?.status != null && pageType != "selectWaybill") {
                mBinding.bottomView.show()
            } else {
                mBinding.bottomView.gone()
            }
        } else {
            if (waybillDetailModel?.status != null && pageType != "selectWaybill") {
                mBinding.bottomView.show()
            } else {
                mBinding.bottomView.gone()
            }
        }

        // Listeners here are set again on every redraw; each call replaces the previous listener,
        // so they do not stack.
        mBinding.waybillElectronTv.setOnClickListener { v ->
            onElectronClick(v)
        }
        // Only showElectronicWaybill 2 hides the button; null or any other value shows it.
        if (waybillDetailModel?.showElectronicWaybill == 2) {
            mBinding.waybillElectronTv.gone()
        } else {
            mBinding.waybillElectronTv.show()
        }
        // Driver buttons by status: 2 shows 起运 routed to onStartTransportClick, 3 shows 到达 routed
        // to onArriveClick, 12 shows only the tips text, and any other status hides both.
        if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
            when (waybillDetailModel?.status) {
                2 -> {
                    mBinding.waybillDepartureReachTv.show()
                    mBinding.waybillDepartureReachTv.text = "起运"
                    mBinding.waybillTipsTv.show()
                    mBinding.waybillDepartureReachTv.setOnClickListener { v ->
                        onStartTransportClick(v)
                    }
                }

                3 -> {
                    mBinding.waybillDepartureReachTv.text = "到达"
                    mBinding.waybillDepartureReachTv.show()
                    mBinding.waybillTipsTv.gone()
                    mBinding.waybillDepartureReachTv.setOnClickListener { v ->
                        onArriveClick(v)
                    }
                }

                12 -> {
                    mBinding.waybillDepartureReachTv.gone()
                    mBinding.waybillTipsTv.show()
                }

                else -> {
                    mBinding.waybillDepartureReachTv.gone()
                    mBinding.waybillTipsTv.gone()
                }
            }
        } else {
            mBinding.waybillDepartureReachTv.gone()
            mBinding.waybillTipsTv.gone()
        }
        // The update car number button shows for captains on type 2 waybills and for agents on
        // type 3 waybills, and in both cases only when no driverId was passed in.
        if (SessionManager.userIdentifier == UserIdentifier.CAPTAIN) {
            if (waybillDetailModel?.type == 2 && driverId.isNullOrEmpty()) {
                mBinding.waybillUpdateCarNumberTv.show()
            } else {
                mBinding.waybillUpdateCarNumberTv.gone()
            }
        } else if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
            if (agentWaybillDetailModel?.type == 3) {
                if (driverId.isNullOrEmpty()) {
                    mBinding.waybillUpdateCarNumberTv.show()
                } else {
                    mBinding.waybillUpdateCarNumberTv.gone()
                }
            } else {
                mBinding.waybillUpdateCarNumberTv.gone()
            }
        } else {
            mBinding.waybillUpdateCarNumberTv.gone()
        }
        mBinding.waybillUpdateCarNumberTv.setOnClickListener { v ->
            onUpdateCarNumberClick(v)
        }
        // Captains see the receipt button for every status except 2, 3 and 4, a null status
        // included; no other role sees it.
        if (SessionManager.userIdentifier == UserIdentifier.CAPTAIN) {
            when (waybillDetailModel?.status) {
                2 -> {
                    mBinding.waybillLookReceiptTv.gone()
                }

                3 -> {
                    mBinding.waybillLookReceiptTv.gone()
                }

                4 -> {
                    mBinding.waybillLookReceiptTv.gone()
                }

                else -> {
                    mBinding.waybillLookReceiptTv.show()
                }
            }
        } else {
            mBinding.waybillLookReceiptTv.gone()
        }
        mBinding.waybillLookReceiptTv.setOnClickListener { v ->
            onLookReceiptClick(v)
        }
        // From another app, otherAppView replaces the tips text; the driver status 2 block below
        // can still hide otherAppView again.
        if (isOtherApp) {
            mBinding.otherAppView.show()
            mBinding.waybillTipsTv.gone()
        } else {
            mBinding.otherAppView.gone()
        }
        // A driver on status 2 always gets the agreement section, which is what makes
        // isAgreementSectionVisible true for the start-transport checks. isOtherApp chooses
        // between otherAppViewQy and waybillTipsTvQy, and every other case hides all three.
        if (SessionManager.userIdentifier == UserIdentifier.DRIVER && waybillDetailModel?.status == 2) {
            if (isOtherApp) {
                mBinding.otherAppViewQy.show()
                mBinding.waybillTipsTvQy.gone()
                mBinding.agreementSection.show()
            } else {
                mBinding.otherAppViewQy.gone()
                mBinding.waybillTipsTvQy.show()
                mBinding.agreementSection.show()
            }
            mBinding.otherAppView.gone()
            mBinding.waybillTipsTv.gone()
        } else {
            mBinding.otherAppViewQy.gone()
            mBinding.waybillTipsTvQy.gone()
            mBinding.agreementSection.gone()
        }
        // While a cancellation is in progress the three buttons stay visible, but their
        // backgrounds are greyed and they are disabled just below.
        if (isCancel) {
            mBinding.waybillLookReceiptTv.setBackgroundResource(R.drawable.waybill_details_no_enable_bg)
            mBinding.waybillDepartureReachTv.setBackgroundResource(R.drawable.waybill_details_no_enable_bg)
            mBinding.waybillUpdateCarNumberTv.setBackgroundResource(R.drawable.waybill_details_no_enable_btn_bg)
        } else {
            mBinding.waybillLookReceiptTv.setBackgroundResource(R.drawable.waybill_details_departuew_reach_bg)
            mBinding.waybillDepartureReachTv.setBackgroundResource(R.drawable.waybill_details_departuew_reach_bg)
            mBinding.waybillUpdateCarNumberTv.setBackgroundResource(R.drawable.waybill_details_orther_btn_bg)
        }
        mBinding.waybillLookReceiptTv.isEnabled = !isCancel
        mBinding.waybillDepartureReachTv.isEnabled = !isCancel
        mBinding.waybillUpdateCarNumberTv.isEnabled = !isCancel

        // A driver on status 12 gets the order layout with receive and refuse. Refuse is hidden
        // for customizedType 1 and 2, leaving only receive.
        if (SessionManager.userIdentifier == UserIdentifier.DRIVER && waybillDetailModel?.status == 12) {
            mBinding.waybillOperationLayout.gone()
            mBinding.orderOperationLayout.show()
            when (waybillDetailModel?.customizedType) {
                1,2 -> {
                    mBinding.waybillRefuseOrderTv.gone()
                }
            }
        } else if (SessionManager.userIdentifier == UserIdentifier.CAPTAIN) {
            // For captains, status 12 hides the whole bar. Otherwise, when customer service is
            // shown, the operation layout replaces the order layout.
            if (waybillDetailModel?.status == 12) {
                mBinding.bottomView.gone()
            } else {
                if (SessionManager.customServiceShowStatus) {
                    mBinding.waybillOperationLayout.show()
                    mBinding.orderOperationLayout.gone()
                } else {
                    // Without customer service, the bar is hidden only when nothing in it would
                    // show: departure button and tips both gone, and the electronic waybill button
                    // hidden by showElectronicWaybill 2.
                    if (mBinding.waybillDepartureReachTv.visibility == android.view.View.GONE &&
                        mBinding.waybillTipsTv.visibility == android.view.View.GONE &&
                        waybillDetailModel?.showElectronicWaybill == 2) {
                        mBinding.bottomView.gone()
                    }
                }
            }
        } else if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
            // Same rules as for captains, with the status read from agentWaybillDetailModel.
            if (agentWaybillDetailModel?.status == 12) {
                mBinding.bottomView.gone()
            } else {
                if (SessionManager.customServiceShowStatus) {
                    mBinding.waybillOperationLayout.show()
                    mBinding.orderOperationLayout.gone()
                } else {
                    if (mBinding.waybillDepartureReachTv.visibility == android.view.View.GONE &&
                        mBinding.waybillTipsTv.visibility == android.view.View.GONE &&
                        waybillDetailModel?.showElectronicWaybill == 2) {
                        mBinding.bottomView.gone()
                    }
                }
            }
        } else {
            // Roles other than driver, captain and agent get the same customer-service rule
            // without any status 12 check.
            if (SessionManager.customServiceShowStatus) {
                mBinding.waybillOperationLayout.show()
                mBinding.orderOperationLayout.gone()
            } else {
                if (mBinding.waybillDepartureReachTv.visibility == android.view.View.GONE &&
                    mBinding.waybillTipsTv.visibility == android.view.View.GONE &&
                    waybillDetailModel?.showElectronicWaybill == 2) {
                    mBinding.bottomView.gone()
                }
            }
        }

        mBinding.waybillReceiveOrderTv.setOnClickListener { v ->
            onReceiveOrderClick(v)
        }
        mBinding.waybillRefuseOrderTv.setOnClickListener { v ->
            onRefuseOrderClick(v)
        }
    }


    //是否勾选同意托运单据

    //电子运单
    private fun onElectronClick(view: View) {
        // The event is logged before the request, so it is recorded even when no electronic
        // waybill exists.
        PageTracker.logEvent("wayBillPage_electronic_button_click")
        showWaybillElectron()
    }

    /**
     * Same gate as onStartTransportClick. With the agreement section showing and the box
     * unchecked, the confirmation dialog opens; otherwise the captain-sign step runs and then
     * OpenUpdateStatusAction.
     */
    private fun onAgreementConfirmClick(view: View) {
        if (isAgreementSectionVisible && !isAgreementChecked) {
            //未勾选时弹窗提示
            showImportantTipsConfirmationDialog()
        } else {
            checkTemporaryCarCaptainSign(
                nextHandler = OpenUpdateStatusAction(this)
            )
        }
    }

    //上传队长签
    private fun onCaptainSignClick(view: View) {
        // Runs the captain-sign step first and then CheckAppleStatusAction, the same action that
        // 到达 runs directly.
        checkTemporaryCarCaptainSign(nextHandler = CheckAppleStatusAction(this))
    }

    //更换选中车次
    private fun onDispatchCarNumClick(view: View) {
        // The role decides which model supplies both the dispatch car number and the entrust order
        // id. A null dispatch car number makes the click do nothing.
        val dispatchCarNumStr = if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
            agentWaybillDetailModel?.dispatchCarNumber
        } else {
            waybillDetailModel?.dispatchCarNumber
        }
        dispatchCarNumStr?.let {
            showChangeDispatchCarNumPop(
                it, if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
                    agentWaybillDetailModel?.transportEntrustOrderId
                } else {
                    waybillDetailModel?.transportEntrustOrderId
                }
            )
        }
    }

    //打开收运单据
    private fun onDocumentsClick(view: View) {
        // Picks id, type and amount from the role's model. The amount differs: agents pass
        // cargoUnitPrice, while other roles parse the cargoFullPrice string, e.g. "1200.5" becomes
        // 1200.5 and null becomes 0.0.
        val isAgent = SessionManager.userIdentifier == UserIdentifier.AGENT
        val transportOrderId = if (isAgent) {
            agentWaybillDetailModel?.transportOrderId
        } else {
            waybillDetailModel?.transportOrderId
        }
        val transportOrderType = if (isAgent) {
            agentWaybillDetailModel?.transportOrderType
        } else {
            waybillDetailModel?.transportOrderType
        }
        val cargoFullPrice = if (isAgent) {
            agentWaybillDetailModel?.cargoUnitPrice
        } else {
            (waybillDetailModel?.cargoFullPrice ?: "0.0").toDouble()
        }
        openLookDocumentsActivity(
            transportOrderId, transportOrderType,
            undertakeAmount = cargoFullPrice
        )
    }

    //油卡订单
    private fun onFuelOrderClick(view: View) {
        // Only a null or 0 fuelType runs the quota check first; any other fuelType goes straight
        // to showOilOrderInfo.
        if (waybillDetailModel?.fuelType == null || waybillDetailModel?.fuelType == 0) {
            val requestModel = OrderQuotaReminderInfoRequestModel(
                transportOrderId = transportOrderId,
                shipperId = waybillDetailModel?.shipperId
            )
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    when (val result =
                        OilCardOrderUtils.loadQuotaReminder(requestModel)) {
                        is ApiResult.Success -> {

                            // Only an empty "data" array shows the error alert. A missing array
                            // makes the comparison with 0 false, so it also proceeds to
                            // showOilOrderInfo.
                            if (result.data?.get("data")?.asJsonArray?.size() == 0) {
                                showAlertDialog(message = resources.getString(R.string.waybill_details_fuel_error_tips))
                            } else {
                                showOilOrderInfo(this@WaybillDetailsActivity) {
                                    OilCardOrderUtils.operateActivity(this@WaybillDetailsActivity)
                                }
                            }
                        }

                        is ApiResult.Failure -> handleException(result.error)
                    }
                } catch (e: Exception) {
                    // Any Exception thrown while loading the quota or handling its result ends in
                    // this generic toast.
                    toast("请求失败，请稍后重试")
                }
            }
        } else {
            showOilOrderInfo(this@WaybillDetailsActivity) {
                OilCardOrderUtils.operateActivity(this@WaybillDetailsActivity)
            }
        }
    }

    //操作
    private fun onOperateClick(view: View) {
        showOrderOperatePop(false)
    }


    /**
     * Fills the route card and the contact card from the role's model and rewires their click
     * handlers. It then redraws the other sections and finally opens the first-load device popups.
     */
    @SuppressLint("SetTextI18n")
    private fun setDetails() {
        if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
            //代办
            //航线
            val from = agentWaybillDetailModel?.loadingProvince + agentWaybillDetailModel?.loadingCity +
                    agentWaybillDetailModel?.loadingDistrict
            mBinding.navigationView.fromTv.text = from


            // Without a discharge province, the destination becomes a prompt with a placeholder
            // distance, and its navigation entry is hidden.
            if (agentWaybillDetailModel?.dischargeProvince.isNullOrEmpty()) {
                mBinding.navigationView.toTv.text = "请在起运页面填写地址"
                mBinding.navigationView.toAllAddressTv.text = ""
                mBinding.navigationView.mileageTv.text = "--公里"
                gone(mBinding.navigationView.toNavigationLl)
            } else {
                val to = agentWaybillDetailModel?.dischargeProvince + agentWaybillDetailModel?.dischargeCity +
                        agentWaybillDetailModel?.dischargeDistrict
                mBinding.navigationView.toTv.text = to
                mBinding.navigationView.toAllAddressTv.text = agentWaybillDetailModel?.dischargeAddress
                mBinding.navigationView.mileageTv.text = (agentWaybillDetailModel?.transportKilometers?.formatToString()) + "公里"
                show(mBinding.navigationView.toNavigationLl)
            }

            //托运人和收货人
            val fromPerson = agentWaybillDetailModel?.loadingContactsName?.takeIf{ it.isNotEmpty() } ?: ""
            mBinding.telView.goodsGetNameTv.text = fromPerson
            val toPerson = agentWaybillDetailModel?.dischargeContactsName?.takeIf{ it.isNotEmpty() } ?: ""
            mBinding.telView.unloadNameTv.text = toPerson

            // Agent contact icons dial, in order, the loading contact, the discharge contact, the
            // driver and the shipper.
            mBinding.telView.goodsGetIv.setOnClickListener {
                this.onGoodsGetClick(it)
            }
            mBinding.telView.unloadTelIv.setOnClickListener {
                this.onUnloadTelClick(it)
            }

            val driverName = agentWaybillDetailModel?.driverName?.takeIf{ it.isNotEmpty() } ?: ""
            mBinding.telView.driverNameTv.text = driverName
            // The owner row is empty when either the discharge contact name or the shipper
            // enterprise name is null or empty; only when both are present is the shipper name
            // shown.
            val ownerName = if (agentWaybillDetailModel?.dischargeContactsName.isNullOrEmpty() || agentWaybillDetailModel?.shipperEnterpriseName.isNullOrEmpty()) {
                ""
            } else {
                agentWaybillDetailModel?.shipperEnterpriseName
            }

            mBinding.telView.ownerNameTv.text = ownerName

            mBinding.telView.driverTelIv.setOnClickListener {
                this.onDriverTelClick(it)
            }
            mBinding.telView.ownerTelIv.setOnClickListener {
                this.onOwnerTelClick(it)
            }

            // Agents hide the from/to rows and show the goods and driver/owner rows; the other
            // branch does the reverse.
            gone(mBinding.telView.fromToLayout)
            show(mBinding.telView.goodsLayout)
            show(mBinding.telView.driverOwnerLayout)
        } else {
            // Non-agent routes read only the first loading entry and the first discharge entry.
            val from = waybillDetailModel?.loadingAddress?.get(0)?.loadingProvince + waybillDetailModel?.loadingAddress?.get(0)?.loadingCity +
                    waybillDetailModel?.loadingAddress?.get(0)?.loadingDistrict
            mBinding.navigationView.fromTv.text = from
            mBinding.navigationView.fromAllAddressTv.text = waybillDetailModel?.loadingAddress?.get(0)?.loadingAddress
            //有一些卸货地址为空的托运单
            if ((waybillDetailModel?.dischargeAddress != null && waybillDetailModel?.dischargeAddress?.isNotEmpty() == false) ||
                waybillDetailModel?.dischargeAddress?.get(0)?.dischargeProvince.isNullOrEmpty()
            ) {
                // Reached when the discharge list exists but is empty, or when the first entry's
                // province is null or empty; a null list counts as the second case. The empty test
                // comes first, so get(0) is never called on an empty list.
                mBinding.navigationView.toTv.text = "请在起运页面填写地址"
                mBinding.navigationView.toAllAddressTv.text = ""
                mBinding.navigationView.mileageTv.text = "--公里"
                gone(mBinding.navigationView.toNavigationLl)
            } else {
                val to = waybillDetailModel?.dischargeAddress?.get(0)?.dischargeProvince + waybillDetailModel?.dischargeAddress?.get(0)?.dischargeCity +
                        waybillDetailModel?.dischargeAddress?.get(0)?.dischargeDistrict
                mBinding.navigationView.toTv.text = to
                mBinding.navigationView.toAllAddressTv.text = waybillDetailModel?.dischargeAddress?.get(0)?.dischargeAddress
                mBinding.navigationView.mileageTv.text = (waybillDetailModel?.transportKilometers?.formatToString()) + "公里"
                show(mBinding.navigationView.toNavigationLl)

            }

            //托运人和收货人

            val fromPerson = waybillDetailModel?.loadingAddress?.get(0)?.loadingContactsName?.takeIf{ it.isNotEmpty() } ?: ""
            mBinding.telView.fromPersonNameTv.text = fromPerson

            // Besides producing the name, this expression sets the destination phone icon. It is
            // disabled with the greyed image when there is no discharge entry or its contact name
            // is empty, and enabled otherwise.
            val toPerson = if (waybillDetailModel?.dischargeAddress == null || waybillDetailModel?.dischargeAddress?.isEmpty() == true) {
                mBinding.telView.toPersonTelIv.isEnabled = false
                mBinding.telView.toPersonTelIv.setImageResource(R.mipmap.phone_call_disable)
                ""
            } else {
                if (waybillDetailModel?.dischargeAddress?.get(0)?.dischargeContactsName.isNullOrEmpty()) {
                    mBinding.telView.toPersonTelIv.isEnabled = false
                    mBinding.telView.toPersonTelIv.setImageResource(R.mipmap.phone_call_disable)
                    ""
                } else {
                    mBinding.telView.toPersonTelIv.isEnabled = true
                    mBinding.telView.toPersonTelIv.setImageResource(R.mipmap.phone_call)
                    waybillDetailModel?.dischargeAddress?.get(0)?.dischargeContactsName
                }
            }
            mBinding.telView.toPersonNameTv.text = toPerson

            mBinding.telView.fromPersonTelIv.setOnClickListener {
                this.onFromPersonTelClick(it)
            }
            mBinding.telView.toPersonTelIv.setOnClickListener {
                this.onToPersonTelClick(it)
            }
            show(mBinding.telView.fromToLayout)
            gone(mBinding.telView.goodsLayout)
            gone(mBinding.telView.driverOwnerLayout)
        }
        // Icon and text open the same navigation popup: true for the loading point, false for the
        // discharge point.
        mBinding.navigationView.fromNavigationIv.setOnClickListener { view ->
            this.onFromNavigationIconClick(view) }
        mBinding.navigationView.fromNavigationTv.setOnClickListener {
            this.onFromNavigationTextClick(it)
        }
        mBinding.navigationView.toNavigationIv.setOnClickListener {
           this.onToNavigationIconClick(it)
        }
        mBinding.navigationView.toNavigationTv.setOnClickListener {
            this.onToNavigationTextClick(it)
        }
        // A null cancelValue compares as "" and clears isCancel, so a resolved cancellation
        // re-enables the buttons. The flag is read from waybillDetailModel even in the agent branch.
        isCancel = (waybillDetailModel?.cancelValue ?: "") == "撤销中"
        // isCancel is computed just above because setTag and setBottomUI both read it.
        setTag()
        setGoodsInfo()
        setRemark()
        setWaybillOrderInfo()
        setWaybillDianzi()
        setBottomUI()
        // Only appleStatus values 2, 3 and 4 open a popup, on the first load only. 2 and 4 share one
        // popup with false and true, and any other value shows nothing.
        if (!detailPopupsShown) {
            if(appleStatus == 2){
                showChangeDeviceWaitOrFailPop(false)
            }else if(appleStatus == 3){
                showChangeDeviceTipsPop()
            }else if(appleStatus == 4){
                showChangeDeviceWaitOrFailPop(true)
            }
        }
        // Set after every draw, so a first draw that opened no popup still marks the popups as
        // done.
        detailPopupsShown = true
    }



    /**
     * Agent-only handlers: each dials a number from agentWaybillDetailModel and passes an empty
     * string when it is missing.
     */
    private fun onGoodsGetClick(view: View) = callPhone(this, agentWaybillDetailModel?.loadingContactsPhone ?: "")

    /**
     * 卸货联系人拨打电话
     */
    private fun onUnloadTelClick(view: View) = callPhone(this, agentWaybillDetailModel?.dischargeContactsPhone ?: "")

    /**
     * 司机拨打电话
     */
    private fun onDriverTelClick(view: View) = callPhone(this, agentWaybillDetailModel?.driverPhone ?: "")


    private fun onOwnerTelClick(view: View) = callPhone(this, agentWaybillDetailModel?.shipperPhone ?: "")

    /**
     * 装货地址联系人拨打电话
     */
    private fun onFromPersonTelClick(view: View) {
        // Driver-side handlers dial the contact phone of the first loading or first discharge
        // entry.
        callPhone(this, waybillDetailModel?.loadingAddress?.get(0)?.loadingContactsPhone ?: "")
    }

    /**
     * 卸货地址联系人拨打电话
     */
    private fun onToPersonTelClick(view: View) {
        callPhone(this, waybillDetailModel?.dischargeAddress?.get(0)?.dischargeContactsPhone ?: "")
    }

    private fun onFromNavigationIconClick(view: View) = showNavigationPop(true)

    private fun onFromNavigationTextClick(view: View) = showNavigationPop(true)

    private fun onToNavigationIconClick(view: View) = showNavigationPop(false)

    private fun onToNavigationTextClick(view: View) = showNavigationPop(false)

    /**
     * 设置货物信息
     */
    private fun setGoodsInfo() {
        // A new adapter and layout manager are set on each redraw. The adapter gets both models
        // plus a copy of the driver-side cargo list, which is null when there is no driver detail.
        mBinding.waybillGoodsLayout.goodsDataRv.adapter = GoodsInfoAdapter(this,
            waybillDetailModel,
            agentWaybillDetailModel,
            waybillDetailModel?.cargo?.toMutableList())
        mBinding.waybillGoodsLayout.goodsDataRv.layoutManager = LinearLayoutManager(this)
    }

    /**
     * The remark card is hidden when the role's remark is null or empty, and otherwise shows the
     * text.
     */
    private fun setRemark() {
        if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
            if (agentWaybillDetailModel?.remark.isNullOrEmpty()) {
                gone(mBinding.remarkLayout.root)
            } else {
                show(mBinding.remarkLayout.root)
                mBinding.remarkLayout.remarkTextTv.text = agentWaybillDetailModel?.remark
            }
        } else {
            if (waybillDetailModel?.remark.isNullOrEmpty()) {
                gone(mBinding.remarkLayout.root)
            } else {
                show(mBinding.remarkLayout.root)
                mBinding.remarkLayout.remarkTextTv.text = waybillDetailModel?.remark
            }
        }
    }

    /**
     * 设置状态栏颜色
     */
    private fun setStatusBarColor() {
        // 使用 WindowCompat 实现沉浸式效果
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 设置状态栏颜色为透明以实现沉浸式
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)

        // 获取 WindowInsetsController 并设置浅色状态栏图标
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
    }





    
    // 防重复点击处理
    private fun setTag() {
        // Tags are built only for drivers not coming from another app, and hidden for statuses 7,
        // 8, 21 and 12 or on the "selectWaybill" page. Each label is added together with one
        // four-int color array, so data and colors stay index-aligned; while isCancel holds, every
        // tag takes the #606266 set.
        if (!isOtherApp && SessionManager.userIdentifier == UserIdentifier.DRIVER) {
            // 以下状态或从选择运单页面进入时不显示标签
            if (waybillDetailModel?.status == 7 ||
                waybillDetailModel?.status == 8 ||
                waybillDetailModel?.status == 21 ||
                waybillDetailModel?.status == 12 ||
                pageType == "selectWaybill"
            ) {
                mBinding.tagView.gone()
            } else {
                val data: MutableList<String> = ArrayList()
                val colors: MutableList<IntArray> = ArrayList()

                // Example: insured true, status 4, driverTransportIs 0, cancelStatus 0, source 1,
                // showAuthorityFlag 0 and multimodalTransport false yield 事故急报, 补传单据, 运单修改 and
                // 运单撤销, in that order.
                if (waybillDetailModel?.insured == true) {
                    data.add("事故急报")
                    colors.add(
                        if (isCancel) {
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#606266"),
                                Color.parseColor("#606266"),
                                Color.WHITE
                            )
                        } else {
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#EB2829"),
                                Color.parseColor("#EB2829"),
                                Color.WHITE
                            )
                        }
                    )
                }
                // 补传单据 is added for any status except 2 and 3, a null status included.
                if (waybillDetailModel?.status != 2 && waybillDetailModel?.status != 3) {
                    data.add("补传单据")
                    colors.add(
                        if (isCancel) {
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#606266"),
                                Color.parseColor("#606266"),
                                Color.WHITE
                            )
                        } else {
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#E6A23C"),
                                Color.parseColor("#E6A23C"),
                                Color.WHITE
                            )
                        }
                    )
                }
                // 运单修改 is skipped for status 1 or 2, and when driverTransportIs is 1.
                if (waybillDetailModel?.status == 2 || waybillDetailModel?.status == 1 || waybillDetailModel?.driverTransportIs == 1) {
                } else {
                    data.add("运单修改")
                    colors.add(
                        if (isCancel) {
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#606266"),
                                Color.parseColor("#606266"),
                                Color.WHITE
                            )
                        } else {
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#00B578"),
                                Color.parseColor("#00B578"),
                                Color.WHITE
                            )
                        }
                    )
                }
                // 撤销确认 appears only with cancelStatus 1, which also blocks the 运单撤销 tag below.
                if(waybillDetailModel?.cancelStatus == 1){
                    data.add("撤销确认")
                    colors.add(
                        if (isCancel) {
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#606266"),
                                Color.parseColor("#606266"),
                                Color.WHITE
                            )
                        } else {
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#F56C6C"),
                                Color.parseColor("#F56C6C"),
                                Color.WHITE
                            )
                        }
                    )
                }
                // 以下情况不显示运单撤销
                if (waybillDetailModel?.status == 7 || waybillDetailModel?.status == 1
                    || waybillDetailModel?.cancelStatus == 2
                    || waybillDetailModel?.cancelStatus == 1
                    || waybillDetailModel?.source == 4
                    || waybillDetailModel?.showAuthorityFlag == 1
                    || waybillDetailModel?.multimodalTransport == true
                ) {

                } else {
                    // The two 运单撤销 branches cannot both run: this one excludes source 4 and the
                    // next requires it, so the label appears at most once.
                    data.add("运单撤销")
                    colors.add(
                        if (isCancel) {
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#606266"),
                                Color.parseColor("#606266"),
                                Color.WHITE
                            )
                        } else {
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#F56C6C"),
                                Color.parseColor("#F56C6C"),
                                Color.WHITE
                            )
                        }
                    )
                }

                // source = 4 且 bidding 的 showCancelButton 为 true 时显示运单撤销
                if (waybillDetailModel?.source == 4
                    && waybillDetailModel?.bidding?.showCancelButton == true
                    && waybillDetailModel?.showAuthorityFlag != 1
                    && waybillDetailModel?.multimodalTransport != true
                ) {
                    // For source 4 the cancel tag depends on the bidding object's showCancelButton
                    // instead of the status and cancelStatus checks above.
                    data.add("运单撤销")
                    colors.add(
                        if (isCancel) {
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#606266"),
                                Color.parseColor("#606266"),
                                Color.WHITE
                            )
                        } else {
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#F56C6C"),
                                Color.parseColor("#F56C6C"),
                                Color.WHITE
                            )
                        }
                    )
                }

                mBinding.tagView.setTags(data, colors)
                mBinding.tagView.setTags(data, colors)
                mBinding.tagView.show()

                // Clicks are dispatched by label text, so a label changed above must be changed
                // here too.
                mBinding.tagView.setOnTagClickListener(object : TagView.OnTagClickListener {
                    override fun onTagClick(position: Int, text: String?) {
                        // Clicks within 500 ms of the last accepted one are dropped. Clicks while
                        // isCancel holds are also dropped and do not reset the timer.
                        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                            return
                        }
                        if (isCancel == true) {

                        } else {
                            lastClickTime = SystemClock.elapsedRealtime()
                            if (text == "运单撤销") {
                                var isBidding: String? = null
                                waybillDetailModel?.let {
                                    // isBidding becomes "bidding" only for source 4 with
                                    // showCancelButton true and showAuthorityFlag not 1, the same
                                    // conditions as the second cancel branch; otherwise null is
                                    // passed.
                                    if (it?.source == 4 && it?.bidding?.showCancelButton == true) {
                                        isBidding = if (it?.showAuthorityFlag == 1) null else "bidding"
                                    }
                                }
                                openWaybillCancellationActivity(waybillDetailModel?.transportOrderId, isBidding)
                            } else if (text == "撤销确认") {
                                // Fetches the pending cancellation and, if one comes back, shows
                                // the accept/refuse popup.
                                getWaybillCancellationDetails()
                            } else if (text == "运单修改") {
                                // str is the detail serialized with JsonHolder.json, or null when
                                // no detail is loaded.
                                val str =
                                    waybillDetailModel?.let {
                                        JsonHolder.json.encodeToString(
                                            waybillDetailModel
                                        )
                                    }
                                openWaybillChangeActivity(str)
                            } else if (text == "补传单据") {
                                // Goes through getJumpUploadType, which may open the mini program
                                // instead of the upload page.
                                getJumpUploadType()
                            } else if (text == "事故急报") {
                                showAccidentReportingPop()
                            }
                        }
                    }

                    override fun onSelectedTagDrag(position: Int, text: String?) {
                    }

                    override fun onTagCrossClick(position: Int) {
                    }

                    override fun onTagLongClick(position: Int, text: String?) {
                    }
                })
            }
        } else {
            mBinding.tagView.gone()
        }
    }

    /**
     * Draws only from the two fields, so callers must set isShowTransportCustody and switchValue
     * first, as getTransportCustody does.
     */
    private fun setTransportCustody() {
        if (isShowTransportCustody) {
            mBinding.transportationTrusteeshipView.show()
        } else {
            mBinding.transportationTrusteeshipView.gone()
        }
        if (switchValue) {
            mBinding.transportationTrusteeshipSwitch.setImageResource(R.mipmap.switch_on)
        } else {
            mBinding.transportationTrusteeshipSwitch.setImageResource(R.mipmap.switch_off)
        }
    }






    /**
     * 设置电子回单
     */
    @SuppressLint("SetTextI18n")
    private fun setWaybillDianzi() {
        // The electronic receipt section is agent-only. An empty income list hides the list view,
        // while a null list still shows it, with an adapter built from null.
        if (SessionManager.userIdentifier === UserIdentifier.AGENT) {
            mBinding.waybillDianziLayout.root.show()

            val settlementAgentIncomeList = agentWaybillDetailModel?.settlementAgentIncomeList
            if (settlementAgentIncomeList != null && settlementAgentIncomeList.isEmpty()) {
                mBinding.waybillDianziLayout.dianziDataRv.gone()
            } else {
                mBinding.waybillDianziLayout.dianziDataRv.show()


                mBinding.waybillDianziLayout.dianziDataRv.adapter = ElectronicReceiptAdapter(
                    this,
                    agentWaybillDetailModel?.settlementAgentIncomeList?.toMutableList()
                )


                mBinding.waybillDianziLayout.dianziDataRv.layoutManager =
                    LinearLayoutManager(this)
            }
        } else {
            mBinding.waybillDianziLayout.root.gone()
        }



        // Runs for every role, even when the section is hidden; a missing total shows 0.
        mBinding.waybillDianziLayout.dianziTotalAmountTv.text = agentWaybillDetailModel?.agentAllAdvanceCost?.toString() ?: 0.toString()

    }

    private fun setTransportationCustodyChange() {
        // Sends the opposite of the current switch: on (true) sends 2, off sends 1. Example: with
        // the switch on, 2 is sent and stored in the model, then getTransportCustody finds the
        // status is not 1 and draws the switch off.
        val driverTransportTrusteeshipStatus = if (switchValue) 2 else 1
        val transportOrderId = waybillDetailModel?.transportOrderId ?: "0"
        val model = TransportTrusteeshipStatusRequestModel(
            driverTransportTrusteeshipStatus, transportOrderId
        )
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                withContext(Dispatchers.IO) {

                    TrusteeshipDriverStatusRequest(
                        this@WaybillDetailsActivity,
                        model
                    )()
                }
                hideLoading()

                // The word is chosen from switchValue before the redraw below, so it names the
                // action just taken.
                toast((if (switchValue) "关闭" else "开启") + "成功！")

                // Writing the new status into the model lets getTransportCustody redraw without a
                // fresh detail request.
                waybillDetailModel?.driverTransportTrusteeshipStatus = driverTransportTrusteeshipStatus
                getTransportCustody()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }





    /**
     * 运单详情
     */
    @SuppressLint("SetTextI18n")
    private fun setWaybillOrderInfo() {
        // Agent and non-agent views share one included layout. Each branch shows and hides its own
        // rows, and the non-agent branch may return early.
        if (UserIdentifier.AGENT == SessionManager.userIdentifier) {
            mBinding.waybillInfoLayout.waybillOrderSubjectTextTv.text =
                agentWaybillDetailModel?.invoiceEnterpriseName //订单主体
            mBinding.waybillInfoLayout.waybillOrderTextTv.setCopyText(agentWaybillDetailModel?.transportNumber) //运单编号
            if (agentWaybillDetailModel?.dispatchCarNumber != null) {
                mBinding.waybillInfoLayout.waybillDispatchVehiclesTextTv.text =
                    agentWaybillDetailModel?.dispatchCarNumber //派车单号
            }
            mBinding.waybillInfoLayout.waybillOutNumberLayout.gone() //外部单号
            mBinding.waybillInfoLayout.waybillSuggestedVehiclesLayout.gone() //建议车型/载重

            mBinding.waybillInfoLayout.waybillGoodsOwnerLayout.show()
            mBinding.waybillInfoLayout.waybillGoodsOwnerTextTv.text =
                agentWaybillDetailModel?.shipperEnterpriseName //货主
            mBinding.waybillInfoLayout.waybillOrderStatusLayout.gone() //运单状态
            // The car plate reads waybillDetailModel in both branches: transportOrderType 2 shows
            // a dash, and an empty plate shows 未指派.
            mBinding.waybillInfoLayout.waybillCarNumberTextTv.text =
                if (waybillDetailModel?.transportOrderType == 2) {
                    "——"
                } else {
                    if (TextUtils.isEmpty(waybillDetailModel?.vehiclePlate)) "未指派" else waybillDetailModel?.vehiclePlate //车牌
                }
            mBinding.waybillInfoLayout.waybillNameLayout.gone() //司机/车队长姓名
            mBinding.waybillInfoLayout.waybillPhoneLayout.gone() //司机/车队长手机号
            mBinding.waybillInfoLayout.waybillAmountNumberTextTv.text =
                agentWaybillDetailModel?.payableCost?.formatToString() ?: null //含税完成价金额
            mBinding.waybillInfoLayout.waybillAmountNumberLayout.show() //运费金额
            mBinding.waybillInfoLayout.waybillPayInfoLayout.gone() //运单付款信息
            mBinding.waybillInfoLayout.waybillAgentPayInfoLayout.show() //承运商信息
            mBinding.waybillInfoLayout.waybillAgentCommissionAmountTv.text = agentWaybillDetailModel?.finalCommission?.formatToString() ?: 0.00.formatToString() //委托合同-车队管理费
            // Only personal agents (IdentityType.PERSONAL) see the platform service fee row.
            if (SessionManager.getUserType() === IdentityType.PERSONAL) {
                mBinding.waybillInfoLayout.waybillAgentProceduresLayout.show() //委托合同-平台服务费
                mBinding.waybillInfoLayout.waybillAgentProceduresAmountTv.text =
                    agentWaybillDetailModel?.serviceFee?.formatToString() ?: 0.00.formatToString() //委托合同-平台服务费
            } else {
                mBinding.waybillInfoLayout.waybillAgentProceduresLayout.gone() //委托合同-平台服务费
            }

            // The four agent cost rows (advance, deposit, receipt, settlement) follow one pattern:
            // a row shows only for a non-null cost. Its re-pay button shows for PayAbleIs 1, or
            // for 2 when settlementShipperException is true, and in both cases it is hidden for
            // interfaceAgentMode 1 or a positive fuelType.
            if (agentWaybillDetailModel?.transportAdvanceCost != null) {
                mBinding.waybillInfoLayout.waybillAgentDriverAdvanceLayout.show() //执行合同-预付款金额
                //有油卡类型时展示运费金额和油卡金额
                if (agentWaybillDetailModel?.fuelType != null && agentWaybillDetailModel?.fuelType!! > 0) {
                    // With a positive fuelType the advance is split into a cash part and a fuel
                    // card part, each shown as 0.0 when null.
                    mBinding.waybillInfoLayout.waybillAgentDriverAdvanceInfoTv.show()
                    mBinding.waybillInfoLayout.waybillAgentDriverAdvanceInfoTv.text = "(运费金额" + (agentWaybillDetailModel?.transportAdvanceCostCash ?: "0.0") + "元 + 油卡金额" + (agentWaybillDetailModel?.transportAdvanceCostFuel ?: "0.0") + "元" + ")"
                } else {
                    mBinding.waybillInfoLayout.waybillAgentDriverAdvanceInfoTv.gone()
                }
                mBinding.waybillInfoLayout.waybillAgentDriverAdvanceAmountTv.text = agentWaybillDetailModel?.transportAdvanceCost?.formatToString() ?: 0.00.formatToString() //执行合同-预付款金额
                if (agentWaybillDetailModel != null) {
                    when (agentWaybillDetailModel!!.advanceAgentPayAbleIs) {
                        // Case 1 is the only case that also attaches the re-pay button's click
                        // handler.
                        1 -> if (agentWaybillDetailModel?.interfaceAgentMode == 1 || (agentWaybillDetailModel?.fuelType != null && agentWaybillDetailModel?.fuelType!! > 0)) {
                            mBinding.waybillInfoLayout.waybillAgentDriverAdvancePayInTv.gone()
                        } else {
                            mBinding.waybillInfoLayout.waybillAgentDriverAdvancePayInTv.show()
                            mBinding.waybillInfoLayout.waybillAgentDriverAdvancePayInTv.setOnClickListener { onDriverAdvancePayInClick(this, it) } //执行合同-预付款金额 重新付款按钮 点击
                        }

                        2 -> if (agentWaybillDetailModel?.settlementShipperException == true) {
                            if (agentWaybillDetailModel?.interfaceAgentMode == 1 || (agentWaybillDetailModel?.fuelType != null && agentWaybillDetailModel?.fuelType!! > 0)) {
                                mBinding.waybillInfoLayout.waybillAgentDriverAdvancePayInTv.gone()
                            } else {
                                mBinding.waybillInfoLayout.waybillAgentDriverAdvancePayInTv.show()
                            }
                        } else {
                            mBinding.waybillInfoLayout.waybillAgentDriverAdvancePayInTv.gone()
                        }

                        else -> mBinding.waybillInfoLayout.waybillAgentDriverAdvancePayInTv.gone() //执行合同-预付款金额 重新付款按钮
                    }
                } else {
                    mBinding.waybillInfoLayout.waybillAgentDriverAdvancePayInTv.gone() //执行合同-预付款金额 重新付款按钮
                }
            } else {
                mBinding.waybillInfoLayout.waybillAgentDriverAdvanceLayout.gone() //执行合同-预付款金额
            }
            // Deposit row: same rules as the advance row, driven by otherAgentPayAbleIs; its
            // button leads to onOtherCostClick (type 6).
            if (agentWaybillDetailModel?.transportOtherCost != null) {
                mBinding.waybillInfoLayout.waybillAgentDriverDepositLayout.show() //执行合同-押金
                mBinding.waybillInfoLayout.waybillAgentDriverDepositAmountTv.text = agentWaybillDetailModel?.transportOtherCost?.formatToString() ?: 0.00.formatToString() //执行合同-押金
                if (agentWaybillDetailModel != null) {
                    when (agentWaybillDetailModel!!.otherAgentPayAbleIs) {
                        1 -> if (agentWaybillDetailModel?.interfaceAgentMode == 1 || (agentWaybillDetailModel?.fuelType != null && agentWaybillDetailModel?.fuelType!! > 0)) {
                            mBinding.waybillInfoLayout.waybillAgentDriverDepositPayInTv.gone()
                        } else {
                            mBinding.waybillInfoLayout.waybillAgentDriverDepositPayInTv.show()
                            mBinding.waybillInfoLayout.waybillAgentDriverDepositPayInTv.setOnClickListener { onDriverDepositPayInClick(this, it) } //执行合同-押金 重新付款按钮 点击
                        }

                        2 -> if (agentWaybillDetailModel?.settlementShipperException == true) {
                            if (agentWaybillDetailModel?.interfaceAgentMode == 1 || (agentWaybillDetailModel?.fuelType != null && agentWaybillDetailModel?.fuelType!! > 0)) {
                                mBinding.waybillInfoLayout.waybillAgentDriverDepositPayInTv.gone()
                            } else {
                                mBinding.waybillInfoLayout.waybillAgentDriverDepositPayInTv.show() //执行合同-押金 重新付款按钮
                            }
                        } else {
                            mBinding.waybillInfoLayout.waybillAgentDriverDepositPayInTv.gone() //执行合同-押金 重新付款按钮
                        }

                        else -> mBinding.waybillInfoLayout.waybillAgentDriverDepositPayInTv.gone() //执行合同-押金 重新付款按钮
                    }
                } else {
                    mBinding.waybillInfoLayout.waybillAgentDriverDepositPayInTv.gone() //执行合同-押金 重新付款按钮
                }
            } else {
                mBinding.waybillInfoLayout.waybillAgentDriverDepositLayout.gone() //执行合同-押金
            }
            // Receipt row: same rules, driven by receiptAgentPayAbleIs; its button leads to type
            // 5.
            if (agentWaybillDetailModel?.transportReceiptCost != null) {
                mBinding.waybillInfoLayout.waybillAgentDriverReceiptLayout.show() //执行合同-回单
                mBinding.waybillInfoLayout.waybillAgentDriverReceiptAmountTv.text = agentWaybillDetailModel?.transportReceiptCost?.formatToString() ?: 0.00.formatToString() //执行合同-回单
                if (agentWaybillDetailModel != null) {
                    when (agentWaybillDetailModel!!.receiptAgentPayAbleIs) {
                        1 -> if (agentWaybillDetailModel?.interfaceAgentMode == 1 || (agentWaybillDetailModel?.fuelType != null && agentWaybillDetailModel?.fuelType!! > 0)) {
                            mBinding.waybillInfoLayout.waybillAgentDriverReceiptPayInTv.gone()
                        } else {
                            mBinding.waybillInfoLayout.waybillAgentDriverReceiptPayInTv.show()
                            mBinding.waybillInfoLayout.waybillAgentDriverReceiptPayInTv.setOnClickListener { onDriverReceiptPayInClick(this, it) } //执行合同-回单 重新付款按钮 点击
                        }

                        2 -> if (agentWaybillDetailModel?.settlementShipperException == true) {
                            if (agentWaybillDetailModel?.interfaceAgentMode == 1 || (agentWaybillDetailModel?.fuelType != null && agentWaybillDetailModel?.fuelType!! > 0)) {
                                mBinding.waybillInfoLayout.waybillAgentDriverReceiptPayInTv.gone()
                            } else {
                                mBinding.waybillInfoLayout.waybillAgentDriverReceiptPayInTv.show()
                            }
                        } else {
                            mBinding.waybillInfoLayout.waybillAgentDriverReceiptPayInTv.gone()
                        }

                        else -> mBinding.waybillInfoLayout.waybillAgentDriverReceiptPayInTv.gone() //执行合同-回单 重新付款按钮
                    }
                } else {
                    mBinding.waybillInfoLayout.waybillAgentDriverReceiptPayInTv.gone() //执行合同-回单 重新付款按钮
                }
            } else {
                mBinding.waybillInfoLayout.waybillAgentDriverReceiptLayout.gone() //执行合同-回单
            }

            // Settlement row: same rules, driven by settleAgentPayAbleIs; its button leads to type
            // 2, with the same cash/fuel split as the advance row.
            if (agentWaybillDetailModel?.transportSettleCost != null) {
                mBinding.waybillInfoLayout.waybillAgentDriverSettlementLayout.show() //执行合同-结算
                //有油卡类型时展示运费金额和油卡金额
                if (agentWaybillDetailModel?.fuelType != null && agentWaybillDetailModel?.fuelType!! > 0) {
                    mBinding.waybillInfoLayout.waybillAgentDriverSettlementInfoTv.show()
                    mBinding.waybillInfoLayout.waybillAgentDriverSettlementInfoTv.text = "(运费金额" + (agentWaybillDetailModel?.transportSettleCostCash ?: "0.0") + "元 + 油卡金额" + (agentWaybillDetailModel?.transportSettleCostFuel ?: "0.0") + "元" + ")"
                } else {
                    mBinding.waybillInfoLayout.waybillAgentDriverSettlementInfoTv.gone()
                }

                mBinding.waybillInfoLayout.waybillAgentDriverSettlementAmountTv.text = agentWaybillDetailModel?.transportSettleCost?.formatToString() ?: 0.00.formatToString() //执行合同-结算
                if (agentWaybillDetailModel != null) {
                    when (agentWaybillDetailModel!!.settleAgentPayAbleIs) {
                        1 -> if (agentWaybillDetailModel?.interfaceAgentMode == 1 || (agentWaybillDetailModel?.fuelType != null && agentWaybillDetailModel?.fuelType!! > 0)) {
                            mBinding.waybillInfoLayout.waybillAgentDriverSettlementPayInTv.gone()
                        } else {
                            mBinding.waybillInfoLayout.waybillAgentDriverSettlementPayInTv.show()
                            mBinding.waybillInfoLayout.waybillAgentDriverSettlementPayInTv.setOnClickListener { onDriverSettlementPayInClick(this, it) } //执行合同-结算 重新付款按钮 点击
                        }

                        2 -> if (agentWaybillDetailModel?.settlementShipperException == true) {
                            if (agentWaybillDetailModel?.interfaceAgentMode == 1 || (agentWaybillDetailModel?.fuelType != null && agentWaybillDetailModel?.fuelType!! > 0)) {
                                mBinding.waybillInfoLayout.waybillAgentDriverSettlementPayInTv.gone()
                            } else {
                                mBinding.waybillInfoLayout.waybillAgentDriverSettlementPayInTv.show()
                            }
                        } else {
                            mBinding.waybillInfoLayout.waybillAgentDriverSettlementPayInTv.gone()
                        }

                        else -> mBinding.waybillInfoLayout.waybillAgentDriverSettlementPayInTv.gone() //执行合同-结算 重新付款按钮
                    }
                } else {
                    mBinding.waybillInfoLayout.waybillAgentDriverSettlementPayInTv.gone() //执行合同-结算 重新付款按钮
                }
            } else {
                mBinding.waybillInfoLayout.waybillAgentDriverSettlementLayout.gone() //执行合同-结算
            }
            // The actual advanced settlement line needs a settlement cost, interfaceAgentMode
            // other than 1 and no positive fuelType; a null amount is formatted from 0.00.
            if (agentWaybillDetailModel?.transportSettleCost != null && agentWaybillDetailModel?.interfaceAgentMode != 1 && (agentWaybillDetailModel?.fuelType == null || agentWaybillDetailModel?.fuelType!! <= 0)) {
                //实际结付垫付金额
                mBinding.waybillInfoLayout.waybillAgentRealityPayAmountTv.show()
                mBinding.waybillInfoLayout.waybillAgentRealityPayAmountTv.text = "实际结付垫付金额" + (agentWaybillDetailModel?.advanceTransportSettleCost?.formatToString() ?: 0.00.formatToString()) + "元"
            } else {
                mBinding.waybillInfoLayout.waybillAgentRealityPayAmountTv.gone()
            }
        } else {
            //手续费（车队长端）
            mBinding.waybillInfoLayout.waybillServiceChargeTv.isVisibility {
                // The service charge line shows only for captains with a non-empty
                // captainDeductionCost. The lambda's Boolean goes to isVisibility, and the text is
                // set only in the true case.
                if (SessionManager.userIdentifier === UserIdentifier.CAPTAIN && !TextUtils.isEmpty(
                        waybillDetailModel?.captainDeductionCost
                    )
                ) {
                    mBinding.waybillInfoLayout.waybillServiceChargeTv.text =
                        "手续费    -" + (waybillDetailModel?.captainDeductionCost
                            ?: null) + "元" //手续费
                    return@isVisibility true
                }
                false
            }
            mBinding.waybillInfoLayout.waybillOrderSubjectTextTv.text =
                waybillDetailModel?.invoiceEnterpriseName //订单主体
            mBinding.waybillInfoLayout.waybillOrderTextTv.setCopyText(waybillDetailModel?.transportNumber) //运单编号
            if (waybillDetailModel?.dispatchCarNumber != null) {
                mBinding.waybillInfoLayout.waybillDispatchVehiclesTextTv.text =
                    waybillDetailModel?.dispatchCarNumber //派车单号
            }
            //司机端展示外部单号
            if (SessionManager.userIdentifier === UserIdentifier.DRIVER && waybillDetailModel?.externalTransportNumber != null && waybillDetailModel?.externalTransportNumber?.isNotEmpty() == true) {
                // External number row: drivers only, and only for a non-empty
                // externalTransportNumber.
                mBinding.waybillInfoLayout.waybillOutNumberLayout.show() //外部单号
                mBinding.waybillInfoLayout.waybillOutNumberTextTv.text =
                    waybillDetailModel?.externalTransportNumber //外部单号
            } else {
                mBinding.waybillInfoLayout.waybillOutNumberLayout.gone() //外部单号
            }

            // Suggested vehicle row: captains only, when a length or a non-empty vehicle type
            // exists. Example: length "9.6" and type "高栏" give "9.6m/高栏".
            if (SessionManager.userIdentifier === UserIdentifier.CAPTAIN && (waybillDetailModel?.vehicleLength != null || (waybillDetailModel != null && waybillDetailModel?.vehicleType != null && waybillDetailModel?.vehicleType!!.isNotEmpty()))) {
                mBinding.waybillInfoLayout.waybillSuggestedVehiclesLayout.show() //建议车型/载重
                mBinding.waybillInfoLayout.waybillSuggestedVehiclesTextTv.text =
                    (waybillDetailModel?.vehicleLength ?: "") + "m" + "/" + waybillDetailModel?.vehicleType
            } else {
                mBinding.waybillInfoLayout.waybillSuggestedVehiclesLayout.gone() //建议车型/载重
            }
            mBinding.waybillInfoLayout.waybillGoodsOwnerLayout.gone() //货主
            mBinding.waybillInfoLayout.waybillOrderStatusLayout.show() //运单状态
            mBinding.waybillInfoLayout.waybillOrderStatusTextTv.text =
                waybillDetailModel?.statusName //运单状态
            mBinding.waybillInfoLayout.waybillCarNumberTextTv.text =
                if (waybillDetailModel?.transportOrderType == 2) {
                    "——"
                } else {
                    if (TextUtils.isEmpty(waybillDetailModel?.vehiclePlate)) "未指派" else waybillDetailModel?.vehiclePlate //车牌
                }
            //司机端、车队长端有承接人信息时显示
            if (SessionManager.userIdentifier === UserIdentifier.DRIVER && waybillDetailModel?.undertakePhone != null && waybillDetailModel?.undertakePhone?.isNotEmpty() == true && waybillDetailModel?.type != null && waybillDetailModel?.type!! == 2
                || (SessionManager.userIdentifier === UserIdentifier.CAPTAIN) && (waybillDetailModel?.undertakerName != null) && waybillDetailModel?.undertakerName?.isNotEmpty() == true
            ) {
                // Shown for drivers on type 2 waybills that have an undertaker phone, or for
                // captains when there is an undertaker name. Each role sees the other party:
                // drivers get the captain's name and phone, captains the driver's.
                mBinding.waybillInfoLayout.waybillNameLayout.show() //司机/车队长姓名
                mBinding.waybillInfoLayout.waybillPhoneLayout.show() //司机/车队长手机号
                if (SessionManager.userIdentifier === UserIdentifier.DRIVER) {
                    //waybillNameTitleTv 名字
                    mBinding.waybillInfoLayout.waybillNameTitleTv.text = "车队长姓名"
                    mBinding.waybillInfoLayout.waybillNameTextTv.text =
                        waybillDetailModel?.undertakerName ?: ""
                    //waybillPhoneTitleTv 手机号
                    mBinding.waybillInfoLayout.waybillPhoneTitleTv.text = "车队长手机号"
                    mBinding.waybillInfoLayout.waybillPhoneTextTv.text =
                        waybillDetailModel?.undertakePhone ?: ""
                } else {
                    mBinding.waybillInfoLayout.waybillNameTitleTv.text = "司机姓名"
                    mBinding.waybillInfoLayout.waybillNameTextTv.text =
                        waybillDetailModel?.driverName ?: "" //司机姓名
                    mBinding.waybillInfoLayout.waybillPhoneTitleTv.text = "司机手机号"
                    mBinding.waybillInfoLayout.waybillPhoneTextTv.text =
                        waybillDetailModel?.driverPhone ?: "" //司机手机号
                }
            } else {
                mBinding.waybillInfoLayout.waybillNameLayout.gone() //司机/车队长姓名
                mBinding.waybillInfoLayout.waybillPhoneLayout.gone() //司机/车队长手机号
            }
            //是否多式联运 为true 时展示集装箱号
            if (waybillDetailModel?.multimodalTransport == true) {
                mBinding.waybillInfoLayout.waybillRailwayContainerNumberLayout.show() //集装箱号
                mBinding.waybillInfoLayout.waybillRailwayContainerNumberTextTv.text =
                    waybillDetailModel?.railwayContainerNumber ?: ""
            } else {
                mBinding.waybillInfoLayout.waybillRailwayContainerNumberLayout.gone() //集装箱号
            }
            // 运单含税完成价金额是否显示 1-显示
            if (waybillDetailModel?.transportCostShow != 1 && SessionManager.userIdentifier === UserIdentifier.DRIVER) {
                mBinding.waybillInfoLayout.waybillAmountNumberLayout.gone() //含税完成价金额
                mBinding.waybillInfoLayout.waybillPayInfoLayout.gone() //运单付款信息
                mBinding.waybillInfoLayout.waybillAgentPayInfoLayout.gone() //承运商信息
                // Drivers with transportCostShow other than 1 stop here. The amount and payment
                // rows stay hidden, and nothing below, deductions and surcharges included, is
                // updated.
                return
            }
            // Drivers see driverUnitMulPrice formatted; other roles see captainUnitMulPrice as it
            // is.
            mBinding.waybillInfoLayout.waybillAmountNumberTextTv.text =
                if (SessionManager.userIdentifier === UserIdentifier.DRIVER) waybillDetailModel?.driverUnitMulPrice?.formatToString() else waybillDetailModel?.captainUnitMulPrice //含税完成价金额
            mBinding.waybillInfoLayout.waybillAmountNumberLayout.show() //含税完成价金额
            mBinding.waybillInfoLayout.waybillPayInfoLayout.show() //运单付款信息
            mBinding.waybillInfoLayout.waybillAgentPayInfoLayout.gone() //承运商信息


            // The advance, receipt and deposit lines share one rule: hidden when fuelRateType is 1
            // or source is 4. Otherwise each shows its amount and a status colored #00B578 only
            // for exactly 已支付 and #F56C6C for anything else.
            if (waybillDetailModel?.fuelRateType != null && waybillDetailModel?.fuelRateType == 1 || (waybillDetailModel != null && waybillDetailModel?.source != null && waybillDetailModel?.source == 4)) {
                mBinding.waybillInfoLayout.waybillPayAdvanceTv.gone() //预付款
                mBinding.waybillInfoLayout.waybillPayAdvanceStatusTv.gone() //是否已支付预付款
            } else {
                mBinding.waybillInfoLayout.waybillPayAdvanceTv.show() //预付款
                mBinding.waybillInfoLayout.waybillPayAdvanceStatusTv.show() //是否已支付预付款
                mBinding.waybillInfoLayout.waybillPayAdvanceTv.text =
                    "预付    " + waybillDetailModel?.transportAdvanceCost + "  元" //预付款金额
                mBinding.waybillInfoLayout.waybillPayAdvanceStatusTv.text =
                    waybillDetailModel?.advanceShipperPayName //预付款付款状态名称
                if (waybillDetailModel?.advanceShipperPayName == "已支付") {
                    //预付款付款状态
                    mBinding.waybillInfoLayout.waybillPayAdvanceStatusTv.setTextColor(
                        Color.parseColor(
                            "#00B578"
                        )
                    )

                } else {
                    mBinding.waybillInfoLayout.waybillPayAdvanceStatusTv.setTextColor(
                        Color.parseColor(
                            "#F56C6C"
                        )
                    )
                }
            }
            // The advance cash/fuel split shows only when fuelRateType is non-null and not 1 and
            // source is not 4. The subsidy suffix is added only for a non-empty
            // fuelDriverAdvanceSubsidy that isGreaterZero accepts.
            if (waybillDetailModel?.fuelRateType != null) {
                if (waybillDetailModel?.fuelRateType == 1) {
                    mBinding.waybillInfoLayout.advanceAmountOilLayout.gone()
                } else {
                    if (waybillDetailModel?.source == 4) {
                        mBinding.waybillInfoLayout.advanceAmountOilLayout.gone()
                    } else {
                        mBinding.waybillInfoLayout.advanceAmountOilLayout.show()
                        mBinding.waybillInfoLayout.waybillPayAdvanceAmountTv.text = "(运费金额" + (waybillDetailModel?.transportAdvanceCostCash
                            ?: "0.0") + "元 + 油卡金额" + (waybillDetailModel?.transportAdvanceCostFuel
                            ?: "0.0") + "元" + ")" + (if (!TextUtils.isEmpty(
                                waybillDetailModel?.fuelDriverAdvanceSubsidy
                            ) && waybillDetailModel?.fuelDriverAdvanceSubsidy?.toDouble()
                                .isGreaterZero()
                        ) "（补贴￥" + waybillDetailModel?.fuelDriverAdvanceSubsidy + "）" else "")
                    }
                }
            } else {
                mBinding.waybillInfoLayout.advanceAmountOilLayout.gone()
            }
            //结付金额
            val settleShipperPayName: String
            val driverSettleCashPrice: String
            val driverSettleOilPrice: String
            // splitFlag 1 replaces the settlement amount and both split parts with "--", and the
            // settlement tips row below is shown.
            val splitFlag = waybillDetailModel?.splitFlag
            if (splitFlag == 1) {
                settleShipperPayName = "--" //结单
                driverSettleCashPrice = "--" //司机结算现金价
                driverSettleOilPrice = "--" //司机结算油卡价
            } else {
                // Type 3 with no driverUnitMulSettlePrice shows an empty amount; other types
                // format 0.00 in that case.
                if (waybillDetailModel?.type == 3) {
                    settleShipperPayName =
                        waybillDetailModel?.driverUnitMulSettlePrice?.formatToString() ?: ""
                } else {
                    settleShipperPayName =
                        (waybillDetailModel?.driverUnitMulSettlePrice
                            ?: 0.00).formatToString() //结单
                }
                driverSettleCashPrice =
                    (waybillDetailModel?.transportSettleCostCash ?: 0.00).formatToString()
                //结算现金价
                driverSettleOilPrice =
                    (waybillDetailModel?.transportSettleCostFuel ?: 0.00).formatToString()
                //结算油卡价
            }
            mBinding.waybillInfoLayout.waybillPaySettlementTv.text =
                "结付    $settleShipperPayName  元" //结单

            mBinding.waybillInfoLayout.waybillPaySettlementStatusTv.text =
                waybillDetailModel?.settleShipperPayName //结单付款状态名称
            if (waybillDetailModel?.settleShipperPayName == "已支付") {
                //结单付款状态
                mBinding.waybillInfoLayout.waybillPaySettlementStatusTv.setTextColor(
                    Color.parseColor(
                        "#00B578"
                    )
                )
            } else {
                mBinding.waybillInfoLayout.waybillPaySettlementStatusTv.setTextColor(
                    Color.parseColor(
                        "#F56C6C"
                    )
                )

            }
            // Unlike the advance split, the settlement split shows for any non-null fuelRateType,
            // 1 included, regardless of source.
            if (waybillDetailModel?.fuelRateType != null) {
                mBinding.waybillInfoLayout.settlementAmountOilLayout.show()
                mBinding.waybillInfoLayout.waybillPaySettlementAmountTv.text = "(运费金额" + driverSettleCashPrice + "元 + 油卡金额" + driverSettleOilPrice + "元" + ")" + (if (!TextUtils.isEmpty(
                        waybillDetailModel?.fuelDriverSettleSubsidy
                    ) && waybillDetailModel?.fuelDriverSettleSubsidy?.toDouble().isGreaterZero()
                ) "（补贴￥" + waybillDetailModel?.fuelDriverSettleSubsidy + "）" else "")
            } else {
                mBinding.waybillInfoLayout.settlementAmountOilLayout.gone()
            }
            if (waybillDetailModel?.splitFlag == 1) {
                mBinding.waybillInfoLayout.waybillPaySettlementTipsTv.show()
            } else {
                mBinding.waybillInfoLayout.waybillPaySettlementTipsTv.gone()
            }
            if (waybillDetailModel?.fuelRateType != null && waybillDetailModel?.fuelRateType == 1 || (waybillDetailModel != null && waybillDetailModel?.source != null && waybillDetailModel?.source == 4))
            {
                mBinding.waybillInfoLayout.waybillPayReceiptTv.gone()
                mBinding.waybillInfoLayout.waybillPayReceiptStatusTv.gone()
            } else {
                //回单
                mBinding.waybillInfoLayout.waybillPayReceiptTv.show() //回单付款金额
                mBinding.waybillInfoLayout.waybillPayReceiptStatusTv.show() //回单付款状态名称
                mBinding.waybillInfoLayout.waybillPayReceiptTv.text =
                    "回单    ${waybillDetailModel?.transportReceiptCost}  元" //回单付款金额
                mBinding.waybillInfoLayout.waybillPayReceiptStatusTv.text =
                    waybillDetailModel?.receiptShipperPayName //回单付款状态名称
                if (waybillDetailModel?.receiptShipperPayName == "已支付") {
                    //回单付款状态
                    mBinding.waybillInfoLayout.waybillPayReceiptStatusTv.setTextColor(
                        Color.parseColor(
                            "#00B578"
                        )
                    )

                } else {
                    mBinding.waybillInfoLayout.waybillPayReceiptStatusTv.setTextColor(
                        Color.parseColor(
                            "#F56C6C"
                        )
                    )

                }
            }
            //押金
            if (waybillDetailModel?.fuelRateType != null && waybillDetailModel?.fuelRateType == 1 || (waybillDetailModel != null && waybillDetailModel?.source != null && waybillDetailModel?.source == 4)) {
                mBinding.waybillInfoLayout.waybillPayDepositTv.gone() //押金付款金额
                mBinding.waybillInfoLayout.waybillPayDepositStatusTv.gone() //押金付款状态名称
            } else {
                mBinding.waybillInfoLayout.waybillPayDepositTv.show() //押金付款金额
                mBinding.waybillInfoLayout.waybillPayDepositStatusTv.show() //押金付款状态名称
                mBinding.waybillInfoLayout.waybillPayDepositTv.text = "押金    " + waybillDetailModel?.transportOtherCost + "  元" //押金付款金额
                mBinding.waybillInfoLayout.waybillPayDepositStatusTv.text =
                    waybillDetailModel?.otherShipperPayName //押金付款状态名称
                if (waybillDetailModel?.otherShipperPayName == "已支付") {
                    //押金付款状态
                    mBinding.waybillInfoLayout.waybillPayDepositStatusTv.setTextColor(
                        Color.parseColor(
                            "#00B578"
                        )
                    )
                } else {
                    mBinding.waybillInfoLayout.waybillPayDepositStatusTv.setTextColor(
                        Color.parseColor(
                            "#F56C6C"
                        )
                    )

                }
            }

            // Owner deduction and goods guarantee both need insured true and a non-null
            // serviceInsuranceCost. coverType 2 shows the deduction row with its tip icon, and
            // coverType 4 shows the guarantee line.
            if (waybillDetailModel != null && waybillDetailModel?.serviceInsuranceCoverType == 2 &&
                waybillDetailModel?.serviceInsuranceCost != null && waybillDetailModel?.insured == true
            ) {
                mBinding.waybillInfoLayout.waybillOwnerDeductionIv.show()
                mBinding.waybillInfoLayout.waybillOwnerDeductionTv.show()
                mBinding.waybillInfoLayout.waybillOwnerDeductionAmountTv.show()
                mBinding.waybillInfoLayout.waybillOwnerDeductionIv.setOnClickListener { onOwnerDeductionClick(this, it) }
                mBinding.waybillInfoLayout.waybillOwnerDeductionAmountTv.text =
                    "    " + (waybillDetailModel?.serviceInsuranceCost ?: "0.0") + "  元"
            } else {
                mBinding.waybillInfoLayout.waybillOwnerDeductionIv.gone()
                mBinding.waybillInfoLayout.waybillOwnerDeductionTv.gone()
                mBinding.waybillInfoLayout.waybillOwnerDeductionAmountTv.gone()
            }
            if (waybillDetailModel != null && waybillDetailModel?.serviceInsuranceCoverType == 4 &&
                waybillDetailModel?.serviceInsuranceCost != null && waybillDetailModel?.insured == true
            ) {
                mBinding.waybillInfoLayout.waybillGoodsGuaranteeTv.show() //货物保障
                mBinding.waybillInfoLayout.waybillGoodsGuaranteeTv.text =
                    "货物保障    " + (waybillDetailModel?.serviceInsuranceCost ?: "0.0") + "  元"
            } else {
                mBinding.waybillInfoLayout.waybillGoodsGuaranteeTv.gone() //货物保障
            }

            // Fixed deduction line: drivers only, and skipped when deductionsCost is zero.
            if (SessionManager.userIdentifier === UserIdentifier.DRIVER && waybillDetailModel?.deductionsCost?.toDouble() != 0.0) {
                mBinding.waybillInfoLayout.waybillFixedDeductionTv.show() //固定扣款
                mBinding.waybillInfoLayout.waybillFixedDeductionTv.text =
                    "固定扣款    " + (waybillDetailModel?.deductionsCost
                        ?: 0.0) + "  元" //固定扣款金额
            } else {
                mBinding.waybillInfoLayout.waybillFixedDeductionTv.gone() //固定扣款
            }
            // A labeled run block, so the loop can leave the whole block after filling the detail
            // text and skip the gone() after the loop.
            run costInfoBlock@{
                if (waybillDetailModel?.costInfo != null && waybillDetailModel?.costInfo != null && !waybillDetailModel?.costInfo!!.isEmpty()) {
                    // 只看第一条 type == 1 的费用信息
                    for (costInfoModel in waybillDetailModel?.costInfo!!) {
                        // Only the first costInfo entry with type 1 counts: other types are
                        // skipped. That first entry either fills the text and returns, or, with an
                        // empty or missing detail list, breaks out and the row is hidden.
                        if (costInfoModel.type == null || costInfoModel.type!! != 1) {
                            continue
                        }
                        if (costInfoModel.costDetailList != null && costInfoModel.costDetailList?.size != null && costInfoModel.costDetailList?.size!! > 0) {
                            var feeDetail = "（"
                            // Each item is its name, its amount (0.0 if null) and 元, joined by +
                            // and closed after the last one. Example: 装卸费 50 and 过路费 20 build
                            // "（装卸费50元+过路费20元)", with each amount in its own string form.
                            for (i in 0 until costInfoModel.costDetailList?.size!!) {
                                feeDetail += costInfoModel.costDetailList?.get(i)?.costName + (costInfoModel.costDetailList?.get(
                                    i
                                )?.costAmount ?: 0.0) + "元"
                                feeDetail += if (i == costInfoModel.costDetailList?.size!! - 1) {
                                    ")"
                                } else {
                                    "+"
                                }
                            }

                            mBinding.waybillInfoLayout.waybillFixedDeductionInfoTv.text = feeDetail
                            mBinding.waybillInfoLayout.waybillFixedDeductionLayout.show()
                            return@costInfoBlock
                        }
                        break
                    }
                    mBinding.waybillInfoLayout.waybillFixedDeductionLayout.gone()

                } else {
                    mBinding.waybillInfoLayout.waybillFixedDeductionLayout.gone()
                }
            }
            // Surcharge line: drivers only, and skipped when additionalCost is null or zero.
            if (SessionManager.userIdentifier === UserIdentifier.DRIVER && waybillDetailModel?.additionalCost != null && waybillDetailModel?.additionalCost?.toDouble() != 0.0) {
                mBinding.waybillInfoLayout.waybillSurchargeTv.show() //附加费用
                mBinding.waybillInfoLayout.waybillSurchargeTv.text =
                    "附加费用    " + (waybillDetailModel?.additionalCost ?: 0.0) + "  元" //附加费用金额
            } else {
                mBinding.waybillInfoLayout.waybillSurchargeTv.gone() //附加费用
            }
            // Ton-loss line: drivers only, skipped when deductionTonLoss is null or 0.0, and
            // formatted through formatToString.
            if (SessionManager.userIdentifier === UserIdentifier.DRIVER && waybillDetailModel?.deductionTonLoss != null && waybillDetailModel?.deductionTonLoss != 0.0) {
                mBinding.waybillInfoLayout.waybillLossOfTonsTv.show()
                mBinding.waybillInfoLayout.waybillLossOfTonsTv.text = "亏吨扣款    " + (waybillDetailModel?.deductionTonLoss ?: 0.00).formatToString() + "  元"
            } else {
                mBinding.waybillInfoLayout.waybillLossOfTonsTv.gone()
            }

        }


    }



    /**
     * Each cost button copies the agent model with the type that showAdvancePaymentInputPsdPop and
     * requestAgentAdvance expect: 1 advance, 2 settlement, 5 receipt, 6 deposit.
     * agentWaybillDetailModel itself stays unchanged.
     */
    private fun onAdvanceClick(view: View) {
        advancePaymentClickListener(agentWaybillDetailModel?.copy(type = 1))
    }

    private fun onSettleCostClick(view: View) {
        advancePaymentClickListener(agentWaybillDetailModel?.copy(type = 2))
    }

    private fun onReceiptCostClick(view: View) {
        advancePaymentClickListener(agentWaybillDetailModel?.copy(type = 5))
    }

    private fun onOtherCostClick(view: View) {
        advancePaymentClickListener(agentWaybillDetailModel?.copy(type = 6))
    }

    /**
     * 货主扣费后的tip显示
     */
    private fun onOwnerDeductionTipClick(view: View) {
        // The tip is anchored to the owner deduction label and names the shipper phone chosen by
        // getShowPhone plus the platform service number.
        val waybillOwnerDeductionTv: TextView = mBinding.waybillInfoLayout.waybillOwnerDeductionTv
        GoodsOwnerTipPop.showTopTipPop("货主从运费中扣除的金额用于支付其他费用,\n如有疑问可联系发货人：${getShowPhone(waybillDetailModel)}\n或联系平台客服 ${SessionManager.serviceTel}", waybillOwnerDeductionTv, this)
    }

    /**
     * 输入支付密码 Pop
     */
    private fun showAdvancePaymentInputPsdPop(agentWaybillDetailModel: AgentWaybillDetailModel) {
        // The default amount follows the copied type. Example: type 2 with
        // advanceTransportSettleCost 800 and transportSettleCost 1000 shows 800, with the former
        // null it shows 1000, and unknown types show 0.0.
        val defaultValue = when (agentWaybillDetailModel.type) {
            1 -> {
                agentWaybillDetailModel.transportAdvanceCost ?: 0.0
            }
            2 -> {
                agentWaybillDetailModel.advanceTransportSettleCost ?: agentWaybillDetailModel.transportSettleCost ?: 0.0
            }
            5 -> {
                agentWaybillDetailModel.transportReceiptCost ?: 0.0
            }
            6 -> {
                agentWaybillDetailModel.transportOtherCost ?: 0.0
            }
            else -> 0.0
        }

        // The password and the popup itself go to requestAgentAdvance, which dismisses the popup
        // on success.
        AgentAdvancePaymentInputPsdPop(defaultValue, this).also { popDialog ->
            popDialog.setConfirmClickListener { psd: String ->
                requestAgentAdvance(popDialog, psd, agentWaybillDetailModel)
            }
            popDialog.defaultShow(this, true)
        }
    }

    /**
     * 垫资费用 Pop
     */
    private fun showAdvancePaymentPop(agentWaybillDetailModel: AgentWaybillDetailModel) {
        // First step of the advance flow: confirming opens the password popup.
        BaseDoubleClickPop(
            this, BaseDoubleConfigEntity(
                "请确认是否要对该笔费用进行垫资",
                "*垫资费用将从您的充值余额中扣除",
                leftText = "取消",
                rightText = "确定"
            )
        ).apply {
            setConfirmClick {
                showAdvancePaymentInputPsdPop(agentWaybillDetailModel)
            }
        }.defaultShow(this, true)
    }

    /**
     * 竞价接单确认
     */
    private fun showBiddingConfirmPop(carCaptainPayeeModel: CarCaptainPayeeModel?) {
        // The two flags are whether trusteeship is configured at all (config non-zero, with null
        // counted as 0) and whether the config equals 1.
        QrcodeGetAgentOrderConfirmPop(
            this, waybillDetailModel?.vehiclePlate ?: "",
            carCaptainPayeeModel?.name ?: "",
            (waybillDetailModel?.driverTransportTrusteeshipConfig ?: 0) != 0,
            waybillDetailModel?.driverTransportTrusteeshipConfig == 1
        ).also { confirmPop ->
            confirmPop.setOnItemClick(object : QrcodeGetAgentOrderConfirmPop.OnItemClickListener {
                // Any item click receives the order with the popup's trustee choice.
                override fun onItemClick(confirmed: Boolean, driverIsTrustee: Boolean) {
                    receiveOrder(driverIsTrustee)
                }
            })
        }.defaultShow(this, true)
    }

    /**
     * 车队长车辆提示
     */
    private fun showCaptainPayInfoPop(isBusiness: Boolean, name: String, phone: String) {
        // captainType 1 (business) omits the captain-vehicle sentence; both messages name the
        // payee and the service number.
        val message = if (isBusiness) {
            "接单后运费将由【$name$phone】收取，\n平台客服电话：${SessionManager.serviceTel}"
        } else {
            "当前车辆为车队长车辆，\n接单后运费将由【$name$phone】收取，\n平台客服电话：${SessionManager.serviceTel}"
        }
        CaptainPayInfoPop(
            this, message,
            (waybillDetailModel?.driverTransportTrusteeshipConfig ?: 0) != 0,
            waybillDetailModel?.driverTransportTrusteeshipConfig == 1
        ).also { confirmPop ->
            confirmPop.setOnItemClick(object : CaptainPayInfoPop.ItemClickListener {
                override fun onItemClick(confirmed: Boolean, driverIsTrustee: Boolean) {
                    // Unlike the bidding popup, this one receives the order only when confirmed is
                    // true.
                    if (confirmed) {
                        receiveOrder(driverIsTrustee)
                    }
                }
            })
        }.defaultShow(this, true)
    }

    /**
     * 跨设备操作申诉弹窗
     */
    private fun showChangeDeviceAppealPop() {
        // The appeal text entered in the popup is sent as the complaint reason. ShowAppealToast
        // runs on success, and the cancel callback does nothing.
        ChangeDeviceAppealPop(this).also { confirmPop ->
            confirmPop.setOnItemClick(object : ChangeDeviceAppealPop.OnItemClickListener {
                override fun onItemClick(appealText: String) {
                    requestDriverDeviceComplaint(appealText, ShowAppealToast)
                }
            })
            confirmPop.setCancelCallback(NoOpAction)
        }.defaultShow(this, true)
    }

    /**
     * 不能跨设备操作
     */
    fun showChangeDeviceTipsPop() {
        // The right button 申诉 opens the appeal popup.
        BaseDoubleClickPop(this,
            BaseDoubleConfigEntity(
                "提示",
                "因监管部门要求，不能对于同一个运单进行跨设备操作，如遇特殊情况，请进行【申诉】处理。",
                leftText = "我知道了",
                rightText = "申诉",
                leftColor = "#FF626F86",
                rightColor = "#ff091e42"
            )
        ).also {
            it.setConfirmClick {
                showChangeDeviceAppealPop()
            }
        }.defaultShow(this, true)
    }

    /**
     * 跨设备申诉等待中或失败弹窗
     */
    fun showChangeDeviceWaitOrFailPop(isWait: Boolean) {
        // isWait is true when called for appleStatus 4 and false for 2. The popup shows the
        // waybill number, or an empty one when it is missing.
        ChangeDeviceWaitOrFailPop(this, isWait, waybillDetailModel?.transportNumber ?: "").also { confirmPop ->
            confirmPop.setOnItemClick(AppealTextSelectListener())
            confirmPop.setCancelCallback(NoOpAction2)
        }.defaultShow(this, true)
    }

    /**
     * 修改派车单车牌 Pop
     */
    private fun showChangeDispatchCarNumPop(dispatchCarNumStr: String, transportEntrustOrderId: String?) {
        // Confirming hands the edited number to ModifyDispatchCarNumAction along with the old
        // number and the entrust order id.
        ChangeDispatchCarNumberPop(dispatchCarNumStr, this).also { confirmPop ->
            confirmPop.setConfirmClickListener(
                ModifyDispatchCarNumAction(dispatchCarNumStr, transportEntrustOrderId, this)
            )
        }.defaultShow(this, true, true)
    }

    fun showGotoAuthentication(isUserAuthentication: Boolean, content: String) {
        // isUserAuthentication changes only the confirm label and the OpenAuthOrCarManagerAction
        // that is built.
        val confirmText = if (isUserAuthentication) "去认证" else "去操作"
        BaseDoubleClickPop(this,
            BaseDoubleConfigEntity(
                "", content,
                leftText = "取消",
                rightText = confirmText,
                leftColor = "#e6000000"
            )
        ).also {
            it.setConfirmClick(OpenAuthOrCarManagerAction(isUserAuthentication))
            it.setCancelClick(DismissPopAction(it))
        }.defaultShow(this, true)
    }


    //电子运单+运单详情


    private fun initAgreementClick() {
        //点击契约的文字,跳转到相应的契约文件
        mBinding.priceAgreement.setOnClickListener {
            // Freight agreement PDF: agents open agreement, other roles open freightAgreement, and
            // nothing opens while the role's model is null.
            when (SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> {
                    agentWaybillDetailModel?.let {
                        openPdfViewActivity("运费协议", it.agreement)
                    }
                }

                else -> {
                    waybillDetailModel?.let {
                        openPdfViewActivity("运费协议", it.freightAgreement)
                    }
                }
            }
        }
        mBinding.shippingAgreement.setOnClickListener {
            if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
                agentWaybillDetailModel?.let {
                    openPdfViewActivity("托运协议", it.protocolUrl)
                }
            } else {
                agentInfoModel?.let {
                    openPdfViewActivity("托运协议", it.protocolUrl)

                }
            }
        }
        mBinding.thoroughfareDispatch.setOnClickListener {
            if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
                //todo 代理查看调度
            } else {
                elecWaybillNo?.let {
                    TyrantAppUtil.openVehicleMonitor(it)
                }
            }
        }
        //客服电话
        mBinding.contactServiceCL.setSafeClickListener {

            // Sets canRefreshDetail, then dials the service number through the private
            // callPhone(true).
            canRefreshDetail = true
            callPhone(true)
        }

        //去看看
        mBinding.imagePathLL.setSafeClickListener {
            // Opens the operation record page by its route path.
            ARouter.getInstance().build("/wallet/operationRecord").navigation()
        }
        mBinding.agreementCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !isAgreementChecked) {
                showImportantTipsConfirmationDialog()
            } else {
                isAgreementChecked = isChecked
            }
        }

        mBinding.importantTipsToggle.setSafeClickListener {
            toggleImportantTipsExpansion()
        }
    }

    private fun showImportantTipsConfirmationDialog() {
        // The extra sentence appears only for isOtherApp; otherwise an empty statusText is passed.
        val statusText = if (isOtherApp) {
            "您正在使用“畅行货运”进行起运操作，起运操作是保证您运输真实性的重要凭证；"
        } else {
            ""
        }
        TipsConfirmDialog.show(
            this,
            statusText,
            {
                // Confirming sets the flag before ticking the box, then continues with the same
                // captain-sign then update-status chain as onStartTransportClick.
                isAgreementChecked = true
                mBinding.agreementCheckbox.isChecked = true
                checkTemporaryCarCaptainSign(OpenUpdateStatusAction(this@WaybillDetailsActivity))
            },
            EmptyAction
        )
    }


    /**
     * 拨打运单客服电话
     */
    private fun callPhone(isService: Boolean) {
        // The two-argument callPhone calls inside resolve to the imported helper, not to this
        // one-argument method. isService true dials SessionManager.serviceTel; otherwise the role
        // picks the model whose dispatch contact phone is dialled.
        if (isService) {
            callPhone(this, SessionManager.serviceTel)
        } else {
            when (SessionManager.userIdentifier) {
                UserIdentifier.AGENT -> {
                    callPhone(
                        this,
                        waybillDetailModel?.dispatchUserContactPhone ?: ""
                    )
                }

                else -> {
                    callPhone(
                        this,
                        agentWaybillDetailModel?.dispatchUserContactPhone ?: ""
                    )
                }
            }
        }

    }

    private fun initView() {

    }

    private fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets up only the window and the click wiring; no detail request is made here, because
        // onResume, which follows, calls getDetails.
        setStatusBarColor()
        initView()
        initClick()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Details are reloaded on every resume. Returning from a phone call, the PDF viewer or the
        // refuse screen therefore shows current state. The remark, captain-sign and device popups
        // open on the first load only.
        getDetails()
    }



    /**
     * Shared by the tips row in initClick and by importantTipsToggle. It flips the flag first,
     * then draws from the new value.
     */
    private fun toggleImportantTipsExpansion() {
        isImportantTipsExpanded = !isImportantTipsExpanded

        if (isImportantTipsExpanded) {
            // 展开状态
            mBinding.importantTipsContent.maxLines = Integer.MAX_VALUE
            // Expanded means no line limit and no ellipsis. Collapsed means two lines ending in an
            // ellipsis, with the icon turned 180 degrees.
            mBinding.importantTipsContent.ellipsize = null
            mBinding.importantTipsToggle.text = "收起"
            mBinding.importantTipsIcon.rotation = 0f
        } else {
            // 收起状态
            mBinding.importantTipsContent.maxLines = 2
            mBinding.importantTipsContent.ellipsize = TextUtils.TruncateAt.END
            mBinding.importantTipsToggle.text = "展开"
            mBinding.importantTipsIcon.rotation = 180f
        }
    }


    private fun showOrderOperatePop(isReceive: Boolean) {
        // isReceive picks the prompt and is passed on to OperateConfirmListener, which decides
        // what happens on confirm.
        var cancelMessage = if (isReceive) "确认接单？" else "请再次确认拒绝接单？"
        val pop = OrderOperatePop(this, info = cancelMessage)
        pop.setOnItemClick(OperateConfirmListener(isReceive, this))
        pop.defaultShow(
            this, true, false, false, false, false, false, false,
            false, false, false, false, false, false
        )
    }

    ///获取电子运单
    private fun showWaybillElectron() {
        // Loading wraps only the electronic waybill request. A non-empty result opens as a PDF
        // titled 电子运单, and null or empty shows a toast.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val result = withContext(
                    Dispatchers.IO,
                    { requestElectronicWaybillCoroutine(this@WaybillDetailsActivity) }
                )
                hideLoading()
                if (result.isNullOrEmpty().not()) {
                    openPdfViewActivity("电子运单", result)
                } else {
                    toast("暂无电子运单！")
                }

            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    //#region
    /*********************************代理代码**************************/
    ///代理运单请求

    //#endregion

    //事故上报弹窗
    fun showAccidentReportingPop() {
        val pop = AccidentReportingPopWindow(this)
        pop.setOnItemClick(object : AccidentReportingPopWindow.OnItemClickListener {
            override fun onItemClick(flag: Boolean) {
                // Any item click in the accident popup dials the platform service number; the flag
                // is not read.
                callPhone(this@WaybillDetailsActivity, SessionManager.serviceTel)
            }
        })
        pop.defaultShow(
            this, true, false, false, false, false, false, false,
            false, false, false, false, false, false
        )
    }

    //显示打开导航
    fun showNavigationPop(isLoadingAddress: Boolean) {
        // Coordinates and address come from the agent fields, or from the first address entry of
        // the driver model, with empty strings when missing. Flags 1 and 2 build coordinate-based
        // navigation URIs, and flag 3 an address-based one with the address URI-encoded.
        val pop = NavigationPop(this, true, true, true)
        pop.setOnItemClick(object : NavigationPop.OnItemClickListener {
            override fun onItemClick(flag: Int) {
                val appName = resources.getString(R.string.app_name)
                var lat = ""
                var lon = ""
                var fullAddress = ""
                val isAgent = SessionManager.userIdentifier == UserIdentifier.AGENT
                if (isLoadingAddress) {
                    lat = if (isAgent) {
                        agentWaybillDetailModel?.loadingLat ?: ""
                    } else {
                        waybillDetailModel?.loadingAddress?.get(0)?.loadingLat ?: ""
                    }
                    lon = if (isAgent) {
                        agentWaybillDetailModel?.loadingLon ?: ""

                    } else {
                        waybillDetailModel?.loadingAddress?.get(0)?.loadingLon ?: ""

                    }
                    fullAddress = if (isAgent) {
                        agentWaybillDetailModel?.loadingFullAddress ?: ""

                    } else {
                        waybillDetailModel?.loadingAddress?.get(0)?.loadingFullAddress ?: ""
                    }

                } else {
                    lat = if (isAgent) {
                        agentWaybillDetailModel?.dischargeLat ?: ""


                    } else {
                        waybillDetailModel?.dischargeAddress?.get(0)?.dischargeLat ?: ""
                    }
                    lon = if (isAgent) {
                        agentWaybillDetailModel?.dischargeLon ?: ""

                    } else {
                        waybillDetailModel?.dischargeAddress?.get(0)?.dischargeLon ?: ""
                    }
                    fullAddress = if (isAgent) {
                        agentWaybillDetailModel?.dischargeFullAddress ?: ""

                    } else {
                        waybillDetailModel?.dischargeAddress?.get(0)?.dischargeFullAddress ?: ""
                    }

                }
                Log.e("address", fullAddress)
                val intent = Intent()
                when (flag) {
                    1 -> {
                        intent.action = "android.intent.action.VIEW"
                        intent.addCategory("android.intent.category.DEFAULT")
                        intent.data =
                            Uri.parse(
                                "androidamap://navi?sourceApplication=" + appName +
                                        "&poiname=fangheng&lat=" + lat + "&lon=" + lon + "&dev=1&style=2"
                            )
                    }

                    2 -> {
                        intent.data =
                            Uri.parse(
                                "qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation" +
                                        "&tocoord=" + lat + "," + lon
                                        + "&referer=YOUR_TENCENT_MAP_KEY"
                            )
                    }

                    3 -> {
                        intent.data = Uri.parse(
                            "baidumap://map/navi?query=" + Uri.encode(fullAddress) +
                                    "&src=com.brimerio.ghy.bq"
                        )
                    }
                }
                // Any exception from startActivity, such as no app handling the URI, is caught and
                // shows the install hint for the chosen flag; flags other than 1 to 3 get no hint.
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    when (flag) {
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
        pop.defaultShow(
            this, true, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, 0
        )
    }

    //显示运输托管变更
    fun showTransportationCustodyPop(title: String) {
        val pop = TransportationCustodyPop(this, title)
        pop.setOnItemClick(object : TransportationCustodyPop.ItemClickListener {
            override fun onItemClick(mType: Boolean) {
                // Only a true answer sends the change; false does nothing here.
                if (mType) {
                    setTransportationCustodyChange()
                }
            }
        })
        pop.defaultShow(this, true, false, false, false, false, false, false, false, false)
    }


    /*****************************
     * 取消订单代码区域
     *******************************/
    fun showWaybillCancellationPop(cancelTransportOrderInfoModel: CancelTransportOrderInfoModel) {
        // A null type name or remark is shown as an empty string, while the original nullable
        // values still go to the request.
        val cancelTypeName = cancelTransportOrderInfoModel.cancelTypeValue ?: ""
        val cancelRemark = cancelTransportOrderInfoModel.remark ?: ""
        val waybillCancellationPop =
            WaybillCancellationPop(this, typeString = cancelTypeName, reasonString = cancelRemark)
        waybillCancellationPop.setOnItemClick(object : WaybillCancellationPop.ItemClickListener {
            override fun onItemClick(mType: Boolean) {
                // Accepting sends the confirmation with the model's fields and refreshes via
                // RefreshDetailsAction on success. Refusing opens the refuse page for a result,
                // keyed by WAYBILLCANCELLATIONREFUSE_CODE and the cancellation id.
                if (mType) {
                    requestCancelTransportOrderConfirm(
                        transportOrderId = cancelTransportOrderInfoModel.transportOrderId,
                        cancelType = cancelTransportOrderInfoModel.cancelType,
                        cancelTypeValue = cancelTransportOrderInfoModel.cancelTypeValue,
                        remark = cancelTransportOrderInfoModel.remark,
                        successCallback = RefreshDetailsAction(this@WaybillDetailsActivity)
                    )
                } else {
                    openWaybillCancellationRefuseActivityForResult(
                        this@WaybillDetailsActivity,
                        WAYBILLCANCELLATIONREFUSE_CODE,
                        cancelTransportOrderInfoModel.id
                    )

                }
            }
        })
        waybillCancellationPop.defaultShow(
            this, true, false, false, false, false, false, false,
            false, false, false, false, false, false
        )
    }


    //是否同意取消运单
    fun requestCancelTransportOrderConfirm(
        transportOrderId: String?,
        cancelType: Int?,
        cancelTypeValue: String?,
        remark: String?,
        successCallback: () -> Unit,
    ) {
        // CancelOrderCoroutine carries the four fields into loadEmpty, and successCallback is
        // handed to loadEmpty as its success callback.
        loadEmpty(
            CancelOrderCoroutine(
                transportOrderId = transportOrderId,
                cancelType = cancelType,
                cancelTypeValue = cancelTypeValue,
                remark = remark,
            ),
            successCallback
        )
    }





    /**
     * Builds a ShowCustomerServiceAction bound to this activity and invokes it with the template,
     * which may be null.
     */
    private fun showCustomerServicePop(template: CustomServiceTemplateVo?) = ShowCustomerServiceAction(this)(template)

    /** 起运: the agreement is confirmed first where it shows, then the update status page opens. */
    private fun onStartTransportClick(view: View) {
        // The agreement check applies only while the section is visible, which setBottomUI limits
        // to drivers on status 2.
        if (isAgreementSectionVisible && !isAgreementChecked) {
            showImportantTipsConfirmationDialog()
        } else {
            checkTemporaryCarCaptainSign(OpenUpdateStatusAction(this))
        }
    }

    /** 到达: the device check decides whether the arrival page opens. */
    private fun onArriveClick(view: View) = CheckAppleStatusAction(this)()

    /**
     * Thin click adapters: update car number, look receipt, receive and refuse each map onto a
     * shared handler above.
     */
    private fun onUpdateCarNumberClick(view: View) = onDispatchCarNumClick(view)

    private fun onLookReceiptClick(view: View) = onDocumentsClick(view)

    private fun onReceiveOrderClick(view: View) = showOrderOperatePop(true)

    private fun onRefuseOrderClick(view: View) = showOrderOperatePop(false)

    /**
     * One-button alert; with a null listener, the button just closes the dialog.
     */
    private fun showAlertDialog(title: String = "提示", message: String) {
        AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("确定", null).show()
    }

    /**
     * Re-pay buttons map as follows: advance to type 1, deposit to type 6, receipt to type 5,
     * settlement to type 2.
     */
    private fun onDriverAdvancePayInClick(activity: WaybillDetailsActivity, view: View) = onAdvanceClick(view)

    private fun onDriverDepositPayInClick(activity: WaybillDetailsActivity, view: View) = onOtherCostClick(view)

    private fun onDriverReceiptPayInClick(activity: WaybillDetailsActivity, view: View) = onReceiptCostClick(view)

    private fun onDriverSettlementPayInClick(activity: WaybillDetailsActivity, view: View) = onSettleCostClick(view)

    private fun onOwnerDeductionClick(activity: WaybillDetailsActivity, view: View) = onOwnerDeductionTipClick(view)
}
