/*
 * Answers page requests for system, device, window, app and authorization details, and opens two
 * system settings screens. Six queries are synchronous: the first invoke dispatches them, and each
 * one calls the matching SystemInfoHandler getter, adds an "errMsg" of the form "<name>:ok" to the
 * returned JSON and returns its text. The four callback events go through the second invoke and
 * report their outcome through ICallback instead. Every name listed by apis has a branch in
 * exactly one of the two invoke overloads.
 */
package com.syvonix.lib.applet.api.device

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class SystemInfoApi(host: Host) : SyncApi(host.activity) {

    /**
     * The handler is built on first use, so it is only set up once a query arrives, and every
     * query then shares this one instance.
     */
    private val systemInfoHandler: SystemInfoHandler by lazy {
        SystemInfoHandler(host)
    }

    override fun apis(): Array<String> {
        return arrayOf(
            "getSystemInfo",
            "getSystemInfoSync",
            "getSystemSetting",
            "getDeviceInfo",
            "getAppBaseInfo",
            "getRendererUserAgent",
            "getWindowInfo",
            "openAppAuthorizeSetting",
            "openSystemBluetoothSetting",
            "getAppAuthorizeSetting"
        )
    }

    /**
     * An event with no branch here yields null.
     */
    override fun invoke(event: String, param: JSONObject): String? {
        return when (event) {
            "getSystemInfoSync" -> getSystemInfoSync()
            "getAppBaseInfo" -> getAppBaseInfo()
            "getSystemSetting" -> getSystemSetting()
            "getDeviceInfo" -> getDeviceInfo()
            "getWindowInfo" -> getWindowInfo()
            "getAppAuthorizeSetting" -> getAppAuthorizeSetting()
            else -> null
        }
    }

    /**
     * An event with no branch here returns without calling the callback.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "getRendererUserAgent" -> getRendererUserAgent(callback)
            "getSystemInfo" -> getSystemInfo(callback)
            "openAppAuthorizeSetting" -> openAppAuthorizeSetting(callback)
            "openSystemBluetoothSetting" -> openSystemBluetoothSetting(callback)
        }
    }

    /**
     * A null user agent is reported with callback.onFail, while getSystemInfo below reports a null
     * result through cancelAsFail.
     */
    private fun getRendererUserAgent(callback: ICallback) {
        val data = systemInfoHandler.getRendererUserAgent()
        if (data == null) {
            callback.onFail()
        } else {
            callback.onSuccess(data)
        }
    }

    private fun getSystemInfo(callback: ICallback) {
        val data = systemInfoHandler.getSystemInfo()
        if (data == null) {
            cancelAsFail(callback)
        } else {
            callback.onSuccess(data)
        }
    }

    private fun getAppBaseInfo(): String? {
        try {
            // JSONObject.put returns the same object, so this chain adds errMsg in place. The text
            // then holds both the handler's fields and the status, and any Throwable raised while
            // building it is printed and turned into null.
            val data = systemInfoHandler.getAppBaseInfo()?.put("errMsg", "getAppBaseInfo:ok")
            return data.toString()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return null
    }

    private fun getDeviceInfo(): String? {
        try {
            val data = systemInfoHandler.getDeviceInfo()?.put("errMsg", "getDeviceInfo:ok")
            return data.toString()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return null
    }

    /**
     * Shares getSystemInfo with the async path but tags the result "getSystemInfoSync:ok". It
     * catches only Exception, so an Error escapes, unlike the sibling getters, which catch
     * Throwable.
     */
    private fun getSystemInfoSync(): String? {
        try {
            val data = systemInfoHandler.getSystemInfo()?.put("errMsg", "getSystemInfoSync:ok")
            return data.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun getSystemSetting(): String? {
        try {
            val data = systemInfoHandler.getSystemSetting()?.put("errMsg", "getSystemSetting:ok")
            return data.toString()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return null
    }

    private fun getWindowInfo(): String? {
        try {
            val data = systemInfoHandler.getWindowInfo()?.put("errMsg", "getWindowInfo:ok")
            return data.toString()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return null
    }

    private fun getAppAuthorizeSetting(): String? {
        try {
            val data = systemInfoHandler.getAppAuthorizeSetting()?.put("errMsg", "getAppAuthorizeSetting:ok")
            return data.toString()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return null
    }

    private fun openAppAuthorizeSetting(callback: ICallback) {
        try {
            val intent = Intent().apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                data = Uri.fromParts("package", context.getPackageName(), null)
            }
            callback.startActivity(intent)
        } catch (e: Exception) {
            callback.onFail()
            // This early return means onSuccess never follows onFail, so this method never calls
            // both.
            return
        }
        callback.onSuccess(null)
    }

    /**
     * With no try block, an exception from startActivity propagates and skips onSuccess. Otherwise
     * success is reported right after the launch request.
     */
    private fun openSystemBluetoothSetting(callback: ICallback) {
        val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
        callback.startActivity(intent)
        callback.onSuccess(null)
    }
}
