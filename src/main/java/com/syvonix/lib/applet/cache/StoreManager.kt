/*
 * Holds one process-wide registry that creates each store on first request and then returns the
 * same instance. Single stores are lazy properties. Keyed stores live in maps behind @Synchronized
 * getters, so two threads asking for the same key share one store. getInstance uses double-checked
 * locking on a @Volatile field, so the application and useCache from the first call apply from
 * then on, and later arguments are ignored.
 */
package com.syvonix.lib.applet.cache

import android.app.Application
import android.content.Context
import com.syvonix.lib.applet.modules.ext.ifNullOrEmpty
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.MD5Utils
import com.syvonix.lib.applet.utils.StorageUtil

class StoreManager private constructor(private val application: Application, private val useCache: Boolean) {

    private val organStores = mutableMapOf<String, DomainCrtStore>()
    private val reportEventStores = mutableMapOf<String, ReportEventStore>()
    private val requestCacheStores = mutableMapOf<String, RequestCacheStore>()
    private val appletStores = mutableMapOf<String, BackgroundFetchStore>()

    val appletStore: AppletStore by lazy { AppletStore(application, useCache) }
    /**
     * Always built with caching off, whatever useCache is.
     */
    val usedAppletStore: UsedAppletStore by lazy { UsedAppletStore(application, false) }
    val renderingCacheStore: RenderingCacheStore by lazy { RenderingCacheStore(application) }
    val privacySettingStore: PrivacySettingStore by lazy { PrivacySettingStore(application) }
    val appletExtInfoStore: AppletExtInfoStore by lazy { AppletExtInfoStore(application, useCache) }

    @Synchronized
    fun getOrganStore(organId: String): DomainCrtStore {
        var store = organStores[organId]
        if (store == null) {
            store = DomainCrtStore(application, organId)
            organStores[organId] = store
        }
        return store
    }

    @Synchronized
    fun getReportEventStore(apiUrl: String): ReportEventStore {
        val url = apiUrl.removePrefix("https://").removePrefix("http://")
        var store = reportEventStores[url]
        if (store == null) {
            store = ReportEventStore(application, url)
            reportEventStores[url] = store
        }
        return store
    }

    @Synchronized
    fun getBackgroundFetchStore(apiUrl: String, appId: String, userId: String?): BackgroundFetchStore {
        val directory = buildStoreDirectory(apiUrl, appId, userId)
        var storesCacheItem = appletStores[directory]
        if (storesCacheItem == null) {
            // Background fetch stores are built with caching off, while request cache stores below
            // are built with caching on.
            storesCacheItem = BackgroundFetchStore(directory, application, false)
            appletStores[directory] = storesCacheItem
        }
        return storesCacheItem
    }

    @Synchronized
    fun getRequestCacheStore(apiUrl: String, appId: String, userId: String?): RequestCacheStore {
        val directory = buildStoreDirectory(apiUrl, appId, userId)
        var store = requestCacheStores[directory]
        if (store == null) {
            store = RequestCacheStore(directory, application, true)
            requestCacheStores[directory] = store
        }
        return store
    }

    private fun buildStoreDirectory(apiUrl: String, appId: String, userId: String?): String {
        FLog.d(TAG, "createDirectoryByAppInfo: apiUrl: $apiUrl ; appId: $appId ; userId: $userId")
        // The path is md5(apiUrl)/appId/md5(user). A null or empty userId is replaced with
        // "defaultcache" before hashing, so all such calls share one directory per app.
        return "${MD5Utils.md5(apiUrl)}/$appId/${MD5Utils.md5(ifNullOrEmpty(userId) { "defaultcache" })}"
    }

    companion object {

        private const val TAG = "StoreManager"

        @Volatile
        private var instance: StoreManager? = null

        fun getInstance(application: Application, useCache: Boolean = true): StoreManager {
            return instance ?: synchronized(this) {
                instance ?: StoreManager(application, useCache).also { instance = it }
            }
        }

        fun clearAppletStore(context: Context, storeName: String, apiUrl: String, appId: String) {
            // The path repeats the first two parts that buildStoreDirectory produces. Under
            // storeName, it therefore takes in every user-hash subdirectory for that app.
            FileUtils.delete("${getStoreDirectory(context, storeName)}/${MD5Utils.md5(apiUrl)}/$appId/")
        }

        private fun getStoreDirectory(context: Context, storeName: String): String {
            return "${StorageUtil.getStorageDir(context)}/store/$storeName"
        }

    }

}
