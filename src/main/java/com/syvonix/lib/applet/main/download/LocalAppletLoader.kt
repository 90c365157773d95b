/*
 * Starts an applet from information already held in finAppInfo, without fetching that information
 * from a server. onCreate2 checks connectivity and records whether the applet uses split packages
 * or an ftpkg package. It then gets a framework, or none for offline web applets, and passes
 * control to prepareApplet. prepareApplet loads split-package applets at once; otherwise it
 * downloads the whole package first, then launches, opens and loads it. Framework and download
 * errors go to showError, while a missing network shows a dialog and stops the flow.
 */
package com.syvonix.lib.applet.main.download

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.ftpkg.cache.FtpkgCache
import com.syvonix.lib.applet.main.event.AppletEventCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.NetworkUtils2
import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.replaceAppletWord
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import java.io.File

internal class LocalAppletLoader(host: Host, finAppletEventCallback: AppletEventCallback) :
    AppletDownloadState(host, finAppletEventCallback) {

    private fun resolveApplication() {
        // Without a network no framework or package can be obtained, so the flow ends here with
        // code 10001 and an empty title.
        if (!NetworkUtils2.isNetworkConnected(activity)) {
            showErrorDialog(
                10001,
                "",
                activity.getString(R.string.fin_applet_network_cannot_connect)
                    .replaceAppletWord(finAppConfig.appletText)
            )
            return
        }

        val applet = finAppInfo.toFinApplet()

        // A non-empty packages list selects split-package loading, and the package manager is told
        // before anything is loaded.
        val zipSplit = !finAppInfo.packages.isNullOrEmpty()
        host.finContext.packageManager.setUsePackage(zipSplit)

        // A non-blank ftpkg URL sets both the package manager flag and the per-appId cache flag,
        // before any framework or download step runs.
        val ftpkg = finAppInfo.ftpkgUrl.hasText()
        host.finContext.packageManager.setUseFtPackage(ftpkg)
        FtpkgCache.setFlag(finAppInfo.appId, ftpkg)

        if (finAppInfo.isOfflineWeb) {
            prepareApplet(applet, null)
        } else {
            // onFailure receives the message before the code, so the arguments are reordered and
            // the message serves as both title and text.
            frameworkManager.getFramework(
                finAppInfo.from,
                applet,
                storeConfig,
                true,
                onSuccess = {
                    prepareApplet(applet, it)
                },
                onFailure = { msg, code ->
                    showError(code, msg, msg)
                })
        }
    }

    /**
     * The base onCreate2 runs before resolution begins.
     */
    override fun onCreate2() {
        super.onCreate2()
        resolveApplication()
    }

    private fun prepareApplet(applet: FinApplet, framework: FrameworkInfo?) {
        if (finAppInfo.isOfflineWeb) {
            // Offline web applets run without a downloaded framework
            finAppInfo.frameworkInfo = FrameworkInfo(version = "0.0.0")
        } else {
            finAppInfo.frameworkInfo = framework
        }
        // The applet entity gets the same framework info as finAppInfo, including the 0.0.0
        // version used for offline web applets.
        applet.frameworkInfo = finAppInfo.frameworkInfo

        val zipSplit = !finAppInfo.packages.isNullOrEmpty()
        // Split-package applets skip the full download, and launchApplet, launchWithApplet and
        // loadApplet run at once in that order.
        if (zipSplit) {
            launchApplet(finAppInfo, true)
            launchWithApplet(finAppInfo, applet)
            loadApplet(applet)
        } else {
            finAppletEventCallback.onEvent("download_applet_start", true)
            // The version comes from the framework argument, so it is null for offline web
            // applets, where prepareApplet is called with no framework.
            environment.downloadApplet(
                finAppInfo.from,
                applet,
                framework?.version,
                object : FinSimpleCallback<File>() {
                    override fun onSuccess(result: File) {
                        finAppletEventCallback.onEvent(
                            "download_applet_done",
                            true, mapOf("packageSize" to result.length())
                        )
                        // The path is set before customizeApplet runs, and appPath is copied
                        // afterwards, so it holds whatever path customizeApplet leaves on the
                        // applet.
                        applet.path = result.absolutePath
                        customizeApplet(applet)
                        finAppInfo.appPath = applet.path
                        launchApplet(finAppInfo, true)
                        openApplet(finAppInfo)
                        loadApplet(applet)
                    }

                    override fun onError(code: Int, message: String?) {
                        // A null message becomes an empty string for both title and text.
                        showError(code, message.nullToEmpty(), message.nullToEmpty())
                    }
                }
            )
        }
    }

    companion object {
    }
}
