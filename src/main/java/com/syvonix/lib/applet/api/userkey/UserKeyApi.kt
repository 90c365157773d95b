/*
 * Serves two applet events: getLatestUserKey, which returns a user crypto key, and sm4Encrypt,
 * which encrypts a plainText parameter with CryptoUtils. invoke sends each event name to its
 * private handler, and a name outside the when gets no callback at all. A fetched key is kept in
 * userCryptoKey and returned again while its expireTime is still ahead of the clock. Otherwise the
 * key comes from the host process over IPC when the applet's request type is LOCAL_INTERFACE, or
 * else from a signed REST request. Both paths end in the same success and failure lambdas.
 */
package com.syvonix.lib.applet.api.userkey

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.ipc.IpcResult
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.net.api.RestClientFactory
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.UserCryptoKey
import com.syvonix.lib.applet.rest.model.UserCryptoKeyReq
import com.syvonix.lib.applet.rest.model.UserCryptoKeyResp
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.syvonix.lib.applet.utils.CryptoUtils
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import org.json.JSONObject

/**
 * Host supplies the activity for BaseApi, the applet info and config, and the IPC channel.
 */
internal class UserKeyApi(private val host: Host) : BaseApi(host.activity) {

    /**
     * Last fetched key; null until the first success and only replaced by cacheAndReturn.
     */
    private var userCryptoKey: UserCryptoKey? = null

    override fun apis(): Array<String> {
        return arrayOf(
            "getLatestUserKey",
            "sm4Encrypt"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "getLatestUserKey" -> getLatestUserKey(callback)
            "sm4Encrypt" -> encryptSm4(param, callback)
        }
    }

    private fun encryptSm4(params: JSONObject, callback: ICallback) {
        val plainText = params.optString("plainText")
        // optString gives an empty string for a missing key, so an absent plainText and an empty
        // one both fail here.
        if (plainText.isEmpty()) {
            fail(callback, "plainText is empty")
            return
        }
        val encrypted = CryptoUtils.instance.encodeContentBySM(plainText)
        // A null or empty result from the encoder is reported as an encryption failure.
        if (encrypted.isNullOrEmpty()) {
            fail(callback, "encrypt failed")
            return
        }
        callback.onSuccess(JSONObject().apply {
            put("result", encrypted)
        })
    }

    private fun getLatestUserKey(callback: ICallback) {
        val finAppInfo = host.finAppInfo
        val requestType = finAppInfo.requestType
        // Code and text reach the caller as one message: code 401 with "expired" gives "401
        // expired", and a null text prints as "null".
        val handleFailure: (Int, String?) -> Unit = { code, message ->
            FLog.d(TAG, "getLatestUserKey onFailure $code $message")
            fail(callback, "$code $message")
        }
        val handleSuccess: (UserCryptoKey) -> Unit = { key ->
            FLog.d(TAG, "getLatestUserKey onSuccess")
            callback.onSuccess(JSONObject()
                .put("encryptKey", key.encryptKey)
                .put("iv", key.iv)
                .put("version", key.version)
                .put("expireTime", key.expireTime)
            )
        }
        // Only freshly fetched keys pass through here, so a cache hit never rewrites the cache.
        val cacheAndReturn: (UserCryptoKey) -> Unit = { key ->
            userCryptoKey = key
            handleSuccess(key)
        }
        // 本地缓存，有效直接返回
        userCryptoKey?.also { key ->
            if (key.expireTime > System.currentTimeMillis()) {
                handleSuccess(key)
                // Returning here skips both fetch paths.
                return
            }
        }
        if (requestType == IFinAppletRequest.Type.LOCAL_INTERFACE.name) {
            // 通过 IPC 由宿主提供
            host.invokeIpc("getLatestUserKey") {
                // The applet info goes to the host as JSON, with the appJson, packages and info
                // fields left out by UserKeyExclusionStrategy.
                getUserCryptoKey(GsonBuilder().setExclusionStrategies(UserKeyExclusionStrategy())
                    .create().toJson(finAppInfo),
                    object : IpcResult.ResultCallback {
                        override fun onSuccess(result: String) {
                            // The IPC reply is a JSON string parsed straight into a UserCryptoKey.
                            cacheAndReturn(gSon.fromJson(result, UserCryptoKey::class.java))
                        }

                        override fun onFailure(errorCode: Int, errorMsg: String?) {
                            handleFailure(errorCode, errorMsg)
                        }

                        override fun onCancel() {
                            // A cancelled IPC call is reported to the caller as failure code -1.
                            handleFailure(-1, "Canceled")
                        }
                    }
                )
            }
        } else {
            // 直接请求服务端
            val finStoreConfig = finAppInfo.finStoreConfig
            var userId = host.finAppConfig.userId
            var encryptUserId: String? = null
            // When the store config asks for it, only the encrypted user id is sent and the plain
            // one is nulled, so the request carries just one of the two.
            if (finStoreConfig.encryptUserId) {
                encryptUserId = CryptoUtils.instance.encodeContentBySM(userId)
                userId = null
            }
            val api = RestClientFactory.getApi()
            val apiStoreConfig = gSon.toJson(finStoreConfig)
            val req = UserCryptoKeyReq(finAppInfo.appId, userId, encryptUserId)
            // The request is signed with the store's sdkSecret and cryptType before it is sent.
            req.generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
            api.getUserCryptoKey(apiStoreConfig, req).enqueue(object : Callback<ApiResponse<UserCryptoKeyResp>> {

                override fun onResponse(call: Call<ApiResponse<UserCryptoKeyResp>>,
                                        response: Response<ApiResponse<UserCryptoKeyResp>>) {
                    // isSuccessful covers HTTP 2xx only; a 2xx body whose data is null still fails
                    // with -1.
                    if (response.isSuccessful) {
                        val result = (response.body() as ApiResponse<UserCryptoKeyResp>).data
                        if (result == null) {
                            handleFailure(-1, "UserCryptoKeyResp is null")
                        } else {
                            // Response fields are copied into a UserCryptoKey so both paths cache
                            // and return the same type.
                            cacheAndReturn(UserCryptoKey(result.encryptKey, result.iv, result.version, result.expireTime))
                        }
                    } else {
                        FLog.d(
                                "RestUtil",
                                "response is not successful:$response"
                        )
                        val apiError = ApiError.convert(response)
                        // The parsed errorMsg is used unless blank, then the raw body error; the
                        // code is mapped to a local code using the activity.
                        val errorMsg = apiError.errorMsg.ifBlank { apiError.bodyError }
                        Throwable(errorMsg)
                        handleFailure(apiError.getErrorLocalCode(context), errorMsg)
                    }
                }

                override fun onFailure(call: Call<ApiResponse<UserCryptoKeyResp>>, t: Throwable) {
                    FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                    // Transport errors are only logged, and the caller receives "-1 null" because
                    // the message is passed as null.
                    handleFailure(-1, null)
                }
            })
        }
    }

    companion object {

        private const val TAG = "InnerApi"

        private class UserKeyExclusionStrategy : ExclusionStrategy {

            /**
             * 序列化时 对于 FinAppInfo 类的这些字段不进行序列化
             */
            override fun shouldSkipField(f: FieldAttributes): Boolean {
                // Matching is by field name alone, so a field with one of these names on any
                // serialized class is dropped too.
                return f.name == "appJson" ||
                        f.name == "packages" ||
                        f.name == "info"
            }

            /**
             * No class is excluded as a whole; filtering happens only per field.
             */
            override fun shouldSkipClass(clazz: Class<*>): Boolean {
                return false
            }
        }
    }

}
