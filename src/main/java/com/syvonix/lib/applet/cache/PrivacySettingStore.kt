/*
 * Stores one PrivacySetting per appId as an encrypted JSON file under /privacysetting, with the
 * in-memory map on by default.
 */
package com.syvonix.lib.applet.cache

import android.content.Context

import com.syvonix.lib.applet.rest.model.PrivacySetting

class PrivacySettingStore(
    context: Context
) : MemoryCachedStore<PrivacySetting>(context) {

    override fun deserialize(content: String): PrivacySetting? {
        return gson.fromJson(content, PrivacySetting::class.java)
    }

    override fun getDirectory(): String {
        return "/privacysetting"
    }

    override fun getEntityId(entity: PrivacySetting): String {
        return entity.appId
    }

}
