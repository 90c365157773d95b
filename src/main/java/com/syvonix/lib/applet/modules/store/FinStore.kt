package com.syvonix.lib.applet.modules.store

import android.app.Application
import android.content.Context
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.model.AppletDownLoadInfo
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.LicenseConfigManager
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.remote.api.RestClient
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.service.config.FinStoreCache
import com.syvonix.lib.applet.utils.MD5Utils
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.lib.applet.utils.ZipUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

/**
 * One applet store: its config, its licence, its applets' info and packages and the framework it
 * serves, fetched through [RestClient] and kept under the store's name on disk.
 */
class FinStore(
    private val application: Application,
    val finAppConfig: FinAppConfig,
    val finStoreConfig: FinStoreConfig
) {

    val licenseConfigManager: LicenseConfigManager by lazy { LicenseConfigManager(application, finStoreConfig) }

    val appletApi: AppletApi by lazy { AppletApi() }

    private val framework by lazy { FrameworkApi() }

    private val storeConfigJson: String by lazy { gSon.toJson(finStoreConfig) }

    fun getStoreConfig(): FinStoreConfig = finStoreConfig

    /** The store whose framework [getFrameworkApi] fetches. */
    fun getFrameworkUrl(): FinStoreConfig = finStoreConfig

    fun getFrameworkApi(): FrameworkApi = framework

    /**
     * Fetches each applet's info, downloads its package under the store's applet folder and
     * unpacks it. A batch answers once with every applet's outcome; otherwise each outcome is answered alone.
     */
    fun downloadApplets(
        context: Context,
        appIds: List<String>,
        isBatchDownloadApplets: Boolean,
        callback: FinSimpleCallback<List<AppletDownLoadInfo>>
    ) {
        worker.execute {
            val results = appIds.map { appId ->
                download(context, appId).also { info ->
                    if (!isBatchDownloadApplets) MainHandler.get().post { callback.onSuccess(listOf(info)) }
                }
            }
            if (isBatchDownloadApplets) MainHandler.get().post { callback.onSuccess(results) }
        }
    }

    private fun download(context: Context, appId: String): AppletDownLoadInfo = try {
        val response = RestClient.getFinAppApi()
            .fetchAppletInfo(storeConfigJson, appId, null, null, "release", "").execute()
        val applet = response.body()?.data
        if (!response.isSuccessful || applet == null) {
            AppletDownLoadInfo(appId, false, errorMsg = ApiError.convert(response).getErrorMsg(context))
        } else if (applet.url.isNullOrEmpty()) {
            AppletDownLoadInfo(appId, false, version = applet.version, errorMsg = "no package")
        } else {
            val file = File(StorageUtil.getAppletRootDir(context, finStoreConfig.storeName, appId), "${applet.version}.zip")
            httpClient.newCall(Request.Builder().url(applet.url).build()).execute().use { answer ->
                if (!answer.isSuccessful) throw IOException("HTTP ${answer.code}")
                file.parentFile?.mkdirs()
                file.outputStream().use { answer.body!!.byteStream().copyTo(it) }
            }
            if (!applet.md5.isNullOrEmpty() && !applet.md5.equals(MD5Utils.getMD5(file.path), true)) {
                file.delete()
                AppletDownLoadInfo(appId, false, version = applet.version, errorMsg = "md5 mismatch")
            } else {
                // Unpacked into the applet's source folder beside its framework, where its pages
                // and service script are read.
                val source = StorageUtil.getMiniAppSourceDir(
                    context, finStoreConfig.storeName, applet.frameworkVersion.orEmpty(), appId
                )
                if (ZipUtils.unzip(file.path, source.path)) {
                    AppletDownLoadInfo(appId, true, file.path, applet.version)
                } else {
                    AppletDownLoadInfo(appId, false, version = applet.version, errorMsg = "package not unpacked")
                }
            }
        }
    } catch (e: Exception) {
        AppletDownLoadInfo(appId, false, errorMsg = e.message)
    }

    /** Unpacks an offline framework library; its version is the library's MD5. */
    fun loadOfflineLibrary(
        context: Context,
        apiServer: String,
        offlineLibraryPath: String,
        callback: FinCallback<FrameworkInfo>
    ) {
        worker.execute {
            val md5 = MD5Utils.getMD5(offlineLibraryPath)
            val info = md5?.let { FrameworkInfo(version = it, downMd5 = it) }
            val done = info != null && ZipUtils.unzip(
                offlineLibraryPath,
                File(StorageUtil.getFinAppletsDir(context), "${finStoreConfig.storeName}/framework/${info.version}").path
            )
            MainHandler.get().post {
                if (done) {
                    FinStoreCache.put(context, finStoreConfig.storeName, info!!)
                    callback.onSuccess(info)
                } else {
                    callback.onError(ERROR_UNZIP, "offline library $offlineLibraryPath not unpacked")
                }
            }
        }
    }

    /** Unpacks an offline applet package beside the framework; answers the applet's folder. */
    fun loadFramework(
        context: Context,
        appId: String,
        frameworkInfo: FrameworkInfo,
        offlineAppletPath: String,
        callback: FinCallback<String>
    ) {
        worker.execute {
            val dir = StorageUtil.getFrameworkAppletDir(
                context, finStoreConfig.storeName, frameworkInfo.version.orEmpty(), appId
            )
            val done = ZipUtils.unzip(offlineAppletPath, dir.path)
            MainHandler.get().post {
                if (done) callback.onSuccess(dir.path)
                else callback.onError(ERROR_UNZIP, "offline applet $offlineAppletPath not unpacked")
            }
        }
    }

    /** The store's applet info. */
    inner class AppletApi {
        fun fetchAppletInfo(
            from: Any?,
            isLatest: Boolean,
            componentAllowLoadApplet: Any?,
            codeId: String,
            sequence: Int?,
            type: String,
            sign: String,
            appId: String?,
            onSuccess: (FinApplet) -> Unit,
            onError: (ApiError) -> Unit
        ) {
            RestClient.getFinAppApi().fetchAppletInfo(storeConfigJson, appId, codeId, sequence, type, sign)
                .enqueue(answer(onSuccess, onError))
        }
    }

    /** The framework the store serves; what it answers is kept in [FinStoreCache]. */
    inner class FrameworkApi {
        fun fetchFrameworkInfo(finStoreConfig: FinStoreConfig, callback: FinSimpleCallback<FrameworkInfo>?) {
            RestClient.getFinAppApi().fetchFrameworkInfo(gSon.toJson(finStoreConfig))
                .enqueue(answer({
                    FinStoreCache.put(application, finStoreConfig.storeName, it)
                    callback?.onSuccess(it)
                }, { callback?.onError(it.getErrorLocalCode(application), it.getErrorMsg(application)) }))
        }
    }

    private fun <T> answer(onSuccess: (T) -> Unit, onError: (ApiError) -> Unit) = object : Callback<ApiResponse<T>> {
        override fun onResponse(call: Call<ApiResponse<T>>, response: Response<ApiResponse<T>>) {
            val data = response.body()?.data
            if (response.isSuccessful && data != null) onSuccess(data) else onError(ApiError.convert(response))
        }

        override fun onFailure(call: Call<ApiResponse<T>>, t: Throwable) {
            onError(ApiError(ERROR_NETWORK, null, t.message, null))
        }
    }

    private companion object {
        const val ERROR_NETWORK = 12000
        const val ERROR_UNZIP = 10005
        val worker = Executors.newSingleThreadExecutor()
        val httpClient = OkHttpClient()
    }
}
