package com.syvonix.lib.applet.client

import android.app.Activity
import com.syvonix.lib.applet.sdk.api.AppletConfigHandler
import com.syvonix.lib.applet.sdk.api.AppletCustomJSInjectionHandler
import com.syvonix.lib.applet.sdk.api.AppletTraceHandler
import com.syvonix.lib.applet.sdk.api.CapsuleHandler

/**
 * The applet side's handle on what the host app hands in for its applets: the capsule's
 * handler, the loading and open callbacks, scripts to inject, the config and trace handlers.
 * Each is null until the host app sets it.
 */
object FinAppProcessClient {

    /** Lets the host app put its own content over an applet's loading page. */
    interface AppletLoadingCallback {
        fun shouldShowCustomContent(finAppInfo: FinAppInfo): Boolean
        fun showCustomContent(finAppInfo: FinAppInfo, activity: Activity, handler: AppletCustomContentHandler)
    }

    /** Hears an applet open on a cold start. */
    interface AppletOpenCallback {
        fun onAppletOpen(activity: Activity, appId: String, finAppInfo: FinAppInfo)
    }

    /** Handed to the host app's custom loading content, for the applet it covers. */
    class AppletCustomContentHandler

    var capsuleHandler: CapsuleHandler? = null
    var appletLoadingCallback: AppletLoadingCallback? = null
    var appletOpenCallback: AppletOpenCallback? = null
    var appletCustomJSInjectionHandler: AppletCustomJSInjectionHandler? = null
    var appletConfigHandler: AppletConfigHandler? = null
    var appletTraceHandler: AppletTraceHandler? = null

    /** The applet side's view of the running applets (the same process here). */
    val appletProcessApiManager: AppletApiManager by lazy { AppletApiManager() }

    @JvmName("capsuleHandlerValue")
    fun getCapsuleHandler(): CapsuleHandler? = capsuleHandler

    @JvmName("appletConfigHandlerValue")
    fun getAppletConfigHandler(): AppletConfigHandler? = appletConfigHandler

    @JvmName("appletTraceHandlerValue")
    fun getAppletTraceHandler(): AppletTraceHandler? = appletTraceHandler
}
