package com.syvonix.lib.applet.sdk.model

/** The kind of media a long press in an applet names. */
enum class FinMediaType {
    IMAGE,
    VIDEO
}
