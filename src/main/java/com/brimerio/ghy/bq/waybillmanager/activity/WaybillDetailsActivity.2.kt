package com.brimerio.ghy.bq.waybillmanager.activity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.waybill.AgentWaybillDetailModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityWaybillDetailsBinding
import com.brimerio.ghy.bq.home.utils.SignAuthStepPop
import com.brimerio.ghy.bq.router.path.openReceiptUploadActivity
import com.brimerio.ghy.bq.utils.load
import app.platform.SessionManager
import wechat.WxMiniNavigator
import kotlin.jvm.JvmField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/waybill/detail")
class WaybillDetailsActivity : BaseActivity<ActivityWaybillDetailsBinding>() {
    @JvmField
    @Autowired(name = "transportOrderId")
    var transportOrderId: String? = null

    @JvmField
    @Autowired(name = "source")
    var source: Int? = -1

    @JvmField
    @Autowired(name = "isPush")
    var isPush: Boolean = false

    @JvmField
    @Autowired(name = "pageType")
    var pageType: String? = null

    @JvmField
    @Autowired(name = "driverId")
    var driverId: String? = null

    @JvmField
    @Autowired(name = "isOtherApp")
    var isOtherApp: Boolean = false//是否是其他app过来的

    internal var waybillDetailModel: WaybillDetail? = null
    internal var agentWaybillDetailModel: AgentWaybillDetailModel? = null
    private var isCancel = false
    private var appleStatus = 0
    private val WAYBILLCANCELLATIONREFUSE_CODE = 1
    private var isShowTransportCustody = false
    private var switchValue = false
    private var isAgreementChecked = false
    private var isStartingCheck = false
    private var lastClickTime = 0L
    private var isImportantTipsExpanded = true

    private fun advancePaymentClickListener(agentWaybillDetailModel: AgentWaybillDetailModel?) {
        // A null model shows no popup and the click does nothing.
        if (agentWaybillDetailModel != null) {
            showAdvancePaymentPop(agentWaybillDetailModel)
        }
    }

    private fun checkAppleStatus(successCallback: (Int?) -> Unit) {
        load({
            val orderId = transportOrderId ?: return@load null
            WaybillRequests.requestDriverDeviceCheck(orderId)
        }, { successCallback(it) })
    }

    private fun checkTemporaryCarCaptainSign(nextHandler: () -> Unit) {
        val popHandler = SignAuthStepPop(this)
        popHandler.handleCurrentStepPop { nextHandler() }
    }

    private fun getDetails() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                if (SessionManager.getUserIdentifier() == UserIdentifier.AGENT) {
                    agentWaybillDetailModel = withContext(Dispatchers.IO) {
                        WaybillRequests.requestAgentWaybillDetail(transportOrderId.orEmpty())
                    }
                } else {
                    waybillDetailModel = withContext(Dispatchers.IO) {
                        WaybillRequests.requestWaybillDetail(transportOrderId.orEmpty())
                    }
                    // The device check only runs for status 3, so appleStatus keeps its previous
                    // value for every other status.
                    if (waybillDetailModel?.status == 3) {
                        appleStatus = withContext(Dispatchers.IO) {
                            WaybillRequests.requestDriverDeviceCheck(transportOrderId.orEmpty())
                        }
                    }
                }
                hideLoading()
                getTransportCustody()
                // Agent users only load agentWaybillDetailModel, so waybillDetailModel stays null
                // for them and they always take the else branch.
                if (waybillDetailModel?.customizedType == 1) {
                    //临时车队长签字
                    checkTemporaryCarCaptainSign {
                        isShowRemarkInfo(waybillDetailModel?.remarkMustReadFlag == 1, waybillDetailModel?.remark)
                    }
                } else {
                    // For agents both the must-read flag and the remark text come from the agent
                    // model, and for everyone else from the normal model, so the popup never mixes
                    // the two.
                    val isRemarkMustReadFlagForAgentTask =
                        SessionManager.getUserIdentifier() == UserIdentifier.AGENT && agentWaybillDetailModel?.remarkMustReadFlag == 1
                    val isRemarkMustReadFlagNormal = waybillDetailModel?.remarkMustReadFlag == 1
                    val isMandatory =
                        if (SessionManager.getUserIdentifier() == UserIdentifier.AGENT) isRemarkMustReadFlagForAgentTask else isRemarkMustReadFlagNormal
                    val contentStr =
                        if (SessionManager.getUserIdentifier() == UserIdentifier.AGENT) agentWaybillDetailModel?.remark else waybillDetailModel?.remark
                    isShowRemarkInfo(isMandatory, contentStr)
                }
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
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val switchApp =
                    withContext(Dispatchers.IO) {
                        WaybillRequests.requestSwitchApp(transportOrderId.orEmpty())
                    }
                //请求成功并且根据返回的来切换小程序跳转
                if (switchApp != null && switchApp.switchFlag == 1) {
                    // Null ids and urls are passed on as empty strings, never as null.
                    WxMiniNavigator.jumpToWxMini(
                        this@WaybillDetailsActivity,
                        switchApp.originalID ?: "",
                        switchApp.switchUrl ?: ""
                    )
                } else {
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

}
