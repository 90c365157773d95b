/*
 * Performs mini-program navigation: it opens another applet by id with a path and extra data, by
 * an info string, or by QR code, returns to the applet that opened this one, and closes the
 * current applet. Each method checks its input locally and reports rejections through fail. It
 * then runs a call on the AIDL server through host.invokeAidlServerApi, where a RemoteException
 * becomes "fail to navigate". Results that come back asynchronously over IPC are posted to the
 * main handler before they reach the ICallback. The host supplies the app id, the app info and the
 * process-mode flags that every call reads.
 */
package com.syvonix.lib.applet.api.handlers2

import android.app.Activity
import android.content.Intent
import android.os.RemoteException
import android.text.TextUtils

import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.ipc.IpcResult
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isEmpty
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.MainHandler

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import java.util.HashMap

import org.json.JSONObject

class AppletNavigateModuleHandler(private val host: Host) {

    /**
     * Created on first use and shared for parsing extraData and for serializing the start params.
     */
    private val gson: Gson by lazy { Gson() }

    fun navigateToMiniProgram(param: JSONObject, callback: ICallback) {
        FLog.d(TAG, String.format("invoke event:%s, param:%s", "navigateToMiniProgram", param))
        if (isEmpty(param)) {
            fail(callback, "param is null")
            return
        }
        val appId = param.optString("appId")
        // Because optString returns an empty string for a missing key, an absent appId also fails
        // here.
        if (appId.isEmpty()) {
            fail(callback, "invalid appId")
            return
        }
        val mAppId = host.appId
        // Navigating to the applet's own id is refused before any IPC happens.
        if (appId == mAppId) {
            fail(callback, "can not navigate to  myself")
            return
        }
        // Because optString turns a JSON null into the text "null", that case is mapped back to an
        // empty path.
        val pathAndQuery = param.optString("path").let {
            if (it == "null") "" else it
        }
        // The string is split at the first '?', so "pages/a?x=1&y=2" gives path "pages/a" and
        // query "x=1&y=2". With no '?', the path is the whole string and no query key is stored,
        // so the query read below is null.
        val pathAndQueryMap = HashMap<String, String>().apply {
            put("path", pathAndQuery.substringBefore("?", pathAndQuery))
            pathAndQuery.substringAfter("?", "")
                .also { if (it.isNotEmpty()) put("query", it) }
        }
        // The caller's own appId is always included. Any supplied extraData is re-parsed from its
        // JSON text into a Gson tree so it nests inside this object.
        val extraDataObj = JsonObject().apply {
            add("appId", JsonPrimitive(mAppId))
            param.opt("extraData")?.let {
                add("extraData", gson.fromJson(it.toString(), JsonElement::class.java))
            }
        }
        // The start params are serialized to JSON with Gson and sent as one string argument to
        // whichever navigate call runs below.
        val startParams = FinAppInfo.StartParams(
            pathAndQueryMap["path"],
            pathAndQueryMap["query"],
            null,
            extraDataObj
        )
        host.invokeAidlServerApi("navigateToApp") {
            try {
                val finAppInfo = host.finAppInfo
                // The branch depends on whether an apiServer is configured. With none,
                // navigateToApp is used. Otherwise navigateToAppWithApiServer is used, which also
                // passes that server and the current appId.
                if (TextUtils.isEmpty(finAppInfo.finStoreConfig.apiServer)) {
                    navigateToApp(
                        finAppInfo.requestType,
                        appId,
                        gson.toJson(startParams),
                        finAppInfo.extraData,
                        host.isSingleProcessMode(),
                        host.isFromLauncher(),
                        finAppInfo.isForceUpdate,
                        object : IpcResult.Callback {
                            override fun onError(code: Int, message: String?) {
                                // The result is delivered through MainHandler.post instead of on
                                // the thread that reported it.
                                MainHandler.post {
                                    fail(callback, message ?: "")
                                }
                            }

                            override fun onSuccess(result: String?) {
                                MainHandler.post {
                                    callback.onSuccess(
                                        try {
                                            // A result that is null, empty or not a JSON object
                                            // still counts as success and is delivered as
                                            // onSuccess(null).
                                            JSONObject(result ?: "")
                                        } catch (ignored: Exception) {
                                            null
                                        }
                                    )
                                }
                            }

                            // A cancel leaves the callback uncalled.
                            override fun onCancel() {
                            }

                        }
                    )
                } else {
                    val apiServer = finAppInfo.finStoreConfig.apiServer
                    val requestType = finAppInfo.requestType
                    navigateToAppWithApiServer(
                        requestType,
                        apiServer,
                        appId,
                        gson.toJson(startParams),
                        mAppId,
                        finAppInfo.extraData,
                        host.isSingleProcessMode(),
                        host.isFromLauncher(),
                        finAppInfo.isForceUpdate,
                        object : IpcResult.Callback {
                            override fun onError(code: Int, message: String?) {
                                MainHandler.post {
                                    fail(callback, message ?: "")
                                }
                            }

                            override fun onSuccess(result: String?) {
                                MainHandler.post {
                                    callback.onSuccess(
                                        try {
                                            JSONObject(result ?: "")
                                        } catch (ignored: Exception) {
                                            null
                                        }
                                    )
                                }
                            }

                            override fun onCancel() {
                            }
                        }
                    )
                }
            } catch (e: RemoteException) {
                // The failure is reported directly inside the block, not posted through
                // MainHandler.
                e.printStackTrace()
                fail(callback, "fail to navigate")
            }
            null
        }
    }

    fun goToMiniProgram(param: JSONObject, callback: ICallback) {
        FLog.d(TAG, String.format("invoke event:%s, param:%s", "navigateToMiniProgram", param))
        if (isEmpty(param)) {
            fail(callback, "param is null")
            return
        }
        val appId = param.optString("appId")
        if (appId.isEmpty()) {
            fail(callback, "invalid appId")
            return
        }
        val mAppId = host.appId
        if (appId == mAppId) {
            fail(callback, "can not navigate to  myself")
            return
        }
        // The info string is forwarded as-is; unlike navigateToMiniProgram, no path, query or
        // extraData is built.
        val info = param.optString("info")
        if (TextUtils.isEmpty(info)) {
            fail(callback, "info is null")
            return
        }
        host.invokeAidlServerApi("navigateToApp") {
            try {
                navigateToAppByInfo(
                    appId, info,
                    host.isSingleProcessMode(),
                    host.isFromLauncher(),
                    host.finAppInfo.isForceUpdate
                )
                // Success is reported as soon as navigateToAppByInfo returns, and not through
                // MainHandler.
                callback.onSuccess(null)
            } catch (e: RemoteException) {
                e.printStackTrace()
                fail(callback, "fail to navigate")
            }
            null
        }
    }

    fun navigateBackMiniProgram(param: JSONObject, callback: ICallback) {
        FLog.d(TAG, String.format("invoke event:%s, param:%s", "navigateBackMiniProgram", param))
        // Only an applet that was opened by another applet carries a non-blank fromAppId, which is
        // where the back navigation goes.
        val fromAppId = host.finAppInfo.fromAppId
        if (fromAppId.isNullOrBlank()) {
            FLog.d(TAG, "navigateBackMiniProgram fromAppId is $fromAppId")
            fail(callback, "not MiniProgram can navigate back")
        } else {
            // The extraData value is sent as its JSON text, or as "{}" when the key is absent.
            val extraData = param.opt("extraData")
            host.invokeAidlServerApi("navigateBackApp") {
                try {
                    navigateBackApp(
                        host.appId,
                        extraData?.toString() ?: "{}",
                        fromAppId
                    )
                    // fromAppId is cleared before success is reported and the applet is closed, so
                    // a second back call fails the blank check above.
                    host.finAppInfo.fromAppId = null
                    callback.onSuccess(null)
                    host.closeApplet()
                } catch (e: RemoteException) {
                    e.printStackTrace()
                    fail(callback, "fail to navigate")
                }
                null
            }
        }
    }

    /**
     * The callback is nullable, so success and failure are reported only when a callback is given.
     * The QR code gets no local check before the IPC call.
     */
    fun navigateToAppletFromQrCode(qrCode: String, callback: ICallback?) {
        FLog.i(TAG, "invoke navigateToAppletFromQrCode, qrCode: $qrCode")
        host.invokeAidlServerApi("navigateToAppByQrCode") {
            try {
                navigateToAppByQrCode(
                    qrCode,
                    host.isSingleProcessMode(),
                    host.isFromLauncher()
                )

                callback?.onSuccess(null)
            } catch (e: RemoteException) {
                e.printStackTrace()
                callback?.let { fail(it, "fail to navigate") }
            }
            null
        }
    }

    fun exitMiniProgram(callback: ICallback) {
        FLog.e(TAG, "invoke mini-close")
        // Applets hosted as a component cannot exit this way and fail at once.
        if (host.isComponent()) {
            fail(callback, "not supported")
        } else {
            host.closeApplet()
            // The server is asked to finish the running applet 500 ms after the local close. A
            // RemoteException at that point is only printed, because success has already been
            // reported.
            MainHandler.get().postDelayed({
                host.invokeAidlServerApi("finishRunningApplet") {
                    try {
                        finishRunningApplet(host.appId)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }
            }, 500)
            // Success is reported immediately, before the delayed server call runs.
            callback.onSuccess(null)
        }
    }

    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: ICallback
    ) {
        // Only resultCode is read; requestCode and data are not used. RESULT_OK leaves the
        // callback untouched, and any other code goes to cancelAsFail.
        when (resultCode) {
            Activity.RESULT_OK -> {
                //do nothing
            }
            else -> {
                cancelAsFail(callback)
            }
        }
    }

    companion object {
        private const val TAG = "AppletNavigateModuleHandler"
    }
}
