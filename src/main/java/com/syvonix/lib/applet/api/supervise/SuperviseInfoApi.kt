/*
 * Answers getSuperviseInfo with data gathered by SuperviseInfoCollector, unless the app config
 * disables that event, in which case the callback gets the disabled result instead.
 */
package com.syvonix.lib.applet.api.supervise

import android.annotation.SuppressLint
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.disabled
import com.syvonix.lib.applet.supervise.SuperviseInfoCollector
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class SuperviseInfoApi(private val host: Host) : BaseApi(host.activity) {

    override fun apis(): Array<String> {
        return arrayOf("getSuperviseInfo")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // Other events do not reach the callback.
        when (event) {
            "getSuperviseInfo" -> querySuperviseInfo(callback)
        }
    }

    @SuppressLint("StaticFieldLeak")
    private fun querySuperviseInfo(callback: ICallback) {
        val appConfig = host.finAppConfig
        if (appConfig.isDisableGetSuperviseInfo) {
            callback.disabled("getSuperviseInfo")
            return
        }
        val superviseInfo = SuperviseInfoCollector(context).getSuperviseInfo()
        FLog.d("SuperviseModule", "getSuperviseInfo:$superviseInfo")
        // The collected object is serialized with Gson and reparsed into a JSONObject, so its
        // fields reach the callback under Gson's field naming.
        val toJson = gSon.toJson(superviseInfo)
        callback.onSuccess(JSONObject(toJson))

    }
}
