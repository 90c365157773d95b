package com.syvonix.lib.applet.lifecycle

import androidx.lifecycle.LifecycleOwner

/** A lifecycle observer whose subclasses override only the events they need. */
open class LifecycleObserverAdapter : LifecycleObserver {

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

    override fun onCreate() {}

    override fun onStart() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    override fun onDestroy() {}
}
