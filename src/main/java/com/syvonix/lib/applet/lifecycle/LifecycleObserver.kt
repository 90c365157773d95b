package com.syvonix.lib.applet.lifecycle

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** The states and events of a screen's lifecycle, as the runtime names them. */
object Lifecycle {
    typealias State = androidx.lifecycle.Lifecycle.State
    typealias Event = androidx.lifecycle.Lifecycle.Event
}

/** Hears each lifecycle event of a screen as its own call; implementers override what they use. */
interface LifecycleObserver : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event) {
        when (event) {
            androidx.lifecycle.Lifecycle.Event.ON_CREATE -> onCreate()
            androidx.lifecycle.Lifecycle.Event.ON_START -> onStart()
            androidx.lifecycle.Lifecycle.Event.ON_RESUME -> onResume()
            androidx.lifecycle.Lifecycle.Event.ON_PAUSE -> onPause()
            androidx.lifecycle.Lifecycle.Event.ON_STOP -> onStop()
            androidx.lifecycle.Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> {}
        }
    }

    fun onCreate() {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}
}
