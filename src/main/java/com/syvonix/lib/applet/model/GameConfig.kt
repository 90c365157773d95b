package com.syvonix.lib.applet.model

/** The applet's game.json. */
data class GameConfig(
    var deviceOrientation: String? = null,
    var showStatusBar: Boolean? = null
)
