/*
 * Fetches applet data from each applet's background fetch URL over HTTP, either once when an
 * applet host starts (startPreFetch) or repeatedly for every stored applet
 * (schedulePeriodicFetch). Both paths meet in executeFetchData, which reads a saved token from the
 * applet's BackgroundFetchStore, builds the query string and hands the URL to requestFetchData.
 * Requests share one OkHttpClient, and FetchResponseCallback saves each successful result into the
 * same store before it notifies a PreFetchCallback or a PeriodicFetchCallback. The store is looked
 * up by API server, applet id and user id, so the token, the periodic timestamp and the fetched
 * data are kept per server and user.
 */
package com.syvonix.lib.applet.initializer.fetch

import android.app.Application
import android.webkit.URLUtil
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.cache.BackgroundFetchStore
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.db.entity.BackgroundFetchData
import com.syvonix.lib.applet.db.entity.FinApplet
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.addHttpLoggingInterceptor
import com.syvonix.lib.applet.modules.ext.sslSocketCompat
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.TaskScheduler
import java.util.concurrent.TimeUnit

internal class BackgroundFetchInitializer {

    /**
     * Built lazily on the first request, so isDebugMode() decides debug logging once and is not
     * checked again; connect, read and write each get their own 100-second timeout.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
                .addHttpLoggingInterceptor(isDebugMode())
                .sslSocketCompat()
                .build()
    }

    /**
     * Inside the applet process the config comes from FinAppEnv; elsewhere it comes from
     * FinAppClient, and a missing client config counts as not debugging.
     */
    private fun isDebugMode(): Boolean = if (FinAppEnv.isAppletProcess) {
        FinAppEnv.finAppConfig.isDebugMode
    } else {
        FinAppClient.getFinAppConfig()?.isDebugMode ?: false
    }

    /**
     * Passes appInfo so the pre type can add launch details. The URL is not checked here, because
     * executeFetchData skips anything that is not an http or https URL.
     */
    fun startPreFetch(host: Host) {
        val activity = host.activity
        val appInfo = host.finAppInfo
        val preFetchUrl = appInfo.preFetchUrl
        val apiUrl = appInfo.finStoreConfig.apiServer
        val appId = appInfo.appId
        val userId = host.finAppConfig.getUserId()
        FLog.d(
            TAG,
            "executeGetPreFetchData: apiUrl: $apiUrl ; appId: $appId ; userId: $userId"
        )
        executeFetchData(
            preFetchUrl,
            TYPE_PRE,
            apiUrl,
            appId,
            userId,
            activity.application,
            appInfo,
            PreFetchCallback(activity, appInfo, host)
        )
    }

    /**
     * A period of 0 turns periodic fetching off; any other value is the number of hours between
     * fetches for one applet. The task is scheduled with 0L and PERIOD, and on each run every used
     * applet is checked against period.
     */
    fun schedulePeriodicFetch(period: Int, application: Application) {
        if (period == UNAVAILABLE_VALUE) {
            return
        }
        TaskScheduler.scheduleTask({ count, _ ->
            val applets = getUsedApplets(application)

            FLog.d(TAG, "executeGetPeriodicFetchDataTask: $count ; usedApplets = ${applets.size}")

            applets.forEach {
                val preFetchUrl = it.backgroundFetchUrl
                // Applets without an http or https fetch URL are skipped before the store is
                // touched, so canGetPeriodicFetchData never saves a periodic entry for them.
                if (URLUtil.isNetworkUrl(preFetchUrl)) {
                    val apiUrl = it.apiUrl
                    val appId = it.id
                    val userId = FinAppClient.getFinAppConfig()?.getUserId()

                    if (canGetPeriodicFetchData(it, application, period)) {
                        FLog.d(
                            TAG,
                            "executeGetPeriodicFetchDataTask: apiUrl: $apiUrl ; appId: $appId ; userId: $userId"
                        )
                        // No appInfo is passed for periodic fetches, so path, query, scene and
                        // version are never added to their URLs.
                        executeFetchData(
                            preFetchUrl,
                            TYPE_PERIODIC,
                            apiUrl,
                            appId,
                            userId,
                            application,
                            null,
                            PeriodicFetchCallback(appId)
                        )
                    }
                }
            }
        }, 0L, PERIOD)
    }

    private fun executeFetchData(
        url: String?,
        type: String,
        apiUrl: String,
        appId: String,
        userId: String?,
        application: Application,
        appInfo: FinAppInfo?,
        callback: FinCallback<BackgroundFetchData>?
    ) {
        FLog.d(TAG, "executeFetchData: $url ; $type ; $appId ; $apiUrl")

        try {
            // Null or non-network URLs return silently. Any exception while building the URL or
            // the request is only logged, so the callback is never called in that case.
            if (URLUtil.isNetworkUrl(url)) {
                val name = StoreManager.getInstance(application)
                    .getBackgroundFetchStore(apiUrl, appId, userId)
                // The token is read from the same store the response is later saved to; when it is
                // absent or empty, no token parameter is sent.
                val tokenEntity = name.getById("token")
                val token = tokenEntity?.token
                val httpUrl = url!!.toHttpUrlOrNull()
                val newBuilder = httpUrl?.newBuilder()
                newBuilder?.addQueryParameter("appid", appId)
                if (!token.isNullOrEmpty()) {
                    newBuilder?.addQueryParameter("token", token)
                }
                // A fresh millisecond timestamp makes each request URL differ from the previous
                // one.
                newBuilder?.addQueryParameter("timestamp", System.currentTimeMillis().toString())
                // Only pre-fetches carry launch details, and each one is added only when it is
                // non-empty.
                if (type == TYPE_PRE) {
                    val pageUrl = appInfo?.startParams?.pageURL
                    val launchParams = appInfo?.startParams?.launchParams
                    val scene = appInfo?.startParams?.scene
                    val appVersion = appInfo?.appVersion
                    if (!pageUrl.isNullOrEmpty()) {
                        newBuilder?.addQueryParameter("path", pageUrl)
                    }
                    if (!launchParams.isNullOrEmpty()) {
                        newBuilder?.addQueryParameter("query", launchParams)
                    }
                    if (!scene.isNullOrEmpty()) {
                        newBuilder?.addQueryParameter("scene", scene)
                    }
                    if (!appVersion.isNullOrEmpty()) {
                        newBuilder?.addQueryParameter("customMiniprogramVersion", appVersion)
                    }
                }
                val requestUrl = newBuilder?.build().toString()
                requestFetchData(requestUrl, type, name, callback)
            }
        } catch (e: Exception) {
            FLog.e(TAG, "executeGetPreFetchData: ", e)
        }
    }

    // The period is given in hours.
    private fun canGetPeriodicFetchData(
        app: FinApplet,
        application: Application,
        period: Int
    ): Boolean {
        val apiUrl = app.apiUrl
        val appId = app.id
        val userId = FinAppClient.getFinAppConfig()?.getUserId()
        val storeManager = StoreManager.getInstance(application)
        val periodicStore = storeManager.getBackgroundFetchStore(apiUrl, appId, userId)

        // The first time an applet is seen, a periodic entry is saved and false is returned, so
        // the first fetch waits a full interval measured from that entry's timeStamp.
        val periodicData = periodicStore.getById("periodic")
        FLog.d(TAG, "canGetPeriodicFetchData periodicData = ${gSon.toJson(periodicData)}")
        if (periodicData == null) {
            periodicStore.save(BackgroundFetchData("periodic"))
        } else {
            val time = System.currentTimeMillis()
            // The threshold is period hours in milliseconds. For example, period 2 gives 2 ×
            // 3,600,000 = 7,200,000 ms, so an entry saved 7,000,000 ms ago still returns false.
            if ((time - periodicData.timeStamp) >= (1 * 60 * 60 * 1000 * period)) {
                return true
            }
        }
        return false
    }

    private fun requestFetchData(
        url: String,
        type: String,
        name: BackgroundFetchStore,
        callback: FinCallback<BackgroundFetchData>?
    ) {
        val request = Request.Builder()
            .url(url)
            .build()

        // enqueue returns at once. The response is handled later on an OkHttp worker thread, where
        // the store is written before the callback runs.
        okHttpClient.newCall(request)
            .enqueue(FetchResponseCallback(callback, type, name))
    }

    // Keeps one entry per applet id, preferring the most recently used one.
    private fun getUsedApplets(application: Application): List<FinApplet> {
        // A null applet list gives an empty result, and the periodic task then does nothing on
        // that run.
        val storeManager = StoreManager.getInstance(application)
        val applets = storeManager.appletStore.getAll()
        val all = applets ?: return emptyList()
        val map = mutableMapOf<String, MutableList<FinApplet>>()
        all.forEach {
            val key = it.id
            val appList = map[key]
            if (appList == null) {
                map[key] = mutableListOf(it)
            } else {
                appList.add(it)
            }
        }
        val newList = mutableListOf<FinApplet>()
        map.forEach {
            val list = it.value
            if (list.size == 1) {
                newList.add(list[0])
            } else {
                // For example, two records for one id with timeLastUsed 100 and 250 keep the one
                // with 250; on a tie, maxByOrNull keeps the first in store order.
                val finApplet = list.maxByOrNull { it.timeLastUsed }
                if (finApplet != null) {
                    newList.add(finApplet)
                } else {
                    newList.add(list[0])
                }
            }
        }
        return newList
    }

    companion object {

        private const val TAG = "BackgroundFetchInitializer"

        /**
         * The type string goes to FetchResponseCallback as the fetched data's type, and TYPE_PRE
         * also turns on the launch-detail query parameters.
         */
        private const val TYPE_PRE = "pre"

        private const val TYPE_PERIODIC = "periodic"

        private const val UNAVAILABLE_VALUE = 0

        // 10 minutes, in milliseconds.
        private const val PERIOD = 600000L

    }

}
