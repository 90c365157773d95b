package com.brimerio.ghy.bq.home.utils

import android.app.Activity
import app.identification.FaceAuthenticationState
import app.identification.FaceCallbackListener
import com.renvenia.commonLibrary.common.AuthStatusModel
import com.renvenia.commonLibrary.common.CommonIntent
import com.google.gson.Gson
import com.brimerio.ghy.bq.authentication.entity.AuthenticationFaceExtraEntity
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import flutter.FlutterNavigator

/**
 * One step in a StepPop chain that fetches the driver's auth status on IO and checks it in a fixed
 * order: real name and ID card, then licence, then, when needSignature is set, the signed
 * agreement. A failed check shows a dialog. Every exit, whether a dialog button, a signature
 * result or a request error, goes through finishStep. handleCurrentStepPop must run first because
 * it stores the callback that finishStep uses.
 */
class DriverAuthStepPop(
    val activity: Activity,
    private val needRealName: Boolean = false,
    private val needIdCard: Boolean = false,
    private val needLicense: Boolean = false,
    private val needSign: Boolean = false,
    var isBackTrue: Boolean = true,
    private var needSignature: Boolean = false,
) : StepPop() {
    /**
     * Set only by handleCurrentStepPop. Because it is lateinit, calling finishStep before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mHandlerCallback: (Boolean) -> Unit

    fun finishStep(status: Boolean = true) {
        // handleCurrentStepPop returns Unit, so the elvis branch runs only when nextStepPop is
        // null. When a next step exists, it gets the same callback and status is not forwarded.
        // Only the last step in the chain delivers status.
        nextStepPop?.handleCurrentStepPop(mHandlerCallback) ?: mHandlerCallback(status)
    }

    /**
     * With a null authStatus, each safe call yields null, and null != 1 selects the first branch.
     * Example: phoneRealIs=1, idCardStatus=1, licenseStatus=0 passes the first check and shows the
     * licence dialog.
     */
    fun checkDriverAuthStatus() {
        fetchDriverStatus { authStatus ->
            if (authStatus?.phoneRealIs != 1 || authStatus?.idCardStatus != 1) {
                // Both buttons end the step with false. Confirm also opens the Flutter page after
                // ending the step.
                showInvalidInfoDialog("您当前还没完成实名认证，请前往维护信息", "去认证",
                    onCancel = { finishStep(false) },
                    onConfirm = {
                        finishStep(false)
                        FlutterNavigator.jumpFlutterPager("/userInfoAuth")
                    })
            } else if (authStatus?.licenseStatus != 1) {
                // No button text is passed, so the dialog uses showInvalidInfoDialog's default
                // right-button text.
                showInvalidInfoDialog("您当前还没绑定驾驶证,请前往绑定证件",
                    onCancel = { finishStep(false) },
                    onConfirm = {
                        finishStep(false)
                        FlutterNavigator.jumpFlutterPager("/userInfoAuth")
                    })
            } else {
                // The signature status is read only when needSignature is set. Otherwise passing
                // the licence check is enough.
                if (needSignature) {
                    if (authStatus?.signStatus == 1) {
                        finishStep(true)
                    } else {
                        // Confirm does not end the step itself. The step ends only when
                        // launchSignatureAuth reports success or failure.
                        showSignAgreementDialog(
                            onCancel = { finishStep(false) },
                            onConfirm = {
                                launchSignatureAuth(onSuccess = { finishStep(true) },
                                    onFail = { finishStep(false) })
                            })
                    }
                } else {
                    finishStep(true)
                }
            }
        }
    }

    override fun handleCurrentStepPop(handlerCallback: (Boolean) -> Unit) {
        // The callback must be stored before the check starts, because every path in
        // checkDriverAuthStatus ends in finishStep.
        this.mHandlerCallback = handlerCallback
        checkDriverAuthStatus()
    }

    override fun onStopClosePop() {

    }

    /**
     * 获取司机认证与签署状态
     */
    fun fetchDriverStatus(callback: (AuthStatusModel?) -> Unit) {
        // The request runs on IO and the callback runs on Main; a failed request shows its message
        // and ends this step with false instead of reaching the callback.
        CoroutineScope(Dispatchers.Main).launch {
            val status = try {
                withContext(Dispatchers.IO) {
                    CommonIntent.requestDriverRiskSignStatus()
                }
            } catch (e: Exception) {
                e.message?.let { toast(it) }
                finishStep(false)
                return@launch
            }
            callback(status)
        }
    }
    /**
     * A null message is shown as empty text. When the activity is destroyed, nothing is shown and
     * neither callback runs, so the step is never finished.
     */
    fun showInvalidInfoDialog(
        message: String? = "",
        content: String = "去绑定",
        onCancel: (() -> Unit)? = null,
        onConfirm: (() -> Unit)? = null
    ) {
        if (!activity.isDestroyed) {
            BaseDoubleClickPop(
                activity,
                BaseDoubleConfigEntity(
                    title = "认证信息不合格",
                    content = message ?: "",
                    leftText = "取消",
                    rightText = content
                )
            ).apply {
                setConfirmClick { onConfirm?.invoke() }
                setCancelClick { onCancel?.invoke() }
            }.defaultShow(activity, hasShadowBg = true, dismissOnTouchOutside = false)
        }
    }
    /**
     * 显示签名认证弹框
     */
    fun showSignAgreementDialog(onCancel: (() -> Unit)? = null, onConfirm: (() -> Unit)? = null) {
        // Same destroyed-activity rule as showInvalidInfoDialog: no dialog and no callback.
        if (!activity.isDestroyed) {
            BaseDoubleClickPop(
                activity,
                BaseDoubleConfigEntity(
                    title = "提示",
                    content = "为保障您的合法权益与运输安全，承接订单前需签署《运输服务协议》，请您务必完成签署后再接单，感谢您的理解与支持",
                    leftText = "取消",
                    rightText = "去签署",
                    leftColor = "#b3000000"
                )
            ).apply {
                setConfirmClick { onConfirm?.invoke() }
                setCancelClick { onCancel?.invoke() }
            }.defaultShow(activity, hasShadowBg = true, dismissOnTouchOutside = false)
        }
    }

    /**
     * 启动签名认证
     */
    fun launchSignatureAuth(onSuccess: ((Boolean) -> Unit)? = null, onFail: (() -> Unit)? = null) {
        // When the activity is destroyed, authentication is not started and neither onSuccess nor
        // onFail runs.
        if (!activity.isDestroyed) {
            val type = FaceAuthenticationType.SingleSignature
            val listener = object : FaceCallbackListener {
                override fun success(entity: FaceCallback) {
                    // 上传签名路径到风控
                    requestSignature(filePath = entity.signaturePath ?: "",
                        successCallback = { onSuccess?.invoke(true) },
                        failCallback = { onFail?.invoke() })
                }

                // Failure and user cancel both end in onFail.
                override fun failAndCancel(error: String) {
                    onFail?.invoke()
                }
            }
            // The extra settings are serialized to a JSON string with Gson and passed to
            // gotoAuthentication together with the listener.
            val lineRouteJsonStr = Gson().toJson(AuthenticationFaceExtraEntity().apply {
                this.agreementType = "21"
                this.isRegister = true
                this.type = 2
            })
            FaceAuthenticationState.gotoAuthentication(activity, type, listener, lineRouteJsonStr)
        }

    }

    /**
     * 上传签名
     */
    fun requestSignature(filePath: String = "", successCallback: (Boolean) -> Unit, failCallback: () -> Unit) {
        // Any exception from the upload is caught on IO and becomes false. The callbacks then run
        // on Main.
        CoroutineScope(Dispatchers.Main).launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    CommonIntent.requestDriverRiskSaveSign(filePath)
                    true
                } catch (e: Exception) {
                    false
                }
            }

            if (result) {
                // Success always passes true, which the caller forwards as onSuccess(true).
                successCallback(true)
            } else {
                failCallback()
            }
        }
    }
}
