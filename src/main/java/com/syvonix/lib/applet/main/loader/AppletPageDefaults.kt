package com.syvonix.lib.applet.main.loader

/**
 * The default arguments of the page's calls that the launch states leave out: an event is
 * recorded at the moment of the call, and forced.
 */
internal object AppletPageDefaults {

    fun AppletPage.trackEvent(
        event: String,
        timestamp: Long = System.currentTimeMillis(),
        force: Boolean = true
    ) = trackEvent(event, timestamp, force)
}
