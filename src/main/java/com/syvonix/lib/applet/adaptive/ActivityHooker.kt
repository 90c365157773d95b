package com.syvonix.lib.applet.adaptive

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.os.Bundle
import java.util.WeakHashMap

/** Tells its listeners of each configuration change (orientation, size) of one activity. */
class ActivityHooker private constructor(activity: Activity) {

    fun interface ConfigChangeListener {
        fun onConfigurationChanged(newConfig: Configuration)
    }

    private val listeners = mutableListOf<ConfigChangeListener>()

    init {
        val componentCallbacks = object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                listeners.toList().forEach { it.onConfigurationChanged(newConfig) }
            }

            @Deprecated("Deprecated in Java")
            override fun onLowMemory() {}
        }
        activity.registerComponentCallbacks(componentCallbacks)
        val app = activity.application
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(destroyed: Activity) {
                if (destroyed !== activity) return
                activity.unregisterComponentCallbacks(componentCallbacks)
                app.unregisterActivityLifecycleCallbacks(this)
            }

            override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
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
