/*
 * Gets an applet's info from the server, then its package and, when no usable framework is cached,
 * the framework, by handing three tasks to a ParallelGetter, and finally launches and loads the
 * applet. The info task copies the server result into finAppInfo, sets the package flags and
 * certificates, and makes an early launchApplet call before the getter goes on. The download and
 * framework tasks report through callbacks and call countDown on the latch they are given on every
 * success, failure or skip path. The result listener then joins framework info and package path
 * onto the applet and picks one of two launch paths.
 */
package com.syvonix.lib.applet.main.download

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.framework.FrameworkUtils
import com.syvonix.lib.applet.ftpkg.cache.FtpkgCache
import com.syvonix.lib.applet.main.event.EventCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.loader.ParallelGetter
import com.syvonix.lib.applet.main.loader.Result2
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.NetworkUtils
import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.replaceAppletWord
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.StorageUtil
import java.io.File
import java.util.concurrent.CountDownLatch

internal class NormalDownloadState(host: Host, private val applet: FinApplet?, finAppletEventCallback: EventCallback)
    : AppletDownloadState(host, finAppletEventCallback) {

    companion object {
        private const val TAG = "NormalDownloadState"
    }

    /**
     * Base setup runs first so the fields used by the fetch are ready.
     */
    override fun onCreate2() {
        super.onCreate2()
        fetchIndeedApplet()
    }

    private fun fetchIndeedApplet() {
        // With no network nothing is fetched: an error dialog with code 10001 and an empty title
        // is shown and the method returns.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            showErrorDialog(
                10001,
                "",
                activity.getString(R.string.fin_applet_network_cannot_connect).replaceAppletWord(finAppConfig.appletText)
            )
            return
        }
        // These request values are read now because the info task's success callback overwrites
        // finAppInfo.appId and sequence with the server's values.
        val appId = finAppInfo.appId.nullToEmpty()
        val appType = finAppInfo.appType
        val sequence = finAppInfo.sequence
        val grayAppletVersionConfigs = finAppInfo.grayAppletVersionConfigs

        val parallelGetter = ParallelGetter(host)
            .setInfoTask(object : ParallelGetter.InfoTask<FinApplet, ApiError>() {

                override fun run(
                    onSuccess: (FinApplet) -> Unit,
                    onFailure: (ApiError) -> Unit
                ) {
                    // Event names come in start/done pairs around each stage; the info and
                    // download stages both emit them.
                    finAppletEventCallback.onEvent("get_applet_info_start", true)
                    finAppInfoManager.fetchGrayApplet(
                        finAppInfo.from,
                        host.isComponent,
                        finAppInfo._componentAllowLoadApplet,
                        finAppInfo.isLocalInterfaceApplet,
                        appId,
                        appType,
                        sequence,
                        applet,
                        grayAppletVersionConfigs,
                        finAppInfo.startParams,
                        finAppInfo.extraData,
                        { result ->
                            FLog.d(TAG, "setPreGetAppletInfoTask onSuccess ")
                            finAppletEventCallback.onEvent("get_applet_info_done", true)

                            // Keeps the requested appId when the result carries none, so the later
                            // FtpkgCache key is never lost.
                            finAppInfo.appId = result.id.orDefault(appId)
                            finAppInfo.codeId = result.codeId
                            finAppInfo.userId = result.developer
                            finAppInfo.developerStatus = result.developerStatus
                            finAppInfo.appAvatar = result.icon
                            finAppInfo.appDescription = result.description
                            finAppInfo.coreDescription = result.coreDescription
                            finAppInfo.appTitle = result.name
                            finAppInfo.appThumbnail = result.thumbnail
                            finAppInfo.appVersion = result.version
                            finAppInfo.appVersionDescription = result.versionDescription
                            finAppInfo.sequence = result.sequence
                            finAppInfo.grayVersion = result.inGrayRelease
                            finAppInfo.groupId = result.groupId
                            finAppInfo.groupName = result.groupName
                            finAppInfo.info = result.info
                            finAppInfo.createdBy = result.createdBy
                            finAppInfo.createdTime = result.createdTime
                            finAppInfo.md5 = result.fileMd5
                            finAppInfo.packages = result.packages
                            finAppInfo.wechatLoginInfo = result.wechatLoginInfo
                            finAppInfo.appTag = result.appTag
                            finAppInfo.privacySettingType = result.privacySettingType
                            finAppInfo.projectType = result.projectType
                            finAppInfo.packageConfig = result.packageConfig
                            finAppInfo.extraData = result.extraData
                            finAppInfo.ftpkgUrl = result.ftpkgUrl
                            finAppInfo.ftpkgSha256 = result.ftpkgSha256

                            finAppInfo.preFetchUrl = result.preFetchUrl
                            finAppInfo.backgroundFetchUrl = result.backgroundFetchUrl

                            // Package use is on only when the result lists at least one package; a
                            // null or empty list turns it off.
                            val canUsePackage = !result.packages.isNullOrEmpty()
                            finContext.packageManager.setUsePackage(canUsePackage)

                            // The ftpkg path is enabled only when the server gave a non-blank
                            // ftpkgUrl, and the same flag is stored per appId in FtpkgCache.
                            val availableFtpkg = finAppInfo.ftpkgUrl.hasText()
                            finContext.packageManager.setUseFtPackage(availableFtpkg)
                            FtpkgCache.setFlag(finAppInfo.appId, availableFtpkg)

                            // Launch starts here with the info alone, before the package or
                            // framework is ready; the non-subpackaged path calls launchApplet
                            // again later with false.
                            launchApplet(finAppInfo, true)

                            // Domain certificates for the result's group are fetched when the
                            // applet needs them, otherwise any stored for that group are cleared.
                            if (result.isNeedCrt) {
                                fetchDomainCrts(result.groupId)
                            } else {
                                clearDomainCrts(result.groupId)
                            }
                            // The getter continues only after finAppInfo and the package flags are
                            // set; the download and framework tasks each get a FinApplet as
                            // params.
                            onSuccess(result)
                        },
                        { error ->
                            showErrorDialog(
                                error.getErrorLocalCode(activity),
                                error.getErrorTitle(activity),
                                error.getErrorMsg(activity)
                            )
                            // The error is shown here (the loading page's failure layout) and
                            // still passed on to the getter.
                            onFailure(error)
                        }
                    )
                }
            })
            .setDownloadTask(object : ParallelGetter.DownloadTask() {
                // The getter waits on cd, so every branch below, including the early skip, must
                // count it down exactly once after reporting a result.
                override fun doDownload(params: FinApplet, appletDownloadResult: ParallelGetter.DownloadCallback, cd: CountDownLatch) {
                    // Same package as the one already present: nothing to download
                    val oldHashCode = applet?.hashcode
                    // A download is skipped only when the stored applet has a non-blank hashcode
                    // equal to the new one, e.g. "a1" and "a1"; a null old hashcode always
                    // downloads, and the skip reports no file.
                    if (oldHashCode.hasText() && oldHashCode == params.hashcode) {
                        appletDownloadResult.onResult(Result2(ParallelGetter.AppletStats(false, null), null))
                        cd.countDown()
                        return
                    }

                    finAppletEventCallback.onEvent("download_applet_start", true)
                    // The package is requested for the framework version named in the fetched
                    // applet info.
                    environment.downloadApplet(finAppInfo.from, params, params.frameworkVersion, object : FinSimpleCallback<File>() {

                        override fun onError(code: Int, error: String?) {
                            FLog.d(TAG, "downloadApplet onFailure code:$code error:$error")
                            // With a null error message apiError is null, so code 9000 with empty
                            // title and message is shown and a Result2 holding neither value is
                            // reported.
                            val apiError = if (error != null) ApiError.withError(error, code) else null
                            showError(
                                apiError?.getErrorLocalCode(activity) ?: 9000,
                                apiError?.getErrorTitle(activity).nullToEmpty(),
                                apiError?.getErrorMsg(activity).nullToEmpty()
                            )
                            val result = Result2(null, apiError)
                            appletDownloadResult.onResult(result)
                            cd.countDown()
                        }

                        override fun onSuccess(result: File) {
                            FLog.d(TAG, "downloadApplet onSuccess")
                            finAppletEventCallback.onEvent("download_applet_done", true, mapOf("packageSize" to result.length()))

                            // A downloaded single file is reported as not subpackaged, which sends
                            // the listener down the customize/launch/open path.
                            val r = Result2(ParallelGetter.AppletStats(false, result), null)
                            appletDownloadResult.onResult(r)
                            cd.countDown()
                        }
                    })
                }
            })

        // Force updates and local interface applets ignore any cached framework info, which forces
        // the framework task below.
        val oldFrameworkInfo = if (finAppInfo.isForceUpdate || finAppInfo.isLocalInterfaceApplet) {
            null
        } else {
            FrameworkUtils.getFrameworkInfo(activity, storeConfig.storeName)
        }

        // True only when cached info exists and the framework files for its version are present in
        // storage for this store.
        val versionIsOk = oldFrameworkInfo?.let { StorageUtil.isFrameworkExists(activity, storeConfig.storeName, it.version) }
            ?: false

        // The framework is fetched if updates are forced, nothing is cached or the cached files
        // are missing; otherwise the cached info is handed to the getter and no framework task is
        // set.
        if (finAppInfo.isForceUpdate || oldFrameworkInfo == null || !versionIsOk) {
            parallelGetter.setFrameworkTask(object : ParallelGetter.FrameworkTask<FinApplet>() {
                override fun fetchFramework(
                    params: FinApplet,
                    frameworkCallback: ParallelGetter.FrameworkCallback,
                    cd: CountDownLatch
                ) {
                    frameworkManager.getFramework(
                        finAppInfo.from,
                        params,
                        storeConfig,
                        true,
                        finAppInfo.extraData,
                        { result ->
                            FLog.d(TAG, "getFramework onSuccess")
                            // Stored here as well as in the listener, which assigns it again from
                            // the info it receives.
                            finAppInfo.frameworkInfo = result
                            val r = Result2(result, null)
                            frameworkCallback.onSuccess(r)
                            cd.countDown()
                        },
                        { error, code ->
                            val apiError = ApiError.withError(error, code)
                            // Failure is shown as a dialog and also reported to the getter, which
                            // then counts the latch down like the success path.
                            showErrorDialog(
                                apiError.getErrorLocalCode(activity),
                                apiError.getErrorTitle(activity),
                                apiError.getErrorMsg(activity)
                            )
                            val r = Result2(null, apiError)
                            frameworkCallback.onFailure(r)
                            cd.countDown()
                        }
                    )
                }
            })
        } else {
            parallelGetter.setFrameworkInfo(oldFrameworkInfo)
        }

        // The listener runs once the tasks have reported, and only onSuccess launches or loads the
        // applet.
        parallelGetter.start(object : ParallelGetter.ResultListener {
            override fun onSuccess(applet: FinApplet, info: FrameworkInfo?, stats: ParallelGetter.AppletStats) {
                if (finAppInfo.isOfflineWeb) {
                    // 离线Web小程序没有框架信息
                    finAppInfo.frameworkInfo = FrameworkInfo(version = "0.0.0")
                } else {
                    finAppInfo.frameworkInfo = info
                }
                // The applet and finAppInfo share the chosen framework info; frameworkVersion
                // becomes null if that info is null.
                applet.frameworkInfo = finAppInfo.frameworkInfo
                finAppInfo.frameworkVersion = finAppInfo.frameworkInfo?.version

                // The file is null when the download was skipped, so applet.path and appPath keep
                // their existing values.
                if (stats.file != null) {
                    applet.path = stats.file.absolutePath
                    finAppInfo.appPath = applet.path
                }

                // Subpackaged applets launch through launchWithApplet; the rest are customized,
                // launched and opened, and both paths then call loadApplet.
                if (stats.isSubPackaged) {
                    launchWithApplet(finAppInfo, applet)
                } else {
                    customizeApplet(applet)
                    launchApplet(finAppInfo, false)
                    openApplet(finAppInfo)
                }
                loadApplet(applet)
            }

            // Download failures use showError, not a dialog as framework failures do.
            override fun onDownloadError(apiError: ApiError) {
                FLog.d(TAG, "onGetAppletException $apiError")
                showError(
                    apiError.getErrorLocalCode(activity),
                    apiError.getErrorTitle(activity),
                    apiError.getErrorMsg(activity)
                )
            }

            override fun onFrameworkError(apiError: ApiError) {
                FLog.d(TAG, "onGetFrameworkException $apiError")
                showErrorDialog(
                    apiError.getErrorLocalCode(activity),
                    apiError.getErrorTitle(activity),
                    apiError.getErrorMsg(activity)
                )
            }
        })
    }
}
