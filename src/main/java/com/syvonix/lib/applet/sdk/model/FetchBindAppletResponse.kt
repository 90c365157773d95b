/*
 * Holds a list of applet info items plus an integer total.
 */
package com.syvonix.lib.applet.sdk.model

data class FetchBindAppletResponse(
    val items: List<FetchBindAppletInfo>,
    val total: Int
)
