/*
 * Keeps report events for one API address under "/reportevent/<apiUrl>", keyed by event id. It
 * also tracks count, the number of stored events: saveAll and loadById set it, appendEvent adds
 * one, and remove resets it to null. Once count is null, appendEvent leaves it null until the next
 * load or save.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.modules.log.FLog

class ReportEventStore(context: Context, private val apiUrl: String) : FileStore2<ReportEvent>(context) {

    private var count: Int? = null

    @Synchronized
    fun appendEvent(entity: ReportEvent) {
        count = count?.plus(1)
        append2(entity)
    }

    override fun getEntityId(entity: ReportEvent) = entity.id

    override fun getDirectory() = "/reportevent/$apiUrl"

    override fun fromJson2(content: String): ReportEvent? {
        return try {
            gson.fromJson(content, ReportEvent::class.java)
        } catch (e: Exception) {
            // Returning null makes loadById skip this malformed line.
            FLog.e(TAG, "convert2SingleModel error\n$content", e)
            e.printStackTrace()
            null
        }
    }

    @Synchronized
    override fun remove(id: String) {
        count = null
        super.remove(id)
    }

    @Synchronized
    override fun saveAll(entity: List<ReportEvent>) {
        count = entity.size
        super.saveAll(entity)
    }

    @Synchronized
    override fun loadById(id: String): List<ReportEvent>? {
        return super.loadById(id).also {
            count = it?.size
        }
    }

    companion object {
        private const val TAG = "ReportEventStore"
    }

}
