/*
 * Declares the operations that drive an applet through its launch states, along with queries on
 * the current and previous state and on the load flags. In the implementation shown, each start or
 * check method swaps in a new state object and runs it. Callers move the applet forward by calling
 * these methods in launch order, not by setting states directly.
 */
package com.syvonix.lib.applet.main.state

import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.jsbridge.JsEventListener
import com.syvonix.lib.applet.main.event.AppletEventCallback
import com.syvonix.lib.applet.main.state2.FailureState
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.page.PageCore

interface AppletStateMachine {

    fun startApplet()

    fun checkUpdate(
        localApplet: FinApplet,
        finAppletEventCallback: AppletEventCallback
    )

    fun startLocalLoad(finAppletEventCallback: AppletEventCallback)

    fun launchFromLocal(localApplet: FinApplet, finAppletEventCallback: AppletEventCallback)

    fun startPageLaunch(
        startType: String,
        pagePath: String,
        baseLibRet: Int?
    )

    fun startHotStart(
        checkVersion: Boolean
    )

    fun startNormalDownload(
        remoteApplet: FinApplet?,
        finAppletEventCallback: AppletEventCallback
    )

    fun startServiceStart(
        jsEventListener: JsEventListener,
        channel: String?
    )

    fun serviceReady(
        jsEventListener: JsEventListener,
        channel: String?
    )

    fun startRemoteLoad(finAppletEventCallback: AppletEventCallback)

    fun startColdStart(error: Error?)

    fun getState(): AppletState

    fun getLastState(): AppletState

    fun setPageLoaded(loaded: Boolean)

    fun showPageError(pageCore: PageCore, error: Error)

    fun showFailure(error: Error, reportError: Boolean)

    /**
     * Built only on getState(), so it reflects the state at the moment of the call and turns false
     * again if a later transition replaces the failure state.
     */
    fun isFailed(): Boolean {
        return getState() is FailureState
    }

    fun isServiceLoaded(): Boolean

    /** A launch that ended and did not end in failure. */
    fun isAppletReady(): Boolean = isFinished() && !isFailed()

    /** Sends the launch report the page held back (its steps as JSON) for the stored applet. */
    fun reportEvent(applet: FinApplet, data: String)

    fun isPageLoaded(): Boolean

    /**
     * In AppletStateManager, known download and unzip event names map to a state, and any other
     * name leaves the state as it is.
     */
    fun transitionState(event: String)

    fun isFinished(): Boolean

    /**
     * Pairs with cancelLoadTimeout: once armed, the timer fails the launch unless service or page
     * loading is reported first.
     */
    fun startLoadTimeout()

    /** The packages the first page needs are loaded into the service. */
    fun onPackagesLoaded()

    fun cancelLoadTimeout()

    fun checkNewVersion(hasNewVersion: () -> Unit)

}
