package com.syvonix.lib.applet.api.memory

import android.content.ComponentCallbacks2
import android.content.res.Configuration

/**
 * ComponentCallbacks2 with empty callbacks; subclasses override only what they need.
 */
open class ComponentCallbacksAdapter : ComponentCallbacks2 {
    /**
     * Empty so subclasses override only the callbacks they need.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }
}
