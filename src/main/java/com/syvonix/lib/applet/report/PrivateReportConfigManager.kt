package com.syvonix.lib.applet.report

import android.app.Application
import android.content.Context
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.report.model.ReportConfigCache
import com.syvonix.lib.applet.modules.store.FinStore
import com.syvonix.lib.applet.rest.model.ReportConfig

/**
 * Keeps a store's report rules, as its last private report answer gave them, in the preferences
 * under the store's name. Until a store has answered, the default rules report the applet's
 * lifecycle events.
 */
class PrivateReportConfigManager(application: Application, finStore: FinStore) {

    interface ReportConfigCallback {
        fun onConfigLoaded(reportConfigCache: ReportConfigCache)
    }

    private val prefs = application.getSharedPreferences("fin_private_report_config", Context.MODE_PRIVATE)
    private val key = finStore.getStoreConfig().storeName

    fun loadReportConfig(callback: ReportConfigCallback) {
        val cache = prefs.getString(key, null)?.let { gSon.fromJson(it, ReportConfigCache::class.java) } ?: DEFAULT
        callback.onConfigLoaded(cache)
    }

    /** Fields the answer leaves out keep their default; a null config changes nothing. */
    fun updateReportConfig(config: ReportConfig?) {
        config ?: return
        val cache = ReportConfigCache(
            config.reportable ?: DEFAULT.reportable,
            config.reportMsgTypes ?: DEFAULT.reportMsgTypes,
            config.reportMsgSizeThreshold ?: DEFAULT.reportMsgSizeThreshold,
            config.reportCountThreshold ?: DEFAULT.reportCountThreshold,
            config.reportInterval ?: DEFAULT.reportInterval
        )
        prefs.edit().putString(key, gSon.toJson(cache)).apply()
    }

    companion object {
        private val DEFAULT = ReportConfigCache(
            true,
            listOf("applet_launch", "applet_start", "applet_start_fail", "applet_show", "applet_hide", "applet_close"),
            10 * 1024,
            50,
            10 * 60 * 1000L
        )
    }
}
