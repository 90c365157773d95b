package com.syvonix.lib.applet.main.host

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.syvonix.lib.applet.api.ApisManager
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.localframework.AppletDownloader
import com.syvonix.lib.applet.main.event.AppletEventCallback
import com.syvonix.lib.applet.main.loader.AppletLoadEntry
import com.syvonix.lib.applet.main.loader.AppletPage
import com.syvonix.lib.applet.main.state.AppletStateMachine
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.service.AppServiceView
import org.json.JSONArray
import org.json.JSONObject

/**
 * What the loader and the launch states see of a host's applet: its package store, its state
 * machine, its JS service and APIs; it hands the screen's lifecycle to the service and shows the
 * applet's loading state and errors.
 */
internal class HostAppletPage(private val host: Host) : AppletPage {

    private var applet: FinApplet? = null
    private var serviceHost: AppServiceView? = null

    // Made with the page, on the main thread: API classes observe the host's lifecycle, and the JS thread calls them.
    private val apisManager: ApisManager = ApisManager(host).also { it.onCreate() }

    @get:JvmName("appletStoreValue")
    private val appletStore: AppletDownloader by lazy {
        AppletDownloader(host.activity.application, host.finAppConfig, host.finStoreConfig)
    }

    private val eventCallback = object : AppletEventCallback {
        override fun onEvent(eventType: String, showToast: Boolean, extras: Map<String, Any?>?) {
            onFinAppletEvent(eventType, host.appId, System.currentTimeMillis(), showToast, extras)
        }
    }

    override fun bindApplet(applet: FinApplet) {
        this.applet = applet
    }

    fun getApplet(): FinApplet? = applet

    override fun getApiHandler(): ApisManager = apisManager

    override fun getAppletStore(): AppletDownloader = appletStore

    override fun getLoadingControllerView(): AppletStateMachine = host.launcher.stateManager()

    override fun isActive(): Boolean = host.lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.RESUMED)

    override fun isInitialized(): Boolean = serviceHost != null

    override fun runIfInitialized(block: AppletPage.() -> Unit, onFail: (() -> Unit)?) {
        if (isInitialized()) block() else onFail?.invoke()
    }

    /** The applet's JS service, made on first use. */
    override fun getServiceHost(): AppServiceView =
        serviceHost ?: AppServiceView(host).also { serviceHost = it }

    fun getServiceHostOrNull(): AppServiceView? = serviceHost

    fun getAppServiceView(): AppServiceView = getServiceHost()

    override fun notifyEvent(event: String, param: String?) {
        host.sendToServiceJSBridge(event, param ?: "{}")
    }

    override fun onFinAppletEvent(eventType: String, appId: String?, time: Long, showToast: Boolean, extras: Map<String, Any?>?) {
        FLog.d(TAG, "event $eventType of ${appId ?: host.appId} at $time $extras")
        host.eventTracker().trackEvent(eventType, time, true)
        if (showToast) {
            host.activity.runOnUiThread { Toast.makeText(host.activity, eventType, Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * The applet's package is looked for as its start asks: from a debugger, an offline package, the
     * app's assets, an encrypted or QR-code start, straight from the store, or the cached or
     * downloaded package of a normal start. A start that carries an error loads nothing.
     */
    override fun onCreate() {
        FLog.d(TAG, "onCreate ${host.appId}")
        if (host.getError() != null) return
        val info = host.finAppInfo
        val loader = AppletLoadEntry(host.activity, host, eventCallback)
        when {
            info.appType == "remoteDebug" -> loader.onStartRemoteDebug()
            info.isOfflineApplet -> loader.onStartOffline()
            info.isLocalApplet || info.isLocalInterfaceApplet -> loader.onStartLocalAssets()
            !info.cryptInfo.isNullOrEmpty() -> loader.onStartEncrypted()
            info.requestType?.contains("QR", ignoreCase = true) == true -> loader.onStartQrCode()
            info.isFromManager -> loader.onStartDirectDownload()
            else -> loader.onStartNormal()
        }
    }

    override fun onStart() = apisManager.onStart()

    override fun onResume() {
        apisManager.onResume()
        serviceHost?.let { host.sendToServiceJSBridge("onAppEnterForeground", "{}") }
    }

    override fun onPause() = apisManager.onPause()

    override fun onStop() {
        apisManager.onStop()
        serviceHost?.let { host.sendToServiceJSBridge("onAppEnterBackground", "{}") }
    }

    override fun onDestroy() {
        apisManager.onDestroy()
        serviceHost?.clearEngineState()
        serviceHost = null
    }

    /** The calls that started a screen for a result, by request code. */
    private val resultCallbacks = java.util.concurrent.ConcurrentHashMap<Int, ICallback>()

    /** The screen started another for [requestCode]: the last call made started it. */
    fun onStartActivityForResult(requestCode: Int) {
        apisManager.lastCallback?.let { resultCallbacks[requestCode] = it }
    }

    /** The result answers [callback], or else the call that started the screen for [requestCode]. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback?) {
        FLog.d(TAG, "onActivityResult $requestCode $resultCode")
        (callback ?: resultCallbacks.remove(requestCode))?.let { apisManager.onActivityResult(requestCode, resultCode, data, it) }
    }

    override fun navigateTo(pageFile: String?, framework: Boolean) {
        host.orientationInfo?.navigateTo(pageFile.orEmpty())
    }

    override fun onNewIntent(intent: Intent) {
        host.launcher.onNewIntent(intent)
    }

    override fun reload() {
        host.restartApplet()
    }

    override fun reportError(show: Boolean, code: Int, message: String, detail: String) {
        showError(show, code, message, detail)
    }

    override fun setKeepAlive(keepAlive: Boolean) {
        host.setKeepAlive(keepAlive)
    }

    override fun setLoading(show: Boolean) {
        host.activity.runOnUiThread {
            host.loadingView?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun setTitle(navigateBack: Boolean, title: String) {
        host.activity.runOnUiThread { host.activity.title = title }
    }

    override fun setToolbarState(showMenu: Boolean, navigateBack: Boolean) {
        FLog.d(TAG, "toolbar menu:$showMenu back:$navigateBack")
    }

    /**
     * The start failed: the state machine's failure state shows the error, in a dialog when [show]
     * is true (the update check's errors), else in the loading page's failure layout in place of its
     * loading view (the download's), and answers the start's callback with the failure.
     */
    override fun showError(show: Boolean, code: Int, message: String, detail: String) {
        getLoadingControllerView().showFailure(Error(code, message, detail), show)
    }

    override fun isSupported(appInfo: FinAppInfo): Boolean = !appInfo.appId.isNullOrEmpty()

    override fun isRunning(): Boolean = !host.activity.isFinishing && !host.activity.isDestroyed

    override fun getEventCallback(): AppletEventCallback = eventCallback

    private val launchSteps = JSONArray()
    private var needReportEvent = false
    private var loadStatus: String? = null

    override fun recordLaunchStep(step: String, isEnd: Boolean) {
        synchronized(launchSteps) {
            launchSteps.put(JSONObject().put("step", step).put("time", System.currentTimeMillis()).put("end", isEnd))
        }
    }

    override fun trackEvent(event: String, timestamp: Long, force: Boolean) {
        host.eventTracker().trackEvent(event, timestamp, force)
    }

    override fun needReportEvent(): Boolean = needReportEvent

    override fun setNeedReportEvent(need: Boolean) {
        needReportEvent = need
    }

    override fun getReportEventData(): String = synchronized(launchSteps) { launchSteps.toString() }

    override fun updateLoadStatus(status: String, notify: Boolean) {
        loadStatus = status
        host.loadingStatus().update(status, false)
        if (notify) host.notifyStateChanged()
    }

    override fun onNetworkChanged(connected: Boolean, networkType: String) {
        host.sendToServiceJSBridge(
            "onNetworkStatusChange",
            JSONObject().put("isConnected", connected).put("networkType", networkType).toString()
        )
    }

    /** An event of the service for the listed page views (their subscribe handlers). */
    override fun forwardWebEvent(event: String?, data: String?, viewIds: IntArray) {
        host.orientationInfo?.publishEvent(event.orEmpty(), data.orEmpty(), viewIds)
    }

    /** An event of the service dispatched to the listed page views. */
    override fun forwardEvent(event: String?, data: String?, viewIds: IntArray) {
        host.orientationInfo?.dispatchEvent(event.orEmpty(), data.orEmpty(), viewIds)
    }

    /** The applet's onLaunch ran in its service. */
    override fun onLaunchCalled() {
        host.onAppletLaunched()
    }

    /** The applet takes its new version: it starts again. */
    override fun applyUpdate() {
        host.restartApplet()
    }

    override fun onServiceStart() {
        FLog.d(TAG, "service of ${host.appId} started")
    }

    /**
     * The service is ready: the start page opens (through the route-event queue, as appLaunch), and
     * once it is in place the cold start ends in its success state (the loading page goes).
     */
    override fun notifyReady() {
        val start = host.finAppInfo.startParams
        val url = start?.pageURL?.takeIf { it.isNotBlank() }?.let { path ->
            com.syvonix.lib.applet.config.AppConfig.getPath(path) + ".html" +
                (start.launchParams?.takeIf { it.isNotBlank() }?.let { "?$it" } ?: "")
        } ?: host.appConfig.getRootPath()
        host.activity.runOnUiThread {
            host.invokeWebApi("appLaunch", JSONObject().put("url", url).toString(), false, object : ICallback {
                override fun onSuccess(data: JSONObject?) =
                    getLoadingControllerView().startPageLaunch("cold_start", url, host.getCurrentPage()?.pageCore?.pageId)
                override fun onFail(data: JSONObject?) = FLog.e(TAG, "appLaunch $url failed")
                override fun onFail() = FLog.e(TAG, "appLaunch $url failed")
                override fun onCancel(data: JSONObject?) {}
                override fun onCancel() {}
                override fun startActivity(intent: Intent?) = host.activity.startActivity(intent)
                override fun startActivityForResult(intent: Intent, requestCode: Int) =
                    host.activity.startActivityForResult(intent, requestCode)
            })
        }
    }

    /** A page API that the service calls (navigation, navigation bar, ...). */
    override fun dispatch(event: String, params: String, callback: ICallback) {
        host.activity.runOnUiThread { host.invokeWebApi(event, params, false, callback) }
    }

    private companion object {
        private const val TAG = "HostAppletPage"
    }
}
