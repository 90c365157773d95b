package com.syvonix.lib.applet.main.host

import android.content.Intent
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.getFinAppInfo
import com.syvonix.lib.applet.main.state.AppletStateManager
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.ZipUtils
import java.io.File

/**
 * Starts the applet of a host and follows its launch: the cold start (download, service, first
 * page) through the host's state machine, a hot start when the screen comes back with the same
 * applet, and a restart.
 */
class HostLauncher(private val host: Host) {

    val launchState = LaunchState()

    @JvmName("launchStateValue")
    fun getLaunchState(): LaunchState = launchState

    private val stateManager: AppletStateManager by lazy { AppletStateManager(host) }

    fun stateManager(): AppletStateManager = stateManager

    /** The state of the launch, as the service resets it when its engine starts again. */
    fun serviceState(): LaunchState = launchState

    fun isReady(): Boolean = launchState.isReady()

    fun isLaunched(): Boolean = launchState.isLaunched()

    /** The cold start: with [error] the start shows it in place of the applet. */
    fun start(error: Error?) {
        FLog.d(TAG, "start ${host.appId}")
        launchState.onReady()
        stateManager.startColdStart(error)
    }

    /** The applet info a new start asks for, if it names an applet. */
    fun checkAppInfo(finAppInfo: FinAppInfo): FinAppInfo {
        require(!finAppInfo.appId.isNullOrEmpty()) { "the applet info names no applet" }
        return finAppInfo
    }

    /** The screen came back with an applet: the same applet hot starts (a force-update applet with a newer version starts again). */
    fun onNewIntent(intent: Intent) {
        val finAppInfo = intent.getFinAppInfo() ?: return
        if (finAppInfo.appId == host.appId && isLaunched()) {
            stateManager.checkNewVersion { restart(null, null) }
        }
    }

    /** Takes [finAppInfo] for the next start; false when a launch is still on and it must wait. */
    fun prepare(finAppInfo: FinAppInfo): Boolean {
        host.prepare(finAppInfo)
        return isLaunched() || !isReady()
    }

    /**
     * The applet's package is at hand (its record stored): it is recorded as used if its info asks
     * so, a downloaded zip ([FinAppInfo.appPath]) is unpacked into the applet's source folder, and
     * the applet starts (service, then first page).
     */
    fun startApp(finAppInfo: FinAppInfo) {
        host.updateAppInfo(finAppInfo)
        if (finAppInfo.pendingRecordAppletLaunch) host.recordAppletLaunch()
        val pack = finAppInfo.appPath
        if (pack != null && pack.endsWith(".zip") && File(pack).isFile) {
            ZipUtils.unzip(pack, host.appConfig.getMiniAppSourcePath(host.activity))
        }
        // On the main thread, where the service's bridge observes the screen's lifecycle.
        host.activity.runOnUiThread { stateManager.startApplet() }
    }

    fun onServiceReady() {
        launchState.onServiceReady()
    }

    /** Starts the applet again on [pagePath] (its root page when null). */
    fun restart(pagePath: String?, query: String?) {
        if (!pagePath.isNullOrEmpty()) {
            host.finAppInfo.startParams = FinAppInfo.StartParams(pagePath, query, null, null)
        }
        launchState.reset()
        start(null)
    }

    /** Stops waiting for the launch: its timeout is cancelled and nothing waits on it any more. */
    fun cancel() {
        stateManager.cancelLoadTimeout()
        launchState.cancel()
    }

    /**
     * Where a launch stands: ready once started, launched once its first page showed, finished
     * once the host took it up; blocks wait for ready or launched.
     */
    class LaunchState {
        private var ready = false
        private var launched = false
        private var finished = false
        private var serviceReady = false
        private var cancelled = false
        private val onReady = mutableListOf<() -> Unit>()
        private val onLaunched = mutableListOf<() -> Unit>()

        fun isReady() = ready

        fun isLaunched() = launched

        fun isServiceReady() = serviceReady

        fun onReady() {
            ready = true
            cancelled = false
            onReady.toList().also { onReady.clear() }.forEach { it() }
        }

        fun onServiceReady() {
            serviceReady = true
        }

        fun onLaunched() {
            launched = true
            onLaunched.toList().also { onLaunched.clear() }.forEach { it() }
        }

        fun doOnReady(block: () -> Unit) {
            if (ready) block() else onReady.add(block)
        }

        fun doOnLaunched(block: () -> Unit) {
            if (launched) block() else onLaunched.add(block)
        }

        /** The loading view goes once the first page showed. */
        fun shouldHideLoading() = launched

        fun onLaunchFinished() {
            finished = true
        }

        fun isFinished() = finished

        /** A screen whose launch was cancelled is made again for a new start. */
        fun needsRecreate() = cancelled

        fun cancel() {
            cancelled = !launched
            onReady.clear()
            onLaunched.clear()
        }

        fun reset() {
            ready = false
            launched = false
            finished = false
            serviceReady = false
            cancelled = false
        }
    }

    private companion object {
        private const val TAG = "HostLauncher"
    }
}
