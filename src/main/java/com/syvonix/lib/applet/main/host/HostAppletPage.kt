package com.syvonix.lib.applet.main.host

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.syvonix.lib.applet.api.ApisManager
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.localframework.AppletDownloader
import com.syvonix.lib.applet.main.event.AppletEventCallback
import com.syvonix.lib.applet.main.loader.AppletPage
import com.syvonix.lib.applet.main.state.AppletStateMachine
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.service.AppServiceView

/**
 * What the loader and the launch states see of a host's applet: its package store, its state
 * machine, its JS service and APIs; it hands the screen's lifecycle to the service and shows the
 * applet's loading state and errors.
 */
internal class HostAppletPage(private val host: Host) : AppletPage {

    private var applet: FinApplet? = null
    private var serviceHost: AppServiceView? = null
    private var errorView: TextView? = null

    private val apisManager: ApisManager by lazy { ApisManager(host) }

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

    override fun onCreate() {
        FLog.d(TAG, "onCreate ${host.appId}")
    }

    override fun onStart() {}

    override fun onResume() {
        serviceHost?.let { host.sendToServiceJSBridge("onAppEnterForeground", "{}") }
    }

    override fun onPause() {}

    override fun onStop() {
        serviceHost?.let { host.sendToServiceJSBridge("onAppEnterBackground", "{}") }
    }

    override fun onDestroy() {
        serviceHost?.clearEngineState()
        serviceHost = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback?) {
        FLog.d(TAG, "onActivityResult $requestCode $resultCode")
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
        FinAppClient.finAppManager?.onAppletLoadFail(host.appId, code, message)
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

    /** Shows the error (message and code) over the applet, or takes it away. */
    override fun showError(show: Boolean, code: Int, message: String, detail: String) {
        host.activity.runOnUiThread {
            val view = errorView ?: TextView(host.activity).apply {
                gravity = Gravity.CENTER
                setTextColor(0xFFC62828.toInt())
                setBackgroundColor(0xFFFFFFFF.toInt())
                host.rootView.addView(this, FrameLayout.LayoutParams(-1, -1))
            }.also { errorView = it }
            view.text = "$message($code)"
            view.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun isSupported(appInfo: FinAppInfo): Boolean = !appInfo.appId.isNullOrEmpty()

    override fun isRunning(): Boolean = !host.activity.isFinishing && !host.activity.isDestroyed

    override fun getEventCallback(): AppletEventCallback = eventCallback

    private companion object {
        private const val TAG = "HostAppletPage"
    }
}
