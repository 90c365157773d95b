/*
 * Reads and writes one app's debug flag in the ext info records kept by StoreManager, using appId
 * as the key.
 */
package com.syvonix.lib.applet.debug.settings

import android.app.Application
import android.content.Context
import com.syvonix.lib.applet.cache.AppletExtInfoStore
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.db.entity.FinAppletExtInfo

class AppletDebugSettings(
    context: Context,
    private val appId: String
) {

    private val database = StoreManager.getInstance(context.applicationContext as Application)

    private val dao: AppletExtInfoStore
        get() {
            return database.appletExtInfoStore
        }

    fun setDebugEnabled(target: Boolean) {
        val info = dao.getById(appId)

        if (info == null) {
            // With no record yet, a new one is made that holds the flag.
            dao.save(FinAppletExtInfo(appId, target))
        } else {
            // Saves only when the value changes, so setting the same value again writes nothing.
            if (info.enableDebug != target) {
                info.enableDebug = target
                dao.save(info)
            }
        }
    }

    fun isDebugEnabled(): Boolean {
        // A missing record counts as debug off.
        return dao.getById(appId)?.enableDebug ?: false
    }

}
