/*
 * Records which applets a user has opened, as UsedApplet entries in a ListCachedStore under
 * "/usedapplet". recordUsage hands save a snapshot of the applet's id, last-use time and use
 * count, tagged with the user.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.db.entity.UsedApplet
import com.syvonix.lib.applet.modules.log.FLog

class UsedAppletStore(context: Context, useCache: Boolean) : ListCachedStore<UsedApplet>(context, useCache) {

    override fun getDirectory(): String {
        return "/usedapplet"
    }

    override fun getEntityId(entity: UsedApplet): String {
        // A null userId adds nothing, so the key is just the applet id. Otherwise "a1" and "u9"
        // give "a1u9", one key per applet per user.
        return entity.id + (entity.userId ?: "")
    }

    override fun fromJson2(content: String): UsedApplet? {
        return try {
            gson.fromJson(content, UsedApplet::class.java)
        } catch (e: Exception) {
            FLog.e(TAG, "convert2SingleModel:$content", e)
            null
        }
    }

    fun recordUsage(applet: FinApplet, userId: String?) {
        save(UsedApplet(applet.id, applet.timeLastUsed, applet.numberUsed, userId))
    }

    companion object {
        private const val TAG = "UsedAppletStore"
    }

}
