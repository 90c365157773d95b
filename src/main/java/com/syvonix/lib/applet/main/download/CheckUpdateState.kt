/*
 * Drives the check-for-update flow for an applet that is launched from its local record. On
 * creation it records the request type and posts a CheckUpdateTask to the main handler after 1.5
 * seconds. The handlers in this package reach this state through task.state and call back into it
 * to launch, download, merge and report errors. The local applet is the shared record:
 * copyAppletFields and updateFrameworkIfChanged overwrite it with server data and then pass it to
 * customizeApplet. The companion holds the log tag and the helpers that fetch applet info and
 * compare versions.
 */
package com.syvonix.lib.applet.main.download

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.localframework.AppletInfoLoader
import com.syvonix.lib.applet.main.event.AppletEventCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.store.FinAppletType
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.MainHandler
import java.io.File

internal class CheckUpdateState(host: Host, internal val local: FinApplet, finAppletEventCallback: AppletEventCallback) : AppletDownloadState(host, finAppletEventCallback) {

    /**
     * Overwrites local with the server applet's fields. timeLastUsed ends as the current time
     * because the later assignment wins. frameworkInfo is left alone when local is an offline web
     * applet, and hashcode changes only when the server sends a non-empty one.
     */
    internal fun copyAppletFields(finApplet: FinApplet) {
        local.apply {
            this.requestType = finApplet.requestType
            id = finApplet.id
            description = finApplet.description
            coreDescription = finApplet.coreDescription
            appletType = finApplet.appletType
            developer = finApplet.developer
            developerStatus = finApplet.developerStatus
            groupId = finApplet.groupId
            groupName = finApplet.groupName
            icon = finApplet.icon
            info = finApplet.info
            name = finApplet.name
            thumbnail = finApplet.thumbnail
            timeLastUsed = finApplet.timeLastUsed
            url = finApplet.url
            timeLastUsed = System.currentTimeMillis()
            version = finApplet.version
            versionDescription = finApplet.versionDescription
            sequence = finApplet.sequence
            fileMd5 = finApplet.fileMd5.nullToEmpty()
            apiUrl = finApplet.apiUrl
            if (!isOfflineWeb) {
                frameworkInfo = finApplet.frameworkInfo
            }
            inGrayRelease = finApplet.inGrayRelease
            path = finApplet.path
            isNeedCrt = finApplet.isNeedCrt
            packages = finApplet.packages
            createdBy = finApplet.createdBy
            createdTime = finApplet.createdTime
            wechatLoginInfo = finApplet.wechatLoginInfo
            appTag = finApplet.appTag
            privacySettingType = finApplet.privacySettingType
            projectType = finApplet.projectType
            packageConfig = finApplet.packageConfig
            extraData = finApplet.extraData
            ftpkgSha256 = finApplet.ftpkgSha256
            ftpkgUrl = finApplet.ftpkgUrl
            preFetchUrl = finApplet.preFetchUrl
            backgroundFetchUrl = finApplet.backgroundFetchUrl

            finApplet.hashcode?.let {
                if (it.isNotEmpty()) {
                    hashcode = finApplet.hashcode
                }
            }
        }
        customizeApplet(local)
    }

    companion object AppletHelper {

        internal const val TAG = "CheckUpdateState"

        /**
         * Chooses the request by app type. Release, review and local-interface applets go through
         * fetchGrayApplet with the local applet and the gray-version settings. All others go
         * through fetchApplet by codeId, with cryptInfo as the QR sign and no local applet.
         * Results go straight to onSuccess or onError.
         */
        fun fetchAppletInfo(host: Host, finAppInfoManager: AppletInfoLoader, localApplet: FinApplet, onSuccess: (FinApplet) -> Unit, onError: (ApiError) -> Unit) {

            val finAppInfo = host.finAppInfo
            val requestType = finAppInfo.appType

            if (requestType == FinAppletType.RELEASE.value || requestType == FinAppletType.REVIEW.value || finAppInfo.isLocalInterfaceApplet) {
                finAppInfoManager.fetchGrayApplet(
                        eventType = finAppInfo.from,
                        allowApplet = host.isComponent,
                        allowComponent = finAppInfo._componentAllowLoadApplet,
                        local = finAppInfo.isLocalInterfaceApplet,
                        appId = finAppInfo.appId.nullToEmpty(),
                        envVersion = requestType,
                        sequence = finAppInfo.sequence,
                        applet = localApplet,
                        customGrayVersion = finAppInfo.grayAppletVersionConfigs,
                        startParams = finAppInfo.startParams,
                        extraData = finAppInfo.extraData,
                        onSuccess = onSuccess,
                        onError = onError
                )

            } else {
                finAppInfoManager.fetchApplet(
                        eventType = finAppInfo.from,
                        allowApplet = host.isComponent,
                        allowComponent = finAppInfo._componentAllowLoadApplet,
                        codeId = finAppInfo.codeId.nullToEmpty(),
                        sequence = finAppInfo.sequence,
                        envVersion = requestType,
                        mopQrCodeSign = finAppInfo.cryptInfo.nullToEmpty(),
                        applet = null,
                        onSuccess = onSuccess,
                        onError = onError
                )
            }
        }

        /**
         * True when exactly one side has null or empty packages, or when the version or the
         * normalized fileMd5 differs. Example: local packages null and server packages with two
         * entries, with the same version and md5, gives true. Both null with versions 1.0 and 1.1
         * also gives true.
         */
        fun hasNewVersion(localApplet: FinApplet, finApplet: FinApplet): Boolean {
            val localHasPackages = localApplet.packages.isNullOrEmpty()
            val onlineHasPackages = finApplet.packages.isNullOrEmpty()
            return (localHasPackages != onlineHasPackages) ||
                    localApplet.version != finApplet.version ||
                    localApplet.fileMd5.nullToEmpty() != finApplet.fileMd5.nullToEmpty()
        }
    }

    override fun onCreate2() {
        super.onCreate2()
        resolveApplication()
    }

    /**
     * 检查更新
     */
    private fun resolveApplication() {
        FLog.d(TAG, "checkUpdate start")
        // Carries the launch request type into the local record before the delayed task runs.
        local.requestType = finAppInfo.requestType
        // The check runs 1500 ms later on the main handler, after onCreate2 has returned.
        MainHandler.getHandler().postDelayed(CheckUpdateTask(this), 1500)
    }

    internal fun launchWithCallback(finAppInfo: FinAppInfo, hasNewVersion: Boolean) {
        startApplet(finAppInfo) {
            appletManager.setToolbarState(true, hasNewVersion)
        }
    }

    internal fun downloadApplet(from: Int, finApplet: FinApplet, frameworkInfo: FrameworkInfo?) {
        finAppletEventCallback.onEvent("download_applet_start", false)
        // With no frameworkInfo, as on the offline web path, nullToEmpty supplies the version
        // string.
        environment.downloadApplet(from, finApplet, frameworkInfo?.version
                .nullToEmpty(), object : FinSimpleCallback<File>() {
            override fun onSuccess(file: File) {
                // packageSize is the downloaded file's length in bytes.
                finAppletEventCallback.onEvent("download_applet_done", false, mapOf("packageSize" to file.length()))
                FLog.d(TAG, "startAppThenCheckUpdate downloadApplet onSuccess")
                applyDownloadedApplet(finApplet, file, frameworkInfo, true)
            }

            override fun onError(errorCode: Int, message: String?) {
                handleDownloadError(errorCode, message.nullToEmpty(), frameworkInfo)
            }
        })
    }

    /**
     * Framework info and file path are written into finApplet before copyAppletFields so that they
     * carry into local. The host is then relaunched, and local is loaded only when openLocalApplet
     * is true; the subpackage callback passes false.
     */
    internal fun applyDownloadedApplet(finApplet: FinApplet, file: File?, frameworkInfo: FrameworkInfo?, openLocalApplet: Boolean) {
        frameworkInfo?.let {
            finApplet.frameworkInfo = it
        }
        finApplet.timeLastUsed = System.currentTimeMillis()
        // 下载好了包，再启动一次小程序
        file?.let {
            finApplet.path = it.absolutePath
        }
        copyAppletFields(finApplet)
        openApplet(finAppInfo)
        if (openLocalApplet) {
            loadApplet(local)
        }
    }

    /**
     * The framework is recorded before the error is shown, and the message serves as both the
     * title and the text.
     */
    internal fun handleDownloadError(errorCode: Int, message: String, frameworkInfo: FrameworkInfo?) {
        frameworkInfo?.let {
            updateFrameworkIfChanged(it)
        }
        showError(errorCode, message, message)
    }

    /**
     * Keep-alive is turned on each time the host relaunches the applet.
     */
    override fun openApplet(finAppInfo: FinAppInfo) {
        host.launchApp(finAppInfo)
        appletManager.setKeepAlive(true)
    }

    override fun showError(errorCode: Int, title: String, message: String) {
        appletManager.showError(true, errorCode, title, message)
    }

    /**
     * Unlike showError, this goes through reportError, and the applet-info error handler uses it.
     */
    internal fun showError2(errorCode: Int, message: String, detailMessage: String) {
        appletManager.reportError(true, errorCode, message, detailMessage)
    }

    /**
     * Replaces local.frameworkInfo when none is stored or when downMd5 or ftpkgSha256 differs, and
     * only then reruns customizeApplet. An identical framework leaves local untouched.
     */
    internal fun updateFrameworkIfChanged(frameworkInfo: FrameworkInfo) {
        local.frameworkInfo?.let {
            if (it.downMd5 != frameworkInfo.downMd5 || it.ftpkgSha256 != frameworkInfo.ftpkgSha256) {
                local.frameworkInfo = frameworkInfo
                customizeApplet(local)
            }
        } ?: run {
            local.frameworkInfo = frameworkInfo
            customizeApplet(local)
        }
    }

}
