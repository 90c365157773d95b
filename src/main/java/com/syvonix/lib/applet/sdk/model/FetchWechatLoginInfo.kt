/*
 * Maps WeChat login settings from JSON: an origin id, three page URLs and optional extra URLs.
 */
package com.syvonix.lib.applet.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * These strings are non-null in Kotlin, yet Gson can still leave them null when keys are missing.
 */
data class FetchWechatLoginInfo(
    @SerializedName("wechatOriginId")
    val wechatOriginId: String,
    @SerializedName("profileUrl")
    val profileUrl: String,
    @SerializedName("phoneUrl")
    val phoneUrl: String,
    @SerializedName("paymentUrl")
    val paymentUrl: String,
    @SerializedName("extUrls")
    val extUrls: List<WeChatLoginInfoExtUrls>?
) {
    /**
     * Pairs a field name with its page URL.
     */
    data class WeChatLoginInfoExtUrls(
        @SerializedName("fieldName")
        val fieldName: String,
        @SerializedName("pageUrl")
        val pageUrl: String
    )
}
