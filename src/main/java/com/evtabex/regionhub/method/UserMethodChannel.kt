/*
 * Connects Flutter code to native user, session and face-authentication services over one
 * MethodChannel. setUserAuthMethodChannel must run first: it builds the channel on an engine's
 * binary messenger, stores it in channel, and sends every incoming call to handleMethodCall.
 * handleMethodCall picks a branch by method name and answers through the Result, mostly by reading
 * or writing SessionManager. The native-to-Flutter calls (popUntilFlutterHome,
 * refreshOilCardAccountStatus, reloadWithWaybillDetail) reuse that stored channel and cannot reach
 * Flutter until it is set. Face authentication answers later through a listener, and
 * refreshUserInfo hands its requests to loadData.
 */
package com.evtabex.regionhub.method

import app.identification.FaceAuthenticationState
import app.identification.FaceCallbackListener
import app.platform.SessionManager
import com.renvenia.common.AuthenticationStatus
import com.renvenia.commonLibrary.common.AlertModel
import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.kefu.CustomerService
import com.renvenia.commonLibrary.login.LoginRepository
import com.renvenia.commonLibrary.login.UMengRegisterUserDevice
import com.renvenia.commonLibrary.user.DriverAccountService
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import com.brimerio.ghy.bq.carmanager.utils.authenticationInput
import app.network2.JsonHolder
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.loadData
import com.idlefish.flutterboost.FlutterBoost
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.serialization.encodeToString
import olympic.OlympicConfig

object UserMethodChannel {

    @JvmField
    val channelName = "com.brimerio.ghy.bq.user"

    @JvmField
    var channel: MethodChannel? = null

    /**
     * 处理flutter端的方法调用
     */
    fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Matching is by exact method name; any name not listed falls through to notImplemented.
        when (call.method) {
            "authenticationInput" -> { // 认证信息录入
                try {
                    // If Flutter sends no arguments, params is null and isFromWaybill becomes
                    // null.
                    val params: Map<String, Any?>? = call.arguments()
                    // A value of another type under this key throws a cast exception, which the
                    // catch below reports as an unknown error.
                    val isFromWaybill = params?.get("isFromWaybill") as Boolean?
                    val activity = FlutterBoost.instance().currentActivity()
                    // The interception lambda yields true only when isFromWaybill is exactly true;
                    // null and false both give false.
                    authenticationInput(
                        activity,
                        isInterceptAddCar = {
                            isFromWaybill == true
                        },
                    )

                } catch (e: Exception) {
                    result.error("未知错误", "未知错误", null)
                }
            }
            "updateUserInfo" -> { // 刷新用户信息
                try {
                    refreshUserInfo()
                } catch (e: Exception) {
                    result.error("未知错误", "未知错误", null)
                }
            }
            "getDeviceToken" -> { // 获取用户设备唯一id
                try {
                    BqLog.e("获取用户设备唯一ID${SessionManager.deviceToken}")
                    // Any exception still answers with an empty string, so the Dart side always
                    // receives a String.
                    result.success(SessionManager.deviceToken)
                } catch (e: Exception) {
                    result.success("")
                }
            }
            "userIsAuthentication" -> { // 用户是否认证
                try {
                    BqLog.e("获取用户认证状态.这个只有首页弹窗处使用${SessionManager.userAuthenticationStatus == AuthenticationStatus.AUTHENTICATED}")
                    // Only AUTHENTICATED maps to true; every other status, and any exception,
                    // gives false.
                    result.success(SessionManager.userAuthenticationStatus == AuthenticationStatus.AUTHENTICATED)
                } catch (e: Exception) {
                    result.success(false)
                }
            }
            "syncUserAuthModel" -> { // 同步用户认证状态
                try {
                    BqLog.e("调用syncUserAuthModel")
                    val auth = call.arguments<String>()
                    BqLog.e("调用syncUserAuthModel获取参数$auth")
                    // A null argument is answered with the "参数为空" error instead of being saved.
                    if (auth != null) {
                        // 保存中
                        DriverAccountService.saveUserStatus(auth)
                        BqLog.e("调用syncUserAuthModel获取参数 保存成功")
                        result.success(true)
                    } else {
                        result.error("参数为空", "参数为空", null)
                    }
                } catch (e: Exception) {
                    result.error("未知错误", "未知错误", null)
                }
            }
            "setPrivacyShowStatus" -> { // 设置隐私协议弹窗
                try {
                    val params: Map<String, Any?>? = call.arguments()
                    // The cast is to a non-null Boolean, so a missing key or null params throws;
                    // the catch only logs, so privacyShowStatus keeps its old value.
                    val privacyShowStatus = params?.get("privacyShowStatus") as Boolean
                    SessionManager.privacyShowStatus = privacyShowStatus
                } catch (e: Exception) {
                    BqLog.e("设置隐私协议弹窗$e")
                }
            }
            "getPrivacyShowStatus" -> { // 获取隐私协议弹窗显示状态
                try {
                    BqLog.e("获取隐私协议弹窗${SessionManager.privacyShowStatus}")
                    result.success(SessionManager.privacyShowStatus)
                } catch (e: Exception) {
                    result.success(false)
                }
            }

            "fetchAuthorizeAlert" -> { // 获取当前的授权弹窗
                try {
                    val alertInfo: AlertModel? = CommonIntent.fetchAuthorizeAlert()

                    if (alertInfo != null) {
                        // Encoded with the shared JsonHolder.json; when no alert exists the reply
                        // is an empty string, which is how Flutter tells the two cases apart.
                        val alterJSON = JsonHolder.json.encodeToString(alertInfo)
                        BqLog.e("调用fetchAuthorizeAlert获取结果${alterJSON}")
                        result.success(alterJSON)
                    } else {
                        result.success("")
                    }
                } catch (e: Exception) {
                    BqLog.e("调用fetchAuthorizeAlert获取结果 异常${e.message}")
                    result.error("未知错误", "未知错误", null)
                }
            }
            "goToAuthentication" -> { // 跳转认证
                try {
                    val params: Map<String, Any?>? = call.arguments()
                    val type = params?.get("type") as String?
                    val extra = params?.get("extra") as String?
                    val faceAuthenticationType = faceAuthenticationTypes[type]
                    if (faceAuthenticationType != null) {
                        // The Result is answered later from the listener, not here: success
                        // returns the signature path, while failure or cancel uses the error text
                        // as both code and message.
                        goToAuthentication(faceAuthenticationType, object : FaceCallbackListener {
                            override fun success(faceCallback: FaceCallback) {
                                // 成功
                                result.success(faceCallback.signaturePath)
                            }

                            override fun failAndCancel(error: String) {
                                // 失败或取消
                                result.error(error, error, null)
                            }
                        }, extra)
                    } else {
                        result.error("type传递类型错误", "type传递类型错误", null)
                    }
                } catch (e: Exception) {
                    result.error("未知错误", "未知错误", null)
                }
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    /**
     * 人脸识别
     */
    fun goToAuthentication(
        type: FaceAuthenticationType,
        listener: FaceCallbackListener,
        extra: String? = null,
    ) {
        // The activity is whatever FlutterBoost reports as current at the moment of the call.
        val activity = FlutterBoost.instance().currentActivity()
        FaceAuthenticationState.gotoAuthentication(activity, type, listener, extra)
    }

    /**
     * Refresh user info.
     */
    fun refreshUserInfo() {
        // The first block holds the network work and the second updates the OlympicConfig nickname
        // from the stored phone number.
        loadData(
            {

                // 设备唯一ID、设备类型、系统版本、设备型号
                val userDevice = UMengRegisterUserDevice(
                    SessionManager.deviceToken,
                    2,
                    android.os.Build.VERSION.RELEASE,
                    "${android.os.Build.MANUFACTURER}-${android.os.Build.BRAND}-${android.os.Build.MODEL}"
                )

                // 注册设备信息
                LoginRepository.requestRegisterUserDevice(
                    userDevice
                )


                // 获取用户信息
                DriverAccountService.requestUserInfo()

                // 获取用户状态
                DriverAccountService.requestUserStatus()
                // Inside the block the requests are issued in order: device registration, user
                // info, user status, then service templates.
                CustomerService.requestGetServiceTemplatesLIst()
            },
            {
                // Uses SessionManager.userPhone as it stands when this block runs.
                OlympicConfig.getInstance().updateUserNick(SessionManager.userPhone)
            })
    }

    /**
     * Keys must match exactly the strings Flutter sends as "type" to goToAuthentication.
     */
    @JvmField
    val faceAuthenticationTypes = mapOf(
        "SingleFace" to FaceAuthenticationType.SingleFace,
        "SingleSignature" to FaceAuthenticationType.SingleSignature,
        "FaceAndSignature" to FaceAuthenticationType.FaceAndSignature,
        "SignatureAndFace" to FaceAuthenticationType.SignatureAndFace,
    )

    /**
     * 返回到flutter首页
     */
    fun popUntilFlutterHome() {
        try {
            // A local copy keeps the null check and the invocation on the same reference even if
            // channel is reassigned in between.
            val currentChannel = channel
            if (currentChannel == null) {
                BqLog.e("UserMethodChannel: popUntilFlutterHome failed - channel is not initialized")
                return
            }
            // Sent with no result callback, so Flutter's reply or failure is not observed here.
            currentChannel.invokeMethod("KuaYuePopUntil", null)
        } catch (e: Exception) {
            BqLog.e("UserMethodChannel: popUntilFlutterHome failed - ${e.message}")
        }
    }

    fun refreshOilCardAccountStatus() {
        try {
            val currentChannel = channel
            if (currentChannel == null) {
                BqLog.e("UserMethodChannel: refreshOilCardAccountStatus failed - channel is not initialized")
                return
            }
            // The success log only means the invocation was handed to the channel, not that
            // Flutter handled it.
            currentChannel.invokeMethod("refreshOilCardAccountStatus", null)
            BqLog.e("UserMethodChannel: refreshOilCardAccountStatus called successfully")
        } catch (e: Exception) {
            BqLog.e("UserMethodChannel: refreshOilCardAccountStatus failed - ${e.message}")
        }
    }

    /**
     * 通知flutter端刷新运单详情
     */
    fun reloadWithWaybillDetail() {
        // When channel is null the safe call skips the invocation with no log, unlike the two
        // methods above.
        channel?.invokeMethod("reloadWithWaybillDetail", null)
    }

    /**
     * 注册用户相关的MethodChannel
     */
    fun setUserAuthMethodChannel(flutterEngine: FlutterEngine) {
        // A new channel object is created on each registration, and it replaces the previous
        // reference stored in channel.
        var ch = MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            channelName
        )
        channel = ch
        ch.setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
            handleMethodCall(call, result)
        }
    }


}
