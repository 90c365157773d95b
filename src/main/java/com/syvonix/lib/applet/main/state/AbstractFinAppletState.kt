/*
 * Base for applet states: keeps the Host and exposes what a subclass needs, mostly as getters that
 * read the host or its AppletPage on every access. The activity is fixed at construction; gson,
 * finAppInfoManager and capsuleView are built once on first use. startApplet prepares the host,
 * schedules a refresh on the UI thread and then runs the caller's action. hideLoadingPage hides
 * the page and posts a task for it.
 */
package com.syvonix.lib.applet.main.state

import android.app.Activity
import android.view.View
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.localframework.AppletDownloader
import com.syvonix.lib.applet.localframework.AppletInfoLoader
import com.syvonix.lib.applet.main.FinContext
import com.syvonix.lib.applet.main.OrientationInfo
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.loader.AppletPage
import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.CapsuleView
import com.syvonix.lib.applet.service.AppServiceView
import com.syvonix.lib.applet.utils.MainHandler
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * 小程序状态的基类
 *
 */
internal abstract class AbstractFinAppletState(
    val host: Host
) : AppletState {

    internal val gson: Gson by lazy {
        GsonBuilder().create()
    }

    /**
     * Read once here, unlike the getters below, which ask the host again on each read.
     */
    protected val activity: Activity = host.getActivity()

    protected val appConfig: AppConfig get() = host.getAppConfig()
    protected val serviceEngine: AppServiceView get() = finAppletContainer.getServiceHost()
    protected val finAppConfig: FinAppConfig get() = host.getFinAppConfig()
    protected val environment: AppletDownloader get() = finAppletContainer.getAppletStore()
    internal val finAppInfo: FinAppInfo get() = host.getFinAppInfo()
    /**
     * Built from finAppConfig and storeConfig as they are at first use; later changes on the host
     * do not reach this loader.
     */
    internal val finAppInfoManager: AppletInfoLoader by lazy { AppletInfoLoader(activity.application, finAppConfig, storeConfig) }
    /**
     * Read by the init block, so it is resolved while the object is still being constructed.
     */
    final override val name: String get() = AppletState.resolveName(this)

    private val finAppletContainer: AppletPage get() = host.getAppletPage()
    protected val eventManager: AppletStateMachine get() = finAppletContainer.getLoadingControllerView()
    internal val appletManager: AppletPage get() = finAppletContainer
    internal val finContext: FinContext get() = host.getFinContext()
    internal val storeConfig: FinStoreConfig get() = host.getStoreConfig()
    protected val loadingPage: IFinAppletLoadingPage? get() = host.getLoadingPage()
    /** The loading page set on the host, once a state has set one. */
    protected val loadingPageView: View get() = loadingPage as View
    protected val container: OrientationInfo? get() = host.getOrientationInfo()
    /**
     * Null for any host that is not an AppHost; the first result is kept.
     */
    internal val capsuleView: CapsuleView? by lazy {
        if (host is AppHost) host.getCapsuleView2() else null
    }

    init {
        FLog.d(TAG, "$name init")
    }

    protected fun loadApplet(applet: FinApplet?) {
        environment.deleteOldArchives(applet)
    }

    protected fun startApplet(finAppInfo: FinAppInfo, action: () -> Unit) {
        host.prepare(finAppInfo)
        // runOnUiThread runs the block at once when already on the UI thread, and otherwise posts
        // it.
        activity.runOnUiThread {
            host.refresh()
            if (host is AppHost) host.updateTaskDescription()
        }
        // Not held back for the refresh block, so when called off the UI thread the action can run
        // before the refresh.
        action.invoke()
    }

    /**
     * These hooks only log; overrides can add work.
     */
    open fun onCreate2() {
        FLog.d(TAG, "$name onCreate")
    }

    open fun onDestroy2() {
        FLog.d(TAG, "$name onDestroy")
    }

    protected fun hideLoadingPage() {
        loadingPage?.let { loadingPage ->
            loadingPage.visibility = View.GONE
            // The page is hidden at once, and the task is posted to the main handler to run later
            // with this state.
            MainHandler.get().post(HideLoadingPageTask(loadingPage, this))
        }
    }

    companion object {
        private const val TAG = "AbsFinAppletState"
    }
}
