package com.syvonix.lib.applet.main

import android.app.Activity
import com.syvonix.lib.applet.client.FinAppConfig
import java.lang.ref.WeakReference

/**
 * The applet side's environment: the config the applet was started with and its activities.
 */
object FinAppEnv {

    lateinit var finAppConfig: FinAppConfig

    /** Whether the applet side was set up with its config. */
    val isInit: Boolean get() = this::finAppConfig.isInitialized

    /** Sets the applet side up with [finAppConfig]; a first launch starts with no applet screens. */
    fun setup(finAppConfig: FinAppConfig, isFirstLaunch: Boolean) {
        this.finAppConfig = finAppConfig
        if (isFirstLaunch) appletActivities.clear()
    }

    /** True in a process that runs applets rather than the host. */
    var isAppletProcess = false

    private val appletActivities = mutableMapOf<String, WeakReference<Activity>>()

    fun getAppletActivity(appId: String): Activity? = appletActivities[appId]?.get()

    /** The applet screen created last of those still open. */
    val appletActivity: Activity?
        get() = appletActivities.values.mapNotNull { it.get() }.lastOrNull()

    fun onAppletActivityCreate(appId: String, activity: Activity) {
        appletActivities.remove(appId)
        appletActivities[appId] = WeakReference(activity)
    }

    fun onActivityCreate(appId: String, activity: Activity) = onAppletActivityCreate(appId, activity)

    /** The screen of [appId] came to the front: it is the latest applet screen again. */
    fun onActivityResume(appId: String, activity: Activity) {
        if (appletActivities.values.lastOrNull()?.get() !== activity) onAppletActivityCreate(appId, activity)
    }

    fun onActivityDestroy(appId: String, activity: Activity) = onAppletActivityDestroy(appId, activity)

    /** The context of the running applet [appId]; the latest applet's without one. */
    internal fun getFinContext(appId: String? = null): FinContext? {
        val activity = if (appId == null) appletActivity else getAppletActivity(appId)
        return (activity as? FinAppHomeActivity)?.appHost?.finContext
    }

    internal val finContext: FinContext? get() = getFinContext()

    fun onAppletActivityDestroy(appId: String, activity: Activity) {
        if (appletActivities[appId]?.get() === activity) {
            appletActivities.remove(appId)
        }
    }
}
