package com.syvonix.lib.applet.lifecycle

/** A lifecycle observer whose subclasses override only the events they need. */
open class LifecycleObserverAdapter : LifecycleObserver {

    override fun onCreate() {}

    override fun onStart() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    override fun onDestroy() {}
}
