/*
 * Hosts the applet's JavaScript service in a FrameLayout. The constructor picks one engine, either
 * a J2V8 debugger engine, a J2V8 async engine or a WebView engine, and starts it at once. Most
 * public methods pass straight through to that engine. The two load methods set the loading flag,
 * and onServiceReady later swaps it for the ready flag. Detaching the view from its window
 * destroys the engine.
 */
package com.syvonix.lib.applet.service

import android.annotation.SuppressLint
import android.webkit.ValueCallback
import android.widget.FrameLayout
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.service.j2v8.J2V8AsyncEngine
import com.syvonix.lib.applet.service.j2v8.J2V8DebuggerEngine
import com.syvonix.lib.applet.service.j2v8.J2V8Engine
import com.syvonix.lib.applet.service.j2v8.J2V8Support

/**
 * The view has only a Host constructor, not the standard Context and AttributeSet constructors, so
 * the lint check is suppressed.
 */
@SuppressLint("ViewConstructor")
class AppServiceView(val host: Host) : FrameLayout(host.activity), JSBridge {

    /**
     * Java callers see getJSEngine() instead of the default getJsEngine().
     */
    @get:JvmName("getJSEngine")
    val jsEngine: IJSEngine
    /**
     * Fixed at construction, because the engine is never replaced.
     */
    private val usingJ2V8: Boolean
    /**
     * Renaming the getter avoids a JVM signature clash with the explicit isServiceReady() function
     * below.
     */
    @get:JvmName("getServiceReady")
    var isServiceReady = false
    /**
     * True from either load call until onServiceReady runs.
     */
    private var serviceLoading = false

    init {
        val engine: AbsJSEngine
        // J2V8 is used only when the support check accepts the package manager's engine options;
        // otherwise the WebView engine is the fallback.
        if (J2V8Support.isSupported(host.activity, host.appRuntime().packageManager.engineOptions())) { // 检查是否支持J2V8
            // The debugger engine needs both a remoteDebug app type and a class that
            // isRpcMessageAvailable can load.
            if (host.finAppInfo.appType == "remoteDebug" && isRpcMessageAvailable()) {
                FLog.d("AppService", "create J2V8DebuggerEngine")
                engine = J2V8DebuggerEngine(this)
            } else {
                FLog.d("AppService", "create J2V8AsyncEngine")
                engine = J2V8AsyncEngine(this)
            }
        } else {
            FLog.d("AppService", "create WebViewEngine")
            engine = WebViewEngine(this)
        }
        jsEngine = engine
        // True only when the chosen engine is a J2V8Engine.
        usingJ2V8 = jsEngine is J2V8Engine
        // The engine starts inside the constructor, before the view is attached or any service is
        // loaded.
        jsEngine.start()
    }

    fun isUsingJ2V8() = usingJ2V8

    fun isServiceReady(): Boolean = isServiceReady

    fun isServiceLoading(): Boolean = serviceLoading

    /** Loads the runtime's service once the applet's packages are known. */
    fun startServiceLoad() {
        // Set before the engine call, so isServiceLoading already reports true while loading is in
        // progress.
        serviceLoading = true
        (jsEngine as JSEngine).loadServiceHtml()
    }

    /** Loads the service the applet's own files hold. */
    fun loadServiceHtml() {
        serviceLoading = true
        (jsEngine as JSEngine).loadServiceHtmlFromSource()
    }

    fun onServiceReady() {
        serviceLoading = false
        isServiceReady = true
    }

    /** Sends the service an event that no page view sent. */
    fun publish(event: String, data: String) {
        // A view id of 0 with no callback marks the event as not tied to any page view.
        sendToServiceJSBridge(event, data, 0, null)
    }

    fun sendEvent(event: String, data: String) = publish(event, data)

    /**
     * Any Throwable thrown while loading the class, not only ClassNotFoundException, yields false.
     */
    private fun isRpcMessageAvailable(): Boolean {
        try {
            return Class.forName("com.syvonix.lib.applet.e.g.a") != null
        } catch (e: Throwable) {
            return false
        }
    }

    /**
     * Calls loadServiceHtml on the engine only when it is a WebViewEngine; with a J2V8 engine this
     * does nothing.
     */
    fun cleanupWebViewEngine() {
        if (jsEngine is WebViewEngine) {
            jsEngine.loadServiceHtml()
        }
    }

    override fun executeJavaScript(script: String, valueCallback: ValueCallback<String>?) {
        jsEngine.executeJavaScript(script, valueCallback)
    }

    /**
     * The engine is reset first, then the runtime manager's service state; isServiceReady is left
     * unchanged.
     */
    fun clearEngineState() {
        jsEngine.reset()
        host.runtimeManager().serviceState().reset()
    }

    fun stopWebViewEngine() {
        (jsEngine as? WebViewEngine)?.destroy()
    }

    /**
     * Removes the child views and destroys the engine each time the view leaves a window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeAllViews()
        jsEngine.destroy()
    }

    /**
     * Only forwards to the JSBridge default implementation; a null viewId is passed along
     * unchanged.
     */
    override fun sendToPageJSBridge(
        event: String?,
        data: String?,
        viewId: Int?,
        callback: ValueCallback<String>?
    ) {
        super.sendToPageJSBridge(event, data, viewId, callback)
    }

    override fun sendToServiceJSBridge(
        event: String?,
        data: String?,
        viewId: Int?,
        callback: ValueCallback<String>?
    ) {
        super.sendToServiceJSBridge(event, data, viewId, callback)
    }

    fun readFile(path: String): String? {
        return jsEngine.readFile(path)
    }

    fun loadPackages(packages: List<Package>, valueCallback: ValueCallback<String>) {
        jsEngine.loadPackages(packages, valueCallback)
    }

}
