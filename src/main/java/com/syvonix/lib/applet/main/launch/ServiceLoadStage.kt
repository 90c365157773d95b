/*
 * Starts the applet's JS service, either through the package manager or from service.html in the
 * applet's source folder. A service that is already ready returns at once. With a ready package
 * manager, loading starts unless a load is already running. Otherwise service.html is used,
 * unpacked first when it is missing and the ftpkg flag is set for the app id. If it is still
 * missing, failure 13000 is shown and nothing loads.
 */
package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.ftpkg.cache.FtpkgCache
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.PackageFileUtils
import java.io.File

internal class ServiceLoadStage(host: Host) : LaunchStage(host) {

    private fun loadService() {
        if (serviceEngine.isServiceReady()) {
            FLog.d(TAG, "loadService() isServiceReady")
            return
        }

        if (finContext.packageManager.isReady()) {
            if (!serviceEngine.isServiceLoading()) {
                // The launch step is recorded only when a load actually starts.
                appletManager.recordLaunchStep("load_service_start", isEnd = false)
                serviceEngine.startServiceLoad()
            }
            return
        }

        val serviceHtml = File(
            appConfig.getMiniAppSourcePath(activity),
            "service.html"
        )


        if (!serviceHtml.exists() && FtpkgCache.isFlagSet(finAppInfo.appId)) {
            PackageFileUtils.unpackFile(host, "service.html")
        }

        if (!serviceHtml.exists()) {
            FLog.d(TAG, "loadService() service.html not found")
            val error = Error(
                13000,
                "",
                activity.getString(R.string.fin_applet_service_file_not_found).orDefault()
            )
            eventManager.showFailure(error, false)
            return
        }

        appletManager.recordLaunchStep("load_service_start", isEnd = false)
        serviceEngine.loadServiceHtml()
    }

    override fun onCreate2() {
        super.onCreate2()
        loadService()
    }

    companion object {
        private const val TAG = "ServiceLoadState"
    }
}
