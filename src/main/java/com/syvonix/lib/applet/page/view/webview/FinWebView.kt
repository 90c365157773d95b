package com.syvonix.lib.applet.page.view.webview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.ValueCallback
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.jsbridge.IJSBridge
import com.syvonix.lib.applet.jsbridge.JSBridgeDispatcher
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.webview.WebView

/**
 * A web view of the runtime (page, service, worker, console): scripts and the local files of the
 * applet are on, and setJSBridge gives its scripts the runtime's bridge.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
open class FinWebView(
    context: Context,
    finAppConfig: FinAppConfig,
    forShowComponent: Boolean,
    finAppInfo: FinAppInfo?
) : WebView(context, finAppConfig, forShowComponent, finAppInfo) {

    private var bridge: IJSBridge? = null

    init {
        getSettings().apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            @Suppress("DEPRECATION")
            allowFileAccessFromFileURLs = true
            @Suppress("DEPRECATION")
            allowUniversalAccessFromFileURLs = true
        }
    }

    /** The name this web view logs under. */
    open fun tag(): String = "FinWebView"

    /** Its scripts reach the bridge as window.FinChatJSCore (invokeHandler, publishHandler, ...). */
    @SuppressLint("JavascriptInterface")
    fun setJSBridge(host: Host?, jsBridge: IJSBridge) {
        bridge = jsBridge
        addJavascriptInterface(JSBridgeDispatcher(host, jsBridge), JS_INTERFACE)
        FLog.d(tag(), "setJSBridge ${jsBridge.bridgeTag} view@$viewId")
    }

    fun getBridge(): IJSBridge? = bridge

    /** The id the service knows this web view by. */
    fun getHashCode(): Int = viewId

    /** An event for this web view's page scripts. */
    fun publishEvent(event: String?, params: String?, callback: ValueCallback<String>? = null) {
        sendToPageJSBridge(event, params, viewId, callback)
    }

    companion object {
        const val JS_INTERFACE = "FinChatJSCore"
    }
}
