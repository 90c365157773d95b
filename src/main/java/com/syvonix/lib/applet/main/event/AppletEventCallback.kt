package com.syvonix.lib.applet.main.event

/**
 * Hears the launch events of an applet (get_applet_info_start, download_applet_done, ...);
 * [showToast] asks for the event to be shown to the user as well, [extras] carries its figures
 * (packageSize, ...).
 */
interface AppletEventCallback {

    fun onEvent(eventType: String, showToast: Boolean, extras: Map<String, Any?>? = null)

    /** An event that goes to the reports as well; by default it is heard like any other. */
    fun report(eventType: String, showToast: Boolean, extras: Map<String, Any?>? = null) =
        onEvent(eventType, showToast, extras)
}

/** The same callback, as the download states name it. */
typealias EventCallback = AppletEventCallback
