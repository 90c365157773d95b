/*
 * Copies a downloaded applet record into the shared app info, makes sure a matching framework is
 * present, and then starts the applet from its local package. On onCreate2, resolveApplication
 * first fills finAppInfo through copyAppInfo, then takes one of three paths: offline web,
 * framework already on disk, or fetching the framework through frameworkManager. Every path ends
 * in launchOffline, except a failed fetch, which shows an error dialog instead. loadApplet is then
 * called after the branch on every path, the error path included.
 */
package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.event.AppletEventCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.download.AppletDownloadState
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.utils.StorageUtil

/**
 * A download-state subclass that also holds the applet entity being launched, besides the host and
 * the event callback.
 */
internal class AppLaunchStage(
    host: Host,
    private val applet: FinApplet,
    finAppletEventCallback: AppletEventCallback
) : AppletDownloadState(host, finAppletEventCallback) {

    /**
     * The start callback hides the toolbar without animation, starts the applet from its local
     * package and turns keep-alive off.
     */
    private fun launchOffline(finAppInfo: FinAppInfo) {
        startApplet(finAppInfo) {
            appletManager.setToolbarState(false, false)
            host.startApp(finAppInfo)
            appletManager.setKeepAlive(false)
        }
    }

    /**
     * copyAppInfo must run first, because every later step reads finAppInfo. The request type
     * flows the other way, from finAppInfo into the applet, so the entity carries it when
     * loadApplet receives it.
     */
    private fun resolveApplication() {
        copyAppInfo()
        applet.requestType = finAppInfo.requestType

        val finAppInfo = finAppInfo
        //离线模式或者不需要重新加载加载框架
        if (finAppInfo.isOfflineWeb) {
            launchOffline(finAppInfo)
        } else {
            //检测是否需要加载离线JS文件并需要替换文件
            if (StorageUtil.isFrameworkExists(
                    activity,
                    storeConfig.storeName,
                    applet.frameworkVersion ?: ""
                )
            ) {
                // A framework stored for this store name and the applet's frameworkVersion is
                // already on disk, so no fetch is needed. A null version is checked as an empty
                // string.
                launchOffline(finAppInfo)
            } else {
                // On success, the returned framework info is stored on finAppInfo before
                // launching, so the start sees it. On failure, the message and code become an
                // ApiError and a dialog shows its localized code, title and message, and nothing
                // is launched.
                frameworkManager.getFramework(
                    finAppInfo.from,
                    applet,
                    storeConfig,
                    false,
                    finAppInfo.extraData,
                    { resultFrameworkInfo ->
                        finAppInfo.frameworkInfo = resultFrameworkInfo
                        launchOffline(finAppInfo)
                    },
                    { errMsg, errCode ->
                        val error = ApiError.withError(errMsg, errCode)
                        showErrorDialog(
                            error.getErrorLocalCode(activity),
                            error.getErrorTitle(activity),
                            error.getErrorMsg(activity)
                        )
                    }
                )
            }
        }
        // Reached after every branch, including when the framework request failed.
        loadApplet(applet)
    }

    /**
     * Overwrites each listed finAppInfo field with the entity's value, nulls included, while any
     * field not listed keeps its old value. Some names differ between the two sides: md5 comes
     * from fileMd5, grayVersion from inGrayRelease and userId from developer.
     */
    private fun copyAppInfo() {
        val finAppInfo = finAppInfo
        val applet = applet
        finAppInfo.appId = applet.id
        finAppInfo.codeId = applet.codeId
        finAppInfo.appType = applet.appletType
        finAppInfo.userId = applet.developer
        finAppInfo.developerStatus = applet.developerStatus
        finAppInfo.appPath = applet.path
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
        finAppInfo.frameworkVersion = applet.frameworkVersion
        finAppInfo.frameworkInfo = applet.frameworkInfo
        finAppInfo.createdBy = applet.createdBy
        finAppInfo.createdTime = applet.createdTime
        finAppInfo.md5 = applet.fileMd5
        finAppInfo.packages = applet.packages
        finAppInfo.wechatLoginInfo = applet.wechatLoginInfo
        finAppInfo.appTag = applet.appTag
        finAppInfo.privacySettingType = applet.privacySettingType
        finAppInfo.projectType = applet.projectType
        finAppInfo.packageConfig = applet.packageConfig
        finAppInfo.ftpkgSha256 = applet.ftpkgSha256
        finAppInfo.ftpkgUrl = applet.ftpkgUrl
        finAppInfo.preFetchUrl = applet.preFetchUrl
        finAppInfo.backgroundFetchUrl = applet.backgroundFetchUrl
    }

    /**
     * The base onCreate2 runs first, then the applet is resolved and launched.
     */
    override fun onCreate2() {
        super.onCreate2()
        resolveApplication()
    }

}
