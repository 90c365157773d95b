package com.syvonix.lib.applet.main.download

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.ftpkg.cache.FtpkgCache
import com.syvonix.lib.applet.main.event.AppletEventCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.NetworkUtils2
import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.replaceAppletWord
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import java.io.File

/**
 * Loads an applet whose details come from the server: it fetches the applet info first, then the
 * framework, then the package.
 */
internal class RemoteAppletLoader(
    host: Host,
    finAppletEventCallback: AppletEventCallback
) : AppletDownloadState(host, finAppletEventCallback) {

    private fun resolveApplication() {
        // Without a network nothing is requested. Error 10001 is shown and the load stops here.
        if (!NetworkUtils2.isNetworkConnected(getActivity2())) {
            showErrorDialog(
                10001,
                "",
                getActivity2().getString(R.string.fin_applet_network_cannot_connect)
                    .replaceAppletWord(getFinAppConfig().appletText)
            )
            return
        }
        val appId = getFinAppInfo().appId ?: ""
        val codeId = getFinAppInfo().codeId ?: ""
        var resolvedAppId = appId.orDefault(codeId)
        // Stored before the request and overwritten with the server's id once the info arrives.
        getFinAppInfo().appId = resolvedAppId
        val appType = getFinAppInfo().appType
        val cryptInfo = getFinAppInfo().cryptInfo ?: ""
        getAppletEventCallback().onEvent("get_applet_info_start", true)
        getAppletInfoManager().getAppletInfo(
            getFinAppInfo().from,
            host.isComponent(),
            getFinAppInfo()._componentAllowLoadApplet,
            codeId,
            getFinAppInfo().sequence,
            appType,
            cryptInfo,
            null,
            { applet: FinApplet ->
                getAppletEventCallback().onEvent("get_applet_info_done", true)
                // A blank id from the server never replaces the id resolved locally.
                if (applet.id.isNullOrBlank()) {
                    applet.id = resolvedAppId
                }
                // This reassignment changes the captured variable, so the call below gets the
                // final id.
                resolvedAppId = applet.id
                getFinAppInfo().appId = resolvedAppId
                getFinAppInfo().codeId = applet.codeId.orDefault(codeId)
                getFinAppInfo().userId = applet.developer
                getFinAppInfo().developerStatus = applet.developerStatus
                getFinAppInfo().appAvatar = applet.icon
                getFinAppInfo().appDescription = applet.description
                getFinAppInfo().coreDescription = applet.coreDescription
                getFinAppInfo().appTitle = applet.name
                getFinAppInfo().appThumbnail = applet.thumbnail
                getFinAppInfo().appVersion = applet.version
                getFinAppInfo().appVersionDescription = applet.versionDescription
                getFinAppInfo().sequence = applet.sequence
                getFinAppInfo().grayVersion = applet.inGrayRelease
                getFinAppInfo().groupId = applet.groupId
                getFinAppInfo().groupName = applet.groupName
                getFinAppInfo().info = applet.info
                getFinAppInfo().createdBy = applet.createdBy
                getFinAppInfo().createdTime = applet.createdTime
                getFinAppInfo().md5 = applet.fileMd5
                getFinAppInfo().packages = applet.packages
                getFinAppInfo().wechatLoginInfo = applet.wechatLoginInfo
                getFinAppInfo().appTag = applet.appTag
                getFinAppInfo().privacySettingType = applet.privacySettingType
                getFinAppInfo().projectType = applet.projectType
                getFinAppInfo().packageConfig = applet.packageConfig
                getFinAppInfo().ftpkgUrl = applet.ftpkgUrl
                getFinAppInfo().ftpkgSha256 = applet.ftpkgSha256
                getFinAppInfo().preFetchUrl = applet.preFetchUrl
                getFinAppInfo().backgroundFetchUrl = applet.backgroundFetchUrl

                // Any sub-package list means split loading. prepareApplet reads the same packages
                // field set above, so both checks agree.
                val zipSplit = !applet.packages.isNullOrEmpty()
                host.getFinAppContext().packageManager.setZipSplit(zipSplit)

                val ftpkg = getFinAppInfo().ftpkgUrl.hasText()
                host.getFinAppContext().packageManager.setFtpkg(ftpkg)
                // This must stay after appId is updated, so the flag is keyed by the final id
                // rather than the code id.
                FtpkgCache.setFlag(getFinAppInfo().appId, ftpkg)

                // Opened by code id only: pass on the id resolved from the applet info
                if (appId.isBlank()) {
                    requestUpdateAppletId(codeId, resolvedAppId)
                }

                // This first launch passes true before the framework or package exists. A second
                // launch after the download passes false.
                launchApplet(getFinAppInfo(), true)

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
                            showErrorDialog(code, msg, msg)
                        })
                    // Certificates are fetched or cleared without waiting for the framework
                    // request. Offline web applets skip this step.
                    if (applet.isNeedCrt) {
                        fetchDomainCrts(applet.groupId)
                    } else {
                        clearDomainCrts(applet.groupId)
                    }
                }
            }, { error ->
                showErrorDialog(
                    error.getErrorLocalCode(getActivity2()),
                    error.getErrorTitle(getActivity2()),
                    error.getErrorMsg(getActivity2())
                )
            }
        )
    }

    override fun onCreate2() {
        super.onCreate2()
        resolveApplication()
    }

    /**
     * Both paths set frameworkInfo on the app info and on the applet before any launch or
     * download.
     */
    private fun prepareApplet(applet: FinApplet, framework: FrameworkInfo?) {
        if (getFinAppInfo().isOfflineWeb) {
            // Offline web applets run without a downloaded framework
            getFinAppInfo().frameworkInfo = FrameworkInfo(version = "0.0.0")
        } else {
            getFinAppInfo().frameworkInfo = framework
        }
        applet.frameworkInfo = getFinAppInfo().frameworkInfo

        val zipSplit = !getFinAppInfo().packages.isNullOrEmpty()
        // Split packages skip the whole-package download and load straight from the applet info.
        if (zipSplit) {
            launchWithApplet(getFinAppInfo(), applet)
            loadApplet(applet)
        } else {
            getAppletEventCallback().onEvent("download_applet_start", true)
            getEnvironment().downloadApplet(
                getFinAppInfo().from,
                applet,
                getFinAppInfo().frameworkVersion,
                object : FinSimpleCallback<File>() {
                    override fun onSuccess(result: File) {
                        getAppletEventCallback().onEvent(
                            "download_applet_done",
                            true, mapOf("packageSize" to result.length())
                        )
                        // The path is set before customizeApplet and copied to appPath only
                        // afterwards, so any change customizeApplet makes is kept.
                        applet.path = result.absolutePath
                        customizeApplet(applet)
                        getFinAppInfo().appPath = applet.path
                        launchApplet(getFinAppInfo(), false)
                        openApplet(getFinAppInfo())
                        loadApplet(applet)
                    }

                    override fun onError(code: Int, message: String?) {
                        // A null message is shown as an empty title and body.
                        showError(code, message ?: "", message ?: "")
                    }
                }
            )
        }
    }

    companion object {
    }
}
