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

/**
 * Loads an applet from the app info already held, without any applet info request.
 */
internal class LocalAppletLoader(host: Host, finAppletEventCallback: AppletEventCallback) :
    AppletDownloadState(host, finAppletEventCallback) {

    private fun resolveApplication() {
        if (!NetworkUtils2.isNetworkConnected(getActivity2())) {
            showErrorDialog(
                10001,
                "",
                getActivity2().getString(R.string.fin_applet_network_cannot_connect)
                    .replaceAppletWord(getFinAppConfig().appletText)
            )
            return
        }

        // The applet comes from the current app info. The appId is not resolved again and no
        // certificates are fetched or cleared.
        val applet = getFinAppInfo().toFinApplet()

        val zipSplit = !getFinAppInfo().packages.isNullOrEmpty()
        host.getFinAppContext().packageManager.setZipSplit(zipSplit)

        val ftpkg = getFinAppInfo().ftpkgUrl.hasText()
        host.getFinAppContext().packageManager.setFtpkg(ftpkg)
        // The flag is keyed by the appId exactly as supplied.
        FtpkgCache.setFlag(getFinAppInfo().appId, ftpkg)

        if (getFinAppInfo().isOfflineWeb) {
            prepareApplet(applet, null)
        } else {
            getFrameworkManager().getFramework(
                getFinAppInfo().from,
                applet,
                getStoreConfig(),
                true,
                onSuccess = {
                    prepareApplet(applet, it)
                },
                onFailure = { msg, code ->
                    showError(code, msg, msg)
                })
        }
    }

    override fun onCreate2() {
        super.onCreate2()
        resolveApplication()
    }

    private fun prepareApplet(applet: FinApplet, framework: FrameworkInfo?) {
        if (getFinAppInfo().isOfflineWeb) {
            // Offline web applets run without a downloaded framework
            getFinAppInfo().frameworkInfo = FrameworkInfo(version = "0.0.0")
        } else {
            getFinAppInfo().frameworkInfo = framework
        }
        applet.frameworkInfo = getFinAppInfo().frameworkInfo

        val zipSplit = !getFinAppInfo().packages.isNullOrEmpty()
        if (zipSplit) {
            // Here launchApplet runs only after the framework is ready, not before it is
            // requested.
            launchApplet(getFinAppInfo(), true)
            launchWithApplet(getFinAppInfo(), applet)
            loadApplet(applet)
        } else {
            getAppletEventCallback().onEvent("download_applet_start", true)
            getEnvironment().downloadApplet(
                getFinAppInfo().from,
                applet,
                framework?.version,
                object : FinSimpleCallback<File>() {
                    override fun onSuccess(result: File) {
                        getAppletEventCallback().onEvent(
                            "download_applet_done",
                            true, mapOf("packageSize" to result.length())
                        )
                        applet.path = result.absolutePath
                        customizeApplet(applet)
                        getFinAppInfo().appPath = applet.path
                        // Unlike the remote loader, the launch after the download also passes
                        // true.
                        launchApplet(getFinAppInfo(), true)
                        openApplet(getFinAppInfo())
                        loadApplet(applet)
                    }

                    override fun onError(code: Int, message: String?) {
                        showError(code, message.nullToEmpty(), message.nullToEmpty())
                    }
                }
            )
        }
    }

    companion object {
    }
}
