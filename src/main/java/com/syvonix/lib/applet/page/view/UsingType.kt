package com.syvonix.lib.applet.page.view

/** What an applet is using in the background, shown as a mark on its capsule. */
enum class UsingType(val mark: String) {
    LOCATION("\u27A4"),
    RECORD("\u25CF")
}
