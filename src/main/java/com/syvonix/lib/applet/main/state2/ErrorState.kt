/*
 * Shows a page-level error once this state is created, either as an HTML error page, as the native
 * error view, or by handing the error to a component host's callback. onCreate2 hides the loading
 * page and picks showErrorPage when the title matches one of the two not-found strings, otherwise
 * showErrorView. It then tells the host which page failed, blanks the current page's navigation
 * title and sends any pending report event.
 */
package com.syvonix.lib.applet.main.state2

import android.view.View
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.host.ComponentHost
import com.syvonix.lib.applet.main.state.AbstractFinAppletState
import com.syvonix.lib.applet.main.state.AppletState
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.page.view.webview.getErrorPageHtml
import com.syvonix.lib.applet.page.view.webview.loadErrorPage
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.domain.DomainCheckResult

internal class ErrorState(
        preState: AppletState,
        private val pageCore: PageCore,
        private val error: Error
) : AbstractFinAppletState(pageCore.host) {

    private fun showErrorPage() {
        if (host.isComponent) {
            // In component mode the error HTML is built without loading it (loadPage = false) and
            // passed to the host callback together with the error code, so the host decides how to
            // show it.
            pageCore.htmlWebLayout.getErrorPageHtml(
                DomainCheckResult.LEGAL,
                loadPage = false
            ).let {
                (host as ComponentHost).callback.onError(error.errCode, it)
            }
        } else {
            pageCore.htmlWebLayout.visibility = View.VISIBLE
            pageCore.htmlWebLayout.loadErrorPage(
                DomainCheckResult.LEGAL
            )
        }
        // Both branches end here, so loading, toast and page content are hidden and only the error
        // page stays visible.
        pageCore.hideLoading()
        pageCore.toastView.hide()
        pageCore.hideContent();
    }

    private fun showErrorView() {
        if (host.isComponent) {
            (host as ComponentHost).callback.onError(
                error.errCode, orDefault(error.title)
            )
        } else {
            // The back button is set on every call, hidden for 12017 and shown for any other code,
            // so a setting from an earlier error cannot carry over to this one.
            if (error.errCode == 12017) {
                pageCore.errorView.setBackButtonHidden(true)
            } else {
                pageCore.errorView.setBackButtonHidden(false)
            }
            // The code is appended to the title in brackets, e.g. title "Load failed" with code
            // 12000 becomes "Load failed(12000)".
            pageCore.errorView.setTitle(orDefault("${error.title}(${error.errCode})"))
            pageCore.errorView.visibility = View.VISIBLE
        }
    }

    override fun onCreate2() {
        super.onCreate2()

        hideLoadingPage()

        // The title is compared with the raw not-found string and with orDefault of the not-found
        // notice string; any other title goes to the native error view.
        if (error.title == activity.getString(R.string.fin_applet_page_not_found) || error.title == orDefault(activity.getString(R.string.fin_applet_page_not_found_notice))) {
            showErrorPage()
        } else {
            showErrorView()
        }

        host.onPageError(pageCore.path)

        host.getCurrentPage()?.pageCore?.setNavigationBarTitle("")

        // The event is reported only while the manager still flags it as needed, and the flag is
        // cleared straight after, so a later state does not send it again.
        val applet = appletManager.getAppletStore().findLocalApplet(finAppInfo.appId, finAppInfo.appType)
        if (applet != null && appletManager.needReportEvent()) {
            eventManager.reportEvent(applet, appletManager.getReportEventData())
            appletManager.setNeedReportEvent(false)
        }
    }

}
