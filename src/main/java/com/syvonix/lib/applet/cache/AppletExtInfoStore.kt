/*
 * Keeps FinAppletExtInfo records as encrypted JSON files under /finclipExtInfo, one file per
 * entity id, with the in-memory map switched on or off by the cache flag.
 */
package com.syvonix.lib.applet.cache

import android.content.Context

import com.syvonix.lib.applet.db.entity.FinAppletExtInfo

class AppletExtInfoStore(
    context: Context,
    cache: Boolean,
) : MemoryCachedStore<FinAppletExtInfo>(context, useCache = cache) {
    override fun deserialize(content: String): FinAppletExtInfo? {
        return gson.fromJson(content, FinAppletExtInfo::class.java)
    }

    override fun getDirectory(): String {
        return "/finclipExtInfo"
    }

    override fun getEntityId(entity: FinAppletExtInfo): String {
        return entity.id
    }
}
