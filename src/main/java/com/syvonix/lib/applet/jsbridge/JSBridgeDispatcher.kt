/*
 * Exposes four JavascriptInterface entry points to a WebView and forwards each one to the wrapped
 * IJSBridge. These methods run on a thread other than the main thread, so every forwarded call
 * except invokeSync is posted to the main looper. The exception is innerAudio callbacks in a game,
 * which go to a background HandlerThread that is started on first use. The host's lifecycle
 * onDestroy marks the dispatcher released and quits that thread, and after that it is never
 * started again.
 */
package com.syvonix.lib.applet.jsbridge

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.webkit.JavascriptInterface

import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog

class JSBridgeDispatcher(host: Host?, private val jsBridge: IJSBridge) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var jsThread: HandlerThread? = null
    private var jsHandler: Handler? = null
    /**
     * This is written from the lifecycle callback and read from JavascriptInterface calls, which
     * arrive on another thread.
     */
    @Volatile
    private var released = false
    /**
     * Read once at construction; a null host or null app info counts as not a game.
     */
    private val isGame = host?.finAppInfo?.isGame() ?: false

    init {
        host?.lifecycleRegistry?.addObserver(object : LifecycleObserverAdapter() {
            override fun onDestroy() {
                released = true
                quitHandlerThread()
            }
        })
    }

    @JavascriptInterface
    fun invokeHandler(event: String?, params: String?, callbackId: Int): String? {
        if (shouldLogEvent(event)) {
            FLog.d(jsBridge.bridgeTag, "invoke event:$event params:$params callbackId:$callbackId")
        }
        // A non-empty result goes straight back to JavaScript. A null or empty one still goes
        // back, but the event is then also answered asynchronously through sendWebCallback with
        // the callback id as a string.
        val result = jsBridge.invokeSync(event, params)
        if (result.isNullOrEmpty()) {
            if (isGame && event == "innerAudio") {
                // After release this does nothing, jsHandler stays null, and the innerAudio
                // callback is dropped.
                ensureHandlerThread()
                jsHandler?.post {
                    jsBridge.sendWebCallback(event, params, callbackId.toString())
                }
            } else {
                mainHandler.post {
                    jsBridge.sendWebCallback(event, params, callbackId.toString())
                }
            }
        }
        return result
    }

    @JavascriptInterface
    fun publishHandler(event: String?, params: String?, viewIds: String?) {
        if (shouldLogEvent(event)) {
            FLog.d(jsBridge.bridgeTag, "publish event:$event viewIds:$viewIds")
        }
        mainHandler.post {
            jsBridge.publishWebEvent(event, params, viewIds)
        }
    }

    @JavascriptInterface
    fun webInvokeHandler(event: String?, params: String?, callbackId: Int) {
        if (shouldLogEvent(event)) {
            FLog.d(jsBridge.bridgeTag, "webInvoke event:$event params:$params callbackId:$callbackId")
        }
        mainHandler.post {
            jsBridge.sendCallback(event, params, callbackId.toString())
        }
    }

    @JavascriptInterface
    fun webPublishHandler(event: String?, params: String?, viewIds: String?) {
        if (shouldLogEvent(event)) {
            FLog.d(jsBridge.bridgeTag, "webPublish event:$event viewIds:$viewIds")
        }
        mainHandler.post {
            jsBridge.publishEvent(event, params, viewIds)
        }
    }

    private fun ensureHandlerThread() {
        if (released) {
            return
        }
        if (jsThread == null) {
            val thread = HandlerThread("JSInterface-HandlerThread")
            thread.start()
            jsHandler = Handler(thread.looper)
            jsThread = thread
        }
    }

    private fun quitHandlerThread() {
        // quitSafely lets messages that are already due run before the looper stops.
        jsThread?.quitSafely()
        jsThread = null
        jsHandler = null
    }

    /**
     * Returns false for the six listed names so they are not logged; any other name, null
     * included, is logged.
     */
    private fun shouldLogEvent(event: String?) = when (event) {
        "updateTraceEvents",
        "custom_event_vdSync",
        "addPerformance",
        "custom_event_consoleForwardLogs",
        "reportApmMonitor",
        "custom_event_vdSyncBatch" -> {
            false
        }
        else -> {
            true
        }
    }

}
