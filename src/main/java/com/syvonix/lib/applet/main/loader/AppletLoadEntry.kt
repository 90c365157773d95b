/*
 * Decides how an applet is started and where its code comes from. Each start-mode callback runs
 * one of two paths: look up a cached copy by app id and type, check it with isCacheStale, then
 * either launch it locally or hand off to the state machine to download or load it. appletCache,
 * appletPage and loadingController ask the host again on every access. The shared appInfo is read
 * throughout, and in the crypt path its framework fields are overwritten from the cached copy.
 */
package com.syvonix.lib.applet.main.loader

import android.app.Activity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.ftpkg.cache.FtpkgCache
import com.syvonix.lib.applet.localframework.AppletDownloader
import com.syvonix.lib.applet.localframework.AppletInfoLoader
import com.syvonix.lib.applet.main.event.AppletEventCallback
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AppletStateMachine
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.store.FinAppletType

internal class AppletLoadEntry(
    private val activity: Activity,
    private val host: Host,
    private val eventCallback: AppletEventCallback
) : AppletLoader {

    companion object {
        private const val TAG = "FinAppletLoadEntry"
    }

    private val appInfo: FinAppInfo = host.finAppInfo

    private val appletCache: AppletDownloader
        get() = appletPage.getAppletStore()

    private val appletPage: AppletPage
        get() = host.getAppletPage()

    private val loadingController: AppletStateMachine
        get() = appletPage.getLoadingControllerView()

    private fun loadEncryptedApplet() {
        // Clears the ftpkg flag left by an earlier launch; loadApplet sets it again only when a
        // cached copy is launched.
        FtpkgCache.removeFlag(appInfo.appId)
        loadWithCrypt(true)
    }

    private fun loadNormalApplet() {
        FtpkgCache.removeFlag(appInfo.appId)
        val applet = appletCache.findLocalApplet(appInfo.appId, appInfo.appType)
        if (applet != null && !isCacheStale(applet, appInfo)) {
            // 加载本地缓存
            FLog.d(TAG, "loadNormalDownloadApplet, load with cache")
            loadApplet(applet, appInfo)
        } else {
            FLog.d(TAG, "loadNormalDownloadApplet, load without cache")
            // Reached with no cached copy or a stale one; the copy, null in the first case, is
            // passed to the normal download.
            loadingController.startNormalDownload(applet, eventCallback)
        }
    }

    override fun onStartNormal() {
        loadNormalApplet()
    }

    override fun onStartEncrypted() {
        loadEncryptedApplet()
    }

    /**
     * Offline and local-asset starts share the encrypted path, loadWithCrypt(true), which calls
     * startRemoteLoad on a miss.
     */
    override fun onStartOffline() {
        loadEncryptedApplet()
    }

    override fun onStartWithoutLoad() {
        exitApplet()
    }

    override fun onStartQrCode() {
        loadNormalApplet()
    }

    override fun onStartDirectDownload() {
        // On a miss, the remote load is used only for manager or component launches; otherwise the
        // local load is used.
        loadWithCrypt(appInfo.isFromManager || host.isComponent)
    }

    override fun onStartRemoteDebug() {
        loadNormalApplet()
    }

    override fun onStartLocalAssets() {
        loadEncryptedApplet()
    }

    /**
     * Ends without loading: the host prepares to exit, an AppHost also updates its capsule view,
     * and the page drops its toolbar and keep-alive.
     */
    override fun exitApplet() {
        host.prepareExit()
        (host as? AppHost)?.run {
            capsuleView.update(false, !isTransitionCloseButtonHidden())
        }
        appletPage.setToolbarState(false, false)
        appletPage.setKeepAlive(false)
    }

    private fun loadWithCrypt(crypt: Boolean) {
        val applet = appletCache.findLocalApplet(appInfo.appId, appInfo.appType)
        // Framework fields are copied before the staleness check, so appInfo carries them even
        // when the copy is stale and a load follows.
        if (applet != null) {
            appInfo.frameworkVersion = applet.frameworkVersion
            appInfo.frameworkInfo = applet.frameworkInfo
        }
        if (applet != null && !isCacheStale(applet, appInfo)) {
            // 加载本地缓存
            FLog.d(TAG, "loadCryptOrDirectDownloadApplet, crypt:$crypt, load whit cache")
            loadApplet(applet, appInfo)
        } else {
            FLog.d(TAG, "loadCryptOrDirectDownloadApplet, crypt:$crypt, load without cache")
            if (crypt) {
                loadingController.startRemoteLoad(eventCallback)
            } else {
                loadingController.startLocalLoad(eventCallback)
            }
        }
    }

    /**
     * Checks run in order and the first match wins: a forced update is always stale, a
     * local-interface applet never is, then a changed API server is stale. For example, a
     * TEMPORARY applet with sequence 5 and cached sequence 4, or with a null sequence, is stale; a
     * TRIAL applet is stale when its codeId differs.
     */
    private fun isCacheStale(applet: FinApplet, info: FinAppInfo): Boolean {
        if (info.isForceUpdate) {
            return true
        }

        if (info.isLocalInterfaceApplet) {
            return false
        }

        if (applet.apiUrl != info.finStoreConfig.apiServer) {
            return true
        }

        var isStale = false
        if (info.appType == FinAppletType.TEMPORARY.value
            || info.appType == FinAppletType.REMOTE_DEBUG.value
            || info.appType == FinAppletType.REVIEW.value
        ) {
            val sequence = info.sequence
            val cacheSequence = applet.sequence
            isStale = sequence == null || sequence != cacheSequence
        }
        if (!isStale && (info.appType == FinAppletType.TRIAL.value
                    || info.appType == FinAppletType.DEVELOPMENT.value)
        ) {
            isStale = info.codeId != applet.codeId
        }

        return isStale
    }

    private fun loadApplet(applet: FinApplet, info: FinAppInfo) {
        // A non-empty package list and an ftpkg URL with text set the package manager's modes; the
        // ftpkg flag is also cached by app id.
        val isUsePackage = !applet.packages.isNullOrEmpty()
        val isUseFtPackage = applet.ftpkgUrl.hasText()
        host.getFinContext().packageManager.setUsePackage(isUsePackage)
        host.getFinContext().packageManager.setUseFtPackage(isUseFtPackage)
        FtpkgCache.setFlag(info.appId, isUseFtPackage)

        if (AppletInfoLoader.isAppletAllowed(host.isComponent, info._componentAllowLoadApplet, applet)) {
            loadingController.showFailure(
                Error(
                    11013,
                    "", activity.getString(
                        R.string.fat_incorrect_project_type,
                        applet.projectType
                    )
                ), false
            )
            return
        }

        // If a loading callback is registered and asks for custom content, that content is shown
        // on the UI thread with the applet's info.
        FinAppProcessClient.appletLoadingCallback?.let { callback ->
            val finAppInfo = applet.toFinAppInfo()
            if (callback.shouldShowCustomContent(finAppInfo)) {
                activity.runOnUiThread {
                    callback.showCustomContent(
                        finAppInfo,
                        activity,
                        FinAppProcessClient.AppletCustomContentHandler()
                    )
                }
            }
        }
        appletPage.setLoading(true)
        loadingController.launchFromLocal(applet, eventCallback)
        // The started copy is then checked against the store's newer version.
        loadingController.checkUpdate(applet, eventCallback)
    }


}
