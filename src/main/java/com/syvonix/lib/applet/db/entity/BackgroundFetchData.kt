/*
 * Holds one background fetch result tagged by fetch type, which defaults to TOKEN, and createId
 * hashes a type so each type maps to one fixed id.
 */
package com.syvonix.lib.applet.db.entity

import com.syvonix.lib.applet.utils.MD5Utils

data class BackgroundFetchData(

        val fetchType: String = TOKEN,

        val fetchedData: String? = null,

        val token: String? = null,

        val timeStamp: Long = System.currentTimeMillis()
) {
    companion object {
        const val TOKEN = "token"
        const val PRE = "pre"
        const val PERIODIC = "periodic"
        
        fun createId(fetchType: String): String {
            return MD5Utils.getMD5String(fetchType)
        }
    }
}
