package com.syvonix.lib.applet.main.host

import android.view.View
import androidx.annotation.Keep

/**
 * Returns the host of this view or of its nearest ancestor that holds one.
 */
@Keep
fun View.findHostFromParent(): Host? {
    // A view that is itself a container takes precedence over any ancestor.
    if (this is Host.HostContainer) {
        return host
    }
    var parent = parent
    if (parent != null) {
        // The walk stops at the nearest container ancestor and returns null once the chain of
        // parents ends.
        do {
            if (parent is Host.HostContainer) {
                return parent.host
            }
            parent = parent.parent
        } while (parent != null)
    }
    return null
}
