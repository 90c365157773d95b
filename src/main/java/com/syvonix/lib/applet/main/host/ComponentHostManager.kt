/*
 * Tracks one ComponentHost per appId. createHost builds a host with snapshots of the currently
 * registered API names and records it, getHost looks it up, and ComponentHost.onDestroy removes it
 * through removeHost.
 */
package com.syvonix.lib.applet.main.host

import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.sdk.component.ComponentCallback
import java.util.WeakHashMap

/**
 * Host 管理类。
 */
internal object ComponentHostManager {

    /**
     * WeakHashMap holds its String keys weakly, so an entry can disappear once its appId string is
     * no longer strongly referenced. The map is created on first use.
     */
    private val hostMap by lazy { WeakHashMap<String, ComponentHost>() }

    fun removeHost(appId: String): ComponentHost? {
        return hostMap.remove(appId)
    }

    fun getHost(appId: String): ComponentHost? {
        return hostMap[appId]
    }


    fun createHost(
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        isFirstLaunch: Boolean,
        keepAlive: Boolean,
        pages: List<String>?,
        error: Error?,
        originalFinAppConfig: String,
        originalFinAppInfo: String,
        callback: ComponentCallback,
    ): ComponentHost {

        // The names are copied into lists at creation, so APIs registered later do not reach this
        // host.
        val registeredApiNameList = FinAppClient.extensionApiManager.registeredApis.keys.toList()
        val registeredWebApiNameList = FinAppClient.extensionWebApiManager.registeredApis.keys.toList()

        val componentHost = ComponentHost(
            activity,
            finAppInfo,
            isFirstLaunch,
            keepAlive,
            registeredApiNameList,
            registeredWebApiNameList,
            pages,
            error,
            originalFinAppConfig,
            originalFinAppInfo,
            callback,
        )
        // A later host with the same appId replaces the earlier entry.
        hostMap[finAppInfo.appId] = componentHost
        return componentHost
    }
}
