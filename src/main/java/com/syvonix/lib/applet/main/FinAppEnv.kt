package com.syvonix.lib.applet.main

import android.app.Activity
import com.syvonix.lib.applet.client.FinAppConfig
import java.lang.ref.WeakReference

/**
 * The applet side's environment: the config the applet was started with and its activities.
 */
object FinAppEnv {

    lateinit var finAppConfig: FinAppConfig

    /** Whether [finAppConfig] is set. */
    val isInit: Boolean
        get() = this::finAppConfig.isInitialized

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

    fun onAppletActivityDestroy(appId: String, activity: Activity) {
        if (appletActivities[appId]?.get() === activity) {
            appletActivities.remove(appId)
        }
    }
}
