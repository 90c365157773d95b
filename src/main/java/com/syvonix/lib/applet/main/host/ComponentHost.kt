/*
 * Runs an applet as a component inside the host app's own layout. Each launch or restart builds a
 * fresh ComponentHost through ComponentHostManager, puts its view in the container this host's
 * view occupied, and starts it. The original config and info JSON strings are passed from host to
 * host so that a restart can rebuild both. detachHost removes the old view and its lifecycle
 * fragment before the new host is added.
 */
package com.syvonix.lib.applet.main.host

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.lifecycle.LifecycleFragment
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.ext.ActivityWindowUtils
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.component.ComponentCallback

/**
 * A host that runs an applet inside a host app's own screen, in its host view.
 */
internal class ComponentHost(
    activity: FragmentActivity,
    finAppInfo: FinAppInfo,
    isFirstLaunch: Boolean,
    keepAlive: Boolean,
    registeredApiNameList: List<String>,
    registeredWebApiNameList: List<String>,
    pages: List<String>?,
    error: Error?,
    private val originalFinAppConfig: String,
    private val originalFinAppInfo: String,
    val callback: ComponentCallback,
) : Host(
    activity, finAppInfo, isFirstLaunch, keepAlive, registeredApiNameList,
    registeredWebApiNameList, pages, error
) {

    /**
     * Stores the constructor flags in the Host base class. restartApplet later reads them through
     * isFirstLaunch() and isKeepAlive() to hand the same values to the next host.
     */
    init {
        setFirstLaunch(isFirstLaunch)
        setKeepAlive(keepAlive)
    }

    override fun isComponent(): Boolean = true

    /** A component's host takes its pages where an applet screen's takes its extension API white list. */
    private fun getPages(): List<String>? = extensionApiWhiteList

    /**
     * Rebuilds the applet in place from the stored JSON, with pagePath and query merged into a new
     * FinAppInfo. If that FinAppInfo is null, or the config fails to parse, it returns before
     * detaching anything, so the current view stays shown.
     */
    override fun restartApplet(appId: String?, pagePath: String?, query: String?) {
        FLog.d("ComponentHost", "restartApplet pagePath:$pagePath query:$query")
        val finAppInfo = createFinAppInfo(originalFinAppInfo, pagePath, query)
        if (finAppInfo != null) {
            val finAppConfig = try {
                getGSon().fromJson(originalFinAppConfig, FinAppConfig::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            // The parent must be read before detachHost runs, because once the view is removed its
            // parent no longer points to the container.
            val parent = getHostView().parent as ViewGroup
            detachHost(parent)
            FinAppEnv.setup(finAppConfig, isFirstLaunch())
            createAndAddHost(
                parent,
                activity,
                finAppInfo,
                isFirstLaunch(),
                isKeepAlive(),
                getPages(),
                getError(),
                originalFinAppConfig,
                originalFinAppInfo,
                callback
            )
        }
    }

    /**
     * Replaces this host with a new one built from the arguments. If the launcher is not ready, it
     * prepares the launch first. When prepare leaves the launch pending, the swap waits until the
     * launch state is ready; otherwise it runs at once.
     */
    fun launchApplet(
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        isFirstLaunch: Boolean,
        keepAlive: Boolean,
        pages: List<String>?,
        error: Error?,
        originalFinAppConfig: String,
        originalFinAppInfo: String,
        callback: ComponentCallback,
    ) {
        FLog.d("ComponentHost", "onNewStart")
        var finish = true
        if (!getLauncher().getLaunchState().isReady()) {
            if (finAppInfo.pendingRecordAppletLaunch) {
                recordAppletLaunch()
            }
            setLaunchResult(getLauncher().prepare(finAppInfo))
            // finish stays true if the state was already ready. After prepare, it is true only
            // when no launch is pending.
            finish = !isLaunchPending()
        }
        // The parent is looked up when the task runs, so a deferred run uses wherever the host
        // view sits at that point.
        val startTask = {
            val parent = getHostView().parent as ViewGroup
            detachHost(parent)
            createAndAddHost(
                parent,
                activity,
                finAppInfo,
                isFirstLaunch,
                keepAlive,
                pages,
                error,
                originalFinAppConfig,
                originalFinAppInfo,
                callback
            )
        }
        if (finish) {
            startTask()
        } else {
            // Run once the launch state becomes ready
            getLauncher().getLaunchState().doOnReady { startTask() }
        }
    }

    /**
     * Registers the new host under its appId in ComponentHostManager. It then adds the host's view
     * to parent before calling start.
     */
    private fun createAndAddHost(
        parent: ViewGroup,
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        isFirstLaunch: Boolean,
        keepAlive: Boolean,
        pages: List<String>?,
        error: Error?,
        originalFinAppConfig: String,
        originalFinAppInfo: String,
        callback: ComponentCallback,
    ) {
        val host = ComponentHostManager.createHost(
            activity,
            finAppInfo,
            isFirstLaunch,
            keepAlive,
            pages,
            error,
            originalFinAppConfig,
            originalFinAppInfo,
            callback
        )
        parent.addView(host.getHostView())
        host.start()
    }

    /**
     * Removes the LifecycleFragment under its fixed tag, if one exists, then removes the host view
     * from parent, or from the view's current parent when none is given.
     * commitNowAllowingStateLoss applies the removal immediately, even after the activity has
     * saved its state.
     */
    fun detachHost(parent: ViewGroup? = null) {
        val fragmentManager = activity.supportFragmentManager
        (fragmentManager.findFragmentByTag("lifecycle_host_fragment_tag") as? LifecycleFragment)?.let {
            fragmentManager.beginTransaction()
                .remove(it)
                .commitNowAllowingStateLoss()
        }
        val viewGroup = parent ?: getHostView().parent as ViewGroup
        viewGroup.removeView(getHostView())
    }

    /**
     * Releases resources only when the activity is finishing or destroyed. It then runs the base
     * teardown and removes this appId's entry from the manager.
     */
    override fun onDestroy() {
        if (ActivityWindowUtils.isFinishingOrDestroyed(activity)) {
            release()
        }
        super.onDestroy()
        ComponentHostManager.removeHost(appId)
    }
}
