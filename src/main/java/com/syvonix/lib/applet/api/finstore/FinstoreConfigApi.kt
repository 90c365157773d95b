/*
 * Answers the getFinstoreConfig call by passing the host's store-configuration JSON to the
 * callback.
 */
package com.syvonix.lib.applet.api.finstore

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host

import org.json.JSONObject

/**
 * 提供获取服务配置Api
 */
internal class FinstoreConfigApi(private val host: Host) : BaseApi(host.activity) {

    override fun apis(): Array<String> {
        return arrayOf("getFinstoreConfig")
    }

    /**
     * 执行对应api
     * @param event 对应api名称
     * @param param
     * @param callback 返回回调
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // Any other event name returns without calling the callback.
        when (event) {
            "getFinstoreConfig" -> getFinstoreConfig(callback)
        }
    }

    private fun getFinstoreConfig(callback: ICallback) {
        try {
            val config = host.getFinStoreConfigJson()
            // An empty string fails. A non-empty string that is not valid JSON throws in the
            // JSONObject constructor and also ends in onFail through the catch.
            if (config.isEmpty()) {
                callback.onFail()
            } else {
                callback.onSuccess(JSONObject(config))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }
}
