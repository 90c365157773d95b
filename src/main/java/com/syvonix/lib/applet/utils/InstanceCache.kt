package com.syvonix.lib.applet.utils

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** One instance per activity, kept in a map that its owner holds, keyed by the activity. */
object InstanceCache {

    /**
     * The instance cached for activity, created by creator on first use; the entry goes when the
     * activity is destroyed.
     */
    @Synchronized
    fun <A, T> get(activity: A, cache: MutableMap<String, T>, creator: (A) -> T): T
            where A : Activity, A : LifecycleOwner {
        val key = "${activity.javaClass.name}@${System.identityHashCode(activity)}"
        cache[key]?.let { return it }
        val instance = creator(activity)
        cache[key] = instance
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                synchronized(this) { cache.remove(key) }
            }
        })
        return instance
    }
}
