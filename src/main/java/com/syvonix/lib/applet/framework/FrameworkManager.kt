/*
 * Resolves which framework package a store should run, downloads it when the local copy is missing
 * or stale, verifies it and installs it. Version info comes either from a local-interface handler
 * or from a REST call, plain or encrypted, and every source goes through the same validation in
 * requestFrameworkInfo. prepareFrameworkDownload then asks checkFrameworkUpdate whether the files
 * on disk already match. If not, it starts one shared download per store and expected hash through
 * FinRequestManager. Downloads run either through the handler or through OkHttp, followed by a
 * checksum test and then install or native decompression. Writes to the same archive path are
 * serialized by an interned-string monitor and a sibling ".lock" file lock, and results travel
 * back through chained FinSimpleCallback objects.
 */
package com.syvonix.lib.applet.framework

import android.app.Application
import android.webkit.URLUtil
import com.syvonix.finclip.sdkcore.manager.FinClipSDKCoreManager
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.db.entity.FinApplet
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import com.syvonix.lib.applet.jni.sdkcore.SdkCoreHolder
import com.syvonix.lib.applet.main.event.EventTracker
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.common.getEventRecorder
import com.syvonix.lib.applet.modules.ext.addCommonHeaders
import com.syvonix.lib.applet.modules.ext.addHttpLoggingInterceptor
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.sslSocketCompat
import com.syvonix.lib.applet.modules.ext.submitTask
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.store.FinAppletType
import com.syvonix.lib.applet.net.api.RestClientFactory
import com.syvonix.lib.applet.request.dedup.FinRequest
import com.syvonix.lib.applet.request.dedup.FinRequestManager
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.EncryptInfo
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.syvonix.lib.applet.sdk.model.FetchFrameworkInfo
import com.syvonix.lib.applet.service.localinterface.LocalHandlerLoader
import com.syvonix.lib.applet.report.EventRecord
import com.syvonix.lib.applet.utils.AppContextHolder
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.IoUtils
import com.syvonix.lib.applet.utils.StorageUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.channels.FileLock
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Holds the application, the SDK config (debug mode, local-interface handler class) and an
 * optional tracker. Every tracking call is written as tracker?.track, so passing null turns all
 * performance events off without changing any other behaviour.
 */
class FrameworkManager(
    private val application: Application,
    private val appConfig: FinAppConfig,
    private val tracker: EventTracker? = null
) {

    /**
     * Built on first use, and used only for framework file downloads, not for the version-info
     * calls made through RestClientFactory. The 100-second connect, write and read timeouts apply
     * to each download. The HTTP logging interceptor is attached according to
     * appConfig.isDebugMode.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(100L, TimeUnit.SECONDS)
            .writeTimeout(100L, TimeUnit.SECONDS)
            .readTimeout(100L, TimeUnit.SECONDS)
            .addHttpLoggingInterceptor(appConfig.isDebugMode)
            .sslSocketCompat()
            .build()
    }

    /**
     * 获取框架版本信息
     */
    fun getFramework(
        type: Int,
        applet: FinApplet,
        finStoreConfig: FinStoreConfig,
        enableTracePerformance: Boolean,
        extraData: Map<String, Any>? = null,
        onSuccess: (FrameworkInfo) -> Unit,
        onFailure: (String, Int) -> Unit
    ) {
        // Copies the applet's identifying fields into requestFrameworkInfo and wraps the two
        // lambdas in FrameworkInfoCallback. That wrapper reorders error arguments to (message,
        // code) and turns a null message into an empty string before onFailure sees it.
        requestFrameworkInfo(
            type,
            finStoreConfig,
            applet.isLocalInterfaceApplet,
            applet.id.nullToEmpty(),
            applet.version,
            applet.sequence,
            applet.appletType,
            applet.inGrayRelease,
            applet.groupId,
            applet.frameworkVersion,
            enableTracePerformance,
            extraData,
            FrameworkInfoCallback(onSuccess, onFailure)
        )
    }

    /**
     * Reports through onComplete whether a download is needed: true means download, false means a
     * usable framework for this version is already installed, or has just been installed from an
     * archive already on disk. All file checks run inside the submitTask block, so onComplete is
     * called from that task rather than from the caller's thread.
     */
    fun checkFrameworkUpdate(
        finStoreConfig: FinStoreConfig,
        frameworkInfo: FrameworkInfo,
        useFtpkg: Boolean,
        enableTracePerformance: Boolean,
        onComplete: (Boolean) -> Unit
    ) {
        submitTask {
            val storeName = finStoreConfig.storeName
            val version = frameworkInfo.version
            val downMd5 = frameworkInfo.downMd5
            FLog.d(TAG, "checkFrameworkNeedUpdate:$version")

            // The checks run in a fixed order. An installed framework for the version wins first.
            // In ftpkg mode, a missing install always means a download. In zip mode, the archive
            // found on disk is installed in place, and only an install failure asks for a
            // download. The null passed at the ftpkg call site never reaches frameworkFile!!,
            // because ftpkg mode exits at the second branch.
            fun checkUpdateFile(frameworkFile: File?) {
                when {
                    StorageUtil.isFrameworkExists(application, storeName, version) -> onComplete(false)
                    useFtpkg -> {
                        FLog.d(TAG, "checkFrameworkNeedUpdate stream framework not exists")
                        onComplete(true)
                    }
                    else -> {
                        FLog.d(TAG, "checkFrameworkNeedUpdate zip framework not exists, unzip...")
                        installFramework(
                            finStoreConfig,
                            frameworkInfo,
                            frameworkFile!!,
                            enableTracePerformance,
                            object : FinSimpleCallback<FrameworkInfo>() {
                                override fun onSuccess(result: FrameworkInfo) {
                                    onComplete(false)
                                }

                                override fun onError(code: Int, msg: String?) {
                                    onComplete(true)
                                }
                            }
                        )
                    }
                }
            }

            // In ftpkg mode the previously saved info file is the cache record. A match on either
            // hash is enough to skip straight to the install check. For example, a saved downMd5
            // of "m1" and a new downMd5 of "m1" match even when the sha256 values differ.
            if (useFtpkg) {
                // A blank ftpkgUrl gives an empty expected hash. Otherwise ftpkgSha256 is used,
                // with null read as empty.
                val ftpkgSha256 = frameworkInfo.let { info ->
                    if (info.ftpkgUrl.isNullOrBlank()) "" else info.ftpkgSha256.nullToEmpty()
                }
                // A missing info file, unreadable JSON or a null parse result all fall through to
                // onComplete(true). Exceptions here are printed and swallowed rather than reported
                // to the caller.
                val file = StorageUtil.getFrameworkInfoFile(application, storeName)
                if (file != null && file.exists()) {
                    try {
                        val json = file.readText()
                        // This local frameworkInfo shadows the parameter. The comparison pits the
                        // saved values against ftpkgSha256 and downMd5, both captured from the new
                        // info before this block.
                        val frameworkInfo: FrameworkInfo? = gSon.fromJson(json, FrameworkInfo::class.java)
                        if (frameworkInfo != null &&
                            (ftpkgSha256 == frameworkInfo.ftpkgSha256 || downMd5 == frameworkInfo.downMd5)
                        ) {
                            checkUpdateFile(null)
                            return@submitTask
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                onComplete(true)
            } else {
                // Zip mode looks for an archive of the same version among the store's framework
                // files. Only the first match is examined, and the task returns after it whatever
                // the hash outcome. A null listFiles result, such as a missing directory, skips
                // the loop.
                val frameworkDir = StorageUtil.getFrameworkDir(application, storeName)
                //检查同一版本的框架压缩包是否存在
                frameworkDir.listFiles()?.let { files ->
                    for (fwPkg in files) {
                        if (FrameworkUtils.isFrameworkArchive(fwPkg.name, version)) {
                            //有同一个版本的压缩包，校验MD5
                            when {
                                // An empty expected MD5 means no hash is available, so the archive
                                // found is handed to checkUpdateFile without being hashed.
                                downMd5.isEmpty() -> {
                                    FLog.d(TAG, "downMd5 is empty, no need to check md5")
                                    checkUpdateFile(fwPkg)
                                }
                                FileUtils.md5(fwPkg) == downMd5 -> {
                                    FLog.d(TAG, "A framework with the same version already exists!")
                                    checkUpdateFile(fwPkg)
                                }
                                else -> {
                                    FLog.e(TAG, "A framework with the same version md5 check failed")
                                    // A hash mismatch asks for a fresh download.
                                    // prepareFrameworkDownload deletes this version's framework
                                    // before fetching it again.
                                    onComplete(true)
                                }
                            }

                            return@submitTask
                        }
                    }
                }

                // Reached when no archive of this version was found, so a download is needed.
                onComplete(true)
            }
        }
    }


    /**
     * 如果需要获取框架则下载，否则跳过
     */
    fun ensureFramework(finStoreConfig: FinStoreConfig) {
        // Fetches only when nothing is saved for the store yet. No callback is passed, so the
        // outcome is seen only through what the download flow writes to disk.
        val frameworkInfo = FrameworkUtils.getFrameworkInfo(application, finStoreConfig.storeName)
        if (frameworkInfo == null) {
            fetchFrameworkInfo(finStoreConfig)
        }
    }

    /**
     * 主动获取框架版本信息
     */
    fun fetchFrameworkInfo(finStoreConfig: FinStoreConfig, callback: FinSimpleCallback<FrameworkInfo>? = null) {
        // This is a store-level fetch with no applet context: type 0, not local-interface, empty
        // appId and null applet fields. Because appletType is null, recordEvent never records
        // failures that come from this path.
        requestFrameworkInfo(
            0,
            finStoreConfig,
            false,
            "",
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            callback
        )
    }

    private fun requestFrameworkInfo(
        type: Int,
        finStoreConfig: FinStoreConfig,
        isLocalInterfaceApplet: Boolean,
        appId: String,
        version: String?,
        sequence: Int?,
        appletType: String?,
        inGrayRelease: Boolean?,
        groupId: String?,
        frameworkVersion: String?,
        enableTracePerformance: Boolean,
        extraData: Map<String, Any>?,
        callback: FinSimpleCallback<FrameworkInfo>?
    ) {
        // apiServer serves two purposes: building the failure URL recorded for events and, on the
        // local-interface path, building the handler request.
        val apiServer = finStoreConfig.apiServer
        // Every info source funnels into downloadCallback. A null info or a blank version is
        // rejected first. It then requires either a non-blank downUrl or a non-blank ftpkgUrl. For
        // example, downUrl "" with ftpkgUrl "/p.ftpkg" passes and later selects ftpkg mode.
        fun downloadCallback(frameworkInfo: FrameworkInfo?) {
            when {
                frameworkInfo == null || frameworkInfo.version.isBlank() ->
                    callback?.onError(
                        12016,
                        application.getLocalResString(R.string.fin_applet_framework_version_invalid)
                    )
                frameworkInfo.downUrl.isBlank() && frameworkInfo.ftpkgUrl.let { it.isNullOrBlank() } ->
                    callback?.onError(
                        12015,
                        application.getLocalResString(R.string.fin_applet_framework_link_invalid)
                    )
                else -> prepareFrameworkDownload(
                    type,
                    finStoreConfig,
                    isLocalInterfaceApplet,
                    frameworkInfo,
                    appId,
                    version,
                    sequence,
                    appletType,
                    inGrayRelease,
                    groupId,
                    enableTracePerformance,
                    extraData,
                    callback
                )
            }
        }

        // Starts from the generic framework-info error code and message, then lets ApiError
        // replace both when the server returned a parsable error. The event is recorded even when
        // no callback exists. The recorded URL names the v2 endpoint for encrypted requests and v1
        // otherwise.
        fun onRequestError(throwable: Throwable, apiError: ApiError?, useV2: Boolean) {
            FLog.e(TAG, "getFramework error", throwable)
            if (callback != null) {
                var error = 12004
                var errorMsg = application.getLocalResString(R.string.fin_applet_framework_info_failed)
                if (apiError != null) {
                    val translateSpecificError = apiError.translateSpecificError(error, errorMsg, application)
                    error = translateSpecificError.getErrorLocalCode(application)
                    errorMsg = translateSpecificError.getErrorMsg(application)
                }
                callback.onError(error, errorMsg)
            }
            recordEvent(
                finStoreConfig,
                appId,
                version,
                sequence,
                appletType,
                inGrayRelease,
                frameworkVersion,
                groupId,
                "${apiServer}/api/${if (useV2) "v2" else "v1"}/mop/runtime/latest-basic-pack",
                throwable.message.nullToEmpty(),
                type
            )
        }

        // Marks the start of the info request. Each successful source tracks the matching done
        // event before validating.
        tracker?.track("get_framework_info_start", enableTracePerformance)
        // Local-interface applets get framework info from an app-supplied handler, instantiated
        // from the class configured in appConfig. A missing handler fails immediately and no event
        // is recorded.
        if (isLocalInterfaceApplet) {
            val handler = LocalHandlerLoader.loadHandler(appConfig.localInterfaceAppletHandlerClass)
            if (handler == null) {
                callback?.onError(
                    13021,
                    application.getLocalResString(R.string.fin_applet_error_code_local_interface_applet_handler_is_null)
                )
                return
            }

            // The request carries the API server, the app id, the parsed applet type when one is
            // given, and the caller's extraData, so the handler sees the same context the applet
            // was opened with.
            val request = IFinAppletRequest.fromLocalInterface(apiServer, appId)
            if (!appletType.isNullOrBlank()) {
                request.appType = FinAppletType.parse(appletType)
            }
            request.extraData = extraData

            // The handler's result is narrowed to the five download fields and then validated
            // exactly like a server response. Handler errors are passed through with their own
            // code and message, and nothing is recorded for them.
            handler.getFrameworkInfo(application, request, object : FinSimpleCallback<FetchFrameworkInfo>() {
                override fun onSuccess(data: FetchFrameworkInfo) {
                    tracker?.track("get_framework_info_done", enableTracePerformance)
                    downloadCallback(
                        FrameworkInfo(
                            version = data.version,
                            downUrl = data.downUrl,
                            downMd5 = data.downMd5,
                            ftpkgUrl = data.ftpkgUrl,
                            ftpkgSha256 = data.ftpkgSha256
                        )
                    )
                }

                // These failures skip onRequestError, so no event record and no error translation
                // happen for the handler path.
                override fun onError(code: Int, msg: String?) {
                    FLog.d(TAG, "getFramework fail code:$code error:$msg")
                    callback?.onError(code, msg)
                }
            })
        } else {
            // The encrypted path sends a fresh random traceId and expects it back as the uuid
            // inside the decrypted payload. A decryption that yields null also fails the
            // comparison, because null never equals the generated id. A mismatch is treated as a
            // decryption failure.
            if (finStoreConfig.encryptServerData) {
                val traceId = UUID.randomUUID().toString()
                // The whole store config is serialized as the request body. The applet type header
                // is always sent empty here, and a null groupId is sent as an empty string.
                val frameworkInfoApi = RestClientFactory.getEncryptedApiService()
                    .fetchEncryptedFrameworkInfo(
                        body = gSon.toJson(finStoreConfig),
                        caAppletType = "",
                        caGroupId = groupId.nullToEmpty(),
                        caSdkVersion = "2.50.1",
                        traceId = traceId
                    )

                frameworkInfoApi.enqueue(object :
                    retrofit2.Callback<ApiResponse<EncryptInfo<FrameworkInfo>>> {
                    override fun onResponse(
                        call: retrofit2.Call<ApiResponse<EncryptInfo<FrameworkInfo>>>,
                        response: retrofit2.Response<ApiResponse<EncryptInfo<FrameworkInfo>>>
                    ) {
                        // Any non-2xx HTTP status goes to onRequestError with the parsed ApiError.
                        // Transport failures reach onFailure with no ApiError.
                        if (response.isSuccessful) {
                            val responseBody = response.body() as ApiResponse<EncryptInfo<FrameworkInfo>>
                            tracker?.track("get_framework_info_done", enableTracePerformance)

                            // Decryption uses the store's sdkSecret and returns a wrapper holding
                            // both the uuid and the FrameworkInfo.
                            val decryptInfo = responseBody.data?.decryptInfo(
                                finStoreConfig.sdkSecret,
                                FrameworkInfo::class.java
                            )
                            if (decryptInfo?.uuid == traceId) {
                                downloadCallback(decryptInfo?.data)
                            } else {
                                callback?.onError(
                                    12007,
                                    application.getLocalResString(R.string.fin_applet_error_code_framework_info_decrypt_failed)
                                )
                            }
                        } else {
                            FLog.d("RestUtil", "response is not successful:$response")
                            val apiError = ApiError.convert(response)
                            // The thrown message prefers the API's errorMsg and uses the raw
                            // bodyError when that is blank. This message is what gets recorded as
                            // the failure text.
                            onRequestError(Throwable(apiError.errorMsg.ifBlank {
                                apiError.bodyError
                            }), apiError, true)
                        }
                    }

                    override fun onFailure(
                        call: retrofit2.Call<ApiResponse<EncryptInfo<FrameworkInfo>>>,
                        t: Throwable
                    ) {
                        FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                        onRequestError(t, null, true)
                    }
                })
            } else {
                // The plain path is the same request without a traceId. A null data field reaches
                // downloadCallback and is reported as an invalid version.
                val frameworkInfoApi = RestClientFactory.getApiService()
                    .fetchFrameworkInfo(
                        body = gSon.toJson(finStoreConfig),
                        caAppletType = "",
                        caGroupId = groupId.nullToEmpty(),
                        caSdkVersion = "2.50.1"
                    )
                frameworkInfoApi.enqueue(object :
                    retrofit2.Callback<ApiResponse<FrameworkInfo>> {
                    override fun onResponse(
                        call: retrofit2.Call<ApiResponse<FrameworkInfo>>,
                        response: retrofit2.Response<ApiResponse<FrameworkInfo>>
                    ) {
                        if (response.isSuccessful) {
                            val responseBody = response.body() as ApiResponse<FrameworkInfo>
                            tracker?.track("get_framework_info_done", enableTracePerformance)

                            downloadCallback(responseBody.data)
                        } else {
                            FLog.d("RestUtil", "response is not successful:$response")
                            val apiError = ApiError.convert(response)
                            onRequestError(Throwable(apiError.errorMsg.ifBlank {
                                apiError.bodyError
                            }), apiError, false)
                        }
                    }

                    override fun onFailure(
                        call: retrofit2.Call<ApiResponse<FrameworkInfo>>,
                        t: Throwable
                    ) {
                        FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                        onRequestError(t, null, false)
                    }
                })
            }
        }
    }

    /**
     * Adapts the two lambdas from getFramework to the FinSimpleCallback interface used throughout
     * the download chain.
     */
    private class FrameworkInfoCallback(
        private val successAction: (FrameworkInfo) -> Unit,
        private val failureAction: (String, Int) -> Unit
    ) :
        FinSimpleCallback<FrameworkInfo>() {
        override fun onError(code: Int, msg: String?) {
            failureAction(msg.nullToEmpty(), code)
        }

        override fun onSuccess(data: FrameworkInfo) {
            successAction(data)
        }
    }

    private fun prepareFrameworkDownload(
        type: Int,
        finStoreConfig: FinStoreConfig,
        isLocalInterfaceApplet: Boolean,
        frameworkInfo: FrameworkInfo,
        appId: String,
        version: String?,
        sequence: Int?,
        appletType: String?,
        inGrayRelease: Boolean?,
        groupId: String?,
        enableTracePerformance: Boolean,
        extraData: Map<String, Any>?,
        callback: FinSimpleCallback<FrameworkInfo>?
    ) {
        // The presence of an ftpkgUrl alone chooses ftpkg mode. It decides the update check, the
        // URL, the dedup key and the HTTP download handler used.
        val storeName = finStoreConfig.storeName
        val ftpkgUrl = frameworkInfo.ftpkgUrl
        val useFtpkg = !ftpkgUrl.isNullOrBlank()
        checkFrameworkUpdate(
            finStoreConfig,
            frameworkInfo,
            useFtpkg,
            enableTracePerformance
        ) { needUpdate ->
            if (!needUpdate) {
                // No download is needed, so the server-provided info is returned as is.
                callback?.onSuccess(frameworkInfo)
            } else {
                // The ftpkg URL takes priority over downUrl. A relative path is prefixed with
                // apiServer: apiServer "S" and downUrl "/p" give "S/p". The result can be blank
                // only when both the chosen URL and apiServer are blank.
                val downUrl = if (ftpkgUrl.isNullOrBlank()) frameworkInfo.downUrl else ftpkgUrl
                val downloadUrl = if (URLUtil.isNetworkUrl(downUrl)) downUrl else finStoreConfig.apiServer + downUrl
                if (downloadUrl.isBlank()) {
                    callback?.onError(
                        12015,
                        application.getLocalResString(R.string.fin_applet_framework_link_invalid)
                    )
                    return@checkFrameworkUpdate
                }

                // Clears any existing files for this version before downloading, so a failed
                // earlier attempt or a hash-mismatched archive cannot be mistaken for a valid
                // install.
                FrameworkUtils.deleteFramework(application, storeName, frameworkInfo.version)

                // Common SDK headers come from the store's key, fingerprint and crypt type.
                // organId carries the group id, or an empty string when it is null.
                val builder: Request.Builder = Request.Builder().addCommonHeaders(
                    finStoreConfig.sdkKey,
                    finStoreConfig.fingerprint,
                    finStoreConfig.cryptType
                )
                builder.addHeader("organId", groupId.nullToEmpty())
                tracker?.track("download_framework_start", enableTracePerformance)
                val request = builder.url(downloadUrl).build()
                // The dedup key is the store name followed by the expected hash: store "s1" with
                // downMd5 "m" gives "s1m". Concurrent requests for the same key share one
                // download. This request's own callback reports the caller's frameworkInfo and
                // ignores the result object it receives.
                val finRequest = FinRequest(
                    storeName + if (useFtpkg) frameworkInfo.ftpkgSha256.nullToEmpty() else frameworkInfo.downMd5,
                    request,
                    object : FinSimpleCallback<FrameworkInfo>() {
                        override fun onSuccess(result: FrameworkInfo) {
                            callback?.onSuccess(frameworkInfo)
                        }

                        override fun onError(code: Int, msg: String?) {
                            callback?.onError(code, msg)
                        }
                    }
                )
                // 相同的下载请求只执行一次，结果交给请求管理器分发
                FinRequestManager.requestWithoutDuplicate(finRequest) {
                    // Whatever path runs inside this block must finish by calling onRequestSuccess
                    // or onRequestFailure with this same finRequest. That is how the shared
                    // outcome reaches every waiting caller.
                    if (isLocalInterfaceApplet) {
                        downloadLocalInterfaceFramework(
                            finStoreConfig,
                            frameworkInfo,
                            appletType,
                            appId,
                            extraData,
                            enableTracePerformance,
                            object : FinSimpleCallback<FrameworkInfo>() {
                                override fun onSuccess(result: FrameworkInfo) {
                                    FinRequestManager.onRequestSuccess(finRequest, result)
                                }

                                override fun onError(code: Int, msg: String?) {
                                    FinRequestManager.onRequestFailure(code, msg.nullToEmpty(), finRequest)
                                }
                            }
                        )
                    } else {
                        downloadAndUnzipFramework(
                            type,
                            finStoreConfig,
                            frameworkInfo,
                            downloadUrl,
                            appId,
                            version,
                            sequence,
                            appletType,
                            inGrayRelease,
                            groupId,
                            useFtpkg,
                            enableTracePerformance,
                            finRequest,
                            object : FinSimpleCallback<FrameworkInfo>() {
                                override fun onSuccess(result: FrameworkInfo) {
                                    FinRequestManager.onRequestSuccess(finRequest, result)
                                }

                                override fun onError(code: Int, msg: String?) {
                                    FinRequestManager.onRequestFailure(code, msg.nullToEmpty(), finRequest)
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs synchronously on the calling thread. packageSize is tracked as 0 here, and the real
     * downloaded size is tracked earlier as the download-done event.
     */
    private fun installFramework(
        finStoreConfig: FinStoreConfig,
        frameworkInfo: FrameworkInfo,
        framework: File,
        enableTracePerformance: Boolean,
        callback: FinSimpleCallback<FrameworkInfo>
    ) {
        tracker?.track("unzip_framework_start", enableTracePerformance)
        val result = FrameworkUtils.installFramework(application, finStoreConfig, framework, frameworkInfo)
        if (result) {
            tracker?.track("unzip_framework_done", enableTracePerformance, mapOf("packageSize" to 0L))
            callback.onSuccess(frameworkInfo)
        } else {
            callback.onError(
                13006,
                application.getLocalResString(R.string.fin_applet_framework_unzip_failed)
            )
        }
    }

    /**
     * 解压 ftpkg 框架包并保存框架信息
     */
    private fun unzipFrameworkArchive(
        finStoreConfig: FinStoreConfig,
        frameworkInfo: FrameworkInfo,
        framework: File,
        enableTracePerformance: Boolean,
        callback: FinSimpleCallback<FrameworkInfo>
    ) {
        // The ftpkg archive is decompressed by the native SDK core manager into this version's
        // ftpkg location. Only a return value of 0 counts as success.
        tracker?.track("unzip_framework_start", enableTracePerformance)
        val ftpkgFrameworkFile =
            StorageUtil.getFtpkgFrameworkFile(application, finStoreConfig.storeName, frameworkInfo.version)
        val manager: FinClipSDKCoreManager = SdkCoreHolder.getManager()
        if (manager.makeDecompress(framework.absolutePath, ftpkgFrameworkFile.absolutePath) == 0) {
            tracker?.track("unzip_framework_done", enableTracePerformance, mapOf("packageSize" to 0L))
            // After a successful decompression, the other framework versions of the store are
            // removed, and then this info is saved. That saved info is what later runs compare
            // against.
            FrameworkUtils.deleteOtherFrameworks(application, finStoreConfig.storeName, frameworkInfo.version, null)
            FrameworkUtils.saveFrameworkInfo(application, finStoreConfig.storeName, frameworkInfo)
            callback.onSuccess(frameworkInfo)
        } else {
            callback.onError(
                13006,
                application.getLocalResString(R.string.fin_applet_framework_unzip_failed)
            )
        }
    }


    /**
     * Events are recorded only for applets whose type is exactly "release" and whose store is not
     * offline. Every other case returns silently. The timestamp is taken when the record is made,
     * not when the failure happened.
     */
    private fun recordEvent(
        finStoreConfig: FinStoreConfig,
        appId: String,
        version: String?,
        sequence: Int?,
        appletType: String?,
        inGrayRelease: Boolean?,
        frameworkVersion: String?,
        groupId: String?,
        apiUrl: String?,
        fail: String?,
        type: Int
    ) {
        if (appletType == "release" && !finStoreConfig.isOffline) {
            getEventRecorder().record(
                appId,
                version,
                sequence,
                inGrayRelease,
                frameworkVersion,
                groupId,
                finStoreConfig.apiServer,
                apiUrl,
                fail,
                System.currentTimeMillis(),
                type,
                EventRecord.EventType.APPLET_RUNNING_DEFAULT_OR_DIRECT
            )
        }
    }

    /**
     * The app-supplied handler writes the archive into the regular, non-ftpkg archive path itself.
     * The ftpkg fields are sent empty, so this path always installs through installFramework. The
     * handler's success value is a password, which is stored on frameworkInfo before installing.
     */
    private fun downloadLocalInterfaceFramework(
        finStoreConfig: FinStoreConfig,
        frameworkInfo: FrameworkInfo,
        appletType: String?,
        appId: String?,
        extraData: Map<String, Any>?,
        enableTracePerformance: Boolean,
        callback: FinSimpleCallback<FrameworkInfo>
    ) {
        val handler = LocalHandlerLoader.loadHandler(appConfig.localInterfaceAppletHandlerClass)
        if (handler == null) {
            // Uses the resource message when a context is available, and otherwise falls back to a
            // fixed English message.
            callback.onError(
                13021,
                AppContextHolder.getContext()
                    ?.getString(R.string.fin_applet_error_code_local_interface_applet_handler_is_null)
                    ?: "LocalInterfaceAppletHandler object not set"
            )
            return
        }
        val request = IFinAppletRequest.fromLocalInterface(finStoreConfig.apiServer, appId)
        if (!appletType.isNullOrBlank()) {
            request.appType = FinAppletType.parse(appletType)
        }
        request.extraData = extraData
        val downMd5 = frameworkInfo.downMd5
        val fetchFrameworkInfo = FetchFrameworkInfo(
            frameworkInfo.version,
            frameworkInfo.downUrl,
            downMd5,
            "",
            ""
        )
        val archiveFile = StorageUtil.getArchiveFile(
            application,
            finStoreConfig.storeName,
            frameworkInfo.version,
            frameworkInfo.sequence,
            false
        )
        handler.downloadFramework(
            application,
            request,
            fetchFrameworkInfo,
            archiveFile,
            object : FinSimpleCallback<String>() {
                override fun onSuccess(password: String) {
                    when {
                        // A missing or empty archive is reported as a missing file, and any empty
                        // file the handler left is deleted.
                        archiveFile.length() <= 0L -> {
                            FLog.e(TAG, "downloadAndUnzipLocalInterfaceFramework fail! length:${archiveFile.length()}")
                            archiveFile.delete()
                            callback.onError(
                                10010,
                                application.getLocalResString(R.string.fat_file_not_exist)
                            )
                        }
                        else -> {
                            // The MD5 check runs only when the info carries an expected hash. On
                            // mismatch the archive is deleted so the next attempt starts from
                            // scratch.
                            if (downMd5.isNotEmpty()) {
                                val archiveFileMd5 = FileUtils.md5(archiveFile)
                                if (archiveFileMd5 != downMd5) {
                                    FLog.e(
                                        TAG,
                                        "downloadAndUnzipLocalInterfaceFramework fail! archiveFileMd5:$archiveFileMd5 downMd5:$downMd5"
                                    )
                                    archiveFile.delete()
                                    callback.onError(
                                        12020,
                                        application.getLocalResString(R.string.fin_applet_framework_md5_failed)
                                    )
                                    return
                                }
                            }
                            frameworkInfo.password = password
                            installFramework(finStoreConfig, frameworkInfo, archiveFile, enableTracePerformance, callback)
                        }
                    }
                }

                // The partial archive is deleted and the handler's error is passed through
                // unchanged.
                override fun onError(code: Int, msg: String?) {
                    FLog.d(TAG, "downloadAndUnzipLocalInterfaceFramework fail code:$code error:$msg")
                    archiveFile.delete()
                    callback.onError(code, msg)
                }
            })
    }

    /**
     * The HTTP request built in prepareFrameworkDownload, with its headers, is taken from
     * requestInfo. downUrl is used only as the URL recorded with failure events.
     */
    private fun downloadAndUnzipFramework(
        type: Int,
        finStoreConfig: FinStoreConfig,
        frameworkInfo: FrameworkInfo,
        downUrl: String,
        appId: String,
        version: String?,
        sequence: Int?,
        appletType: String?,
        inGrayRelease: Boolean?,
        groupId: String?,
        downloadFtpkgFramework: Boolean,
        enableTracePerformance: Boolean,
        requestInfo: FinRequest<*>,
        callback: FinSimpleCallback<FrameworkInfo>
    ) {
        try {
            val frameworkVersion = frameworkInfo.version
            val call = client.newCall(requestInfo.request)
            call.enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    val statusCode = response.code
                    FLog.d(TAG, "downloadAndUnzipFramework statusCode:$statusCode")
                    // Only status 200 leads to writing the file. Every other status is translated
                    // through ApiError into a download error and recorded.
                    if (statusCode == 200) {
                        // The target path string is interned, so threads downloading the same
                        // version of the same store lock the same monitor. The ".lock" file lock
                        // taken inside each handler extends that ordering to other processes.
                        synchronized(
                            (if (downloadFtpkgFramework)
                                StorageUtil.getStreamFrameworkPath(application, finStoreConfig.storeName, frameworkVersion)
                            else
                                StorageUtil.getFrameworkPath(
                                    application,
                                    finStoreConfig.storeName,
                                    frameworkInfo.version,
                                    frameworkInfo.sequence,
                                    false
                                )).intern()
                        ) {
                            if (downloadFtpkgFramework) {
                                downloadFtpkgFramework(finStoreConfig, frameworkInfo, response, frameworkVersion, enableTracePerformance, callback)
                            } else {
                                downloadStreamFramework(finStoreConfig, frameworkInfo, response, enableTracePerformance, callback)
                            }
                        }
                    } else {
                        // Starts from the generic download-failed code and message, and uses the
                        // server's specific error when the response body supplies one.
                        val errorData = ApiError.convert(response).translateSpecificError(
                            12023,
                            application.getLocalResString(R.string.fin_applet_error_code_download_framework_file_failed),
                            application
                        )
                        val errorMsg = errorData.getErrorMsg(application)
                        FLog.e(TAG, "downloadAndUnzipFramework ${errorData.getErrorMsg(application)}")
                        callback.onError(
                            errorData.getErrorLocalCode(application),
                            errorMsg
                        )
                        recordEvent(
                            finStoreConfig,
                            appId,
                            version,
                            sequence,
                            appletType,
                            inGrayRelease,
                            frameworkVersion,
                            groupId,
                            downUrl,
                            errorMsg,
                            type
                        )
                    }
                }

                // Network-level failures always report the generic download error and record the
                // exception message.
                override fun onFailure(call: Call, e: IOException) {
                    val msg = e.message.nullToEmpty()
                    FLog.d(TAG, "downloadAndUnzipFramework error", e)
                    callback.onError(
                        12023,
                        application.getLocalResString(R.string.fin_applet_error_code_download_framework_file_failed)
                    )
                    recordEvent(
                        finStoreConfig,
                        appId,
                        version,
                        sequence,
                        appletType,
                        inGrayRelease,
                        frameworkVersion,
                        groupId,
                        downUrl,
                        msg,
                        type
                    )
                }
            })
        } catch (e: Throwable) {
            // Covers exceptions thrown while creating or enqueueing the call, before either OkHttp
            // callback runs.
            e.printStackTrace()
            FLog.e(TAG, "downloadAndUnzipFramework error", e)
            callback.onError(
                12023,
                application.getLocalResString(R.string.fin_applet_error_code_download_framework_file_failed)
            )
        }
    }

    private fun downloadFtpkgFramework(
        finStoreConfig: FinStoreConfig,
        frameworkInfo: FrameworkInfo,
        response: Response,
        version: String,
        enableTracePerformance: Boolean,
        callback: FinSimpleCallback<FrameworkInfo>
    ) {
        // A response with no body cannot be saved and fails with the generic download error.
        val responseBody = response.body
        if (responseBody == null) {
            FLog.e(TAG, "downloadAndUnzipStreamFramework fail: response body is null")
            callback.onError(
                12023,
                application.getLocalResString(R.string.fin_applet_error_code_download_framework_file_failed)
            )
        } else {
            val finAppId = finStoreConfig.storeName
            // The final true selects the ftpkg archive location for this store, version and
            // sequence.
            val archiveFile = StorageUtil.getArchiveFile(
                application,
                finAppId,
                frameworkInfo.version,
                frameworkInfo.sequence,
                true
            )
            var randomAccessFile: RandomAccessFile? = null
            var fileLock: FileLock? = null
            try {
                // The lock file sits next to the archive. If taking the lock fails, the download
                // continues without it and relies only on the in-process monitor.
                randomAccessFile = RandomAccessFile(File(archiveFile.absolutePath + ".lock"), "rw")
                try {
                    // 加锁
                    fileLock = randomAccessFile!!.channel.lock()
                } catch (t: Throwable) {
                    t.printStackTrace()
                    FLog.e(TAG, "downloadAndUnzipFtpkgFramework fileLock error", t)
                    IoUtils.closeQuietly(randomAccessFile)
                    fileLock = null
                }

                when {
                    // If another download already installed this version and left its archive, the
                    // body is closed unread and success is reported.
                    StorageUtil.isFrameworkExists(application, finStoreConfig.storeName, frameworkInfo.version) &&
                            archiveFile.exists() -> {
                        responseBody.close()
                        callback.onSuccess(frameworkInfo)
                    }
                    else -> {
                        // Both streams are closed by use even when reading fails. The buffer is
                        // Kotlin's DEFAULT_BUFFER_SIZE of 8 KB.
                        responseBody.byteStream().use { input ->
                            FileOutputStream(archiveFile).use { out ->
                                val bytes = ByteArray(DEFAULT_BUFFER_SIZE)
                                var length: Int
                                while (true) {
                                    length = input.read(bytes)
                                    if (length == -1) {
                                        break
                                    }
                                    out.write(bytes, 0, length)
                                }
                                out.flush()
                            }
                        }
                        when {
                            // A missing or zero-length result counts as a failed download.
                            !archiveFile.exists() || archiveFile.length() <= 0L -> {
                                FLog.e(TAG, "downloadAndUnzip Ftpkg Framework fail! File is empty or does not exist")
                                archiveFile.delete()
                                callback.onError(
                                    12023,
                                    application.getLocalResString(R.string.fin_applet_error_code_download_framework_file_failed)
                                )
                            }
                            else -> {
                                // This evaluates to null when no expected sha256 is given, true on
                                // a match, and false on a mismatch. On a mismatch the archive has
                                // already been deleted and the error reported.
                                val ftpkgSha256 = frameworkInfo.let { info ->
                                    info.ftpkgSha256.takeIf { sha256 -> sha256.hasText() }?.let { _ ->
                                        val sha256Sum = FileUtils.sha256(archiveFile) // 计算下载文件的 sha256
                                        // 校验 sha256
                                        if (sha256Sum != info.ftpkgSha256) {
                                            FLog.e(
                                                TAG,
                                                "downloadAndUnzip ftpkg Framework fail! sha256 invalid. " +
                                                        "Expected: ${info.ftpkgSha256}, Got: $sha256Sum"
                                            )
                                            archiveFile.delete()
                                            callback.onError(
                                                12020,
                                                application.getLocalResString(R.string.fin_applet_framework_md5_failed)
                                            )
                                            false
                                        } else {
                                            true
                                        }
                                    }
                                }

                                // Null and true both proceed to decompression, so an info with no
                                // sha256 is decompressed without any hash check.
                                if (ftpkgSha256 == null || ftpkgSha256 == true) {
                                    unzipFrameworkArchive(finStoreConfig, frameworkInfo, archiveFile, enableTracePerformance, callback)
                                }
                            }
                        }
                    }
                }
            } catch (t: Throwable) {
                // Any failure in locking, streaming or decompressing deletes the archive and
                // reports the generic download error.
                FLog.e(TAG, "downloadAndUncompress Ftpkg Framework error", t)
                archiveFile.delete()
                callback.onError(
                    12023,
                    application.getLocalResString(R.string.fin_applet_error_code_download_framework_file_failed)
                )
            } finally {
                // The file lock is released before the lock file itself is closed.
                fileLock?.close()
                IoUtils.closeQuietly(randomAccessFile)
            }
        }
    }

    /**
     * Zip-mode HTTP download. It streams to the regular archive path, then finishDownload checks
     * the size and MD5 before installing. Both success and failure are reported only through
     * finishDownload.
     */
    private fun downloadStreamFramework(
        finStoreConfig: FinStoreConfig,
        frameworkInfo: FrameworkInfo,
        response: Response,
        enableTracePerformance: Boolean,
        callback: FinSimpleCallback<FrameworkInfo>
    ) {
        var archiveFile: File? = null
        // finishDownload reads the captured archiveFile. A null reference, a missing file or a
        // zero length all report a download failure. Otherwise it checks the MD5, when one is
        // expected, and then installs.
        fun finishDownload() {
            when {
                archiveFile == null || archiveFile!!.length() <= 0L -> {
                    FLog.e(TAG, "downloadAndUnzipFramework fail! length:${archiveFile?.length()}")
                    archiveFile?.delete()
                    callback.onError(
                        12023,
                        application.getLocalResString(R.string.fin_applet_error_code_download_framework_file_failed)
                    )
                }
                else -> {
                    val downMd5 = frameworkInfo.downMd5
                    if (downMd5.isNotEmpty()) {
                        val archiveFileMd5 = FileUtils.md5(archiveFile!!)
                        if (archiveFileMd5 != downMd5) {
                            FLog.e(
                                TAG,
                                "downloadAndUnzipFramework fail! archiveFileMd5:$archiveFileMd5 downMd5:$downMd5"
                            )
                            archiveFile?.delete()
                            callback.onError(
                                12020,
                                application.getLocalResString(R.string.fin_applet_framework_md5_failed)
                            )
                            return
                        }
                    }
                    // This event carries the real archive size in bytes, unlike the unzip events,
                    // which always report 0.
                    tracker?.track("download_framework_done", enableTracePerformance, mapOf("packageSize" to archiveFile!!.length()))
                    installFramework(finStoreConfig, frameworkInfo, archiveFile!!, enableTracePerformance, callback)
                }
            }
        }
        var randomAccessFile: RandomAccessFile? = null
        var fileLock: FileLock? = null
        var input: InputStream? = null
        var out: FileOutputStream? = null
        try {
            archiveFile =
                StorageUtil.getArchiveFile(
                    application,
                    finStoreConfig.storeName,
                    frameworkInfo.version,
                    frameworkInfo.sequence,
                    false
                )
            // The lock file is a sibling of the archive. Locking failure is logged and the write
            // proceeds unlocked.
            randomAccessFile =
                RandomAccessFile(File(archiveFile.absolutePath + ".lock"), "rw")

            try {
                // 加锁
                fileLock = randomAccessFile.channel.lock()
            } catch (t: Throwable) {
                t.printStackTrace()
                FLog.e(TAG, "downloadAndUnzipFramework fileLock error", t)
                IoUtils.closeQuietly(randomAccessFile)
                fileLock = null
            }

            // A null body throws here and is handled by the catch below like any other stream
            // failure.
            input = response.body!!.byteStream()
            out = FileOutputStream(archiveFile)
            // Copies in 4 KiB chunks until read returns a negative value at end of stream.
            val bytes = ByteArray(4 * 1024)
            while (true) {
                val read = input.read(bytes)
                if (read < 0) {
                    break
                }
                out.write(bytes, 0, read)
            }
            out.flush()

            finishDownload()
        } catch (t: Throwable) {
            t.printStackTrace()
            FLog.e(TAG, "downloadAndUnzipFramework error", t)
            // The partial archive is deleted and the reference set to null, so finishDownload
            // takes its error branch. Failures are then reported exactly as an empty download
            // would be.
            archiveFile?.delete()
            archiveFile = null
            finishDownload()
        } finally {
            fileLock?.close()
            // The lock is released first. The input stream, output stream and lock file are then
            // closed together, whether or not the download succeeded.
            IoUtils.closeAll(input, out, randomAccessFile)
        }
    }

    companion object {
        private const val TAG = "FrameworkManager"
    }
}
