/*
 * Fetches an applet's information from the server before starting it. onCreate2 checks
 * connectivity, settles an id from appId or codeId, and calls fetchApplet. The success callback
 * copies the returned fields into finAppInfo, sets the split-package and ftpkg flags, and reports
 * an id learned from the server. It then launches and, unless the applet is offline web, requests
 * a framework. prepareApplet then loads split packages directly or downloads the full package and
 * opens it. Fetch and framework errors show a dialog, while download errors go to showError.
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
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.replaceAppletWord
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import java.io.File

internal class RemoteAppletLoader(
    host: Host,
    finAppletEventCallback: AppletEventCallback
) : AppletDownloadState(host, finAppletEventCallback) {

    private fun resolveApplication() {
        // Without a network the flow ends here with code 10001 and an empty title, before any
        // server request.
        if (!NetworkUtils2.isNetworkConnected(activity)) {
            showErrorDialog(
                10001,
                "",
                activity.getString(R.string.fin_applet_network_cannot_connect)
                    .replaceAppletWord(finAppConfig.appletText)
            )
            return
        }
        // Both ids default to empty strings so orDefault can fall back from one to the other, and
        // finAppInfo.appId is overwritten before the fetch.
        val appId = finAppInfo.appId ?: ""
        val codeId = finAppInfo.codeId ?: ""
        var resolvedAppId = appId.orDefault(codeId)
        finAppInfo.appId = resolvedAppId
        val appType = finAppInfo.appType
        val cryptInfo = finAppInfo.cryptInfo ?: ""
        finAppletEventCallback.onEvent("get_applet_info_start", true)
        // The fetch is keyed by codeId, falling back to the resolved app id, and is bracketed by
        // the get_applet_info_start and get_applet_info_done events.
        finAppInfoManager.fetchApplet(
            finAppInfo.from,
            host.isComponent(),
            finAppInfo._componentAllowLoadApplet,
            codeId.orDefault(resolvedAppId),
            finAppInfo.sequence,
            appType,
            cryptInfo,
            null,
            { applet: FinApplet ->
                finAppletEventCallback.onEvent("get_applet_info_done", true)
                // A blank id from the server is replaced by the locally resolved one. After that,
                // finAppInfo.appId and the FtpkgCache key are taken from applet.id.
                if (applet.id.isNullOrBlank()) {
                    applet.id = resolvedAppId
                }
                resolvedAppId = applet.id
                finAppInfo.appId = resolvedAppId
                // The server's codeId is kept unless orDefault falls back to the codeId the applet
                // was opened with.
                finAppInfo.codeId = applet.codeId.orDefault(codeId)
                // From here on, every field overwrites finAppInfo with server data. This includes
                // packages and ftpkgUrl, which the flags below and prepareApplet read.
                finAppInfo.userId = applet.developer
                finAppInfo.developerStatus = applet.developerStatus
                finAppInfo.appAvatar = applet.icon
                finAppInfo.appDescription = applet.description
                finAppInfo.coreDescription = applet.coreDescription
                finAppInfo.appTitle = applet.name
                finAppInfo.appThumbnail = applet.thumbnail
                finAppInfo.appVersion = applet.version
                finAppInfo.appVersionDescription = applet.versionDescription
                finAppInfo.sequence = applet.sequence
                finAppInfo.grayVersion = applet.inGrayRelease
                finAppInfo.groupId = applet.groupId
                finAppInfo.groupName = applet.groupName
                finAppInfo.info = applet.info
                finAppInfo.createdBy = applet.createdBy
                finAppInfo.createdTime = applet.createdTime
                finAppInfo.md5 = applet.fileMd5
                finAppInfo.packages = applet.packages
                finAppInfo.wechatLoginInfo = applet.wechatLoginInfo
                finAppInfo.appTag = applet.appTag
                finAppInfo.privacySettingType = applet.privacySettingType
                finAppInfo.projectType = applet.projectType
                finAppInfo.packageConfig = applet.packageConfig
                finAppInfo.ftpkgUrl = applet.ftpkgUrl
                finAppInfo.ftpkgSha256 = applet.ftpkgSha256
                finAppInfo.preFetchUrl = applet.preFetchUrl
                finAppInfo.backgroundFetchUrl = applet.backgroundFetchUrl

                // applet.packages was just copied into finAppInfo.packages, so this check matches
                // the one in prepareApplet.
                val zipSplit = !applet.packages.isNullOrEmpty()
                host.finContext.packageManager.setUsePackage(zipSplit)

                val ftpkg = finAppInfo.ftpkgUrl.hasText()
                host.finContext.packageManager.setUseFtPackage(ftpkg)
                FtpkgCache.setFlag(finAppInfo.appId, ftpkg)

                // Opened by code id only: pass on the id resolved from the applet info
                if (appId.isBlank()) {
                    requestUpdateAppletId(codeId, resolvedAppId)
                }

                // The first launchApplet call, with true, happens right after the info fetch and
                // before any framework request; the download path calls it again with false.
                launchApplet(finAppInfo, true)

                if (finAppInfo.isOfflineWeb) {
                    prepareApplet(applet, null)
                } else {
                    // Framework failures here show a dialog rather than going to showError.
                    frameworkManager.getFramework(
                        finAppInfo.from,
                        applet,
                        storeConfig,
                        true,
                        onSuccess = {
                            prepareApplet(applet, it)
                        },
                        onFailure = { msg, code ->
                            showErrorDialog(code, msg, msg)
                        })
                    // Domain certificates are fetched or cleared for the group as soon as the
                    // framework request starts, without waiting for it to finish. Offline web
                    // applets skip this step.
                    if (applet.isNeedCrt) {
                        fetchDomainCrts(applet.groupId)
                    } else {
                        clearDomainCrts(applet.groupId)
                    }
                }
            }, { error ->
                showErrorDialog(
                    error.getErrorLocalCode(activity),
                    error.getErrorTitle(activity),
                    error.getErrorMsg(activity)
                )
            }
        )
    }

    override fun onCreate2() {
        super.onCreate2()
        resolveApplication()
    }

    /**
     * Framework info is set the same way as in the local loader, then the applet is either loaded
     * from split packages or downloaded in full.
     */
    private fun prepareApplet(applet: FinApplet, framework: FrameworkInfo?) {
        if (finAppInfo.isOfflineWeb) {
            // Offline web applets run without a downloaded framework
            finAppInfo.frameworkInfo = FrameworkInfo(version = "0.0.0")
        } else {
            finAppInfo.frameworkInfo = framework
        }
        applet.frameworkInfo = finAppInfo.frameworkInfo

        val zipSplit = !finAppInfo.packages.isNullOrEmpty()
        if (zipSplit) {
            // launchApplet already ran in the fetch callback, so split packages go straight to
            // launchWithApplet and loadApplet.
            launchWithApplet(finAppInfo, applet)
            loadApplet(applet)
        } else {
            finAppletEventCallback.onEvent("download_applet_start", true)
            // The version passed here is finAppInfo.frameworkVersion, not the version from the
            // framework argument.
            environment.downloadApplet(
                finAppInfo.from,
                applet,
                finAppInfo.frameworkVersion,
                object : FinSimpleCallback<File>() {
                    override fun onSuccess(result: File) {
                        finAppletEventCallback.onEvent(
                            "download_applet_done",
                            true, mapOf("packageSize" to result.length())
                        )
                        // Order matters: customizeApplet sees the downloaded path, and appPath
                        // copies whatever path it leaves.
                        applet.path = result.absolutePath
                        customizeApplet(applet)
                        finAppInfo.appPath = applet.path
                        // This second launchApplet call passes false, and runs before the applet
                        // is opened and loaded.
                        launchApplet(finAppInfo, false)
                        openApplet(finAppInfo)
                        loadApplet(applet)
                    }

                    override fun onError(code: Int, message: String?) {
                        // A null message becomes an empty title and an empty text.
                        showError(code, message ?: "", message ?: "")
                    }
                }
            )
        }
    }

    companion object {
    }
}
