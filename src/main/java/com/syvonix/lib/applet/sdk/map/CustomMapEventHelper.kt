package com.syvonix.lib.applet.sdk.map

/** The host app's map handler, when it sets one; applets' maps are the runtime's own otherwise. */
object CustomMapEventHelper {

    private var handler: CustomMapEventHandler? = null

    @JvmStatic
    fun getEventHandler(): CustomMapEventHandler? = handler
}
