/*
 * Switches event tracing on and off through setTraceEnable and appends trace text to a file while
 * it is on. toggleTrace and appendTrace share the enabled flag and traceFile. Enabling may wait on
 * user authorization from the trace handler, and disabling drops traceFile so the next write
 * starts a fresh file.
 */
package com.syvonix.lib.applet.api.trace

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.submitTask
import com.syvonix.lib.applet.sdk.api.AppletTraceHandler
import com.syvonix.lib.applet.utils.StorageUtil
import org.json.JSONObject
import java.io.File

class TraceApi(private val host: Host) : BaseApi(host.activity) {

    /**
     * Gate read by appendTrace; set only by toggleTrace.
     */
    private var enabled = false

    /**
     * Created lazily on the first write and replaced when a write fails.
     */
    private var traceFile: File? = null

    override fun apis(): Array<String> {
        return arrayOf("setTraceEnable")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "setTraceEnable" -> toggleTrace(param, callback)
        }
    }

    private fun toggleTrace(param: JSONObject, callback: ICallback) {
        // A missing enable key reads as false and takes the disable branch.
        if (param.optBoolean("enable")) {
            if (enabled) {
                callback.fail("Already enabled, failed to enable again.")
                return
            }

            val handler = FinAppProcessClient.getAppletTraceHandler()
            // With no trace handler registered, tracing is enabled without asking the user.
            if (handler == null) {
                enabled = true
                callback.onSuccess(null)
                return
            }

            // The flag and the callback are set only inside the handler's answer, so the result
            // waits on that authorization.
            handler.requestUserAuthorization(host.activity, host.appId,
                object : AppletTraceHandler.Callback {
                    override fun allowAuthorization(enable: Boolean) {
                        if (enable) {
                            enabled = true
                            callback.onSuccess(null)
                        } else {
                            enabled = false
                            callback.fail("The user declined to enable the backtracking feature.")
                        }
                    }
                })

        } else {
            if (!enabled) {
                callback.fail("Not yet enabled, failed to close.")
                return
            }
            enabled = false
            traceFile = null
            callback.onSuccess(null)
        }
    }

    fun appendTrace(events: String) {
        // The flag is checked before the task is queued, not inside it.
        if (!enabled) {
            return
        }
        submitTask {
            // Writes lock on the appId string object, so tasks sharing that instance append one at
            // a time and agree on traceFile.
            synchronized(host.appId) {
                var file = traceFile
                if (file == null) {
                    // The current time in milliseconds is passed to getTraceFilePath as one part
                    // of the path.
                    file = File(
                        StorageUtil.getTraceFilePath(
                            context, host.finStoreConfig.storeName, host.appId, host.finAppConfig.userId,
                            System.currentTimeMillis().toString()
                        )
                    )
                    traceFile = file
                }
                // On a failed append, one new file is made and the same events are written to it
                // once; a second failure is only printed.
                try {
                    file.appendText(events)
                } catch (e: Exception) {
                    e.printStackTrace()

                    // Retry once with a new trace file
                    file = File(
                        StorageUtil.getTraceFilePath(
                            context, host.finStoreConfig.storeName, host.appId, host.finAppConfig.userId,
                            System.currentTimeMillis().toString()
                        )
                    )
                    traceFile = file
                    try {
                        file.appendText(events)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
