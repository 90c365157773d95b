/*
 * Base hot-launch state that records a "start" event when created. It also provides reportLaunch,
 * which subclasses call once a hot launch actually begins.
 */
package com.syvonix.lib.applet.main.coldstart

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.loader.AppletPageDefaults
import com.syvonix.lib.applet.main.state.AbstractFinAppletState
import com.syvonix.lib.applet.favorite.AppletFavoriteManager

internal abstract class HotLaunchBase(host: Host) : AbstractFinAppletState(host) {
    override fun onCreate2() {
        super.onCreate2()
        AppletPageDefaults.run {
            appletManager.trackEvent("start", timestamp = finAppInfo.startTime, force = false)
        }
    }

    /**
     * 热启动上报
     */
    fun reportLaunch() {
        // Records the launch start at launchTime, then the done event, and then refreshes the
        // favorite state for this host.
        AppletPageDefaults.run {
            appletManager.trackEvent("launch_applet_start", timestamp = finAppInfo.launchTime)
            appletManager.trackEvent("launch_applet_done")
        }
        AppletFavoriteManager.instance.updateFavorite(host)
    }
}
