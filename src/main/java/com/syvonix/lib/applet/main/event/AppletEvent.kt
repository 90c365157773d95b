/*
 * Value type holding one applet event: the app id, event name and timestamp.
 */
package com.syvonix.lib.applet.main.event

internal data class AppletEvent(
        val appId: String,
        val name: String,
        val timestamp: Long
) {

    companion object
}
