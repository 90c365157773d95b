/*
 * Marks a successful applet launch. onCreate2 ends launch tracking as a cold or hot start, sets
 * the load status to "success", informs the app manager and fires the open callback on a cold
 * start or flags a hot start. It then records a start event and hides the loading page unless
 * custom loading content is shown on an unfinished host. For an applet found in the local store,
 * it sends any pending report, clears the first-launch flag and tells the host the applet has
 * launched.
 */
package com.syvonix.lib.applet.main.state2

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbstractFinAppletState
import com.syvonix.lib.applet.modules.common.getEventRecorder

internal class LaunchState(
    host: Host,
    private val startType: String,
    private val pagePath: String,
    private val pageId: Int?
) : AbstractFinAppletState(host) {

    private fun notifyAppletOpen() {
        // Only the exact string "cold_start" counts as a cold start; any other startType is
        // treated as a hot start.
        if (startType == "cold_start") {
            FinAppProcessClient.appletOpenCallback?.onAppletOpen(
                activity,
                finAppInfo.appId,
                finAppInfo
            )
        } else {
            host.setHotStart(true)
        }
    }

    private fun reportLaunchEvent() {
        // The reported path comes from host.pageEventInfo, trimmed by the host, not from the
        // pagePath passed to this state.
        val trimmedPagePath = host.pageEventInfo.pagePath.let { host.trimPagePath(it) }
        // Called after finContext.onAppLaunchEnd in onCreate2, so the duration read here is the
        // value present after launch tracking ends.
        getEventRecorder().recordAppletStartEvent(
            finAppInfo.appId.orEmpty(),
            finAppInfo.appVersion,
            finAppInfo.sequence,
            finAppInfo.isGrayVersion,
            finAppInfo.frameworkVersion,
            finAppInfo.groupId,
            finAppInfo.finStoreConfig.apiServer,
            finContext.appLaunchDuration,
            "",
            System.currentTimeMillis(),
            startType,
            trimmedPagePath,
            finAppInfo.from
        )
    }

    override fun onCreate2() {
        super.onCreate2()

        finContext.onAppLaunchEnd(startType == "cold_start", pagePath, pageId)
        appletManager.updateLoadStatus("success", notify = false)
        FinAppClient.finAppManager?.onAppletSuccess(finAppInfo.appId.orEmpty())
        notifyAppletOpen()

        reportLaunchEvent()

        val loadingCallback = FinAppProcessClient.appletLoadingCallback
        // With custom loading content, the loading page is hidden only when the host is an AppHost
        // reporting isFinished true; a host of any other kind keeps it. Without such a callback,
        // it is hidden every time.
        if (loadingCallback != null && loadingCallback.shouldShowCustomContent(finAppInfo)) {
            if ((host as? AppHost)?.isFinished() == true) {
                hideLoadingPage()
            }
        } else {
            hideLoadingPage()
        }

        // When the applet is not in the local store, nothing is reported and neither the
        // first-launch flag nor onAppletLaunched is touched.
        val applet = appletManager.getAppletStore().findLocalApplet(finAppInfo.appId, finAppInfo.appType)
        if (applet != null) {
            // A pending report is sent once; setFirstLaunch(false) and onAppletLaunched run either
            // way.
            if (appletManager.needReportEvent()) {
                eventManager.reportEvent(applet, appletManager.getReportEventData())
                appletManager.setNeedReportEvent(false)
            }
            host.setFirstLaunch(false)
            host.onAppletLaunched()
        }
    }

}
