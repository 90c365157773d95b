package com.syvonix.lib.applet.page.view.moremenu

/** One entry of an applet's more menu: its id (what a click reports) and its title. */
data class MoreMenuItem(
    val id: String,
    val title: String,
    val image: String? = null
)
