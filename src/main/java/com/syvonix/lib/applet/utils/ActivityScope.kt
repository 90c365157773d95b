package com.syvonix.lib.applet.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.WeakHashMap

/**
 * One instance of T per activity: created on first use, dropped when the activity is destroyed.
 */
class ActivityScope<T> {

    private val instances = WeakHashMap<Activity, T>()

    @Synchronized
    fun getOrCreate(activity: Activity, creator: (Activity) -> T): T {
        instances[activity]?.let { return it }
        val instance = creator(activity)
        instances[activity] = instance
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(a: Activity) {
                if (a === activity) {
                    synchronized(this@ActivityScope) { instances.remove(activity) }
                    activity.application.unregisterActivityLifecycleCallbacks(this)
                }
            }

            override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
        })
        return instance
    }
}
