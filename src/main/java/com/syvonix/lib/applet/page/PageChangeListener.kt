/*
 * Turns layout changes of the view it listens to into page show and hide events. On each layout
 * pass it asks the host's page manager for the current PageCore and compares it, by path and view
 * id, with the one held in currentPageCore. When they differ, the old page gets a close type, is
 * hidden and logged with how long it was shown. The new page then gets a referrer built from the
 * old page's title and path, and is shown and logged. Both events go to eventRecorder with the
 * host's app info and a path stripped of its query and html suffix.
 */
package com.syvonix.lib.applet.page

import android.view.View
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.ext.removeHtmlSuffix
import com.syvonix.lib.applet.modules.ext.stripQuery
import com.syvonix.lib.applet.modules.log.FLog

internal class PageChangeListener(private val host: Host) : View.OnLayoutChangeListener {

    companion object {
        private const val TAG = "OnPageChangeListener"
    }

    /**
     * The last page reported as shown; it stays null until the first layout pass that finds a
     * page.
     */
    private var currentPageCore: PageCore? = null

    private fun isSamePage(first: PageCore?, second: PageCore?): Boolean {
        // A null on either side counts as a change, so the first page found is always shown.
        if (first == null && second == null) {
            return false
        }
        if (first == null || second == null) {
            return false
        }
        return first.path == second.path && first.pageWebView.viewId == second.pageWebView.viewId
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val pageCore = host.getPageManager()?.getCurrentPage()?.pageCore ?: run {
            FLog.d(TAG, "onLayoutChange pageCore is null")
            return
        }
        FLog.d(TAG, "onLayoutChange pageCore pageId : ${pageCore.pageWebView.viewId} & pagePath : ${pageCore.path}")
        if (isSamePage(currentPageCore, pageCore)) {
            FLog.d(TAG, "onLayoutChange isSamePage")
            return
        }
        val preInfo = PageReferrerInfo()
        currentPageCore?.also {
            // The outgoing page's close type comes from how the incoming page was opened; for
            // example, a page opened with navigateTo closes the previous one with navigateTo.
            it.closeType = pageCore.openType
            preInfo.title = it.page.getNavigationBarTitle(it.path)
            preInfo.pagePath = it.path
            onPageHide(it)
        }
        currentPageCore = pageCore
        // With no previous page, the referrer is a PageReferrerInfo with nothing set.
        pageCore.page?.referrer = preInfo
        onPageShow(pageCore)
    }

    private fun onPageHide(pageCore: PageCore) {
        val pageId = pageCore.pageWebView.viewId
        val pagePath = pageCore.path
        FLog.d(TAG, "onPageHide pageId : $pageId & pagePath : $pagePath")

        pageCore.onHide()
        val finAppInfo = host.finAppInfo
        // Stay time runs from startShowTimestamp; for example, a page shown at 1000 ms and hidden
        // at 4500 ms gives 3500 ms.
        val stayDuration = System.currentTimeMillis() - pageCore.startShowTimestamp
        eventRecorder.recordPageHideEvent(
            finAppInfo.appId.orEmpty(),
            finAppInfo.appVersion,
            finAppInfo.sequence,
            finAppInfo.isGrayVersion,
            finAppInfo.frameworkVersion,
            finAppInfo.groupId,
            finAppInfo.finStoreConfig.apiServer,
            pageId.toString(),
            stripQuery(removeHtmlSuffix(pagePath)),
            System.currentTimeMillis(),
            stayDuration,
            finAppInfo.from
        )
    }

    private fun onPageShow(pageCore: PageCore) {
        val pageId = pageCore.pageWebView.viewId
        val pagePath = pageCore.path
        FLog.d(TAG, "onPageShow pageId : $pageId & pagePath : $pagePath")
        pageCore.onShow()
        val finAppInfo = host.finAppInfo
        eventRecorder.recordPageShowEvent(
            finAppInfo.appId.orEmpty(),
            finAppInfo.appVersion,
            finAppInfo.sequence,
            finAppInfo.isGrayVersion,
            finAppInfo.frameworkVersion,
            finAppInfo.groupId,
            finAppInfo.finStoreConfig.apiServer,
            pageId.toString(),
            stripQuery(removeHtmlSuffix(pagePath)),
            System.currentTimeMillis(),
            finAppInfo.from
        )
    }

}
