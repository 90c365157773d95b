package com.syvonix.lib.applet.service.config

import android.content.Context
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.rest.model.FrameworkInfo

/** The framework info last fetched from each store, kept by store name across starts. */
object FinStoreCache {

    private fun prefs(context: Context) =
        context.getSharedPreferences("fin_applet_store_cache", Context.MODE_PRIVATE)

    @JvmStatic
    fun get(context: Context, storeName: String): FrameworkInfo? =
        prefs(context).getString(storeName, null)?.let { gSon.fromJson(it, FrameworkInfo::class.java) }

    @JvmStatic
    fun put(context: Context, storeName: String, frameworkInfo: FrameworkInfo) {
        prefs(context).edit().putString(storeName, gSon.toJson(frameworkInfo)).apply()
    }
}
