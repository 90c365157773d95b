/*
 * Decides whether the current driver may go on, based on a status fetched from the server:
 * real-name and ID status, licence binding and agreement signing. It either reports success, or
 * shows a two-button dialog that leads to failure, Flutter navigation or a face-authentication
 * signing flow. All methods share one weakly held activity, which defaultProcessNew sets. Every
 * request and dialog runs on that activity and is skipped silently when it is missing or
 * destroyed, so some paths never call any callback.
 */
package com.brimerio.ghy.bq.home.utils

import com.renvenia.commonLibrary.common.AuthStatusModel
import com.renvenia.commonLibrary.common.CommonIntent
import com.brimerio.ghy.bq.authentication.entity.AuthenticationFaceExtraEntity
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.load
import com.google.gson.Gson
import app.identification.FaceAuthenticationState
import app.identification.FaceCallbackListener
import flutter.FlutterNavigator
import java.lang.ref.WeakReference

/**
 * Singleton, so the held activity is shared by every caller and the latest caller replaces it.
 */
object DriverAuthHelper {

    /**
     * Held weakly so the singleton does not keep a finished activity alive; reads return null once
     * it has been collected.
     */
    private var currentActivityRef: WeakReference<BaseActivity<*>>? = null
    private var currentActivity: BaseActivity<*>?
        get() = currentActivityRef?.get()
        set(value) {
            currentActivityRef = value?.let { WeakReference(it) }
        }
    /**
     * Public access to the same weak slot; assigning here affects every other method.
     */
    var activity: BaseActivity<*>?
        get() = this.currentActivity
        set(value) {
            currentActivity = value
        }

    /**
     * The Boolean passed to successCallback is false when the driver was already signed and true
     * after a new signature is saved; failCallback covers every refusal, cancel or request error.
     */
    fun defaultProcessNew(
        activity : BaseActivity<*>,
        successCallback: ((Boolean) -> Unit)? = null,
        failCallback: (() -> Unit)? = null
    ) {
        // Must run before loadAuthStatus, because that and every dialog read currentActivity.
        this.currentActivity = activity
        loadAuthStatus(
            successCallback = { status ->
                if (status?.phoneRealIs == 1 && status.idCardStatus == 1) {
                    // The licence check is reached only after the phone real-name and ID card
                    // statuses are both 1.
                    if (status.licenseStatus == 1) {
                        if(status.signStatus == 1){
                            // Already signed, so false tells the caller no signing happened in
                            // this pass.
                            successCallback?.invoke(false);
                        }else{
                            // The right button starts face-based signing with the same callbacks;
                            // the left button only fails.
                            showSignAgreementDialog(
                                leftClick = {
                                    failCallback?.invoke()
                                },
                                rightClick = {
                                    startSignatureAuthentication(successCallback, failCallback)
                                }
                            )
                        }
                    } else {
                        // Both buttons call failCallback, and the right one also opens the Flutter
                        // info page, so the caller treats navigation as a stop.
                        showInvalidInfoDialog(
                            content = "您当前还没绑定驾驶证,请前往绑定证件",
                            leftClick = { failCallback?.invoke() },
                            rightClick = {
                                failCallback?.invoke()
                                FlutterNavigator.jumpFlutterPager("/userInfoAuth")
                            },
                        )
                    }
                } else {
                    // Same pattern as the licence dialog, with a different message and confirm
                    // text.
                    showInvalidInfoDialog(
                        content = "您当前还没完成实名认证，请前往维护信息",
                        confirmText = "去认证",
                        leftClick = { failCallback?.invoke() },
                        rightClick = {
                            failCallback?.invoke()
                            FlutterNavigator.jumpFlutterPager("/userInfoAuth")
                        },
                    )
                }
            },
            failCallback = {
                failCallback?.invoke()
            },
        )
    }

    fun startSignatureAuthentication(
        successCallback: ((Boolean) -> Unit)? = null,
        failCallback: (() -> Unit)? = null
    ) {
        // With no live activity nothing is launched and neither callback runs.
        currentActivity?.let {
            if (!it.isDestroyed) {
                FaceAuthenticationState.gotoAuthentication(
                    it,
                    FaceAuthenticationType.SingleSignature,
                    object : FaceCallbackListener {
                        override fun success(faceCallback: FaceCallback) {
                            // A null signature path is sent as an empty string rather than
                            // stopping the flow.
                            requestSignature(
                                filePath = faceCallback.signaturePath ?: "",
                                successCallback = { successCallback?.invoke(true) },
                                failCallback ={ failCallback?.invoke() }
                            )
                        }
                        // Errors and user cancellation are not told apart here; both only call
                        // failCallback.
                        override fun failAndCancel(error: String) {
                            failCallback?.invoke()
                        }
                    },
                    Gson().toJson(
                        AuthenticationFaceExtraEntity().apply {
                            // These fixed values are serialized with Gson and passed as the extra
                            // JSON argument of gotoAuthentication.
                            agreementType = "21"
                            isRegister = true
                            type = 2
                        }
                    )
                )
            }
        }
    }

    /**
     * Delegates to the activity's load helper with error toasts and the loading indicator both
     * turned off. If no activity is held, neither callback fires.
     */
    fun loadAuthStatus(
        successCallback: (AuthStatusModel?) -> Unit,
        failCallback: (() -> Unit)?
    ) {
        this.currentActivity?.load(
            requestMethod = { CommonIntent.requestDriverRiskSignStatus() },
            successCallback = successCallback,
            failCallback = {
                failCallback?.invoke()
            },
            isErrorToast = false,
            isShowLoading = false
        )
    }

    /**
     * A null content becomes an empty string and a null confirmText an empty button label.
     */
    fun showInvalidInfoDialog(
        content: String? = "",
        confirmText: String? = "去绑定",
        leftClick: (() -> Unit)? = null,
        rightClick: (() -> Unit)? = null,
    ) {
        currentActivity?.let {
            if (!it.isDestroyed) {
                BaseDoubleClickPop(
                    context = it,
                    config = BaseDoubleConfigEntity(
                        title = "认证信息不合格",
                        content = content ?: "",
                        leftText = "取消",
                        rightText = confirmText.orEmpty()
                    )
                ).also { pop ->
                    pop.setConfirmClick { rightClick?.invoke() }
                    // Cancel and confirm map to the left and right callbacks.
                    pop.setCancelClick { leftClick?.invoke() }
                }.defaultShow(currentActivity!!, true, false)
            }
        }
    }

    /**
     * Shows the fixed agreement prompt with dimmed content text; the callbacks are wired the same
     * way as in showInvalidInfoDialog.
     */
    fun showSignAgreementDialog(leftClick: (() -> Unit)? = null, rightClick: (() -> Unit)? = null) {
        currentActivity?.let {
            if(!it.isDestroyed){
                BaseDoubleClickPop(
                    it, BaseDoubleConfigEntity(
                        "提示",
                        "为保障您的合法权益与运输安全，承接订单前需签署《运输服务协议》，请您务必完成签署后再接单，感谢您的理解与支持",
                        leftText = "取消",
                        rightText = "去签署",
                        contentColor = "#b3000000")
                ).also { pop ->
                    pop.setConfirmClick { rightClick?.invoke()}
                    pop.setCancelClick {leftClick?.invoke()}
                }.defaultShow(currentActivity!!, true, false)

            }
        }

    }

    /**
     * Saves the signature file through the server request; on success it always passes true,
     * ignoring the response body.
     */
    fun requestSignature(
        filePath : String = "",
        successCallback: (Boolean) -> Unit,
        failCallback: (() -> Unit)
    ) {
        this.currentActivity?.load(
            requestMethod = { CommonIntent.requestDriverRiskSaveSign(filePath) },
            successCallback = { successCallback.invoke(true) },
            failCallback = {
                failCallback.invoke()
            },
            isErrorToast = false,
            isShowLoading = false
        )
    }
}
