/*
 * Base hook tied to one activity. register() subscribes it to the activity's lifecycle registry
 * and its size and orientation callbacks, and subclasses fill in the empty overrides below. Float
 * mode is read from a FinAppHomeActivity's host config; any other activity counts as not floating.
 */
package com.syvonix.lib.applet.hooker

import com.syvonix.lib.applet.lifecycle.LifecycleObserver
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.base.BaseActivity

open class ActivityHooker(val activity: BaseActivity) : BaseActivity.SizeListener, LifecycleObserver {

    /**
     * Nothing calls the overrides below until this runs, and both registrations pass this same
     * object.
     */
    open fun register() {
        activity.lifecycleRegistry.addObserver(this)
        activity.addCallback(this)
    }

    fun isFloatMode2(): Boolean {
        if (activity is FinAppHomeActivity) {
            return (activity as FinAppHomeActivity).getAppHost().finAppConfig.isFloatMode
        }
        return false
    }

    /** The same, as the orientation controllers read it. */
    val isFloatMode2: Boolean
        @JvmName("floatMode2") get() = isFloatMode2()

    val orientation: Int
        get() = activity.orientation

    override fun onCreate() {
    }

    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    override fun onOrientationChanged(orientation: Int) {
    }

    override fun onSizeChanged(width: Int, height: Int) {
    }

}
