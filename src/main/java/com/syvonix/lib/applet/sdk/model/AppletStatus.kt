package com.syvonix.lib.applet.sdk.model

/** The state of a bound applet in the store; the server sends its ordinal. */
enum class AppletStatus {
    LISTED
}
