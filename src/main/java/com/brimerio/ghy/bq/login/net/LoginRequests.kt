/*
 * Runs the driver login and registration requests through the host activity's load and loadEmpty
 * helpers, which take a request lambda and the caller's success and fail callbacks. The login and
 * registration flows share one order: call LoginRepository, then fetch the user status and the
 * user info, then set SessionManager.hasLaunchedBefore to false. Each of those two fetches sits in
 * its own try block, so a failure in either is only logged and the flow still succeeds. The
 * password and code login paths read the login access snapshot from SessionManager and turn it
 * into a LoginFaceVerifyResult. When that result says face verification is needed, the password
 * path returns early and the code path skips the follow-up fetches and the flag reset.
 */
package com.brimerio.ghy.bq.login.net

import android.util.Log
import app.platform.SessionManager
import com.renvenia.common.CodeTemplateKey
import com.renvenia.commonLibrary.common.CaptchaModel
import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.login.AccessModel
import com.renvenia.commonLibrary.login.LoginRepository
import com.renvenia.commonLibrary.user.DriverAccountService
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.utils.RSAUtils
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty

/**
 * No request runs here directly; each method hands a lambda to activity.load or
 * activity.loadEmpty, so loading display and error delivery follow those helpers.
 */
class LoginRequests(val activity: BaseActivity<*>) {

    /**
     * The defaults describe a login that needs no face verification, has no identity data and is
     * not a new user.
     */
    data class LoginFaceVerifyResult(
        val needFaceVerify: Boolean = false,
        val driverName: String? = null,
        val idCardNumber: String? = null,
        val isNewUser: Boolean = false
    )

    /**
     * A null access gives needFaceVerify false, because comparing a null Boolean with true yields
     * false; with a null access, every field keeps its default except isNewUser, which takes
     * newUser.
     */
    fun toFaceVerifyResult(access: AccessModel?, newUser: Boolean = false): LoginFaceVerifyResult =
        LoginFaceVerifyResult(
            needFaceVerify = access?.needFaceVerify == true,
            driverName = access?.driverName,
            idCardNumber = access?.idCardNumber,
            isNewUser = newUser
        )

    /**
     * 请求获取图片验证码
     * @param successCallback 验证码返回回调
     * @param failCallback 异常回调
     */
    fun requestPictureCaptcha(successCallback: (result: CaptchaModel) -> Unit, failCallback: (e: BQException) -> Unit = {}) = activity.load(
        requestMethod = { CommonIntent.requestPictureCaptcha()!! },
        successCallback = successCallback,
        failCallback = failCallback
    )

    /**
     * 请求发送短信验证码
     * @param phone 手机号
     * @param codeTemplate 验证码不同场景的模板KEY值
     */
    fun requestMessageCaptcha(phone: String, codeTemplate: CodeTemplateKey, successCallback: () -> Unit, failCallback: (e: BQException) -> Unit = {}) =
        activity.loadEmpty(requestMethod = {
            LoginRepository.requestMessageCaptcha(phone, codeTemplate)
        }, successCallback = successCallback, failCallback = failCallback)

    /** 请求司机账号注册 */
    fun requestRegisterWithStatus(
        phone: String,
        pwd: String,
        captchaCode: String,
        inviteCode: String?,
        successCallback: () -> Unit,
        failCallback: (e: BQException) -> Unit = {}
    ) = activity.loadEmpty(requestMethod = {
        LoginRepository.requestAccountRegister(phone, pwd, captchaCode, inviteCode)
        try {
            // A failed status fetch is logged and ignored, so registration still reports success
            // without fresh status data.
            DriverAccountService.requestUserStatus()
        } catch (e: Exception) {
            Log.e("TAG========>", "requestLoginWithStatus: ")
        }
        try {
            // Kept in its own try block so the info fetch still runs when the status fetch above
            // has thrown.
            DriverAccountService.requestUserInfo()
        } catch (e: Exception) {
            Log.e("TAG========>", "requestLoginWithStatus: ")
        }
        SessionManager.hasLaunchedBefore = false
    }, successCallback = successCallback, failCallback = failCallback)

    /**
     * 请求司机登录
     */
    fun requestLoginWithStatus(
        phone: String,
        pwd: String,
        captchaVO: Map<String, String>,
        faceVerifyResult: Boolean? = null,
        successCallback: (result: LoginFaceVerifyResult) -> Unit,
        failCallback: (e: BQException) -> Unit = {}
    ) {
        // Fetches the RSA public key and keyId, encrypts the password with that key, then sends
        // the keyId along with the login; the lambda's LoginFaceVerifyResult is what
        // successCallback receives, and the loading indicator is turned off.
        activity.load(requestMethod = {
            captchaVO.forEach {
                Log.e("TAG========>", "requestLoginWithStatus: ${it.key}   ${it.value}")
            }
            val safetInfo = LoginRepository.requestInformationSafetInfo()!!
            val encodePassword = RSAUtils.encrypt(pwd, safetInfo.publicKey)
            LoginRepository.requestDriverLoginWithPassword(phone, encodePassword, captchaVO, faceVerifyResult, safetInfo.keyId)
            val result = toFaceVerifyResult(SessionManager.getLoginAccessOrPendingFaceSnapshot())
            if (result.needFaceVerify) {
                // Returns with needFaceVerify true before the status and info fetches, so
                // hasLaunchedBefore keeps its previous value on this path.
                return@load result
            }
            try {
                DriverAccountService.requestUserStatus()
            } catch (e: Exception) {
                Log.e("TAG========>", "requestLoginWithStatus: ")
            }
            try {
                DriverAccountService.requestUserInfo()
            } catch (e: Exception) {
                Log.e("TAG========>", "requestLoginWithStatus: ")
            }
            SessionManager.hasLaunchedBefore = false
            result
        }, successCallback = successCallback, failCallback = failCallback, isShowLoading = false)
    }

    /**
     * 验证码登录
     */
    fun requestLoginRegister(
        mobile: String,
        code: String,
        wecahrtCode: String?,
        invitationCode: String? = null,
        faceVerifyResult: Boolean? = null,
        successCallback: (result: LoginFaceVerifyResult) -> Unit,
        failCallback: (e: BQException) -> Unit = {}
    ) {
        // Empty WeChat and invitation codes are sent as null; the repository returns a pair of
        // possibly null flags, where isRegister later becomes isNewUser, with null counting as
        // false.
        activity.load(requestMethod = {
            val (isRegister, faceVerifyFailed) = LoginRepository.requestDriverLoginWithCode(
                mobile,
                wecahrtCode?.takeIf { it.isNotEmpty() },
                code,
                null,
                invitationCode?.takeIf { it.isNotEmpty() },
                faceVerifyResult
            )
            val result = toFaceVerifyResult(SessionManager.getLoginAccessOrPendingFaceSnapshot())
            if (faceVerifyFailed == true) {
                // Only an explicit true fails; the snapshot is read first, but the thrown
                // BQException means no result reaches successCallback.
                throw BQException(-1, "验证失败")
            }
            if (!result.needFaceVerify) {
                // Runs only when no face verification is pending; here the info fetch comes before
                // the status fetch, which is the reverse of the other flows.
                try {
                    DriverAccountService.requestUserInfo()
                } catch (e: Exception) {
                    Log.e("TAG========>", "requestLoginWithStatus: ")
                }
                try {
                    DriverAccountService.requestUserStatus()
                } catch (e: Exception) {
                    Log.e("TAG========>", "requestLoginWithStatus: ")
                }
                // On a pending face verification this reset is skipped, matching the early return
                // in the password login.
                SessionManager.hasLaunchedBefore = false
            }
            result.copy(isNewUser = isRegister == true)
        }, successCallback = successCallback, failCallback = failCallback, isShowLoading = false)
    }

    /**
     * 请求发送短信图形验证码
     * @param phone 手机号
     * @param codeTemplate 验证码不同场景的模板KEY值
     * @param captchaVO 图形回调参数
     */
    fun requestSMSGraphicVerification(
        phone: String,
        codeTemplate: CodeTemplateKey,
        captchaVO: Map<String, String>,
        successCallback: () -> Unit,
        failCallback: (e: BQException) -> Unit = {}
    ) = activity.loadEmpty(requestMethod = {
        LoginRepository.requestSMSGraphicVerification(phone, codeTemplate, captchaVO)
    }, successCallback = successCallback, failCallback = failCallback)

    /**
     * 请求司机验证码登录
     */
    fun requestLoginDriverCaptcha(mobile: String, code: String, successCallback: () -> Unit, failCallback: (e: BQException) -> Unit = {}) =
        activity.loadEmpty(requestMethod = {
            LoginRepository.requestLoginDriverCaptcha(mobile, code, null)
            try {
                // This captcha login reads no face verification state and always continues to the
                // status and info fetches, each failure being logged only.
                DriverAccountService.requestUserStatus()
            } catch (e: Exception) {
                Log.e("TAG========>", "requestLoginDriverCaptcha: ")
            }
            try {
                DriverAccountService.requestUserInfo()
            } catch (e: Exception) {
                Log.e("TAG========>", "requestLoginDriverCaptcha: ")
            }
            SessionManager.hasLaunchedBefore = false
        }, successCallback = successCallback, failCallback = failCallback)
}
