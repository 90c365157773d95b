/*
 * Adds one in-memory list on top of FileStore2: loadById fills it from disk on the first call and
 * returns it afterward, and each write path resets or replaces it.
 */
package com.syvonix.lib.applet.cache

import android.content.Context

abstract class ListCachedStore<T>(
    context: Context,
    private val useCache: Boolean = true,
) : FileStore2<T>(context) {

    /**
     * Only one list is held for the whole store, and it is not keyed by id. Only clear, remove,
     * append2 or saveAll reset it.
     */
    private var cachedList: List<T>? = null

    @Synchronized
    override fun append2(entity: T) {
        // Dropping the list forces the next loadById to reread, so the appended entity shows up.
        cachedList = null
        super.append2(entity)
    }

    @Synchronized
    override fun clear() {
        cachedList = null
        return super.clear()
    }

    @Synchronized
    override fun remove(id: String) {
        cachedList = null
        return super.remove(id)
    }

    @Synchronized
    override fun saveAll(entity: List<T>) {
        if (useCache) {
            cachedList = entity
        }
        super.saveAll(entity)
    }

    @Synchronized
    override fun loadById(id: String): List<T>? {
        return if (useCache) {
            // Once filled, the same list comes back whatever id is asked for; a null read leaves
            // the list unset, so the next call reads disk again.
            cachedList.let {
                if (it == null) {
                    val readList = super.loadById(id)
                    cachedList = readList
                    readList
                } else {
                    it
                }
            }
        } else {
            super.loadById(id)
        }
    }
}
