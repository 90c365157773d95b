/*
 * Reads and writes request caches in a store that StoreManager looks up by the host's API server,
 * app id and user id, so each combination keeps its own entries. Every operation fetches the store
 * afresh through getDao. A read returns a JSON string at once, while writes and deletes report
 * through the ICallback. The delete and clear paths report success whatever cacheIds holds.
 */
package com.syvonix.lib.applet.api.file

import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.cache.RequestCacheStore
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.db.entity.RequestCache
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog

import org.json.JSONObject

/**
 * 描述: 请求缓存
 *
 */
internal class RequestCacheOps(private val host: Host) {

    private fun getDatabase(): StoreManager {
        return StoreManager.getInstance(host.activity.application)
    }

    private fun getDao(): RequestCacheStore {
        return getDatabase().getRequestCacheStore(host.finAppInfo.finStoreConfig.apiServer, host.appConfig.appId, host.finAppConfig.userId)
    }

    fun getCache(event: String, param: JSONObject): String {
        val cacheId = param.optString("cacheId")
        val cacheData = getDao().getById(cacheId)
        return if (cacheData != null) {
            // An entry expires once the current time passes createTime + maxAge. With createTime
            // 1000 and maxAge 500, it is still served at 1500 and is expired at 1501.
            val isCacheExpired = (System.currentTimeMillis() > cacheData.createTime + cacheData.maxAge)

            val cacheJsonObject = JSONObject()
            cacheJsonObject.put("cacheId", cacheData.cacheId)
            cacheJsonObject.put("createTime", cacheData.createTime)
            cacheJsonObject.put("maxAge", cacheData.maxAge)
            cacheJsonObject.put("ruleId", cacheData.ruleId)

            FLog.d("RequestCacheModule", "isCacheExpired: $isCacheExpired ;  cacheData: ${gSon.toJson(cacheData)}")
            val jsonObject = apiOk(event)
            // An expired entry still returns its id, times and ruleId, only without the data
            // field.
            if (isCacheExpired) {
                // Do nothing
            } else {
                cacheJsonObject.put("data", cacheData.data)
            }

            jsonObject.put("data", cacheJsonObject)
            jsonObject.toString()
        } else {
            // When no entry is found, the result is a success whose data is an empty object, not a
            // failure.
            val jsonObject = apiOk(event)
            jsonObject.put("data", JSONObject())
            jsonObject.toString()
        }
    }

    fun deleteCaches(param: JSONObject, callback: ICallback) {
        val array = param.optJSONArray("cacheIds")
        // Without a cacheIds array nothing is removed, yet success is still reported.
        array?.let {
            for (i in 0 until it.length()) {
                run {
                    val cacheId = it.optString(i)
                    getDao().remove(cacheId)
                }
            }
        }
        callback.onSuccess(null)
    }

    fun addCache(event: String, param: JSONObject, callback: ICallback) {
        val data = param.optString("data")
        // Only data is checked. A missing createTime or maxAge becomes 0 through optLong, so an
        // entry with both missing counts as expired on any later read.
        if (data.isNotEmpty()) {
            val cacheId = param.optString("cacheId")
            val createTime = param.optLong("createTime")
            val maxAge = param.optLong("maxAge")
            val ruleId = param.optString("ruleId")
            val requestCache = RequestCache(cacheId, createTime, maxAge, data, ruleId)

            getDao().save(requestCache)
            callback.onSuccess(null)
        } else {
            callback.onFail(apiFail(event, "data is invalid"))
        }
    }

    fun deleteCache(param: JSONObject, callback: ICallback) {
        val cacheId = param.optString("cacheId")
        getDao().remove(cacheId)
        callback.onSuccess(null)
    }

    fun clearCaches(callback: ICallback) {
        getDao().clear()
        callback.onSuccess(null)
    }

}
