/*
 * Validates password input and sends account and payment-password requests, each in its own
 * companion suspend function that opens a fresh client from BQNetworkManager, sends one request
 * and closes the client through use. Every function treats a response code other than 200 as
 * failure and throws BQException carrying the message from msgMapping plus a RequestInfo with the
 * path, the request JSON and that message. Any other exception raised while sending or decoding is
 * caught and rewrapped as a BQException with code 999, while a BQException already thrown passes
 * through unchanged. The functions keep no shared state and only read SessionManager, so they can
 * be called in any order.
 */
package com.renvenia.commonLibrary.changePassword

import app.network2.JsonHolder
import app.platform.SessionManager
import app.numeric.InputValidator
import com.renvenia.common.Environment
import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.renvenia.networkManager.BQNetworkManager
import com.renvenia.networkManager.BQResponse
import com.renvenia.networkManager.EmptyRequestModel
import com.renvenia.networkManager.RequestInfo
import com.renvenia.networkManager.msgMapping
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodeURLParameter
import io.ktor.utils.io.core.use
import kotlinx.serialization.encodeToString

/**
 * Holds no instance state; all behavior lives in the companion, so callers reach the functions
 * through the class name.
 */
class ChangePasswordRepository {

    /**
     * Each function carries NativeCoroutines, which exposes the suspend function to native callers
     * as well as Kotlin ones.
     */
    companion object {

        // - 修改密码
        @NativeCoroutines
        suspend fun requestChangePasswordWithCode(newPassword: String, confirmPassword: String, verifyCode: String) {
            // Checks run in order, and the first failure throws a BQException with code 9999 and a
            // message for the user before any network call is made.
            if (newPassword.isEmpty()) {
                throw BQException(9999, "请输入新密码")
            }
            // Spaces anywhere are removed before counting, not only at the ends: "abcd efg" keeps
            // 7 characters and is rejected here, while "  abcdefgh  " keeps 8 and moves on to the
            // next check.
            if (newPassword.replace(" ", "").length < 8) {
                throw BQException(9999, "密码请至少输入8位且前后不要有空格")
            }
            // Passing the length check is not enough; InputValidator.isValidPassword must also
            // accept the raw string, spaces included.
            if (InputValidator.isValidPassword(newPassword).not()) {
                throw BQException(9999, "密码请至少输入8位，且为数字或字母组合")
            }
            if (confirmPassword.isEmpty()) {
                throw BQException(9999, "请输入确认新密码")
            }
            if (newPassword.replace(" ", "").length < 8) {
                throw BQException(9999, "密码请至少输入8位且前后不要有空格")
            }
            if (InputValidator.isValidPassword(newPassword).not()) {
                throw BQException(9999, "密码请至少输入8位，且为数字或字母组合")
            }
            // Exact, case-sensitive comparison: "Abcdefg1" and "abcdefg1" differ and are rejected
            // here.
            if (newPassword != confirmPassword) {
                throw BQException(9999, "两次输入密码不一致")
            }
            // Only emptiness is checked; the code's format is left to the server.
            if (verifyCode.isEmpty()) {
                throw BQException(9999, "请输入验证码")
            }

            // Built only after every check passes, and reused below to rebuild the JSON for both
            // error reports.
            val requestModel = ChangePasswordByCodeRequestModel(newPassword, confirmPassword, verifyCode)
            val path = ChangePasswordApi.UserModifyPassword.value
            try {
                // use closes the client when the block ends, whether the request returns or
                // throws; the response is decoded into BQResponse inside the block, before the
                // client closes.
                val response: BQResponse<String> = BQNetworkManager.createClient().use { httpClient ->
                    httpClient.put(path) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body<BQResponse<String>>()
                }
                // This is the code inside the decoded BQResponse, not the HTTP status; any value
                // other than 200 counts as failure.
                if (response.code != 200) {
                    var requestJson = ""
                    // Request JSON only feeds the error report, so a serialization failure is
                    // swallowed and the report keeps an empty string instead of hiding the
                    // server's error.
                    try {
                        requestJson = JsonHolder.json.encodeToString(requestModel)
                    } catch (e: Exception) {
                        // - convert json failed.
                    }
                    val requestOrigin = RequestInfo(path, requestJson, response.msgMapping())
                    // Thrown inside the try, so it reaches the catch below, which rethrows it
                    // unchanged.
                    throw BQException(response.code, response.msgMapping(), requestOrigin)
                }
                response.data
                return
            } catch (e: Exception) {
                var errorCode = 999
                // BQExceptions thrown inside the try, such as the non-200 case, are rethrown as
                // they are; only other exceptions, such as network or decoding failures, get the
                // code 999 wrapper below.
                if (e is BQException) {
                    throw e
                }
                val errorMsg = e.message
                var requestJson = ""
                try {
                    requestJson = JsonHolder.json.encodeToString(requestModel)
                } catch (e: Exception) {
                    // - convert json failed.
                }
                // The exception message may be null; RequestInfo then gets an empty string, while
                // BQException receives the null message as is.
                val requestOrigin = RequestInfo(path, requestJson, errorMsg ?: "")
                throw BQException(errorCode, errorMsg, requestOrigin)
            }
        }

        // - 代理商&司机 修改密码
        @NativeCoroutines
        suspend fun requestChangePasswordWithOldPassword(oldPassword: String,
            newPassword: String,
            confirmPassword: String) {
            // Same ordered checks as the code-based change, preceded by one for the old password,
            // which is only checked for emptiness.
            if (oldPassword.isEmpty()) {
                throw BQException(9999, "请输入原密码")
            }
            if (newPassword.isEmpty()) {
                throw BQException(9999, "请输入新密码")
            }
            if (newPassword.replace(" ", "").length < 8) {
                throw BQException(9999, "密码请至少输入8位且前后不要有空格")
            }
            if (InputValidator.isValidPassword(newPassword).not()) {
                throw BQException(9999, "密码请至少输入8位，且为数字或字母组合")
            }
            if (confirmPassword.isEmpty()) {
                throw BQException(9999, "请输入确认新密码")
            }
            if (newPassword.replace(" ", "").length < 8) {
                throw BQException(9999, "密码请至少输入8位且前后不要有空格")
            }
            if (InputValidator.isValidPassword(newPassword).not()) {
                throw BQException(9999, "密码请至少输入8位，且为数字或字母组合")
            }
            // Last local check; unlike the code-based change there is no verification code to
            // require.
            if (newPassword != confirmPassword) {
                throw BQException(9999, "两次输入密码不一致")
            }

            // confirmPassword is validated locally only and is not part of the request model.
            val requestModel = ChangePasswordByOldPasswordRequestModel(oldPassword, newPassword)
            val userIdentifier = SessionManager.userIdentifier
            // Endpoint depends on the session role read at call time: AGENT goes to the agent
            // endpoint, any other value to the driver endpoint.
            val path = if (userIdentifier == UserIdentifier.AGENT) {
                ChangePasswordApi.AgentResetPassword.value
            } else {
                ChangePasswordApi.DriverResetPassword.value
            }

            try {
                // Same client lifetime and decoding as the code-based change, with a PUT to the
                // role-specific path.
                val response: BQResponse<String> = BQNetworkManager.createClient().use { httpClient ->
                    httpClient.put(path) {
                        contentType(ContentType.Application.Json)
                        setBody(requestModel)
                    }.body<BQResponse<String>>()
                }
                // A non-200 code builds its report with the role-specific path, so the report
                // shows which endpoint was called.
                if (response.code != 200) {
                    var requestJson = ""
                    try {
                        requestJson = JsonHolder.json.encodeToString(requestModel)
                    } catch (e: Exception) {
                        // - convert json failed.
                    }
                    val requestOrigin = RequestInfo(path, requestJson, response.msgMapping())
                    throw BQException(response.code, response.msgMapping(), requestOrigin)
                }
                response.data
                return
            } catch (e: Exception) {
                // Wrapping mirrors the code-based change; only non-BQException failures become
                // code 999.
                var errorCode = 999
                if (e is BQException) {
                    throw e
                }
                val errorMsg = e.message
                var requestJson = ""
                try {
                    requestJson = JsonHolder.json.encodeToString(requestModel)
                } catch (e: Exception) {
                    // - convert json failed.
                }
                val requestOrigin = RequestInfo(path, requestJson, errorMsg ?: "")
                throw BQException(errorCode, errorMsg, requestOrigin)
            }
        }

        @NativeCoroutines
        suspend fun requestChangePayPassword(
            payPasswordRequestModel: ChangePayPasswordRequestModel
        ): String {
            // Takes a ready-made model and does no local validation, unlike the two
            // password-change functions.
            val path = ChangePasswordApi.DriverIdentityPassword.value
            try {
                // A POST whose decoded string data is returned to the caller, unlike the password
                // changes.
                val response: BQResponse<String> = BQNetworkManager.createClient().use { httpClient ->
                    httpClient.post(path) {
                        contentType(ContentType.Application.Json)
                        if (payPasswordRequestModel != null) {
                            setBody(payPasswordRequestModel)
                        }
                    }.body<BQResponse<String>>()
                }
                // Same failure rule as above: any code other than 200 throws with the mapped
                // server message.
                if (response.code != 200) {
                    var requestJson = ""
                    try {
                        requestJson = JsonHolder.json.encodeToString(payPasswordRequestModel)
                    } catch (e: Exception) {
                        // - convert json failed.
                    }
                    val requestOrigin = RequestInfo(path, requestJson, response.msgMapping())
                    throw BQException(response.code, response.msgMapping(), requestOrigin)
                }
                // A 200 response still fails when data is null, so callers get either a non-null
                // string or an exception.
                val data = response.data
                if (data != null) {
                    return data
                } else {
                    // - 当code返回200， data为null时，走的是错误处理
                    if (SessionManager.environment == Environment.DEV) {
                        // Only the DEV environment gets an explicit code and message; other
                        // environments throw BQException with its default arguments.
                        throw BQException(999, "数据返回为空，数据解析失败")
                    } else {
                        throw BQException()
                    }
                }
            } catch (e: Exception) {
                // Reached also by the null-data BQException above, which is rethrown unchanged
                // rather than turned into code 999.
                var errorCode = 999
                if (e is BQException) {
                    throw e
                }
                val errorMsg = e.message
                var requestJson = ""
                try {
                    requestJson = JsonHolder.json.encodeToString(payPasswordRequestModel)
                } catch (e: Exception) {
                    // - convert json failed.
                }
                val requestOrigin = RequestInfo(path, requestJson, errorMsg ?: "")
                throw BQException(errorCode, errorMsg, requestOrigin)
            }
        }

        // - 校验支付密码
        @NativeCoroutines
        suspend fun requestCheckPayPassword(uid: String, password: String) {
            // uid is URL-encoded before being appended as a query parameter, so a uid of "a b"
            // becomes uid=a%20b; the password travels in the JSON body instead.
            val path = ChangePasswordApi.ThirdPayPasswordConfigCheck.value + "?uid=" + uid.encodeURLParameter()
            try {
                // The response data is an Int but is not returned; success only means the call
                // completed with code 200.
                val response: BQResponse<Int> = BQNetworkManager.createClient().use { httpClient ->
                    httpClient.post(path) {
                        contentType(ContentType.Application.Json)
                        setBody(mapOf("password" to password))
                    }
                }.body<BQResponse<Int>>()
                if (response.code != 200) {
                    var requestJson = ""
                    try {
                        // Reports carry the JSON encoding of null, the string null, instead of the
                        // body, so the password map is not copied into RequestInfo.
                        requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        // - convert json failed.
                    }
                    val requestOrigin = RequestInfo(path, requestJson, response.msgMapping())
                    throw BQException(response.code, response.msgMapping(), requestOrigin)
                }
                response.data
                return
            } catch (e: Exception) {
                // Same wrapping rule: BQException passes through, anything else becomes code 999
                // with the null-JSON report.
                var errorCode = 999
                if (e is BQException) {
                    throw e
                }
                val errorMsg = e.message
                var requestJson = ""
                try {
                    requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    // - convert json failed.
                }
                val requestOrigin = RequestInfo(path, requestJson, errorMsg ?: "")
                throw BQException(errorCode, errorMsg, requestOrigin)
            }
        }

        @NativeCoroutines
        suspend fun requestSearchUserPassword(): String? {
            // A plain GET with no body; its error reports also use the JSON of null.
            val path = ChangePasswordApi.UserPassword.value
            try {
                // Any failure while sending or decoding lands in the catch below and is wrapped
                // with code 999.
                val response: BQResponse<String> = BQNetworkManager.createClient().use { httpClient ->
                    httpClient.get(path)
                }.body<BQResponse<String>>()
                if (response.code != 200) {
                    var requestJson = ""
                    try {
                        requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        // - convert json failed.
                    }
                    val requestOrigin = RequestInfo(path, requestJson, response.msgMapping())
                    throw BQException(response.code, response.msgMapping(), requestOrigin)
                }
                // Unlike the pay-password and verification functions, a 200 with null data is not
                // an error here; the caller receives null.
                return if (response.data != null) { // - 不走错误处理
                    response.data
                } else {
                    null // - 数据为空或解析失败的话，账号置空
                }
            } catch (e: Exception) {
                var errorCode = 999
                // Only the non-200 BQException reaches this rethrow, since null data returns
                // normally.
                if (e is BQException) {
                    throw e
                }
                val errorMsg = e.message
                var requestJson = ""
                try {
                    requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    // - convert json failed.
                }
                val requestOrigin = RequestInfo(path, requestJson, errorMsg ?: "")
                throw BQException(errorCode, errorMsg, requestOrigin)
            }
        }
        // - 查询用户姓名和电话
        @NativeCoroutines
        suspend fun requestUserPhoneAndName(phone: String): UserPhoneAndNameModel {
            // phone is placed into the path twice: with phone "123" the path is the DriverJoint
            // value followed by 123?=123.
            val path = ChangePasswordApi.DriverJoint.value + phone + "?=" + phone
            try {
                // Decodes straight into UserPhoneAndNameModel, so a payload the decoder cannot map
                // raises an exception that the catch wraps with code 999.
                val response: BQResponse<UserPhoneAndNameModel> = BQNetworkManager.createClient().use { httpClient ->
                    httpClient.get(path)
                }.body<BQResponse<UserPhoneAndNameModel>>()
                if (response.code != 200) {
                    var requestJson = ""
                    try {
                        requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                    } catch (e: Exception) {
                        // - convert json failed.
                    }
                    val requestOrigin = RequestInfo(path, requestJson, response.msgMapping())
                    throw BQException(response.code, response.msgMapping(), requestOrigin)
                }
                // Null data after a 200 becomes an exception, as in requestChangePayPassword, so a
                // non-null model is guaranteed on return.
                val data = response.data
                if (data != null) {
                    return data
                } else {
                    // - 数据为空或解析失败的话，走此逻辑
                    if (SessionManager.environment == Environment.DEV) {
                        throw BQException(999, "数据返回为空，数据解析失败")
                    } else {
                        throw BQException()
                    }
                }
            } catch (e: Exception) {
                // The null-data BQException and the non-200 one both pass through here unchanged.
                var errorCode = 999
                if (e is BQException) {
                    throw e
                }
                val errorMsg = e.message
                var requestJson = ""
                try {
                    requestJson = JsonHolder.json.encodeToString<EmptyRequestModel?>(null)
                } catch (e: Exception) {
                    // - convert json failed.
                }
                val requestOrigin = RequestInfo(path, requestJson, errorMsg ?: "")
                throw BQException(errorCode, errorMsg, requestOrigin)
            }
        }

        // - 发送验证码
        @NativeCoroutines
        suspend fun requestVerifyCode(phone: String): String {
            // Sends the phone number in a JSON body with no local check, so an empty string
            // reaches the server.
            val verifyCodeRequestModel = VerifyCodeRequestModel(phone)
            val path = ChangePasswordApi.DriverIdentifyMessage.value
            try {
                // A POST whose returned string is handed back to the caller as is.
                val response: BQResponse<String> = BQNetworkManager.createClient().use { httpClient ->
                    httpClient.post(path) {
                        contentType(ContentType.Application.Json)
                        setBody(verifyCodeRequestModel)
                    }.body<BQResponse<String>>()
                }
                if (response.code != 200) {
                    var requestJson = ""
                    try {
                        requestJson = JsonHolder.json.encodeToString(verifyCodeRequestModel)
                    } catch (e: Exception) {
                        // - convert json failed.
                    }
                    val requestOrigin = RequestInfo(path, requestJson, response.msgMapping())
                    throw BQException(response.code, response.msgMapping(), requestOrigin)
                }
                // Null data after a 200 throws, with the DEV-only message as in the functions
                // above.
                val data = response.data
                if (data != null) {
                    return data
                } else {
                    // - 数据为空或解析失败的话，走此逻辑
                    if (SessionManager.environment == Environment.DEV) {
                        throw BQException(999, "数据返回为空，数据解析失败")
                    } else {
                        throw BQException()
                    }
                }
            } catch (e: Exception) {
                // Wrapping and reporting match the other functions, with the request model rebuilt
                // for the report.
                var errorCode = 999
                if (e is BQException) {
                    throw e
                }
                val errorMsg = e.message
                var requestJson = ""
                try {
                    requestJson = JsonHolder.json.encodeToString(verifyCodeRequestModel)
                } catch (e: Exception) {
                    // - convert json failed.
                }
                val requestOrigin = RequestInfo(path, requestJson, errorMsg ?: "")
                throw BQException(errorCode, errorMsg, requestOrigin)
            }
        }

        // - 校验身份信息
        @NativeCoroutines
        suspend fun requestVerifyIdCar(idCar: String, verifyCode: String): String {
            // Pairs the id number with the verification code in one model; neither is checked
            // locally, so empty strings reach the server.
            val verifyIdCarRequestModel = VerifyIdCarRequestModel(idCar, verifyCode)
            val path = ChangePasswordApi.DriverIdentifyIdCar.value
            try {
                // Same POST, decode and close sequence as requestVerifyCode, against the
                // identity-check endpoint.
                val response: BQResponse<String> = BQNetworkManager.createClient().use { httpClient ->
                    httpClient.post(path) {
                        contentType(ContentType.Application.Json)
                        setBody(verifyIdCarRequestModel)
                    }.body<BQResponse<String>>()
                }
                if (response.code != 200) {
                    var requestJson = ""
                    try {
                        requestJson = JsonHolder.json.encodeToString(verifyIdCarRequestModel)
                    } catch (e: Exception) {
                        // - convert json failed.
                    }
                    val requestOrigin = RequestInfo(path, requestJson, response.msgMapping())
                    throw BQException(response.code, response.msgMapping(), requestOrigin)
                }
                // A 200 with null data throws, so the caller receives either a non-null string or
                // a BQException.
                val data = response.data
                if (data != null) {
                    return data
                } else {
                    // - 数据为空或解析失败的话，走此逻辑
                    if (SessionManager.environment == Environment.DEV) {
                        throw BQException(999, "数据返回为空，数据解析失败")
                    } else {
                        throw BQException()
                    }
                }
            } catch (e: Exception) {
                // BQExceptions raised above keep their own code; any other Exception becomes code
                // 999.
                var errorCode = 999
                if (e is BQException) {
                    throw e
                }
                val errorMsg = e.message
                var requestJson = ""
                try {
                    requestJson = JsonHolder.json.encodeToString(verifyIdCarRequestModel)
                } catch (e: Exception) {
                    // - convert json failed.
                }
                val requestOrigin = RequestInfo(path, requestJson, errorMsg ?: "")
                // As in every function here, any Exception raised once the request starts leaves
                // as a BQException carrying the path and request JSON.
                throw BQException(errorCode, errorMsg, requestOrigin)
            }
        }
    }
}
