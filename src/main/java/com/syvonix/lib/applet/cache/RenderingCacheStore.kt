/*
 * Stores RenderingCache records by id under /renderingcache with the map switched off, so getById
 * and getByKey read the encrypted file each time.
 */
package com.syvonix.lib.applet.cache

import android.content.Context

import com.syvonix.lib.applet.db.entity.RenderingCache

class RenderingCacheStore(
    context: Context
) : MemoryCachedStore<RenderingCache>(context, false) {

    override fun deserialize(content: String): RenderingCache? {
        return gson.fromJson(content, RenderingCache::class.java)
    }

    override fun getDirectory(): String {
        return "/renderingcache"
    }

    override fun getEntityId(entity: RenderingCache): String {
        return entity.id
    }

}
