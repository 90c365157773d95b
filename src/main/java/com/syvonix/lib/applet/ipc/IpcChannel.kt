package com.syvonix.lib.applet.ipc

import android.content.Context
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.report.EventRecord
import com.syvonix.lib.applet.sdk.api.request.QrCodeFinAppletRequest
import com.syvonix.lib.applet.sdk.api.request.RemoteFinAppletRequest
import org.json.JSONObject

/**
 * The applet's channel to the main process: the running-applets table, starts of other applets
 * and what the host app answers for an applet. Applets run in the host's process here, so every
 * call is answered at once, in process.
 */
class IpcChannel private constructor(private val context: Context) {

    private val sessionId: String by lazy { System.currentTimeMillis().toString() }

    /** Sends an event with its payload to the main process; the event is handed to the applet screen. */
    fun send(event: String, payload: String, result: IpcResult) {
        FLog.d(TAG, "send $event")
        result.onSuccess(JSONObject().put("event", event).put("payload", payload).toString())
    }

    /** The host app's animations for moving applet screens; none are configured. */
    fun getActivityTransitionAnim(): Map<String, Any>? = null

    fun onNavigationBarCloseButtonClicked(appId: String) {
        FLog.d(TAG, "close button of $appId")
    }

    fun onAppCreate(info: AppletRuntimeInfo) = AppletProcessManager.onAppCreate(info)

    fun onAppExit(appId: String) = AppletProcessManager.onAppDestroy(appId)

    fun onActive(appId: String) {
        FLog.d(TAG, "onActive $appId")
    }

    fun onStateChanged(appId: String) {
        FLog.d(TAG, "state of $appId changed")
    }

    /** The main process's session: it lives as long as the process does. */
    fun currentSessionId(): String = sessionId

    fun markAppletKilled(appId: String) = AppletProcessManager.onAppDestroy(appId)

    fun killAppletProcess(appId: String) {
        FinAppEnv.getAppletActivity(appId)?.finish()
    }

    fun finishRunningApplet(appId: String) {
        FinAppEnv.getAppletActivity(appId)?.finish()
        AppletProcessManager.onAppDestroy(appId)
    }

    fun notifyAppletFailure(fromMainProcess: Boolean, appId: String, code: Int, message: String?) {
        FinAppClient.finAppManager?.onAppletLoadFail(appId, code, message.orEmpty())
    }

    fun updateAppletId(codeId: String, appId: String) {
        FinAppClient.finAppManager?.updateAppletId(codeId, appId)
    }

    private fun startRemote(apiServer: String, appId: String, startParams: String?, callback: IpcResult.Callback?) {
        val manager = FinAppClient.finAppManager
        if (manager == null) {
            callback?.onError(-1, "sdk not initialized")
            return
        }
        FLog.d(TAG, "start $appId from $apiServer with $startParams")
        val request = RemoteFinAppletRequest(apiServer, appId)
        request.startParams = startParams?.let { gSon.fromJson(it, FinAppInfo.StartParams::class.java) }
        manager.startApplet(context, request, null, null)
        callback?.onSuccess(null)
    }

    /** Opens another applet of the store the applet came from. */
    fun navigateToApp(
        requestType: String?, appId: String, startParams: String?, extraData: Map<String, Any>?,
        isSingleProcess: Boolean, isFromLauncher: Boolean, isForceUpdate: Boolean, callback: IpcResult.Callback
    ) = startRemote("", appId, startParams, callback)

    fun navigateToAppWithApiServer(
        requestType: String?, apiServer: String, appId: String, startParams: String?, fromAppId: String?,
        extraData: Map<String, Any>?, isSingleProcess: Boolean, isFromLauncher: Boolean, isForceUpdate: Boolean,
        callback: IpcResult.Callback
    ) = startRemote(apiServer, appId, startParams, callback)

    /** Opens an applet from its info (JSON of its applet info). */
    fun navigateToAppByInfo(appId: String, info: String, isSingleProcess: Boolean, isFromLauncher: Boolean, isForceUpdate: Boolean) {
        val finAppInfo = gSon.fromJson(info, FinAppInfo::class.java)
        AppletLauncher.launch(context, finAppInfo.apply { if (this.appId.isNullOrEmpty()) this.appId = appId })
    }

    fun navigateToAppByQrCode(qrCode: String, isSingleProcess: Boolean, isFromLauncher: Boolean) {
        FinAppClient.finAppManager?.startApplet(context, QrCodeFinAppletRequest(qrCode), null, null)
    }

    /** Goes back to the applet [fromAppId] that opened [appId], handing it [extraData]. */
    fun navigateBackApp(appId: String, extraData: String, fromAppId: String) {
        FinAppEnv.getAppletActivity(fromAppId)?.let {
            val intent = android.content.Intent(it, it.javaClass)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra("navigateBackExtraData", extraData)
            it.startActivity(intent)
        }
    }

    /** The host app gives no JS-SDK config: the web page is told so. */
    fun requestJssdkConfig(params: String, callback: IpcResult.Callback) {
        callback.onError(-1, "no jssdk config")
    }

    fun getUserCryptoKey(finAppInfo: String, callback: IpcResult.ResultCallback) {
        callback.onFailure(-1, "no user key")
    }

    fun getUserProfile(appId: String, finAppInfo: String, callback: ICallback) {
        callback.onFail()
    }

    fun getPhoneNumber(callback: ICallback) = callback.onFail()

    fun chooseAvatar(callback: ICallback) = callback.onFail()

    fun feedback(params: Map<String, String>) {
        FLog.d(TAG, "feedback $params")
    }

    /** The host app opens no other app for an applet. */
    fun launchApp(appParameter: String?): Boolean = false

    fun contact(params: String?): Boolean = false

    // The applets' report events reach the main process's recorder, which stores them for the
    // reporter; the applet side has already filled them from its host, so they go in directly.
    // Sequence and gray flag cross as text ("3", "true") and are read back here.
    private val direct = EventRecord.EventType.DIRECT

    fun recordAppletLaunchEvent(appId: String, ver: String?, seq: String?, gray: String?, pack: String?, organ: String?, apiUrl: String, timestamp: Long, from: Int) =
        eventRecorder.recordAppletLaunch(appId, ver, seq?.toIntOrNull(), gray?.toBoolean(), pack, organ, apiUrl, timestamp, from, direct)

    fun recordAppletShowEvent(appId: String, ver: String?, seq: String?, gray: String?, pack: String?, organ: String?, apiUrl: String, timestamp: Long, from: Int) =
        eventRecorder.recordAppletShow(appId, ver, seq?.toIntOrNull(), gray?.toBoolean(), pack, organ, apiUrl, timestamp, from, direct)

    fun recordAppletHideEvent(appId: String, ver: String?, seq: String?, gray: String?, pack: String?, organ: String?, apiUrl: String, timestamp: Long, stayTime: Long, path: String, from: Int) =
        eventRecorder.recordAppletHide(appId, ver, seq?.toIntOrNull(), gray?.toBoolean(), pack, organ, apiUrl, timestamp, stayTime, path, from, direct)

    fun recordAppletStartEvent(appId: String, ver: String?, seq: String?, gray: String?, pack: String?, organ: String?, apiUrl: String, startTime: Long, desc: String, timestamp: Long, startType: String, path: String, from: Int) =
        eventRecorder.recordAppletStart(appId, ver, seq?.toIntOrNull(), gray?.toBoolean(), pack, organ, apiUrl, startTime, desc, timestamp, startType, path, from, direct)

    fun recordAppletStartFailEvent(appId: String, ver: String?, seq: String?, gray: String?, pack: String?, organ: String?, apiUrl: String, desc: String, timestamp: Long, from: Int) =
        eventRecorder.recordAppletStartFail(appId, ver, seq?.toIntOrNull(), gray?.toBoolean(), pack, organ, apiUrl, desc, timestamp, from, direct)

    fun recordAppletCloseEvent(appId: String, ver: String?, seq: String?, gray: String?, pack: String?, organ: String?, apiUrl: String, timestamp: Long, stayTime: Long, closeTime: Long, path: String, from: Int) =
        eventRecorder.recordAppletClose(appId, ver, seq?.toIntOrNull(), gray?.toBoolean(), pack, organ, apiUrl, timestamp, stayTime, closeTime, path, from, direct)

    fun recordAppletShareEvent(appId: String, ver: String?, seq: String?, gray: String?, pack: String?, organ: String?, apiUrl: String, timestamp: Long, from: Int) =
        eventRecorder.recordAppletShare(appId, ver, seq?.toIntOrNull(), gray?.toBoolean(), pack, organ, apiUrl, timestamp, from, direct)

    fun recordElementClickEvent(appId: String, ver: String?, seq: String?, gray: String?, pack: String?, organ: String?, apiUrl: String, timestamp: Long, from: Int) =
        eventRecorder.recordElementClick(appId, ver, seq?.toIntOrNull(), gray?.toBoolean(), pack, organ, apiUrl, timestamp, from, direct)

    fun recordPageShowEvent(appId: String, ver: String?, seq: String?, gray: String?, pack: String?, organ: String?, apiUrl: String, pageId: String, pagePath: String, timestamp: Long, from: Int) =
        eventRecorder.recordPageShow(appId, ver, seq?.toIntOrNull(), gray?.toBoolean(), pack, organ, apiUrl, pageId, pagePath, timestamp, from, direct)

    fun recordPageHideEvent(appId: String, ver: String?, seq: String?, gray: String?, pack: String?, organ: String?, apiUrl: String, pageId: String, pagePath: String, timestamp: Long, stayTime: Long, from: Int) =
        eventRecorder.recordPageHide(appId, ver, seq?.toIntOrNull(), gray?.toBoolean(), pack, organ, apiUrl, pageId, pagePath, timestamp, stayTime, from, direct)

    fun recordPageLoadEvent(appId: String, ver: String?, seq: String?, gray: String?, pack: String?, organ: String?, apiUrl: String, pageId: String, pagePath: String, timestamp: Long, loadTime: Long, from: Int) =
        eventRecorder.recordPageLoad(appId, ver, seq?.toIntOrNull(), gray?.toBoolean(), pack, organ, apiUrl, pageId, pagePath, timestamp, loadTime, from, direct)

    fun recordAccessExceptionEvent(appId: String, ver: String?, seq: String?, gray: String?, pack: String?, organ: String?, apiUrl: String, url: String, desc: String, timestamp: Long, from: Int) =
        eventRecorder.recordAccessException(appId, ver, seq?.toIntOrNull(), gray?.toBoolean(), pack, organ, apiUrl, url, desc, timestamp, from, direct)

    fun recordApmMonitorEvent(appId: String, ver: String?, seq: String?, gray: String?, pack: String?, organ: String?, apiUrl: String, eventType: String, eventName: String, timestamp: Long, payload: String, from: Int) =
        eventRecorder.recordApmMonitor(appId, ver, seq?.toIntOrNull(), gray?.toBoolean(), pack, organ, apiUrl, eventType, eventName, timestamp, payload, from, direct)

    fun recordCustomDataEvent(appId: String, ver: String?, seq: String?, gray: String?, pack: String?, organ: String?, apiUrl: String, timestamp: Long, customData: String, from: Int) =
        eventRecorder.recordAppletCustom(appId, ver, seq?.toIntOrNull(), gray?.toBoolean(), pack, organ, apiUrl, timestamp, customData, from, direct)

    companion object {
        private const val TAG = "IpcChannel"

        @Volatile
        private var instance: IpcChannel? = null

        fun get(context: Context): IpcChannel =
            instance ?: synchronized(this) {
                instance ?: IpcChannel(context.applicationContext).also { instance = it }
            }
    }
}
