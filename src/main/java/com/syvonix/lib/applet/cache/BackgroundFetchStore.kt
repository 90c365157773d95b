/*
 * Stores one BackgroundFetchData record per fetch type in /backgroundfetch/<directory>, where
 * directory is given per instance so each instance keeps a separate folder.
 */
package com.syvonix.lib.applet.cache

import android.content.Context

import com.syvonix.lib.applet.db.entity.BackgroundFetchData

class BackgroundFetchStore(
    private val directory: String,
    context: Context,
    cache: Boolean,
) : MemoryCachedStore<BackgroundFetchData>(context, cache) {

    companion object {
    }

    override fun deserialize(content: String): BackgroundFetchData? {
        return gson.fromJson(content, BackgroundFetchData::class.java)
    }

    override fun getDirectory(): String {
        return "/backgroundfetch/$directory"
    }

    override fun getEntityId(entity: BackgroundFetchData): String {
        return BackgroundFetchData.createId(entity.fetchType)
    }

    override fun getById(id: String): BackgroundFetchData? {
        // Callers pass the fetch type, not the stored id; it is turned into the same id that
        // getEntityId writes under.
        return super.getById(BackgroundFetchData.createId(id))
    }
}
