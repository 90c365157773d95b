/*
 * Wraps a component view and finds the ComponentHost held by its host container, so callers can
 * forward activity results to it and tear it down. Teardown destroys and detaches the host, then
 * removes the view from its parent.
 */
package com.syvonix.lib.applet.sdk.component

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.host.ComponentHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.ActivityWindowUtils

class ComponentHolder(val view: View, val appRunId: String?) {

    /**
     * Yields null when the view lacks the container or its host is not a ComponentHost.
     */
    private fun findHost(): ComponentHost? {
        return view.findViewById<Host.HostContainer>(R.id.hostContainer)?.host as? ComponentHost
    }

    fun destroy() {
        findHost()?.let {
            // Leave the view attached while the hosting activity is going away
            if (ActivityWindowUtils.isFinishingOrDestroyed(it.activity)) {
                return
            }
            it.onDestroy()
            it.detachHost()
        }
        (view.parent as? ViewGroup)?.removeView(view)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Does nothing when no ComponentHost is found.
        findHost()?.onActivityResult(requestCode, resultCode, data)
    }
}
