/*
 * Stores FinApplet records as encrypted JSON files under /applet, with one subfolder per applet
 * type except release applets, which sit directly in /applet. getTypeKey picks the folder on save
 * and resolveType picks it on lookup, so the two must map a type the same way for a saved applet
 * to be found again.
 */
package com.syvonix.lib.applet.cache

import android.content.Context

import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.modules.store.FinAppletType

class AppletStore(
    context: Context,
    cache: Boolean,
) : MemoryCachedStore<FinApplet>(context, cache) {

    override fun deserialize(content: String): FinApplet? {
        return gson.fromJson(content, FinApplet::class.java)
    }

    override fun getDirectory(): String {
        return "/applet"
    }

    override fun getTypeKey(entity: FinApplet): String? {
        val appletType = entity.appletType
        // A missing or empty appletType gets no type folder, the same as RELEASE.
        if (appletType.isNullOrEmpty()) {
            return null
        }

        return resolveType(FinAppletType.parse(appletType))
    }

    override fun getEntityId(entity: FinApplet): String {
        return entity.id
    }

    /**
     * RELEASE maps to null so its files use the untyped path; any other type maps to its value,
     * giving /applet/<value>/<id>.
     */
    private fun resolveType(appType: FinAppletType): String? {
        return when(appType) {
            FinAppletType.RELEASE -> null
            else -> appType.value
        }
    }

    @Synchronized
    fun getApplet(id: String, appType: FinAppletType, cached: Boolean): FinApplet? {
        return load2(id, resolveType(appType), cached)
    }

    @Deprecated("", ReplaceWith("load(id, appType)"))
    @Synchronized
    override fun getById(id: String): FinApplet? {
        return super.getById(id)
    }

    @Synchronized
    fun findApplet(id: String, appType: FinAppletType): FinApplet? {
        return super.getByKey(id, resolveType(appType))
    }

    fun touchAndSave(entity: FinApplet) {
        // Stamps the current time in milliseconds, then saves the applet under its id and type
        // folder.
        entity.timeLastUsed = System.currentTimeMillis()
        save(entity)
    }

    @Synchronized
    override fun clear() {
        super.clear()
    }

    @Synchronized
    override fun remove(id: String) {
        super.remove(id)
    }

    @Synchronized
    override fun getAll(): List<FinApplet>? {
        return super.getAll()
    }

}
