/*
 * Lets the mini-program side switch memory-pressure notifications on and off through the
 * "onMemoryWarning" API. Enabling registers one lazily built callbacks object with the host
 * activity. Disabling, or destroying the module, unregisters it, and the registered flag stops
 * either call from repeating. While registered, each onTrimMemory level is reduced to one of three
 * levels and pushed to the service JS bridge as "onMemoryWarningCallback".
 */
package com.syvonix.lib.applet.api.memory

import android.annotation.SuppressLint
import android.content.ComponentCallbacks2
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog

import org.json.JSONObject

/**
 * 内存警告相关
 */
internal class MemoryWarningModule(private val host: Host) : BaseApi(host.activity) {
    private val memoryWarningCallbacks: MemoryWarningCallbacks by lazy { MemoryWarningCallbacks() }

    /**
     * True only while memoryWarningCallbacks is registered with the activity, so repeated enable
     * or disable requests do not register or unregister the same object twice.
     */
    private var registered = false

    private fun registerCallbacks() {
        if (!registered) {
            host.activity.registerComponentCallbacks(memoryWarningCallbacks)
            registered = true
        }
    }

    private fun unregisterCallbacks() {
        if (registered) {
            host.activity.unregisterComponentCallbacks(memoryWarningCallbacks)
            registered = false
        }
    }

    override fun apis(): Array<String> {
        return arrayOf("onMemoryWarning")
    }

    @SuppressLint("InlinedApi")
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(
            "MemoryWarningModule",
            "event: $event " + "  " + "param: $param "
        )
        // Events other than onMemoryWarning fall through the when and never invoke the callback.
        when (event) {
            "onMemoryWarning" -> {
                // A missing "enable" reads as false, so such a request disables the callbacks.
                if (param.optBoolean("enable")) {
                    registerCallbacks()
                } else {
                    unregisterCallbacks()
                }
                callback.onSuccess(null)
            }
        }
    }

    /**
     * Drops the registration when the module is destroyed; the flag makes this a no-op if it was
     * never enabled.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterCallbacks()
    }

    inner class MemoryWarningCallbacks : ComponentCallbacksAdapter() {
        @SuppressLint("InlinedApi")
        override fun onTrimMemory(level: Int) {
            FLog.d("MemoryWarningModule", "onTrimMemory: $level")
            // 系统等级归为 5 / 10 / 15 三档
            val realLevel = when {
                // Example: level 20 (TRIM_MEMORY_UI_HIDDEN) is above RUNNING_LOW and is reported
                // as 15, while any level up to RUNNING_MODERATE reports 5.
                level <= ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE -> 5
                level <= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> 10
                else -> 15
            }

            val callbackData = JSONObject()
            callbackData.put("level", realLevel)

            // The payload has a single field, for example {"level":15}.
            host.sendToServiceJSBridge(
                "onMemoryWarningCallback",
                callbackData.toString(),
                0
            )
        }
    }
}
