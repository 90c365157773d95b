/*
 * Keeps at most one hook per activity and chooses its kind. attach() looks up or builds the hook
 * for a FinAppHomeActivity through its AppHost and registers it. getHooker() picks an orientation
 * controller by device type. findOrCreate() caches that controller in a weak map and adds a
 * HookRemover observer that drops the entry via remove().
 */
package com.syvonix.lib.applet.hooker

import com.syvonix.lib.applet.orientation.auto.AutoOrientationController
import com.syvonix.lib.applet.orientation.home.HomeOrientationController
import com.syvonix.lib.applet.orientation.page.PageOrientationController
import com.syvonix.lib.applet.orientation.portrait.PortraitOrientationController
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.ext.isCar
import com.syvonix.lib.applet.modules.ext.isTablet
import com.syvonix.lib.applet.modules.ext.isTelevision
import java.util.WeakHashMap

object HookManager {

    /** The manager, as the callers that hold an instance read it. */
    @JvmStatic
    val instance: HookManager get() = this

    /**
     * Weak keys let a finished activity be collected even if remove() was never reached.
     */
    private val hookers = WeakHashMap<BaseActivity, ActivityHooker>()

    fun attach(activity: BaseActivity) {
        if (activity !is FinAppHomeActivity) {
            return
        }
        val hooker = when (activity is FinAppHomeActivity) {
            true -> getHooker(activity.getAppHost())
            false -> findOrCreate(activity) {
                ResizeHooker(activity)
            }
        }
        // register() runs on every attach call, even when the hook came from the cache.
        hooker.register()
    }

    fun getHooker(appHost: AppHost): ActivityHooker {
        val activity = appHost.activity
        return findOrCreate(activity) {
            // Checks run in order, so a device matching several types gets the first: television
            // before car before tablet, and anything else gets the page controller.
            when {
                activity.isTelevision() -> PortraitOrientationController(appHost)
                activity.isCar() -> AutoOrientationController(appHost)
                activity.isTablet() -> {
                    HomeOrientationController(appHost)
                }
                else -> PageOrientationController(appHost)
            }
        }
    }

    private fun findOrCreate(activity: BaseActivity, newHooker: () -> ActivityHooker): ActivityHooker {
        return hookers[activity].let {
            if (it != null) {
                it
            } else {
                val hooker = newHooker()
                hookers[activity] = hooker
                activity.lifecycleRegistry.addObserver(HookRemover(activity))
                hooker
            }
        }
    }

    /** The activity is gone: its hooker goes with it. */
    internal fun remove(activity: BaseActivity) {
        hookers.remove(activity)
    }
}
