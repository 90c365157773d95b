/*
 * Gives each container the host activity and the registry that AppletViewRegistry.getInstance
 * returns for that activity at construction.
 */
package com.syvonix.lib.applet.main.container

import com.syvonix.lib.applet.main.AppletViewRegistry
import com.syvonix.lib.applet.main.FinAppHomeActivity

abstract class BaseContainer(val activity: FinAppHomeActivity) : Container {

    /**
     * 小程序管理类。
     */
    internal val appManager: AppletViewRegistry = AppletViewRegistry.getInstance(activity)
}
