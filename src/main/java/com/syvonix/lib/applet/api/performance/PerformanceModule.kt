/*
 * Forwards the applet's performance calls to the single performance manager in the host's app
 * runtime, so entries that are added, filtered and buffered all share that state.
 * getPerformanceEntries is answered synchronously as a JSON string. The other calls report through
 * the callback, and preloadWebview asks the runtime's web view manager to preload the current
 * applet.
 */
package com.syvonix.lib.applet.api.performance

import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.ext.toList
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.model.Performance
import org.json.JSONObject
import com.google.gson.reflect.TypeToken

class PerformanceModule(private val host: Host) : SyncApi(host.getActivity()) {

    override fun apis() = arrayOf("addPerformance",
            "getPerformanceEntries",
            "enablePerformanceObserver",
            "setPerformanceBufferSize",
            "preloadWebview")

    /**
     * Only getPerformanceEntries is answered here; other names return null and go through the
     * callback overload.
     */
    override fun invoke(event: String, param: JSONObject): String? {
        return when (event) {
            "getPerformanceEntries" -> getPerformanceEntries(param)
            else -> null
        }
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback?) {
        when (event) {
            "addPerformance" -> addPerformance(param, callback)
            "enablePerformanceObserver" -> enablePerformanceObserver(param, callback)
            "setPerformanceBufferSize" -> setPerformanceBufferSize(param, callback)
            "preloadWebview" -> preloadWebview(callback)
        }
    }

    private fun addPerformance(param: JSONObject, callback: ICallback?) {
        var errMsg: String
        val performances = param.optJSONArray("performances")
        if (performances != null) {
            try {
                // Gson needs the full generic type to build a List<Performance>, because the
                // element type is erased at runtime.
                val variableType = object : TypeToken<List<Performance>>() {}.getType()
                val performanceList: List<Performance> = getGSon()
                        .fromJson(performances.toString(), variableType)
                performanceList.forEach {
                    host.getAppRuntime().getPerformanceManager().addPerformance(it)
                }
                callback?.onSuccess(null)
            } catch (exception: Exception) {
                FLog.e("PerformanceModule", null, exception)
                errMsg = exception.localizedMessage ?: ""
                callback?.fail(errMsg)
            }
        } else {
            callback?.onFail()
        }
    }

    private fun enablePerformanceObserver(param: JSONObject, callback: ICallback?) {
        val enable = param.optBoolean("enable")
        // enable is false when absent; if the entryTypes conversion yields null, an empty list is
        // passed instead.
        val entryTypes = param.optJSONArray("entryTypes").toList<String>() ?: emptyList()
        host.getAppRuntime().getPerformanceManager().enablePerformanceObserver(enable, entryTypes)
        callback?.onSuccess(null)
    }

    private fun setPerformanceBufferSize(param: JSONObject, callback: ICallback?) {
        // A size that is absent or not a number falls back to 30.
        val size = param.optInt("size", 30)
        host.getAppRuntime().getPerformanceManager().setPerformanceBufferSize(size)
        callback?.onSuccess(null)
    }

    private fun getPerformanceEntries(param: JSONObject): String {
        val name = param.optString("name")
        val entryType = param.optString("entryType")
        // Inner entries are always dropped, and an empty name or entryType matches anything, so
        // name "" with entryType "mark" returns every non-inner entry of type mark.
        val performanceList = host.getAppRuntime().getPerformanceManager().getPerformanceList().filter {
            !it.isInnerEntry && (name.isEmpty() || it.name == name) && (entryType.isEmpty() || it.entryType == entryType)
        }
        // A serialization failure still returns a well-formed reply with an empty data array
        // rather than an error.
        return try {
            "{\"data\":${getGSon().toJson(performanceList)}}"
        } catch (e: Exception) {
            e.printStackTrace()
            "{\"data\":[]}"
        }
    }

    private fun preloadWebview(callback: ICallback?) {
        host.getAppRuntime().getWebViewManager().preload(host.getFinAppInfo(), "manual")
        callback?.onSuccess(null)
    }
}
