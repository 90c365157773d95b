package com.syvonix.lib.applet.sdk.api

/** How a delegated network request ended, as its handler dispatches it. */
enum class DelegateResult {
    SUCCESS,
    FAILURE
}
