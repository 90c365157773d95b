/*
 * On creation, posts a task to the main handler that shows the applet view registered for the home
 * activity and then reports a cold_start page launch with empty params and no page id.
 */
package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.main.AppletViewRegistry
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.utils.MainHandler

internal class ColdStartStage(host: Host) : LaunchStage(host) {

    override fun onCreate2() {
        super.onCreate2()
        MainHandler.get().post {
            AppletViewRegistry
                .obtain(activity as FinAppHomeActivity)
                .show()
            eventManager.startPageLaunch("cold_start", "", null)
        }
    }

}
