package com.syvonix.lib.applet.sdk.api

/** Which of an applet's folders a finfile:// path names: user data, temporary or stored files. */
enum class FinFilePathType {
    USR, TMP, STORE
}
