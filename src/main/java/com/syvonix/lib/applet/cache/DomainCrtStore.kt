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
) : MemoryCachedStore<DomainCrt>(context) {

    override fun deserialize(content: String): DomainCrt? {
        return gson.fromJson(content, DomainCrt::class.java)
    }

    override fun getDirectory(): String {
        return "/domaincrt/$organId"
    }

    override fun getEntityId(entity: DomainCrt): String {
        return entity.domain
    }

    /** Every certificate the organisation pins. */
    fun queryDomainCrts(): List<DomainCrt>? = getAll()

    fun insertOrUpdate(domainCrt: DomainCrt) = save(domainCrt)

    /** A domain with a scheme sits in nested folders, so its own file is deleted by path too. */
    fun deleteByDomain(domain: String) {
        resolveFile(domain).delete()
        remove(domain)
    }

    fun deleteAll() = clear()

}
