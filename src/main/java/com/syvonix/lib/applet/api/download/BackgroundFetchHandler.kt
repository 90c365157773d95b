/*
 * Serves the background-fetch calls by reading and writing BackgroundFetchData records in a store
 * that StoreManager returns for the host's API server, app id and user id. A token is kept under
 * the record id "token". Fetched data is read from records whose ids are "periodic" or "pre". Each
 * method answers through its ICallback, with an apiOk payload on success or an apiFail message on
 * failure, and fetched data also carries the current app's start parameters.
 */
package com.syvonix.lib.applet.api.download

import android.app.Application

import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.cache.BackgroundFetchStore
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.db.entity.BackgroundFetchData
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog

import org.json.JSONObject

class BackgroundFetchHandler(private val application: Application, private val host: Host) {
    companion object {
        private const val TAG = "BackgroundFetchHandler"
    }

    /**
     * The getter runs on every access, so each call looks the store up again using whatever API
     * server, app id and user id the host holds at that moment.
     */
    private val backgroundFetchStore: BackgroundFetchStore
        get() {
            val apiUrl = host.finAppInfo.finStoreConfig.apiServer
            val appId = host.appConfig.appId
            val userId = host.finAppConfig.userId
            FLog.d(TAG, "getBackgroundFetchStore: apiUrl: $apiUrl ; appId: $appId ; userId: $userId")
            return getStoreManager().getBackgroundFetchStore(apiUrl, appId, userId)
        }

    private fun getStoreManager() = StoreManager.getInstance(application)

    fun setToken(event: String, param: JSONObject, callback: ICallback) {
        // A missing or empty token is rejected before anything is written.
        val token = param.optString("token")
        if (token.isNullOrEmpty()) {
            callback.onFail(apiFail(event, "token is invalid"))
            return
        }
        // The fixed id "token" is the same id that getToken reads back.
        backgroundFetchStore.save(BackgroundFetchData("token", token = token))
        callback.onSuccess(null)
    }

    fun getToken(event: String, param: JSONObject, callback: ICallback) {
        val data = backgroundFetchStore.getById("token")
        // Both a missing record and a record with an empty token end here.
        if (data?.token.isNullOrEmpty()) {
            callback.onFail(apiFail(event, "token not found"))
            return
        }
        callback.onSuccess(apiOk(event).apply { put("token", data?.token) })
    }

    fun getFetchedData(event: String, param: JSONObject, callback: ICallback) {
        val fetchType = param.optString("fetchType")
        // Only these two strings are also valid record ids; any other value, including a missing
        // key, fails with "invalid fetchType".
        if (fetchType == "periodic" || fetchType == "pre") {
            val data = backgroundFetchStore.getById(fetchType)
            if (data?.fetchedData.isNullOrEmpty()) {
                callback.onFail(apiFail(event, "data not found"))
                return
            }
            // org.json drops a key whose put value is null, so absent start params leave path,
            // query and scene out of the result.
            val startParams: FinAppInfo.StartParams? = host.getCurrentAppInfo().startParams
            callback.onSuccess(apiOk(event).apply {
                put("fetchedData", data?.fetchedData)
                put("timeStamp", data?.timeStamp)
                put("path", startParams?.pageURL)
                put("query", startParams?.launchParams)
                put("scene", startParams?.scene)
            })
        } else {
            callback.onFail(apiFail(event, "invalid fetchType"))
        }
    }
}
