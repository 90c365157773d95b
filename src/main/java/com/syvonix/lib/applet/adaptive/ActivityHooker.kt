package com.syvonix.lib.applet.adaptive

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.res.Configuration
import java.util.WeakHashMap

/** Tells its listeners of each configuration change (orientation, size) of one activity. */
class ActivityHooker private constructor(activity: Activity) {

    fun interface ConfigChangeListener {
        fun onConfigurationChanged(newConfig: Configuration)
    }

    private val listeners = mutableListOf<ConfigChangeListener>()

    init {
        activity.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                listeners.toList().forEach { it.onConfigurationChanged(newConfig) }
            }

            @Deprecated("Deprecated in Java")
            override fun onLowMemory() {}
        })
    }

    fun addCallback(listener: ConfigChangeListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeCallback(listener: ConfigChangeListener) {
        listeners.remove(listener)
    }

    companion object {
        private val hookers = WeakHashMap<Activity, ActivityHooker>()

        @JvmStatic
        fun obtain(activity: Activity): ActivityHooker = hookers.getOrPut(activity) { ActivityHooker(activity) }
    }
}
