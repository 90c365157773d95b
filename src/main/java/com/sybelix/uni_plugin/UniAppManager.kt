/*
 * Manages the lifecycle of uni mini-programs through DCUniMPSDK: it initializes the SDK once, then
 * each openUniAPP call either opens an already released app or downloads its .wgt package,
 * releases it and opens it. The version last downloaded for each appId is stored in
 * SharedPrefsUtil. A differing or unknown version triggers a download, and a failed release resets
 * the stored value to "" so the next call retries. downloadWithUrl is a separate
 * download-and-release path that raises isDownload while the transfer runs. closeUniApp wipes
 * stored versions and released files. initUniApp must have succeeded before openUniAPP does
 * anything.
 */
package com.sybelix.uni_plugin

import android.content.Context
import android.text.TextUtils
import android.util.Log
import io.dcloud.common.util.RuningAcitvityUtil
import io.dcloud.feature.sdk.DCSDKInitConfig
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.sdk.Interface.IUniMP
import io.dcloud.feature.sdk.MenuActionSheetItem
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration
import java.io.File

/**
 * UniApp 轻量级管理器
 *
 * 初始化：
 *     UniAppManager.initUniApp(context) { success -> ... }
 *
 * 打开小程序：
 *     lifecycleScope.launch {
 *         UniAppManager.openUniAPP(context, appId, version, config, url)
 *     }
 */
object UniAppManager {


    /**
     * Shared tag for every log line here, all written at error level.
     */
    val logTag = "UniPlugin======>"

    // 已打开过的 uni 小程序实例
    val loadedApps = mutableMapOf<String, IUniMP>()
    /**
     * Set true when downloadWithUrl starts and back to false on its success or failure; no other
     * method here writes it.
     */
    var isDownload = false

    // ----------------------
    // 初始化 UniApp
    // ----------------------
    fun initUniApp(
        context: Context,
        config: DCSDKInitConfig? = null,
        onResult: ((Boolean) -> Unit)? = null
    ) {

        // Initialization is skipped when the process name contains "unimp" or the SDK is already
        // initialized. Both cases report false, so false does not by itself mean the SDK is
        // unusable.
        val processName: String = RuningAcitvityUtil.getAppName(context)
        if (processName.contains("unimp") || DCUniMPSDK.getInstance().isInitialize) {
            onResult?.invoke(false)
            return
        }

        // A null config falls back to the default built below.
        val finalConfig = config ?: buildDefaultConfig()

        DCUniMPSDK.getInstance().initialize(
            context,
            finalConfig
        ) { success ->
            Log.e(logTag,"onInitFinished----$success")
            onResult?.invoke(success)
        }
    }


    /**
     * The default config turns the capsule on and background running off. It also registers three
     * menu items, each with a display label and a short action key.
     */
    private fun buildDefaultConfig(): DCSDKInitConfig {

        val about = MenuActionSheetItem("关于", "gy")
        val current = MenuActionSheetItem("获取当前页面url", "hqdqym")
        val audio = MenuActionSheetItem("跳转到宿主原生测试页面", "gotoTestPage")

        val list = arrayListOf(about, current, audio)

        return DCSDKInitConfig.Builder()
            .setCapsule(true)
            .setMenuDefFontSize("16px")
            .setMenuDefFontColor("#ff00ff")
            .setMenuDefFontWeight("normal")
            .setMenuActionSheetItems(list)
            .setEnableBackground(false)
            .build()
    }

    // ----------------------
    // 下载 WGT
    // ----------------------
    private suspend fun accordingToAppIdDownload(
        context: Context,
        appId: String,
        version: String,
        url: String,
        onSuccess: ((String) -> Unit)? = {},
        onError: (() -> Unit)? = {}
    ) {
        // For example, appId "demo" gives <external files dir>/uniApp/demo.wgt, so each appId has
        // exactly one package slot.
        val filePath = context.getExternalFilesDir("")
            ?.absoluteFile.toString() + "/uniApp/" + appId + ".wgt"

        Log.e(logTag,"下载地址路径" + filePath)
        val tmp = File(filePath)
        // Any earlier package for this appId is removed before downloading, and the uniApp
        // directory is created if it is missing.
        if (tmp.exists()) tmp.delete()

        val parentFile = tmp.parentFile
        parentFile?.mkdirs()

        UniDownloader.downloadFile(
            url = url,
            destPath = filePath,
            listener = object : DownloadCallback() {

                override fun onProgress(downloaded: Long, total: Long) {}

                override fun onSuccess(file: File) {
                    // The version is recorded as soon as the file arrives, before release.
                    // openUniAPP's release-failure handler resets it to "" so a later call
                    // downloads again.
                    SharedPrefsUtil.saveString(appId, version)
                    Log.e(logTag,"下载完成,解压小程序.")
                    Log.e(logTag,"下载地址路径" + filePath)
                    Log.e(logTag,"下载地址路径" + file.path)
                    // The computed filePath is handed on rather than file.path. The logs above
                    // print both.
                    onSuccess?.invoke(filePath)
                }

                override fun onFailure(exception: Exception) {
                    Log.e(logTag,"下载失败,请稍后重试")
                    onError?.invoke()
                }
            }
        )
    }

    // ----------------------
    // 释放 WGT
    // ----------------------
    private fun releaseWgt(
        appId: String,
        wgtPath: String,
        password: String?,
        onSuccess: (() -> Unit)? = {},
        onError: (() -> Unit)? = {}
    ) {
        val config = UniMPReleaseConfiguration()
        Log.e(logTag, "releaseWgtToPath: $wgtPath, password: $password")
        config.wgtPath = wgtPath
        // The password is applied only when it is non-empty. Every caller here passes the appId as
        // the password.
        if (!password.isNullOrEmpty()) config.password = password

        // The SDK's result code and data go to onWgtReleased, which chooses between onSuccess and
        // onError.
        DCUniMPSDK.getInstance().releaseWgtToRunPath(appId, config) { code, data ->
            onWgtReleased(onSuccess, onError, code, data)
        }
    }

    // ----------------------
    // 打开 UniAPP
    // ----------------------
    suspend fun openUniAPP(
        context: Context,
        appId: String,
        version: String,
        configuration: UniMPOpenConfiguration?,
        downloadUrl: String,
        onSuccess: (() -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        // Without SDK initialization nothing is downloaded or opened.
        if (DCUniMPSDK.getInstance().isInitialize.not()) {
            onError?.invoke("uniApp没有初始化,请先初始化uniApp")
            return
        }

        Log.e(logTag, "初始化成功跳过.")

        // An appId never stored reads as "". Against a requested version such as "1.0.0" it counts
        // as different, so the first open always downloads.
        val localVersion = SharedPrefsUtil.getString(appId, "")
        Log.e(logTag, "本地的版本信息$localVersion")

        // ---- 版本不同 → 下载 + 解压 + 打开 ----
        if (!TextUtils.equals(localVersion, version)) {
            Log.e(logTag, "新旧版本不同需要下载.")
            // Download, release and open run through nested callbacks, and the return below can
            // happen before the app opens. Unlike the direct branch, this branch does not check
            // for an empty downloadUrl.
            accordingToAppIdDownload(
                context, appId, version, downloadUrl,
                onSuccess = { filePath ->
                    Log.e(logTag,"下载完成,解压小程序.")
                    Log.e(logTag,"下载地址路径" + filePath)
                    releaseWgt(appId, filePath, appId,
                        onSuccess = {
                            Log.e(logTag,"解压完成,打开小程序.")
                           DCUniMPSDK.getInstance().openUniMP(context, appId, configuration)
                            onSuccess?.invoke()
                        },
                        onError = {
                            Log.e(logTag,"解压失败,请稍后重试.")
                            SharedPrefsUtil.saveString(appId, "")
                            onError?.invoke("释放失败,请稍后重试")
                        }
                    )
                },
                onError = { onError?.invoke("下载失败,请稍后重试") }
            )
            return
        }

        // ---- 不需要下载 → 判断 appId 是否存在 ----
        if (!DCUniMPSDK.getInstance().isExistsApp(appId)) {

            // The stored version matches, but the SDK holds no released copy of this appId, so the
            // package is fetched again.
            Log.e(logTag,"不存在appId,需要下载.")

            // An empty URL ends the call here with an error instead of attempting a download.
            if (downloadUrl.isEmpty()) {
                onError?.invoke("没有指定下载地址")
                return
            }

            Log.e(logTag,"openUniAPP: 下载小程序")

            accordingToAppIdDownload(
                context,
                appId,
                version,
                downloadUrl,
                onSuccess = { filePath ->
                    Log.e(logTag,"下载完成,解压小程序.")

                    releaseWgt(appId, filePath, appId,
                        onSuccess = {
                            Log.e(logTag,"解压完成,打开小程序.")
                            DCUniMPSDK.getInstance().openUniMP(context, appId, configuration)
                            onSuccess?.invoke()
                        },
                        onError = {
                            Log.e(logTag,"解压失败,请稍后重试.")
                            SharedPrefsUtil.saveString(appId, "")
                            onError?.invoke("释放失败,请稍后重试")
                        }
                    )
                },
                onError = { onError?.invoke("下载失败,请稍后重试") }
            )
            return
        }

        // ---- 全部满足条件 → 直接打开 ----
        Log.e(logTag,"存在appId直接打开就可以.")
        // The !! throws NullPointerException if openUniMP returns null, and onSuccess is then
        // never called.
        val iUniMP =  DCUniMPSDK.getInstance().openUniMP(context, appId, configuration)!!
        // Reopening the same appId replaces the instance stored for it.
        loadedApps[appId] = iUniMP
        onSuccess?.invoke()
    }

    // ----------------------
    // 下载地址指定下载
    // ----------------------
    suspend fun downloadWithUrl(
        url: String,
        appId:String,
        wgtFileUrl:String,
        callback: DownloadCallback?
    ) {
        // Unlike openUniAPP, this path does not check initialization or record a version.
        // wgtFileUrl serves both as the download destination and as the package path for release.
        isDownload = true
        UniDownloader.downloadFile(url, wgtFileUrl, object : DownloadCallback() {
            override fun onProgress(downloaded: Long, total: Long) {
                callback?.onProgress(downloaded, total)
            }

            override fun onSuccess(file: File) {
                // The flag is cleared before the release starts, so isDownload is already false
                // while the package is being released.
                isDownload = false
                releaseWgt(appId, wgtFileUrl, appId,
                    onSuccess = {
                        Log.e(logTag, "释放资源成功.")
                        callback?.onSuccess(file)
                    },
                    onError = {
                        callback?.onFailure(Exception("释放资源失败"))
                    }
                )
            }

            // The caller's callback is notified before the flag is cleared.
            override fun onFailure(exception: Exception) {
                callback?.onFailure(exception)
                isDownload = false
            }
        })
    }


//        通用的 WGT 释放结果处理
    private fun onWgtReleased(
        onSuccess: (() -> Unit)?,
        onError: (() -> Unit)?,
        code: Int,
        data: Any?
    ) {
        // Only code 1 counts as a successful release. Any other code calls onError, and the SDK's
        // data is logged.
        if (code == 1) {
            Log.e(logTag, "openUniMP----释放wgt完成")
            onSuccess?.invoke()
        } else {
            Log.e(logTag, "openUniMP----释放wgt失败 $data")
            onError?.invoke()
        }
    }

    // ----------------------
    // 释放资源
    // ----------------------
    fun closeUniApp(context: Context){
        // Clearing every stored value resets each appId's version to "", so the next openUniAPP
        // downloads again.
        SharedPrefsUtil.clear()
        val appBasePath = DCUniMPSDK.getInstance().getAppBasePath(context)
        // Deletion is skipped when the SDK reports an empty base path or the directory does not
        // exist.
        if (!TextUtils.isEmpty(appBasePath)) {
            val file = File(appBasePath)
            if (file.exists()) {
                file.deleteRecursively()
                Log.e(logTag, "closeUniApp: 删除appBasePath成功")
            }
        }
    }

}
