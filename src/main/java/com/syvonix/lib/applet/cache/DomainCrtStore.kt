package com.syvonix.lib.applet.cache

import android.content.Context

import com.syvonix.lib.applet.db.entity.DomainCrt

/**
 * Uses one folder per organization, with each certificate file named by its domain. The list cache
 * is on by default.
 */
class DomainCrtStore(
    context: Context,
    private val organId: String
) : ListCachedStore<DomainCrt>(context) {

    override fun fromJson2(content: String): DomainCrt? {
        return gson.fromJson(content, DomainCrt::class.java)
    }

    override fun getDirectory(): String {
        return "/domaincrt/$organId"
    }

    override fun getEntityId(entity: DomainCrt): String {
        return entity.domain
    }

    /** Every certificate the organisation pins. */
    fun queryDomainCrts(): List<DomainCrt>? = getAll2()

}
