/*
 * Turns two applet events into signed JSON POST requests to the store's API server and hands the
 * parsed answer back to the applet. invoke routes each event name to one of two fetch methods that
 * follow the same path: pick the user id, optionally encrypt it, build and sign a request model,
 * then enqueue it on the host's OkHttp client. Each enqueued Call is kept in a shared list so
 * onDestroy can cancel whatever is still pending, and each OkHttp callback removes its own call
 * when it finishes. Answers are posted to the main thread, and an "errMsg" key in the result marks
 * a failure.
 */
package com.syvonix.lib.applet.api.handlers2

import android.os.Handler
import android.os.Looper
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.BaseApi
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.addCommonHeaders
import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.AppletInfoReqExt
import com.syvonix.lib.applet.rest.model.GetAppletVersionListReq
import com.syvonix.lib.applet.rest.model.GetUserManageAppletListReq
import com.syvonix.lib.applet.utils.CryptoUtils2

import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONObject

class ManageApi(private val host: Host) : BaseApi(host.activity) {

    /**
     * The Lazy is kept as its own field so onDestroy can ask isInitialized() without creating the
     * list; a CopyOnWriteArrayList is used because calls are added on the invoking thread and
     * removed on OkHttp's callback threads.
     */
    private val requestsLazy: Lazy<CopyOnWriteArrayList<Call>> = lazy { CopyOnWriteArrayList<Call>() }

    // Pending calls, cancelled when the api is destroyed
    private val requests: CopyOnWriteArrayList<Call> by requestsLazy

    /** Answers go to the applet on the main thread. */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * These names must match the branches in invoke; an event that matches no branch gets no
     * callback at all.
     */
    override fun apis(): Array<String> {
        return arrayOf(
            "manageAppletGetList",
            "manageAppletGetVersions"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "manageAppletGetList" -> fetchAppletList(param, callback)
            "manageAppletGetVersions" -> fetchAppletVersions(param, callback)
        }
    }

    /**
     * Cancelling makes OkHttp report onFailure for each pending call, whose later remove() then
     * finds nothing in the cleared list.
     */
    override fun onDestroy() {
        if (requestsLazy.isInitialized()) {
            requests.forEach { it.cancel() }
            requests.clear()
        }
    }

    /**
     * appId comes from the applet's param, where a missing key yields an empty string; unlike
     * fetchAppletList there is no early check on it.
     */
    private fun fetchAppletVersions(param: JSONObject, callback: ICallback) {
        FLog.d(
            ManageApi::class.java.simpleName,
            String.format(
                "invoke event:%s, param:%s",
                "manageAppletGetVersions",
                param
            )
        )

        val finAppInfo = host.finAppInfo
        val storeConfig = finAppInfo.finStoreConfig
        val finAppConfig = host.finAppConfig

        val appId = param.optString("appId")

        // A member user id with text wins over the plain user id; if both are null or empty the
        // applet gets onFail with no payload.
        val userId =
            if (finAppConfig.memberUserId.hasText()) finAppConfig.memberUserId else finAppConfig.userId
        if (userId.isNullOrEmpty()) {
            callback.onFail()
            return
        }

        var encryptedUserId: String? = null
        // Only when the store config asks for it is the id run through
        // CryptoUtils2.encodeContentBySM; otherwise encryptedUserId stays null.
        if (storeConfig.encryptUserId) {
            encryptedUserId =
                CryptoUtils2.getInstance().encodeContentBySM(userId)
        }

        val extra = mutableListOf<AppletInfoReqExt>()
        val apiServer = storeConfig.apiServer
        extra.add(
            AppletInfoReqExt(
                "apiServer",
                apiServer
            )
        )

        // Exactly one identity entry is sent: the encrypted id when encryption produced text, else
        // the raw userId, so an empty encryption result falls back to the plain id.
        if (encryptedUserId.hasText()) {
            extra.add(
                AppletInfoReqExt(
                    "encryptedUserId",
                    encryptedUserId!!
                )
            )
        } else {
            extra.add(AppletInfoReqExt("userId", userId))
        }
        val req = GetAppletVersionListReq(appId, extra)
        // Signing uses the store's sdkSecret and cryptType and runs before gSon serializes req
        // into the body below.
        req.generateSign(storeConfig.sdkSecret, storeConfig.cryptType)

        // The path is appended by plain concatenation, so apiServer is expected to have no
        // trailing slash.
        val url = storeConfig.apiServer + "/api/v1/mop/runtime/manage/ver-list"
        val request = Request.Builder()
            .url(url)
            .addCommonHeaders(
                storeConfig.sdkKey,
                storeConfig.fingerprint, storeConfig.cryptType
            )
            .post(
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    gSon.toJson(req)
                )
            )
            .build()

        val okHttpUtil =
            host.getAppServices().okHttpUtil
        val call = okHttpUtil
            .getOkHttpClient().newCall(request)
        // The call is registered before enqueue so onDestroy can cancel it even if no callback has
        // run yet.
        requests.add(call)
        call
            .enqueue(object : Callback {
                // Runs on an OkHttp thread, so building the message and calling the applet are
                // posted to the main thread, while the list removal happens right away.
                override fun onFailure(call: Call, e: IOException) {
                    handler.post {
                        val result = JSONObject()
                        result.put(
                            "errMsg",
                            context.getString(R.string.fin_applet_error_code_net_work_error)
                        )
                        callback.onFail(result)
                    }

                    requests.remove(call)
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body is read here on the worker thread because string() blocks; a null
                    // body becomes "", and JSONObject("") throws, which the catch turns into the
                    // invalid-data message, as it does for a body that is a JSON array.
                    val result = JSONObject()
                    try {
                        if (response.isSuccessful) {
                            result.put(
                                "data",
                                JSONObject(response.body?.string() ?: "")
                            )
                        } else {
                            // For a non-2xx status, ApiError.convert reads the response and its
                            // message becomes the failure text.
                            val error = ApiError.convert(response)
                            result.put("errMsg", error.getErrorMsg(context))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        result.put(
                            "errMsg",
                            context.getString(R.string.fin_applet_error_code_response_data_invalid)
                        )
                    }

                    // The presence of "errMsg" alone picks the outcome; a success hands over
                    // {"data": <server JSON>}.
                    handler.post {
                        if (result.has("errMsg")) {
                            callback.onFail(result)
                        } else {
                            callback.onSuccess(result)
                        }
                    }

                    requests.remove(call)
                }
            })
    }

    /**
     * Same flow as fetchAppletVersions, but appId comes from the host's applet info and must be
     * non-empty, and the request targets the app-list endpoint with GetUserManageAppletListReq.
     */
    private fun fetchAppletList(param: JSONObject, callback: ICallback) {
        FLog.d(
            ManageApi::class.java.simpleName,
            String.format(
                "invoke event:%s, param:%s",
                "manageAppletGetList",
                param
            )
        )

        val finAppInfo = host.finAppInfo
        val storeConfig = finAppInfo.finStoreConfig
        val finAppConfig = host.finAppConfig

        val appId = finAppInfo.appId
        if (appId.isNullOrEmpty()) {
            callback.onFail()
            return
        }

        val userId =
            if (finAppConfig.memberUserId.hasText()) finAppConfig.memberUserId else finAppConfig.userId
        if (userId.isNullOrEmpty()) {
            callback.onFail()
            return
        }

        var encryptedUserId: String? = null
        if (storeConfig.encryptUserId) {
            encryptedUserId =
                CryptoUtils2.getInstance().encodeContentBySM(userId)
        }

        val extra = mutableListOf<AppletInfoReqExt>()
        val apiServer = storeConfig.apiServer
        extra.add(
            AppletInfoReqExt(
                "apiServer",
                apiServer
            )
        )

        if (encryptedUserId.hasText()) {
            extra.add(
                AppletInfoReqExt(
                    "encryptedUserId",
                    encryptedUserId!!
                )
            )
        } else {
            extra.add(AppletInfoReqExt("userId", userId))
        }
        val req = GetUserManageAppletListReq(appId, extra)
        req.generateSign(storeConfig.sdkSecret, storeConfig.cryptType)

        val url = storeConfig.apiServer + "/api/v1/mop/runtime/manage/app-list"
        val request = Request.Builder()
            .url(url)
            .addCommonHeaders(
                storeConfig.sdkKey,
                storeConfig.fingerprint, storeConfig.cryptType
            )
            .post(
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    gSon.toJson(req)
                )
            )
            .build()

        val okHttpUtil =
            host.getAppServices().okHttpUtil
        val call = okHttpUtil
            .getOkHttpClient().newCall(request)
        // Registered before enqueue for the same reason as in fetchAppletVersions, so onDestroy
        // can cancel it.
        requests.add(call)
        call
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    handler.post {
                        val result = JSONObject()
                        result.put(
                            "errMsg",
                            context.getString(R.string.fin_applet_error_code_net_work_error)
                        )
                        callback.onFail(result)
                    }

                    requests.remove(call)
                }

                override fun onResponse(call: Call, response: Response) {
                    // An empty or non-object body fails JSON parsing here and ends in the
                    // invalid-data message via the catch.
                    val result = JSONObject()
                    try {
                        if (response.isSuccessful) {
                            result.put(
                                "data",
                                JSONObject(response.body?.string() ?: "")
                            )
                        } else {
                            val error = ApiError.convert(response)
                            result.put("errMsg", error.getErrorMsg(context))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        result.put(
                            "errMsg",
                            context.getString(R.string.fin_applet_error_code_response_data_invalid)
                        )
                    }

                    // Delivery on the main thread mirrors fetchAppletVersions: "errMsg" means
                    // onFail, otherwise onSuccess with the "data" wrapper.
                    handler.post {
                        if (result.has("errMsg")) {
                            callback.onFail(result)
                        } else {
                            callback.onSuccess(result)
                        }
                    }

                    requests.remove(call)
                }
            })
    }
}
