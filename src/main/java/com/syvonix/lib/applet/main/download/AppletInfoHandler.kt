/*
 * Applies a successful applet-info response and decides how the applet is launched and updated. It
 * copies selected server fields into both the launch info and the stored local applet, then
 * launches with what is already on hand. Offline web applets then download or apply packages
 * directly when a new version exists. Other applets first check the ftpkg framework file and then
 * ask the framework manager for framework info, which is passed on to FrameworkInfoHandler.
 */
package com.syvonix.lib.applet.main.download

import com.syvonix.lib.applet.framework.FrameworkUtils
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.download.CheckUpdateState.AppletHelper
import com.syvonix.lib.applet.main.download.CheckUpdateState.AppletHelper.TAG
import com.syvonix.lib.applet.main.state2.ErrorState
import com.syvonix.lib.applet.main.state2.FailureState
import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.StorageUtil

internal class AppletInfoHandler(val task: CheckUpdateTask) {

    fun onAppletInfo(finApplet: FinApplet) {
        val state = task.state
        FLog.d(TAG, "startAppThenCheckUpdate getAppletInfo onSuccess")
        val currentState = state.appletManager.getLoadingControllerView().getState()
        // Sets the failed flag from the loading view's current state, so the flag is cleared
        // unless that view already shows a failure or an error.
        state.host.setLoadFailed(currentState is FailureState || currentState is ErrorState)
        state.host.hideLoading()
        state.finAppletEventCallback.onEvent("get_applet_info_done", false)
        state.finAppInfo.info = finApplet.info
        state.finAppInfo.wechatLoginInfo = finApplet.wechatLoginInfo
        state.finAppInfo.appTag = finApplet.appTag
        state.finAppInfo.backgroundFetchUrl = finApplet.backgroundFetchUrl
        state.finAppInfo.preFetchUrl = finApplet.preFetchUrl
        state.finAppInfo.privacySettingType = finApplet.privacySettingType
        state.local.info = finApplet.info
        state.local.icon = finApplet.icon
        state.local.groupName = finApplet.groupName
        state.local.name = finApplet.name
        state.local.isNeedCrt = finApplet.isNeedCrt
        state.local.developerStatus = finApplet.developerStatus
        state.local.wechatLoginInfo = finApplet.wechatLoginInfo
        state.local.appTag = finApplet.appTag
        state.local.backgroundFetchUrl = finApplet.backgroundFetchUrl
        state.local.preFetchUrl = finApplet.preFetchUrl
        state.local.privacySettingType = finApplet.privacySettingType

        // hasNewVersion compares packages, version and fileMd5. None of the copies above touch
        // those fields, so it still compares the local record against the server record.
        val hasNewVersion = AppletHelper.hasNewVersion(state.local, finApplet)
        finApplet.hashcode?.let {
            // The server hashcode is taken only when it is non-empty and the version is unchanged.
            // With a new version the old hashcode stays until the downloaded applet is merged.
            if (it.isNotEmpty() && !hasNewVersion) {
                state.local.hashcode = finApplet.hashcode
            }
        }
        state.customizeApplet(state.local)

        if (finApplet.isNeedCrt) {
            state.fetchDomainCrts(finApplet.groupId)
        } else {
            state.clearDomainCrts(finApplet.groupId)
        }
        FLog.d(TAG, "applet checkUpdate,${finApplet.id},hasNewVersion:$hasNewVersion")
        // Launch happens before any download, and the toolbar is told whether a newer version
        // exists.
        state.launchWithCallback(state.finAppInfo, hasNewVersion)
        if (state.finAppInfo.isOfflineWeb) {
            if (hasNewVersion) {
                // With no subpackages the whole applet is downloaded. With subpackages the server
                // record is merged and loaded at once, with no file and openLocalApplet set to
                // true.
                if (finApplet.packages.isNullOrEmpty()) {
                    state.downloadApplet(state.finAppInfo.from, finApplet, null)
                } else {
                    state.applyDownloadedApplet(finApplet, null, null, true)
                }
            }
        } else {
            val ftpkgUrl = state.finAppInfo.frameworkInfo?.ftpkgUrl
            // 判断框架包是否是ftpkg模式、存在、大小是否大于0
            if (ftpkgUrl.hasText()) {
                val versionName = state.finAppInfo.frameworkInfo!!.version
                val storeName = state.storeConfig.storeName
                val targetDir = StorageUtil.getFtpkgFrameworkFile(state.host.activity, storeName, versionName)
                val framework = targetDir
                val length = framework.length()
                // File.length gives 0 for a missing file as well. So a missing or empty framework
                // file leads to deleting the file, the framework for this store and version, and
                // the store's framework info file.
                if (length <= 0L) {
                    framework.delete()
                    FrameworkUtils.deleteFramework(state.host.activity, storeName, versionName)
                    StorageUtil.getFrameworkInfoFile(state.host.activity, storeName).delete()
                }
            }
            // Framework info goes to a FrameworkInfoHandler that carries hasNewVersion and this
            // server applet. Failures are only logged.
            state.frameworkManager.getFramework(state.finAppInfo.from, finApplet, state.storeConfig, false, state.finAppInfo.extraData,
                    FrameworkInfoHandler(this, hasNewVersion, finApplet)::onFrameworkInfo,
                    FailureLogger::logFailure
            )
        }
    }
}
