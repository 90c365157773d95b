/*
 * Keeps request cache entries under "/requestcache/<directory>" in a MemoryCachedStore. Lookups
 * and removals pass the caller's id through RequestCache.createId, the same function that builds
 * an entity's key from its cacheId, so callers work with raw cache ids.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.RequestCache

class RequestCacheStore(private val directory: String,
                        context: Context,
                        useCache: Boolean) : MemoryCachedStore<RequestCache>(context, useCache) {

    override fun getById(id: String): RequestCache? {
        return super.getById(RequestCache.createId(id))
    }

    override fun getEntityId(entity: RequestCache): String {
        return RequestCache.createId(entity.cacheId)
    }

    override fun getDirectory(): String {
        return "/requestcache/$directory"
    }

    override fun remove(id: String) {
        super.remove(RequestCache.createId(id))
    }

    /**
     * Gson parse errors are not caught here.
     */
    override fun deserialize(content: String): RequestCache? {
        return gson.fromJson(content, RequestCache::class.java)
    }

}
