/*
 * Puts a synchronized in-memory map in front of FileStore so that repeated lookups skip disk reads
 * and decryption. Entries are keyed by id alone or by type_id, and save, clear and remove keep the
 * map in step with the files. With useCache false, getById, getByKey and save skip the map.
 */
package com.syvonix.lib.applet.cache

import android.content.Context

import com.syvonix.lib.applet.modules.log.FLog

import java.util.Collections
import java.util.HashMap

abstract class MemoryCachedStore<T>(
    context: Context,
    private val useCache: Boolean = true,
) : FileStore<T>(context) {

    private val cache: MutableMap<String, T> = Collections.synchronizedMap(HashMap<String, T>())

    private fun buildCacheKey(id: String, type: String?): String {
        // A blank type collapses to the bare id, so getById and getByKey with a null type share
        // one entry; type t with id 7 gives key t_7.
        return if (type.isNullOrBlank()) id else "${type}_${id}"
    }

    @Synchronized
    fun load2(id: String, type: String?, cached: Boolean): T? {
        // With cached true, the file is read even when an entry exists, and the result overwrites
        // the map; with false, the lookup goes through getById and ignores type.
        return if (cached) {
            super.getByKey(id, type)?.also {
                cache[buildCacheKey(id, type)] = it
            }
        } else {
            this.getById(id)
        }
    }

    @Synchronized
    override fun getByKey(id: String, type: String?): T? {
        if (!useCache) {
            return super.getByKey(id, type)
        }

        return cache[buildCacheKey(id, type)]
            .let {
                // Null results are not cached, so an absent entity is looked up on disk at every
                // call.
                if (it == null) {
                    super.getByKey(id, type)
                        ?.also { entity ->
                            cache[buildCacheKey(id, type)] = entity
                        }
                } else {
                    it
                }
            }
    }

    @Synchronized
    override fun getById(id: String): T? {
        if (!useCache) {
            return super.getById(id)
        }

        return cache[id]
            .let {
                if (it == null) {
                    super.getById(id)
                        ?.also { entity ->
                            cache[id] = entity
                        }
                } else {
                    it
                }
            }
    }

    abstract fun getEntityId(entity: T): String

    override fun getFileName(entity: T): String = getEntityId(entity)

    @Synchronized
    open fun save(entity: T) {
        if (useCache) {
            // The map is updated before the write and keeps the new entity even when writing
            // fails, since write errors are only logged.
            cache[buildCacheKey(getEntityId(entity), getTypeKey(entity))] = entity
        }
        try {
            val file = resolveFile(getEntityId(entity), getTypeKey(entity))
            ensureFileExists(file)
            file.writeText(encrypt(serialize(entity)))
        } catch (e: Exception) {
            FLog.e("FileStore", "save file error", e)
        }
    }

    @Synchronized
    override fun clear() {
        cache.clear()
        super.clear()
    }

    @Synchronized
    override fun getAll(): List<T>? {
        return super.getAll()
    }

    @Synchronized
    override fun remove(id: String) {
        val it = cache.entries.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            val key = entry.key
            // Matching is by substring, so every key containing id is dropped, covering both bare
            // and type-prefixed entries.
            if (key.contains(id)) {
                it.remove()
            }
        }
        super.remove(id)
    }

}
