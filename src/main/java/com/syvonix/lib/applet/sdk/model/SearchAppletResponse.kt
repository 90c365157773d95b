package com.syvonix.lib.applet.sdk.model

/** The applets a store found for a search, and how many there are. */
data class SearchAppletResponse(
    val list: List<SearchAppletInfo>,
    val total: Int
)

data class SearchAppletInfo(
    val appId: String,
    val name: String,
    val logo: String?,
    val desc: String?,
    val organName: String?
)
