package com.syvonix.lib.applet.main.loader

import android.content.Intent
import com.syvonix.lib.applet.api.ApisManager
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.jsbridge.JsBridge
import com.syvonix.lib.applet.localframework.AppletDownloader
import com.syvonix.lib.applet.main.event.AppletEventCallback
import com.syvonix.lib.applet.main.state.AppletStateMachine
import com.syvonix.lib.applet.service.AppServiceView

/**
 * Page seen by the loader. It supplies the applet store, the loading state machine and the service
 * host, and receives lifecycle calls.
 */
internal interface AppletPage : JsBridge {
    fun bindApplet(applet: FinApplet)

    fun getApiHandler(): ApisManager

    fun getAppletStore(): AppletDownloader

    fun getLoadingControllerView(): AppletStateMachine

    fun isActive(): Boolean

    fun isInitialized(): Boolean

    fun runIfInitialized(block: AppletPage.() -> Unit, onFail: (() -> Unit)? = null)

    fun getServiceHost(): AppServiceView

    fun notifyEvent(event: String, param: String?)

    /**
     * Only the event type is required. time defaults to the moment of each call, not the moment
     * the interface loads.
     */
    fun onFinAppletEvent(
        eventType: String,
        appId: String? = null,
        time: Long = System.currentTimeMillis(),
        showToast: Boolean = false,
        extras: Map<String, Any?>? = null
    )

    fun onCreate()

    fun onStart()

    fun onStop()

    fun onDestroy()

    /**
     * callback may be null.
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: ICallback?
    )

    fun navigateTo(pageFile: String?, framework: Boolean)

    fun onResume()

    fun onNewIntent(intent: Intent)

    fun onPause()

    fun reload()

    fun reportError(show: Boolean, code: Int, message: String, detail: String)

    /**
     * exitApplet passes false here when leaving.
     */
    fun setKeepAlive(keepAlive: Boolean)

    fun setLoading(show: Boolean)

    fun setTitle(navigateBack: Boolean, title: String)

    /**
     * exitApplet hides both the menu and back navigation through this.
     */
    fun setToolbarState(showMenu: Boolean, navigateBack: Boolean)

    fun showError(show: Boolean, code: Int, message: String, detail: String)

    fun isSupported(appInfo: FinAppInfo): Boolean

    fun isRunning(): Boolean

    fun getEventCallback():AppletEventCallback

    /** Notes one launch step for the launch's record; isEnd closes the step. */
    fun recordLaunchStep(step: String, isEnd: Boolean) {
        onFinAppletEvent(step, extras = mapOf("isEnd" to isEnd))
    }

    /** Records an applet event at the given time; force records it even when already recorded. */
    fun trackEvent(event: String, timestamp: Long, force: Boolean) {
        onFinAppletEvent(event, time = timestamp, extras = mapOf("force" to force))
    }

    /** Whether a launch report is held back, to be sent once the launch ends; none by default. */
    fun needReportEvent(): Boolean = false

    fun setNeedReportEvent(need: Boolean) {}

    /** The held-back launch report, as JSON. */
    fun getReportEventData(): String = "{}"

    /** The load result ("success", "failure"); notify also tells the applet's service. */
    fun updateLoadStatus(status: String, notify: Boolean) {
        onFinAppletEvent("load_$status")
        if (notify) notifyEvent("onLoadStatusChange", "{\"status\":\"$status\"}")
    }

    /** Tells the applet's service that the network came or went. */
    fun onNetworkChanged(connected: Boolean, networkType: String) {
        notifyEvent("onNetworkStatusChange", "{\"isConnected\":$connected,\"networkType\":\"$networkType\"}")
    }
}
