/*
 * Exposes one process-wide plugin manager, created on the first read of pluginManager.
 */
package com.syvonix.mop.plugins.client

import com.syvonix.mop.plugins.manager.PluginManagerImpl
import com.syvonix.mop.plugins.sdk.api.IPluginManager

object FinPluginClient {

    val pluginManager: IPluginManager by lazy {
        PluginManagerImpl()
    }

}
