/*
 * Lists the event names the queue accepts: six route names plus an empty extra list, joined lazily
 * on first use.
 */
package com.syvonix.lib.applet.main.callback

private val finAppletApiRouteEvents by lazy {
    arrayOf(
        "appLaunch",
        "reLaunch",
        "navigateTo",
        "navigateBack",
        "redirectTo",
        "switchTab"
    )
}

private val otherEvents by lazy {
    arrayOf<String>()
}

internal val finAppletApiEventTypes by lazy {
    finAppletApiRouteEvents + otherEvents
}
