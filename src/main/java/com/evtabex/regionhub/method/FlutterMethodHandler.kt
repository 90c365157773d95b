package com.evtabex.regionhub.method

import android.app.Activity
import app.identification.FaceAuthenticationState
import com.renvenia.commonLibrary.user.DriverAccountService
import com.renvenia.commonLibrary.waybill.ArriveDeviceCheckWithFaceModel
import com.renvenia.commonLibrary.waybill.CancelTransportOrderInfoModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.networkManager.BQException
import com.google.gson.Gson
import com.brimerio.ghy.bq.authentication.entity.AuthenticationFaceExtraEntity
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.router.path.openWaybillCancellationRefuseActivityForResult
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.waybillmanager.pop.ChangeDeviceAppealPop
import com.brimerio.ghy.bq.waybillmanager.pop.ChangeDeviceWaitOrFailPop
import com.brimerio.ghy.bq.waybillmanager.pop.WaybillCancellationPop
import com.idlefish.flutterboost.FlutterBoost
import io.flutter.plugin.common.MethodChannel
import unnamed.ErrorHandler

/**
 * Flutter方法处理器
 * 整理Flutter调用Native的方法处理逻辑
 */
object FlutterMethodHandler {

    /**
     * 显示换设备申诉提示对话框
     */
    fun showChangeDeviceAppealPop(
        activity: Activity,
        appId: String
    ) {
    }

    fun checkUniAppVersion(
        appId: String,
        doneMsg: String,
        callback: (Int?) -> Unit
    ) {
    }

    // region Error Handler Types
    /**
     * 网络错误处理器
     * 隐藏加载动画并显示错误信息
     */
    object NetworkErrorHandler : (BQException) -> Unit {
        override fun invoke(it: BQException) {
            // Loading is hidden before the error is handled.
            hideLoading()
            // A missing code becomes -1, and the error is shown on whichever activity FlutterBoost
            // holds as current.
            ErrorHandler.handleException(
                FlutterBoost.instance().currentActivity(),
                it.code ?: -1,
                it.message ?: "",
                true
            )
        }
    }

    /**
     * 刷新用户信息协程处理器
     */
    class RefreshUserInfoCoroutine : suspend () -> Unit {
        override suspend fun invoke() {
            // User status is requested only after the user info request has returned.
            DriverAccountService.requestUserInfo()
            DriverAccountService.requestUserStatus()
        }
    }
    // endregion

    // region Signature-based Types
    /**
     * 打开申诉弹窗操作
     * 签名：() -> Unit
     */
    class OpenOrderAction(
        private val activity: Activity,
        private val transportOrderId: String
    ) : () -> Unit {
        override fun invoke() {
            // The transport order id is passed in the appId position.
            showChangeDeviceAppealPop(activity, transportOrderId)
        }
    }

    /**
     * 回复成功操作
     * 签名：() -> Unit
     */
    class ReplySuccessAction(private val result: MethodChannel.Result) : () -> Unit {
        override fun invoke() {
            result.success(true)
        }
    }

    /**
     * 回复真值回调
     * 签名：(String, String) -> Unit
     */
    class ReplyTrueCallback(private val result: MethodChannel.Result) : (String, String) -> Unit {
        /**
         * Both string arguments are ignored; the reply is always true.
         */
        override fun invoke(p1: String, p2: String) {
            result.success(true)
        }
    }

    /**
     * 回复结果回调
     * 签名：(String?) -> Unit
     */
    class ReplyResultCallback(private val result: MethodChannel.Result) : (String?) -> Unit {
        override fun invoke(data: String?) {
            // A null value is passed through to the Dart side as null.
            result.success(data)
        }
    }

    /**
     * 回复失败处理
     * 签名：(BQException) -> Unit
     */
    class ReplyFailureHandler(private val result: MethodChannel.Result) : (BQException) -> Unit {
        override fun invoke(it: BQException) {
            // Failures reach Flutter as a normal success carrying false, not as a platform error,
            // so the Dart side gets a boolean and the BQException detail is dropped.
            result.success(false)
        }
    }

    /**
     * 空回调（无操作）
     * 签名：() -> Unit
     */
    object EmptyCallback : () -> Unit {
        override fun invoke() {
            // 无操作
        }
    }

    /**
     * 空操作
     * 签名：() -> Unit
     */
    object NoOpAction : () -> Unit {
        override fun invoke() {
            // 什么都不做
        }
    }

    /**
     * 取消操作项目点击监听器
     * 签名：(Boolean) -> Unit (ItemClickListener)
     */
    class CancellationItemClickListener(
        private val activity: Activity,
        private val cancelTransportOrderInfoModel: CancelTransportOrderInfoModel?
    ) : WaybillCancellationPop.ItemClickListener {
        override fun onItemClick(status: Boolean) {
            if (status) {
                loadEmpty(
                    {
                        // Missing model fields are replaced with defaults, so the confirm request
                        // is still sent even when the model is null.
                        WaybillRequests.requestCancelTransportOrderConfirm(
                            cancelTransportOrderInfoModel?.transportOrderId ?: "",
                            cancelTransportOrderInfoModel?.cancelType ?: 0,
                            cancelTransportOrderInfoModel?.cancelTypeValue ?: "",
                            cancelTransportOrderInfoModel?.remark ?: ""
                        )
                    },
                    {},
                    {
                        // The failure is only logged; the user sees nothing.
                        BqLog.e("页面处理异常.")
                    }
                )
            } else {
                // A false status opens the refuse screen with request code 1; the id may be null.
                openWaybillCancellationRefuseActivityForResult(
                    activity,
                    1,
                    cancelTransportOrderInfoModel?.id
                )
            }
        }
    }
    class NoOpItemClickListener : ChangeDeviceWaitOrFailPop.OnItemClickListener {
        override fun onItemClick(text: String) {

        }
    }
    /**
     * 隐藏加载动画
     */
    fun hideLoading() {
    }
    // endregion

    // region Dispatch Controls Handlers

    /**
     * 到达设备检查处理器
     */
    class ArriveDeviceCheckHandler(
        private val activity: Activity,
        private val waybillDetailModel: WaybillDetail
    ) : (ArriveDeviceCheckWithFaceModel) -> Unit {
        override fun invoke(data: ArriveDeviceCheckWithFaceModel) {
            hideLoading()
            // Codes other than 3 and 10 show no dialog.
            when (data.code) {
                3 -> {
                    // Quota text is appended only when type is 1. With days 7, crossDeviceCount 3
                    // and useCrossDeviceCount 2 it reads "7天3次" as the limit and "已经跨设备操作了2次" as
                    // the current use.
                    val content = if (data.type == 1) {
                        "温馨提示：平台限制了${data.days}天${data.crossDeviceCount}次的跨设备操作，" +
                                "${data.days}天内您已经跨设备操作了${data.useCrossDeviceCount}次，" +
                                "超过平台限制时您将无法操作运单，请谨慎操作，感谢配合！"
                    } else ""
                    // Outside taps and back press are disabled, so the user has to pick one of the
                    // two buttons.
                    BaseDoubleClickPop(
                        activity,
                        BaseDoubleConfigEntity(
                            title = "提示",
                            content = "因监管部门要求，跨设备运单操作，需要进行人脸认证！$content",
                            leftTxt = "我知道了",
                            rightTxt = "去认证",
                            contentColor = "#333333"
                        )
                    ).apply {
                        setConfirmClick {
                            FaceAuthenticationState.gotoAuthentication(
                                activity,
                                FaceAuthenticationType.StartAndArriveFace,
                                FaceAuthCallback(),
                                Gson().toJson(
                                    AuthenticationFaceExtraEntity().apply {
                                        transportNumber = waybillDetailModel.transportNumber ?: ""
                                        transportOrderId = waybillDetailModel.transportOrderId ?: ""
                                        recognitionSceneType = 6
                                    }
                                )
                            )
                        }
                    }.defaultShow(activity, true, isOutSideDismiss = false, isBackPressEnable = false)
                }
                // Code 10 blocks arrival with a single-button dialog that offers no face-auth
                // path.
                10 -> {
                    BaseDoubleClickPop(
                        activity,
                        BaseDoubleConfigEntity(
                            title = "提示",
                            content = "检测到您频繁跨设备操作运输，禁止点击到达，如您想继续到达运输，请您切换回原有设备进行操作！",
                            rightTxt = "我知道了",
                            contentColor = "#333333",
                            isShowLeft = false
                        )
                    ).defaultShow(activity, true, isOutSideDismiss = false, isBackPressEnable = false)
                }
            }
        }
    }

    /**
     * 申诉点击监听器
     */
    class AppealClickListener(
        private val appId: String
    ) : ChangeDeviceAppealPop.OnItemClickListener {
        override fun onItemClick(text: String) {
            // The appeal text becomes doneMsg, and the toast is shown for any Int? the callback
            // receives, null included.
            checkUniAppVersion(
                appId = appId,
                doneMsg = text
            ) {
                toast("申诉成功请耐心等待")
            }
        }
    }
    // endregion
}
