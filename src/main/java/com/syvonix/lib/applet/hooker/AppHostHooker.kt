/*
 * Adds host orientation events to the activity hook: on create it subscribes to the AppHost, and
 * page changes arrive here as no-op callbacks.
 */
package com.syvonix.lib.applet.hooker

import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.page.AppPage

open class AppHostHooker(private val appHost: AppHost) : ActivityHooker(appHost.activity), Host.OrientationListener {

    override fun onCreate() {
        appHost.addOrientationListener(this)
    }

    override fun onPageChanged(path: String?, appPage: AppPage) {
    }

}
