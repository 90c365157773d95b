/*
 * Holds one cached response with its creation time, max age and rule id; createId hashes the cache
 * key and appends .cache.
 */
package com.syvonix.lib.applet.db.entity

import com.syvonix.lib.applet.utils.MD5Utils

data class RequestCache(
        val cacheId: String,
        val createTime: Long,
        val maxAge: Long,
        val data: String,
        val ruleId: String
) {
    companion object {
        fun createId(cacheId: String): String {
            return "${MD5Utils.getMD5String(cacheId)}.cache"
        }
    }
}
