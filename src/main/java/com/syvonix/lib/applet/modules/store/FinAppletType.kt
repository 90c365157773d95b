package com.syvonix.lib.applet.modules.store

/**
 * The kinds of applet version a store serves; [value] is the appType text used on the wire.
 */
enum class FinAppletType(val value: String) {
    RELEASE("release"),
    TRIAL("trial"),
    REVIEW("review"),
    DEVELOPMENT("development"),
    TEMPORARY("temporary"),
    REMOTE_DEBUG("remoteDebug");

    companion object {
        /** Unknown or empty text is a release. */
        @JvmStatic
        fun parse(value: String?): FinAppletType = values().firstOrNull { it.value == value } ?: RELEASE
    }
}
