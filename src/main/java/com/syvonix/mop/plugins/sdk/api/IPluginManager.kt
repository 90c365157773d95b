package com.syvonix.mop.plugins.sdk.api

import com.syvonix.lib.applet.interfaces.IApi
import com.syvonix.lib.applet.main.host.Host

/** Hands an applet host the APIs its plugins add. */
interface IPluginManager {
    fun getPlugins(host: Host): List<IApi>
}
