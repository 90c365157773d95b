/*
 * Response holding a list of favorite applets with its total count and server; the JSON key
 * createTime fills create_time.
 */
package com.syvonix.lib.applet.modules.favorite.resp

import com.google.gson.annotations.SerializedName

data class FavoriteAppletListResp(
    val apiServer: String,
    val total: Int,
    val list: List<Data>
) {
    inner class Data(
        val currentUserId: String,
        val appId: String,
        val name: String,
        val logo: String,
        @SerializedName("createTime")
        val create_time: Long
    )
}
