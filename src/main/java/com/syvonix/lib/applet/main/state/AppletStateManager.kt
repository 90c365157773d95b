/*
 * Keeps the applet's current and previous launch state and moves between them as the host reports
 * progress. Nearly every start or check method follows the same steps. It reads the current state,
 * builds the next state object for the host, logs the change, stores the old state as the last
 * one, installs the new one and then calls its onCreate2, so the new state is already current
 * while it runs. Alongside the states it tracks three flags (service loaded, page loaded,
 * finished) and a main-thread timer that turns a stalled service load into a failure.
 */
package com.syvonix.lib.applet.main.state

import android.os.Handler
import android.os.Looper
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.initializer.fetch.BackgroundFetchInitializer
import com.syvonix.lib.applet.jsbridge.JsEventListener
import com.syvonix.lib.applet.main.coldstart.AppletHotLaunch
import com.syvonix.lib.applet.main.coldstart.ColdStartState
import com.syvonix.lib.applet.main.download.CheckUpdateState
import com.syvonix.lib.applet.main.download.LaunchState
import com.syvonix.lib.applet.main.download.LocalAppletLoader
import com.syvonix.lib.applet.main.download.NormalDownloadState
import com.syvonix.lib.applet.main.download.PreloadAppletLoader
import com.syvonix.lib.applet.main.download.RemoteAppletLoader
import com.syvonix.lib.applet.main.download.ResumeAppletLoader
import com.syvonix.lib.applet.main.download.ResumeState
import com.syvonix.lib.applet.main.download.RestartState
import com.syvonix.lib.applet.main.download.RetryAppletLoader
import com.syvonix.lib.applet.main.download.SilentAppletLoader
import com.syvonix.lib.applet.main.download.UpdateAppletLoader
import com.syvonix.lib.applet.main.event.AppletEventCallback
import com.syvonix.lib.applet.main.host.ComponentHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.launch.AppLaunchStage
import com.syvonix.lib.applet.main.launch.ColdStartStage
import com.syvonix.lib.applet.main.launch.HotStartStage
import com.syvonix.lib.applet.main.launch.ServiceLoadStage
import com.syvonix.lib.applet.main.launch.ServiceReadyStage
import com.syvonix.lib.applet.main.launch.ServiceStartStage
import com.syvonix.lib.applet.main.startup.SetupStage
import com.syvonix.lib.applet.main.state2.ErrorState
import com.syvonix.lib.applet.main.state2.FailureState
import com.syvonix.lib.applet.main.state2.LaunchState as SuccessState
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.modules.ext.isFinishingOrDestroyed
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.log.logAppletStatus
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.modules.common.getEventRecorder
import com.syvonix.lib.applet.report.EventRecord

class AppletStateManager(private val host: Host) : AppletStateMachine {

    /**
     * Marked volatile, like state, so a read from another thread sees the latest assignment; the
     * flags below carry no such marking. It starts as its own SetupStage, separate from the one
     * held in state.
     */
    @Volatile
    private var lastState: AppletState = SetupStage(host)

    @Volatile
    private var state: AppletState = SetupStage(host)

    /**
     * Set true once startServiceStart runs; the timeout reads it to decide whether the load
     * stalled.
     */
    private var serviceLoaded: Boolean = false

    /**
     * Set true by serviceReady; like serviceLoaded, it lets the timeout pass without failing.
     */
    private var pageLoaded: Boolean = false

    /**
     * Set by startPageLaunch, showFailure and showPageError, and changed back only through
     * setFinished.
     */
    private var finished: Boolean = false

    /**
     * Handler of the pending timeout check, or null when none is armed.
     */
    private var timeoutHandler: Handler? = null

    init {
        FLog.d(TAG, "currentFinAppletState is ${state.name}")
    }

    override fun startApplet() {
        // A period of 0 leaves background prefetch off; any other value starts it before the first
        // state is entered.
        if (host.finAppConfig.backgroundFetchPeriod != 0) {
            BackgroundFetchInitializer().startPreFetch(host)
        }

        val lastState = getState()
        // Games begin with ColdStartStage, and everything else begins with ServiceLoadStage.
        val setupState = if (host.finAppInfo.isGame) {
            ColdStartStage(host)
        } else {
            ServiceLoadStage(host)
        }
        logAppletStatus(host.appId, lastState, setupState)
        this.setLastState(lastState)
        this.setState(setupState)
        setupState.onCreate2()
    }

    override fun checkUpdate(localApplet: FinApplet, finAppletEventCallback: AppletEventCallback) {
        // No update check runs for a forced update or when an appRunId is present, and the current
        // state then stays as it was.
        if (host.finAppInfo.isForceUpdate) {
            return
        }
        if (host.finAppInfo.appRunId.hasText()) {
            return
        }
        val lastState = getState()
        val checkState = CheckUpdateState(host, localApplet, finAppletEventCallback)
        logAppletStatus(host.appId, lastState, checkState)
        this.setLastState(lastState)
        this.setState(checkState)
        checkState.onCreate2()
    }

    override fun startLocalLoad(finAppletEventCallback: AppletEventCallback) {
        val lastState = getState()
        val checkState = LocalAppletLoader(host, finAppletEventCallback)
        logAppletStatus(host.appId, lastState, checkState)
        this.setLastState(lastState)
        this.setState(checkState)
        checkState.onCreate2()
    }

    override fun startRemoteLoad(finAppletEventCallback: AppletEventCallback) {
        val lastState = getState()
        val checkState = RemoteAppletLoader(host, finAppletEventCallback)
        logAppletStatus(host.appId, lastState, checkState)
        this.setLastState(lastState)
        this.setState(checkState)
        checkState.onCreate2()
    }

    override fun startNormalDownload(remoteApplet: FinApplet?, finAppletEventCallback: AppletEventCallback) {
        val lastState = getState()
        val checkState = NormalDownloadState(host, remoteApplet, finAppletEventCallback)
        logAppletStatus(host.appId, lastState, checkState)
        this.setLastState(lastState)
        this.setState(checkState)
        checkState.onCreate2()
    }

    override fun launchFromLocal(localApplet: FinApplet, finAppletEventCallback: AppletEventCallback) {
        val lastState = getState()
        val checkState = AppLaunchStage(host, localApplet, finAppletEventCallback)
        logAppletStatus(host.appId, lastState, checkState)
        this.setLastState(lastState)
        this.setState(checkState)
        checkState.onCreate2()
    }

    override fun startServiceStart(jsEventListener: JsEventListener, channel: String?) {
        // Ignored once the activity is finishing or destroyed, so no state is entered and the flag
        // and timer stay untouched.
        if (host.activity.isFinishingOrDestroyed()) {
            return
        }

        val lastState = getState()
        val checkState = ServiceStartStage(host, jsEventListener, channel)
        logAppletStatus(host.appId, lastState, checkState)
        this.setLastState(lastState)
        this.setState(checkState)
        checkState.onCreate2()
        // Marking the service loaded and cancelling the timer together keeps the pending timeout
        // from failing the launch.
        serviceLoaded = true
        cancelLoadTimeout()
    }

    override fun serviceReady(jsEventListener: JsEventListener, channel: String?) {
        if (host.activity.isFinishingOrDestroyed()) {
            return
        }

        val lastState = getState()
        val checkState = ServiceReadyStage(host, jsEventListener, channel)
        logAppletStatus(host.appId, lastState, checkState)
        this.setLastState(lastState)
        this.setState(checkState)
        checkState.onCreate2()
        // Page loading counts as done here, which, like serviceLoaded, keeps the timeout from
        // reporting a failure.
        setPageLoaded(true)
        cancelLoadTimeout()
    }

    /**
     * If the host is a ComponentHost, its callback is notified first; then SuccessState is entered
     * and the launch is marked finished.
     */
    override fun startPageLaunch(startType: String, pagePath: String, baseLibRet: Int?) {
        (host as? ComponentHost)?.callback?.onContentLoaded()

        val lastState = getState()
        val checkState = SuccessState(host, startType, pagePath, baseLibRet)
        logAppletStatus(host.appId, lastState, checkState)
        this.setLastState(lastState)
        this.setState(checkState)
        checkState.onCreate2()
        finished = true
    }

    override fun startColdStart(error: Error?) {
        val lastState = getState()
        val checkState = ColdStartState(host, error)
        logAppletStatus(host.appId, lastState, checkState)
        this.setLastState(lastState)
        this.setState(checkState)
        checkState.onCreate2()
    }

    override fun startHotStart(checkVersion: Boolean) {
        val lastState = getState()
        val checkState = HotStartStage(host, checkVersion)
        logAppletStatus(host.appId, lastState, checkState)
        this.setLastState(lastState)
        this.setState(checkState)
        checkState.onCreate2()
    }

    override fun setPageLoaded(loaded: Boolean) {
        this.pageLoaded = loaded
    }

    override fun showFailure(error: Error, reportError: Boolean) {
        // A second failure while already failed is dropped, so only the first error's state is
        // created and run.
        if (getState() is FailureState) return

        val lastState = getState()
        val checkState = FailureState(host, error, reportError)
        logAppletStatus(host.appId, lastState, checkState)
        this.setLastState(lastState)
        this.setState(checkState)
        checkState.onCreate2()
        finished = true
    }

    override fun showPageError(pageCore: PageCore, error: Error) {
        val lastState = getState()
        // ErrorState wraps the state that was current, and unlike showFailure, repeated calls are
        // not filtered out.
        val checkState = ErrorState(lastState, pageCore, error)
        logAppletStatus(host.appId, lastState, checkState)
        this.setLastState(lastState)
        this.setState(checkState)
        checkState.onCreate2()
        finished = true
    }

    override fun getState(): AppletState {
        return state
    }

    override fun getLastState(): AppletState {
        return lastState
    }

    override fun isServiceLoaded(): Boolean {
        return serviceLoaded
    }

    override fun isPageLoaded(): Boolean {
        return pageLoaded
    }

    /**
     * These public setters change fields without running a transition or calling onCreate2.
     * setLastState logs nothing, and setState logs only the new name.
     */
    fun setLastState(lastState: AppletState) {
        this.lastState = lastState
    }

    fun setState(state: AppletState) {
        this.state = state
        FLog.d(TAG, "currentFinAppletState is ${state.name}")
    }

    fun setServiceLoaded(serviceLoaded: Boolean) {
        this.serviceLoaded = serviceLoaded
    }

    fun setFinished(finished: Boolean) {
        this.finished = finished
    }

    /**
     * Unlike the start methods, this neither updates lastState nor calls onCreate2; it only swaps
     * the current state and logs it.
     */
    override fun transitionState(event: String) {
        FLog.d(TAG, "transitionState event=$event")
        val currentState = getState()
        // Despite its name, this local holds the next state. Example: "unzip_applet_start" yields
        // a download-package LaunchState, while an unknown event such as "foo" falls through to
        // currentState.
        val lastState = when (event) {
            "get_applet_info_start" -> UpdateAppletLoader(host)
            "get_framework_info_start" -> ResumeAppletLoader(host)
            "download_framework_start" -> PreloadAppletLoader(host)
            "unzip_framework_start" -> RestartState(host)
            "download_applet_start" -> RetryAppletLoader(host)
            "unzip_applet_start" -> LaunchState(host)
            "download_sub_package_start" -> SilentAppletLoader(host)
            "unzip_sub_package_start" -> ResumeState(host)
            else -> currentState
        }
        // For an unknown event both sides are the same object, so nothing is logged or set.
        if (currentState != lastState) {
            logAppletStatus(host.appId, currentState, lastState)
            this.setState(lastState)
        }
    }

    /**
     * The report is sent only when the event recorder is an EventRecord; otherwise the call does
     * nothing. The applet counts as trial when appletType equals "trial", and a null id or apiUrl
     * becomes an empty string.
     */
    override fun reportEvent(applet: FinApplet, data: String) {
        (getEventRecorder() as? EventRecord)?.recordApmMonitor(
            applet.id.orEmpty(), null, applet.sequence, applet.appletType == "trial",
            host.finAppConfig.userId, applet.version, applet.apiUrl.orEmpty(),
            "launch", "applet_launch", System.currentTimeMillis(), data, 0,
            EventRecord.EventType.DEFAULT
        )
    }

    /**
     * True after success, failure or page error; isAppletReady combines it with isFailed.
     */
    override fun isFinished(): Boolean {
        return finished
    }

    override fun startLoadTimeout() {
        // Only applets and components get a timeout; other app types return without arming one.
        if (!host.finAppInfo.isApplet && !host.finAppInfo.isComponent) {
            return
        }
        if (getState() is FailureState) {
            return
        }

        // Callbacks of any earlier timer are cleared first, so at most one check is pending per
        // manager.
        timeoutHandler?.removeCallbacksAndMessages(null)
        val timeoutHandler = Handler(Looper.getMainLooper())
        // After 10000 ms on the main looper, the check does nothing if the activity is going away,
        // the service or page has loaded, or a failure is already shown. Otherwise it fails the
        // launch with error 13010 and reportError false. Example: armed at 0 ms and followed by
        // serviceReady at 4000 ms, it is cancelled; with neither callback, it fails at 10000 ms.
        timeoutHandler.postDelayed({
            val activity = host.activity
            if (activity.isFinishing || activity.isDestroyed) {
                return@postDelayed
            }
            if (isServiceLoaded() ||
                isPageLoaded() ||
                getState() is FailureState
            ) {
                return@postDelayed
            }
            FLog.e(TAG, "service load timeout!")

            val errorMsg = activity.getString(R.string.fin_applet_service_timeout)
            showFailure(Error(13010, "", errorMsg), false)

        }, 10000L)
        this.timeoutHandler = timeoutHandler
    }

    override fun onPackagesLoaded() {
        // Records load_packages_done as the final launch step on the host's applet page.
        host.getAppletPage().recordLaunchStep("load_packages_done", isEnd = true)
    }

    override fun cancelLoadTimeout() {
        timeoutHandler?.removeCallbacksAndMessages(null)
        // Clearing the field means a later startLoadTimeout starts with no pending timer.
        timeoutHandler = null
    }

    /**
     * Enters AppletHotLaunch and hands it the hasNewVersion callback; the manager itself never
     * invokes it.
     */
    override fun checkNewVersion(hasNewVersion: () -> Unit) {
        val lastState = getState()
        val checkState = AppletHotLaunch(host, hasNewVersion)
        logAppletStatus(host.appId, lastState, checkState)
        this.setLastState(lastState)
        this.setState(checkState)
        checkState.onCreate2()
    }

    companion object {
        private const val TAG = "FinAppletStateManager"
    }

}
