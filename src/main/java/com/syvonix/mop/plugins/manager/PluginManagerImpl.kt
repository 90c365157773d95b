/*
 * Supplies the host with its plugin APIs. Each call builds fresh location, audio record and record
 * manager plugin instances bound to the given host.
 */
package com.syvonix.mop.plugins.manager

import com.syvonix.lib.applet.interfaces.IApi
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.mop.plugins.apis.location.LocationPlugin
import com.syvonix.mop.plugins.apis.media.AudioRecordPlugin
import com.syvonix.mop.plugins.apis.media.RecordManagerPlugin
import com.syvonix.mop.plugins.sdk.api.IPluginManager
import java.util.ArrayList

class PluginManagerImpl : IPluginManager {
    /**
     * A new list and new plugins are built on every call, so instances are not shared between
     * hosts.
     */
    override fun getPlugins(host: Host): List<IApi> {
        FLog.d("PluginManagerImpl", "getPlugins")
        return ArrayList<IApi>().apply {
            add(LocationPlugin(host))
            add(AudioRecordPlugin(host))
            add(RecordManagerPlugin(host))
        }
    }
}
