package com.syvonix.lib.applet.main.host

import java.util.WeakHashMap

/**
 * Host 管理类。
 */
internal object ComponentHostManager {

    /**
     * Keys are held weakly, so an entry can disappear once its appId string is no longer strongly
     * referenced elsewhere.
     */
    private val hostMap by lazy { WeakHashMap<String, ComponentHost>() }

    fun removeHost(appId: String): ComponentHost? {
        return hostMap.remove(appId)
    }

    fun getHost(appId: String): ComponentHost? {
        return hostMap[appId]
    }
}
