/*
 * Downloads applet archives and their subpackages into per-applet storage directories, checks them
 * against expected hashes, finds a stored applet that can be reused, and deletes archive files
 * that no longer belong to the current version. Each download builds an OkHttp request and wraps
 * it in a FinRequest, then passes it through FinRequestManager.requestWithoutDuplicate. The
 * enqueue method then streams the body into a ".downloading" file with writeResponseToFile, checks
 * its MD5 or SHA-256, and renames it to its final name before calling onRequestSuccess. Every
 * failure goes through a chain method, which calls onRequestFailure with a lambda that can start
 * the same enqueue step again with a new FinRequest. Subpackages of local-interface applets are
 * fetched by a handler loaded from configuration instead of by OkHttp, and the result comes back
 * through SubpackageCallback.
 */
package com.syvonix.lib.applet.localframework

import android.app.Application
import android.text.TextUtils
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.cache.AppletStore
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.db.entity.FinApplet
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.common.getEventRecorder
import com.syvonix.lib.applet.modules.ext.addCommonHeaders
import com.syvonix.lib.applet.modules.ext.addHttpLoggingInterceptor
import com.syvonix.lib.applet.modules.ext.deleteFiles
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.ext.hasText
import com.syvonix.lib.applet.modules.ext.listAllFiles
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.sslSocketCompat
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.log.logDownloadRequest
import com.syvonix.lib.applet.modules.log.logDownloadResponse
import com.syvonix.lib.applet.modules.store.FinAppletType
import com.syvonix.lib.applet.request.dedup.FinRequest
import com.syvonix.lib.applet.request.dedup.FinRequestManager
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.syvonix.lib.applet.sdk.model.FetchPackage
import com.syvonix.lib.applet.service.localinterface.FetchAppletInfoConverter
import com.syvonix.lib.applet.service.localinterface.LocalHandlerLoader
import com.syvonix.lib.applet.report.EventRecord
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.IoUtils
import com.syvonix.lib.applet.utils.StorageUtil
import java.io.File
import java.io.FileFilter
import java.io.FileOutputStream
import java.io.FilenameFilter
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * 小程序压缩包下载器
 */
class AppletDownloader(
        private val application: Application,
        private val finAppConfig: FinAppConfig,
        private val finStoreConfig: FinStoreConfig
) {

    /**
     * Looked up from StoreManager.getInstance on every access rather than held as a field, so each
     * read goes through the singleton accessor.
     */
    private val appletStore: StoreManager
        get() = StoreManager.getInstance(application)

    /**
     * The applet table of the store manager; findLocalApplet is the only code in this class that
     * reads from it.
     */
    private val appletDao: AppletStore
        get() = appletStore.appletStore

    /**
     * Built on first use and then shared by every archive and subpackage download made through
     * this instance. The 100-second connect, read and write timeouts apply to whole-archive
     * transfers, and the logging interceptor is configured from the debug flag in FinAppConfig.
     */
    private val client by lazy {
        OkHttpClient.Builder()
                .connectTimeout(100L, TimeUnit.SECONDS)
                .readTimeout(100L, TimeUnit.SECONDS)
                .writeTimeout(100L, TimeUnit.SECONDS)
                .addHttpLoggingInterceptor(finAppConfig.isDebugMode)
                .sslSocketCompat().build()
    }

    /**
     * Accepts a directory entry only when its name equals the value of one of the FinAppletType
     * constants. getOldAppletArchiveFiles uses it so that only type-named folders under an app's
     * archive root are scanned, and any other entries there are left alone.
     */
    private object FinAppletTypeDirFilter : FilenameFilter {

        override fun accept(dir: File?, name: String): Boolean {
            // This is an any-match over the enum values, run again for every entry listed; the dir
            // argument is not consulted.
            return FinAppletType.values().firstOrNull {
                name == it.value
            } != null
        }
    }

    /**
     * Decides, for one file found under a single applet-type folder, whether that file is stale
     * and should be returned for deletion. dirName is the folder being walked and appletType is
     * the type of the applet being kept. version and fileMd5 identify the archive to keep, which
     * is recognised by the path segment "version/fileMd5/".
     */
    private class OldArchiveFilter(
            private val dirName: String?,
            private val packages: List<Package>?,
            private val appletType: String,
            private val version: String?,
            private val fileMd5: String
    ) : FileFilter {

        /**
         * Worked example with appletType "release", version "2.1" and fileMd5 "ab": in the release
         * folder, ".../release/2.1/ab/main.zip" is kept and ".../release/2.0/cd/main.zip" is
         * returned. With packages present, files in a trial folder are kept, and files in any
         * other type folder are returned.
         */
        override fun accept(file: File?): Boolean {
            return if (file != null) {
                val filePath = file.absolutePath
                val pkgs = packages
                if (pkgs != null && pkgs.isNotEmpty()) {
                    // When the applet has subpackages, partially written ".downloading" files are
                    // never selected, so a subpackage download that is still writing does not lose
                    // its temp file.
                    if (filePath.endsWith(".downloading")) {
                        false
                    } else {
                        // packages is non-empty at this point and the predicate does not look at
                        // its element, so this is true exactly when the path lacks the
                        // "version/fileMd5/" segment of the current archive.
                        if (dirName == appletType) {
                            pkgs.firstOrNull {
                                filePath.contains("$version/$fileMd5/")
                            } == null
                        } else {
                            // For a type folder other than the applet's own, release and trial
                            // contents survive, and every other type folder accepted by
                            // FinAppletTypeDirFilter is marked for deletion in full.
                            !(dirName == FinAppletType.RELEASE.value || dirName == FinAppletType.TRIAL.value)
                        }
                    }
                } else {
                    // Without subpackages, only the applet's own type folder is pruned, other type
                    // folders are left untouched, and ".downloading" files are not exempted here.
                    var result = false
                    if (dirName == appletType) {
                        result = !filePath.contains("$version/$fileMd5/")
                    }
                    result
                }
            } else {
                // A null entry from the directory listing is never selected.
                false
            }
        }

    }

    /**
     * Returns null when the applet is null, when its id, type or fileMd5 is blank, when the app's
     * archive root is missing or not a directory, or when it has no type-named subfolders.
     * Otherwise it returns the files chosen by OldArchiveFilter across all type folders, and that
     * list can be empty.
     */
    private fun getOldAppletArchiveFiles(
            applet: FinApplet?
    ): List<File>? {
        if (applet == null) {
            return null
        }
        val appId = applet.id
        if (appId.isNullOrBlank()) {
            return null
        }
        val appletType = applet.appletType
        if (appletType.isNullOrBlank()) {
            return null
        }
        val fileMd5 = applet.fileMd5
        if (fileMd5.isNullOrBlank()) {
            return null
        }
        // The archive root is specific to the store name and appId, so the cleanup never touches
        // another app's or another store's files.
        return StorageUtil.getAppArchiveDir(application, finStoreConfig.storeName, appId).let {
            if (!it.exists() || !it.isDirectory) {
                return@let null
            }
            // Each type folder gets its own OldArchiveFilter below, because the keep or delete
            // decision depends on the folder name.
            val typeDirs = it.listFiles(FinAppletTypeDirFilter)
            if (typeDirs.isNullOrEmpty()) {
                return@let null
            }

            val version = applet.version
            val packages = applet.packages
            // Each type folder is listed with listAllFiles and the per-folder lists are flattened
            // into one list. The list is logged with its absolute paths before it is returned.
            typeDirs.asSequence().map { appletTypeDir ->
                val listFiles = appletTypeDir.listAllFiles(
                        OldArchiveFilter(
                                appletTypeDir.name,
                                packages,
                                appletType,
                                version,
                                fileMd5
                        )
                )
                listFiles
            }.flatten().toList().let { list ->
                FLog.d("FinAppDownloader", "getOldAppletArchiveFiles ${list.map { file -> file.absolutePath }}")
                list
            }
        }
    }

    /**
     * Returns the stored applet record only when it can run without a new download. A record with
     * subpackages needs only a non-null frameworkVersion. A record without subpackages also needs
     * a stored path that names an existing file ending in "appId.zip" or "appId.ftpkg.z". Blank
     * arguments or a missing record give null.
     */
    fun findLocalApplet(appId: String?, appletType: String?): FinApplet? {
        if (appId.isNullOrBlank() || appletType.isNullOrBlank()) {
            return null
        }
        // The type string is turned into a FinAppletType before the store lookup, so the record is
        // matched by both appId and type.
        return appletDao.getApplet(appId, FinAppletType.parse(appletType), true)?.let {
            // 有分包时只需基础库版本不为空
            val packages = it.packages
            // For subpackaged applets the path and file existence are not checked here, because
            // each subpackage is fetched and verified separately through downloadAppletPackage.
            if (!packages.isNullOrEmpty()) {
                if (null != it.frameworkVersion) {
                    it
                } else {
                    null
                }
            } else {
                // 判断小程序路径存在且以 appId.zip 或 appId.ftpkg.z 结尾
                val path = it.path
                if (!path.isNullOrEmpty() && null != it.frameworkVersion) {
                    // Example: appId "a1" with path "/x/a1.zip" passes this check, and it also
                    // needs the file to exist; path "/x/b2.zip" or "/x/a1.tar" returns null.
                    if (path.endsWith("$appId.zip") || path.endsWith("$appId.ftpkg.z")) {
                        if (File(path).exists()) {
                            it
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        }
    }

    /**
     * 下载小程序压缩包
     */
    fun downloadApplet(from: Int, finApplet: FinApplet, frameworkVersion: String?,
                       callback: FinCallback<File>) {
        // A non-empty ftpkgUrl takes priority over url. useFtpkg then selects SHA-256 instead of
        // MD5 for verification and is also passed to FileUtils.getFileName for the file name.
        var url = finApplet.url.nullToEmpty()
        var useFtpkg = false
        if (!TextUtils.isEmpty(finApplet.ftpkgUrl)) {
            url = finApplet.ftpkgUrl
            useFtpkg = true
        }
        // A blank URL is reported straight to the caller's callback with code 12012. No request is
        // built and FinRequestManager is not involved.
        if (url.isBlank()) {
            callback.onError(12012,
                    getLocalResString(application, R.string.fin_applet_applet_url_null).orDefault())
            return
        }
        // Every download carries the common SDK headers, built from the store's sdkKey,
        // fingerprint and cryptType, plus an organId header holding the applet's groupId, or an
        // empty string when groupId is null.
        val request = Request.Builder()
                .addCommonHeaders(finStoreConfig.sdkKey, finStoreConfig.fingerprint, finStoreConfig.cryptType)
                .addHeader("organId", finApplet.groupId.nullToEmpty())
                .url(url)
                .build()
        // The FinRequest ties the URL and request to the caller's callback. The lambda given to
        // requestWithoutDuplicate is the only place the network call is started for this entry
        // point.
        val finRequest = FinRequest(url, request, callback)
        FinRequestManager.run {
            requestWithoutDuplicate(finRequest) {
                enqueueAppletDownload(
                        from = from,
                        finApplet = finApplet,
                        url = url,
                        frameworkVersion = frameworkVersion,
                        useFtpkg = useFtpkg,
                        finRequest = finRequest)
            }
        }
    }

    /**
     * Runs one asynchronous attempt, so the callbacks below run on OkHttp's dispatcher thread, not
     * on the caller's thread. Every path ends in either FinRequestManager.onRequestSuccess or
     * chainDownloadApplet, which keeps the FinRequest from being left without an outcome.
     */
    private fun enqueueAppletDownload(
            from: Int,
            finApplet: FinApplet,
            url: String,
            frameworkVersion: String?,
            useFtpkg: Boolean,
            finRequest: FinRequest<File>
    ) {
        val appId = finApplet.id.nullToEmpty()
        val fileMd5 = finApplet.fileMd5.nullToEmpty()
        val ftpkgSha256 = finApplet.ftpkgSha256.nullToEmpty()
        FLog.d("FinAppDownloader", "downloadApplet frameworkVersion:$frameworkVersion;finRequest:$finRequest")
        logDownloadRequest(appId, url)
        client.newCall(finRequest.request)
                .enqueue(object : Callback {
                    // A transport failure such as a timeout or a refused connection is reported as
                    // 12024 with the localized download-failed string, while the exception text is
                    // used only for logging and the event record.
                    override fun onFailure(call: Call, e: IOException) {
                        val msg = e.message.nullToEmpty()
                        logDownloadResponse(false, appId, url, null, msg)
                        chainDownloadApplet(
                                from = from,
                                errorCode = 12024,
                                errorMsg = getLocalResString(
                                        application, R.string.fin_applet_error_code_download_applet_file_failed
                                ),
                                finApplet = finApplet,
                                url = url,
                                frameworkVersion = frameworkVersion,
                                useFtpkg = useFtpkg,
                                finRequest = finRequest
                        )
                        // Called after the failure has been handed on; reportDownloadEvent records
                        // the event only for release applets in a store that is not offline.
                        reportDownloadEvent(finApplet.appletType,
                                appId,
                                finApplet.version,
                                finApplet.sequence,
                                finApplet.inGrayRelease,
                                frameworkVersion,
                                finApplet.groupId,
                                url,
                                msg,
                                from)
                    }

                    // The response code decides the path: only 200 leads to writing a file, and
                    // any other code is turned into an ApiError.
                    override fun onResponse(call: Call, response: Response) {
                        val statueCode = response.code
                        FLog.d("FinAppDownloader", "statusCode : $statueCode")
                        when (statueCode) {
                            200 -> {
                                // The directory is unique per store, appId, type, version and
                                // fileMd5, so archives of different versions or builds never
                                // overwrite each other. writeResponseToFile creates it again if it
                                // is still missing.
                                val download = StorageUtil.getArchiveDir(application,
                                        finStoreConfig.storeName, appId,
                                        finApplet.appletType.nullToEmpty(),
                                        finApplet.version.nullToEmpty(), fileMd5)
                                val archiveDir = File(download)
                                if (!archiveDir.exists()) {
                                    try {
                                        archiveDir.mkdirs()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                val fileName = FileUtils.getFileName(
                                        appId, useFtpkg)
                                // The body is written to a ".downloading" sibling of the final
                                // name. null comes back when writing failed or nothing was
                                // written.
                                val responseFile = writeResponseToFile(
                                        response, finRequest, appId,
                                        url, fileName, finApplet.appletType.nullToEmpty(),
                                        finApplet.version.nullToEmpty(), fileMd5
                                )
                                // A missing or empty temp file is treated like a network failure
                                // and reported as 12024.
                                if (responseFile == null || responseFile.length() <= 0) {
                                    chainDownloadApplet(
                                            from = from,
                                            errorCode = 12024,
                                            errorMsg = getLocalResString(application, R.string.fin_applet_error_code_download_applet_file_failed),
                                            finApplet = finApplet,
                                            url = url,
                                            frameworkVersion = frameworkVersion,
                                            useFtpkg = useFtpkg,
                                            finRequest = finRequest
                                    )
                                } else {
                                    // The expected hash and the algorithm are chosen together:
                                    // ftpkgSha256 with SHA-256 for ftpkg packages, and fileMd5
                                    // with MD5 otherwise.
                                    val srcMd5 = when {
                                        useFtpkg -> ftpkgSha256
                                        else -> fileMd5
                                    }
                                    val destMd5 = when {
                                        useFtpkg -> FileUtils.sha256(responseFile)
                                        else -> FileUtils.md5(responseFile)
                                    }
                                    // The check is skipped when no expected hash is known. For
                                    // example, an ftpkg download whose ftpkgSha256 is empty is
                                    // accepted as long as it is non-empty. A mismatch is reported
                                    // as 12018.
                                    if (srcMd5.hasText() && srcMd5 != destMd5) {
                                        logDownloadResponse(false, appId, url, fileName,
                                                getLocalResString(application, R.string.fin_applet_applet_md5_failed))
                                        chainDownloadApplet(
                                                from = from,
                                                errorCode = 12018,
                                                errorMsg = getLocalResString(application, R.string.fin_applet_applet_md5_failed).orDefault(),
                                                finApplet = finApplet,
                                                url = url,
                                                frameworkVersion = frameworkVersion,
                                                useFtpkg = useFtpkg,
                                                finRequest = finRequest
                                        )
                                    } else {
                                        // Any previous copy at the final path is removed first,
                                        // and the result of renameTo is checked next, so a rename
                                        // that does not replace the existing file becomes a 12024
                                        // failure instead of a stale success.
                                        val tempFile =
                                                File("${joinArchivePath(download, fileName)}")
                                        if (tempFile.exists()) {
                                            tempFile.delete()
                                        }
                                        // Success is reported with the renamed final file, never
                                        // with the ".downloading" temp file.
                                        val succeed = responseFile.renameTo(tempFile)
                                        if (succeed) {
                                            logDownloadResponse(true, appId, url,
                                                    tempFile.name, null)
                                            FinRequestManager
                                                    .onRequestSuccess(finRequest, tempFile)
                                        } else {
                                            chainDownloadApplet(
                                                    from = from,
                                                    errorCode = 12024,
                                                    errorMsg = getLocalResString(application, R.string.fin_applet_error_code_download_applet_file_failed),
                                                    finApplet = finApplet,
                                                    url = url,
                                                    frameworkVersion = frameworkVersion,
                                                    useFtpkg = useFtpkg,
                                                    finRequest = finRequest
                                            )
                                        }
                                    }
                                }
                            }
                            else -> {
                                // Non-200 responses are converted into an ApiError, with 12024 and
                                // the download-failed string as the values for
                                // translateSpecificError. The code and message it yields are both
                                // passed to the chain and used for the event record.
                                val apiError = ApiError.convert(response)
                                        .translateSpecificError(12024,
                                                getLocalResString(application, R.string.fin_applet_error_code_download_applet_file_failed),
                                                application)
                                val errMsg = apiError.getErrorMsg(application).nullToEmpty()
                                logDownloadResponse(false, appId, url, null, errMsg)
                                chainDownloadApplet(
                                        from = from,
                                        errorCode = apiError.getErrorLocalCode(application),
                                        errorMsg = errMsg,
                                        finApplet = finApplet,
                                        url = url,
                                        frameworkVersion = frameworkVersion,
                                        useFtpkg = useFtpkg,
                                        finRequest = finRequest
                                )
                                reportDownloadEvent(
                                        finApplet.appletType,
                                        appId,
                                        finApplet.version,
                                        finApplet.sequence,
                                        finApplet.inGrayRelease,
                                        frameworkVersion,
                                        finApplet.groupId,
                                        url,
                                        errMsg,
                                        from)
                            }
                        }
                    }
                })
    }

    /**
     * Passes the failure to FinRequestManager.onRequestFailure along with a lambda that repeats
     * enqueueAppletDownload with the same arguments and the FinRequest the manager supplies.
     * Whether that lambda runs is decided by the manager.
     */
    private fun chainDownloadApplet(
            from: Int,
            errorCode: Int,
            errorMsg: String,
            finApplet: FinApplet,
            url: String,
            frameworkVersion: String?,
            useFtpkg: Boolean,
            finRequest: FinRequest<File>
    ) {
        FinRequestManager.run {
            onRequestFailure(errorCode, errorMsg, finRequest) {
                enqueueAppletDownload(from, finApplet, url, frameworkVersion,
                        useFtpkg, it)
            }
        }
    }

    /**
     * Strips one trailing slash before joining, so "/data/app/" and "/data/app" both give
     * "/data/app/x.zip" for "x.zip". removeSuffix drops only a single slash.
     */
    fun joinArchivePath(archivePath: String, archiveFileName: String): String {
        return archivePath.removeSuffix("/") + "/" + archiveFileName
    }

    /**
     * 下载小程序压缩包
     *
     * @param finAppInfo 小程序信息
     * @param pack 需要下载的压缩文件信息
     * @param callback 下载的回调
     */
    fun downloadAppletFromInfo(finAppInfo: FinAppInfo, pack: Package, callback: FinCallback<File>) {
        // Converts the FinAppInfo with toFinApplet and always passes allowRetry as false.
        val from = finAppInfo.from
        val frameworkVersion = finAppInfo.frameworkVersion
        downloadAppletPackage(from, false, frameworkVersion, finAppInfo.toFinApplet(),
                pack, callback)
    }

    /**
     * Unpacks the applet's fields into resolveSubpackage. A null applet id becomes an empty appId,
     * and fileMd5 is passed without the empty-string default.
     */
    fun downloadAppletPackage(
            from: Int,
            allowRetry: Boolean,
            frameworkVersion: String?,
            finApplet: FinApplet,
            pack: Package,
            callback: FinCallback<File>
    ) {
        val appId = finApplet.id.nullToEmpty()
        resolveSubpackage(
                from, allowRetry, finApplet, appId,
                finApplet.version,
                finApplet.sequence,
                finApplet.appletType,
                finApplet.fileMd5,
                finApplet.inGrayRelease,
                frameworkVersion,
                finApplet.groupId, pack, finApplet.extraData, callback)
    }

    /**
     * Chooses the subpackage URL, rejecting a blank one with 12013 and a blank pack name with
     * 12014, both sent straight to the callback. It then builds the request, deduplicates it by
     * URL, and sends it either to the local-interface handler or to the OkHttp path.
     */
    private fun resolveSubpackage(
            from: Int,
            allowRetry: Boolean,
            finApplet: FinApplet,
            appId: String,
            version: String?,
            sequence: Int?,
            appletType: String?,
            fileMd5: String,
            inGrayRelease: Boolean?,
            frameworkVersion: String?,
            groupId: String?,
            pack: Package,
            extraData: Map<String, Any>?,
            callback: FinCallback<File>
    ) {
        var url = pack.fileUrl.nullToEmpty()
        var useFtpkg = false
        if (!TextUtils.isEmpty(pack.ftpkgUrl)) {
            // A non-empty ftpkgUrl takes priority over fileUrl, the same way as for whole-applet
            // downloads.
            url = pack.ftpkgUrl.toString()
            useFtpkg = true
        }
        if (url.isBlank()) {
            callback.onError(
                    12013,
                    getLocalResString(application, R.string.fin_applet_error_code_applet_subpackage_download_url_invalid).orDefault())
            return
        }
        val packFileName = pack.name
        if (packFileName.isNullOrBlank()) {
            callback.onError(
                    12014,
                    getLocalResString(application, R.string.fin_applet_error_code_applet_subpackage_filename_invalid).orDefault())
            return
        }
        // Example: pack name "sub1" gives "sub1.ftpkg.z" when ftpkgUrl is set and "sub1.zip"
        // otherwise.
        val fileName = packFileName + if (useFtpkg) ".ftpkg.z" else ".zip"
        val request = Request.Builder()
                .addCommonHeaders(finStoreConfig.sdkKey, finStoreConfig.fingerprint, finStoreConfig.cryptType)
                .addHeader("organId", groupId.nullToEmpty())
                .url(url)
                .build()
        val finRequest = FinRequest(url, request, callback)
        FinRequestManager.run {
            requestWithoutDuplicate(finRequest) {
                // For local-interface applets the URL is only carried along and used as the
                // deduplication key, while the bytes come from the configured handler.
                if (finApplet.isLocalInterfaceApplet) {
                    downloadLocalInterfaceSubpackage(finApplet, appId,
                            appletType.nullToEmpty(), version.nullToEmpty(), fileMd5, pack, url,
                            fileName, extraData, finRequest, callback)
                } else {
                    enqueueSubpackageDownload(
                            from,
                            finApplet,
                            appId,
                            version,
                            sequence,
                            appletType,
                            fileMd5,
                            inGrayRelease,
                            frameworkVersion,
                            groupId,
                            pack,
                            url,
                            fileName,
                            useFtpkg,
                            allowRetry,
                            finRequest
                    )
                }
            }
        }
    }

    /**
     * Loads the handler class named in FinAppConfig. If no handler is available, the request fails
     * with 13021, and its retry lambda comes back into this same method. Otherwise it prepares the
     * request context and the target file and leaves the download to the handler, whose outcome
     * arrives in SubpackageCallback.
     */
    private fun downloadLocalInterfaceSubpackage(
            finApplet: FinApplet,
            appId: String,
            appletType: String,
            version: String,
            fileMd5: String,
            pack: Package,
            url: String,
            filename: String,
            extraData: Map<String, Any>?,
            finRequest: FinRequest<File>,
            callback: FinCallback<File>?
    ) {
        val localInterfaceAppletHandlerClass = finAppConfig.localInterfaceAppletHandlerClass
        val handler = LocalHandlerLoader.loadHandler(localInterfaceAppletHandlerClass)
        if (handler == null) {
            FinRequestManager.run {
                onRequestFailure(13021, getLocalResString(application,
                        R.string.fin_applet_error_code_local_interface_applet_handler_is_null), finRequest) {
                    downloadLocalInterfaceSubpackage(finApplet, appId, appletType, version,
                            fileMd5, pack, url, filename, extraData, it, callback)
                }
            }
            return
        }
        // The API client is bound to the store's API server and this appId. Its app type is set
        // only when a non-blank type was given, and extraData is passed through unchanged.
        val apiClient = IFinAppletRequest.fromLocalInterface(
                finStoreConfig.apiServer, appId)
        if (appletType.isNotBlank()) {
            apiClient.appType = FinAppletType.parse(appletType)
        }
        apiClient.extraData = extraData
        val fetchAppletInfo = FetchAppletInfoConverter.convert(finApplet)
        // The explicit this on fileMd5 and filename is needed because the enclosing method has
        // parameters with the same names, which would otherwise take precedence over the Package
        // members inside run. Null page entries become empty strings.
        val fetchPackage = pack.run {
            FetchPackage(
                    this.fileMd5,
                    fileUrl,
                    this.filename,
                    ftpkgUrl,
                    ftpkgSha256,
                    independent,
                    name,
                    pages?.map { page -> page.nullToEmpty() },
                    root
            )
        }
        val targetDir = StorageUtil.getArchiveDir(application, finStoreConfig.storeName,
                appId, appletType, version, fileMd5)
        // The subpackage's own fileMd5 is used to verify the handler's output. The fileMd5
        // parameter is the applet's, and it only chooses the directory.
        val md5 = pack.fileMd5.nullToEmpty()
        val targetDirFile = File(targetDir)
        if (!targetDirFile.exists()) {
            try {
                targetDirFile.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The handler is given this exact file, and SubpackageCallback later checks the same path
        // to confirm that it was written.
        val target = File("${joinArchivePath(targetDir, filename)}")
        FLog.d("FinAppDownloader", "downloadLocalInterfaceSubpackage, $appId, ${pack.filename}")
        handler.downloadApplet(application, apiClient, fetchAppletInfo,
                fetchPackage, target, SubpackageCallback(
                target, md5, appId, pack, finRequest, finApplet,
                appletType, version, fileMd5, url, filename, extraData, callback
        )
        )
    }

    /**
     * Receives the handler's result as a FinCallback<String>. It keeps every argument of
     * downloadLocalInterfaceSubpackage so that any failure can offer FinRequestManager a lambda
     * that re-enters that method with a new FinRequest.
     */
    private inner class SubpackageCallback(
            private val targetFile: File,
            private val pkgMd5: String,
            private val appId: String,
            private val pack: Package,
            private val finRequest: FinRequest<File>,
            private val applet: FinApplet,
            private val appletType: String,
            private val version: String,
            private val fileMd5: String,
            private val url: String,
            private val filename: String,
            private val extraData: Map<String, Any>?,
            private val callback: FinCallback<File>?
    ) : FinCallback<String> {

        /**
         * The handler's success does not count on its own. The target file must exist, or the
         * result is 10010, and when an expected MD5 is known the file must match it, or the result
         * is 12019. Only MD5 is checked here, even for ftpkg packages.
         */
        override fun onSuccess(password: String?) {
            // A local helper so that both checks report the failure with the same retry lambda.
            fun fail(code: Int, message: String) {
                FinRequestManager.onRequestFailure(code, message, finRequest) {
                    downloadLocalInterfaceSubpackage(applet, appId, appletType, version, fileMd5,
                            pack, url, filename, extraData, it, callback)
                }
            }
            if (!targetFile.exists()) {
                fail(10010,
                        getLocalResString(application, R.string.fat_file_not_exist))
                return
            }
            if (pkgMd5.isNotEmpty() && FileUtils.md5(targetFile) != pkgMd5) {
                fail(12019,
                        getLocalResString(application, R.string.fin_applet_error_code_applet_subpackage_check_md5_failed).orDefault())
            } else {
                FLog.d("FinAppDownloader", "downloadLocalInterfaceSubpackage success, $appId, ${pack.filename}")
                // The string passed to onSuccess is stored on the Package before success is
                // dispatched, so it is already there when the FinRequest completes.
                pack.password = password
                FinRequestManager.onRequestSuccess(finRequest, targetFile)
            }
        }

        /**
         * The handler's own error code is passed through unchanged, and a null message becomes an
         * empty string.
         */
        override fun onError(code: Int, error: String?) {
            FLog.e("FinAppDownloader", "downloadLocalInterfaceSubpackage error, $appId, ${pack.filename},$error")
            FinRequestManager.onRequestFailure(code, error.nullToEmpty(), finRequest) {
                downloadLocalInterfaceSubpackage(applet, appId, appletType, version, fileMd5,
                        pack, url, filename, extraData, it, callback)
            }
        }

        /**
         * Progress goes straight to the callback captured at construction rather than through
         * FinRequestManager.
         */
        override fun onProgress(status: Int, info: String?) {
            callback?.onProgress(status, info)
        }
    }

    /**
     * Downloads one subpackage over HTTP into the applet's archive directory. An existing file at
     * the target path is returned as a success without a network call or a hash check, so a
     * corrupt file already in place is reused until something deletes it.
     */
    private fun enqueueSubpackageDownload(
            from: Int,
            finApplet: FinApplet,
            appId: String,
            version: String?,
            sequence: Int?,
            appletType: String?,
            fileMd5: String,
            inGrayRelease: Boolean?,
            frameworkVersion: String?,
            groupId: String?,
            pack: Package,
            url: String,
            filename: String,
            useFtpkg: Boolean,
            allowRetry: Boolean,
            finRequest: FinRequest<File>
    ) {
        FLog.d("FinAppDownloader", "downloadSubpackage finRequest : $finRequest")

        val targetDir = StorageUtil.getArchiveDir(application, finStoreConfig.storeName,
                appId, appletType.nullToEmpty(), version.nullToEmpty(), fileMd5)
        val path = "$targetDir$filename"
        val target = File(path)
        // This early return is what makes repeated subpackage requests cheap once the file has
        // been stored.
        if (target.exists()) {
            FLog.d("FinAppDownloader", "downloadSubpackage $filename already exist")
            FinRequestManager.onRequestSuccess(finRequest, target)
            return
        }
        logDownloadRequest(appId, url)
        client.newCall(finRequest.request)
                .enqueue(object : Callback {
                    // A transport failure is reported as 12017, and the exception text goes only
                    // to the log and to reportDownloadEvent.
                    override fun onFailure(call: Call, e: IOException) {
                        val msg = e.message.nullToEmpty()
                        logDownloadResponse(false, appId, url, null, msg)
                        chainDownloadSubpackage(
                                from = from,
                                errorCode = 12017,
                                errorMsg = getLocalResString(application, R.string.fin_applet_error_code_download_applet_subpackage_failed).orDefault(),
                                finApplet = finApplet,
                                appId = appId,
                                version = version,
                                sequence = sequence,
                                appletType = appletType,
                                fileMd5 = fileMd5,
                                inGrayRelease = inGrayRelease,
                                frameworkVersion = frameworkVersion,
                                groupId = groupId,
                                pack = pack,
                                url = url,
                                filename = filename,
                                useFtpkg = useFtpkg,
                                allowRetry = allowRetry,
                                finRequest = finRequest
                        )
                        reportDownloadEvent(
                                appletType,
                                appId,
                                version,
                                sequence,
                                inGrayRelease,
                                frameworkVersion = frameworkVersion,
                                groupId = groupId,
                                urlString = url,
                                message = msg,
                                from = from
                        )
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val statusCode = response.code
                        FLog.d("FinAppDownloader", "statusCode : $statusCode")
                        when (statusCode) {
                            200 -> {
                                // The expected hash is taken from the Package, not from the
                                // applet: ftpkgSha256 for ftpkg and fileMd5 otherwise.
                                // verifySubpackage picks the matching algorithm from the same
                                // useFtpkg flag.
                                val realMd5 = if (useFtpkg) pack.ftpkgSha256 else pack.fileMd5
                                // The temp file goes into the directory keyed by the applet's
                                // fileMd5, the same directory as the final target, so the later
                                // rename stays within one folder.
                                val responseFile = writeResponseToFile(response, finRequest,
                                        appId, url, filename, appletType.nullToEmpty(),
                                        version.nullToEmpty(), fileMd5)
                                verifySubpackage(from, responseFile, target, finApplet,
                                        appId, version, sequence, appletType, fileMd5,
                                        realMd5, useFtpkg, inGrayRelease, groupId, filename,
                                        pack, url, frameworkVersion, finRequest, allowRetry)
                            }
                            else -> {
                                // A non-200 response is turned into an ApiError, using 12017 and
                                // the subpackage-failed string as the values for
                                // translateSpecificError.
                                val apiError =
                                        ApiError.convert(response).translateSpecificError(
                                                12017,
                                                getLocalResString(application, R.string.fin_applet_error_code_download_applet_subpackage_failed).orDefault(),
                                                application)
                                val errMsg = apiError.getErrorMsg(application).nullToEmpty()
                                logDownloadResponse(false, appId, url, null, errMsg)
                                chainDownloadSubpackage(
                                        from = from,
                                        errorCode = apiError.getErrorLocalCode(application),
                                        errorMsg = errMsg,
                                        finApplet = finApplet,
                                        appId = appId,
                                        version = version,
                                        sequence = sequence,
                                        appletType = appletType,
                                        fileMd5 = fileMd5,
                                        inGrayRelease = inGrayRelease,
                                        frameworkVersion = frameworkVersion,
                                        groupId = groupId,
                                        pack = pack,
                                        url = url,
                                        filename = filename,
                                        useFtpkg = useFtpkg,
                                        allowRetry = allowRetry,
                                        finRequest = finRequest
                                )
                                reportDownloadEvent(
                                        appletType,
                                        appId,
                                        version,
                                        sequence,
                                        inGrayRelease,
                                        frameworkVersion = frameworkVersion,
                                        groupId = groupId,
                                        urlString = url,
                                        message = errMsg,
                                        from = from
                                )
                            }
                        }
                    }
                })
    }

    /**
     * Streams the response body into "target.downloading" and returns that temp file, which the
     * caller must verify and rename. It returns null when nothing was written or when anything
     * throws. In both cases the temp file is deleted, and the streams are always closed in the
     * finally block.
     */
    private fun writeResponseToFile(
            response: Response,
            finRequest: FinRequest<File>,
            appId: String,
            url: String,
            filename: String,
            appletType: String,
            version: String,
            fileMd5: String
    ): File? {
        val targetDir = StorageUtil.getArchiveDir(application, finStoreConfig.storeName,
                appId, appletType, version, fileMd5)
        val targetDirFile = File(targetDir)
        if (!targetDirFile.exists()) {
            try {
                targetDirFile.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        var tempDownloadFile: File? = null
        var inputStream: InputStream? = null
        var os: FileOutputStream? = null

        // A local function that assigns the outer variables, so that the catch and finally blocks
        // can delete and close whatever was opened before a failure.
        fun writeFile(): File? {
            val target = "${joinArchivePath(targetDir, filename)}"
            val tempTarget = "$target.downloading"
            tempDownloadFile = File(tempTarget)
            // A null body throws here, and the Throwable catch below turns that into a null
            // result.
            inputStream = response.body!!.byteStream()
            // contentLength() is -1 when the server sends no length, so totalLen in progress
            // reports can be -1. The toInt() conversion truncates lengths beyond the Int range.
            val totalLen = response.body!!.contentLength().toInt()
            os = FileOutputStream(tempDownloadFile)
            var len: Int
            var writtenLen = 0
            val buf = ByteArray(4096)
            var lastTime = 0L
            // Reads 4096-byte chunks until read returns -1; the elvis fallback stops the loop if
            // the stream reference is null.
            while (inputStream?.read(buf).also { len = it ?: -1 }!! >= 0) {
                os?.write(buf, 0, len)
                writtenLen += len
                // Progress is throttled. The first chunk only starts the clock, and later chunks
                // emit only when 500 ms have passed since the last emission. Chunks at 0, 200,
                // 600, 900 and 1200 ms emit at 600 and 1200. The status is the HTTP code, and the
                // info is JSON with totalLen and writtenLen.
                finRequest.callback?.apply {
                    if (lastTime == 0L) {
                        lastTime = System.currentTimeMillis()
                        return@apply
                    }

                    val curTime = System.currentTimeMillis()
                    if (curTime - lastTime < 500) {
                        return@apply
                    }
                    // 通知下载进度
                    this.onProgress(response.code,
                            JSONObject().put("totalLen", totalLen).put("writtenLen", writtenLen).toString())
                    lastTime = curTime
                }
            }
            // Flushed before the length check so that the size on disk includes every byte
            // written, even though the stream is closed only in finally.
            os?.flush()
            // A zero-length body is treated as a failure and its empty temp file is removed.
            if (tempDownloadFile!!.length() <= 0) {
                tempDownloadFile!!.delete()
                return null
            }

            return tempDownloadFile
        }

        try {
            return writeFile()
        } catch (e: Throwable) {
            e.printStackTrace()
            logDownloadResponse(false, appId, url, filename, e.localizedMessage)
            tempDownloadFile?.delete()
        } finally {
            IoUtils.close(inputStream, os)
        }
        return null
    }

    /**
     * Takes the temp file from writeResponseToFile. A missing or empty file fails with 12017. A
     * hash mismatch, checked only when an expected hash has text, deletes the temp file and fails
     * with 12019. Otherwise the target is replaced by renaming, and a failed rename is reported as
     * 12017.
     */
    private fun verifySubpackage(
            from: Int,
            responseFile: File?,
            targetFile: File,
            finApplet: FinApplet,
            appId: String,
            version: String?,
            sequence: Int?,
            appletType: String?,
            fileMd5: String,
            sha: String?,
            useFtpkg: Boolean,
            inGrayRelease: Boolean?,
            groupId: String?,
            filename: String,
            pack: Package,
            url: String,
            frameworkVersion: String?,
            finRequest: FinRequest<File>,
            allowRetry: Boolean
    ) {
        // Only the hash-mismatch path deletes the temp file before chaining the failure.
        fun fail() {
            responseFile?.delete()
            logDownloadResponse(false, appId, url, filename,
                    getLocalResString(application, R.string.fin_applet_error_code_applet_subpackage_check_md5_failed).orDefault())
            chainDownloadSubpackage(
                    from = from,
                    errorCode = 12019,
                    errorMsg = getLocalResString(application, R.string.fin_applet_error_code_applet_subpackage_check_md5_failed).orDefault(),
                    finApplet = finApplet,
                    appId = appId,
                    version = version,
                    sequence = sequence,
                    appletType = appletType,
                    fileMd5 = fileMd5,
                    inGrayRelease = inGrayRelease,
                    frameworkVersion = frameworkVersion,
                    groupId = groupId,
                    pack = pack,
                    url = url,
                    filename = filename,
                    useFtpkg = useFtpkg,
                    allowRetry = allowRetry,
                    finRequest = finRequest
            )
        }
        // An empty file is never hashed or renamed, so it cannot become the cached target that
        // enqueueSubpackageDownload would later reuse.
        if (responseFile != null && responseFile.length() > 0) {
            val destMd5 = if (useFtpkg) FileUtils.sha256(responseFile) else FileUtils.md5(responseFile)
            if (sha.hasText() && destMd5 != sha) {
                fail()
            } else {
                // The old target is removed before renameTo, and the rename result decides between
                // success and a 12017 retry.
                if (targetFile.exists()) {
                    targetFile.delete()
                }
                val succeed = responseFile.renameTo(targetFile)
                if (succeed) {
                    logDownloadResponse(true, appId, url, filename, null)
                    FinRequestManager.onRequestSuccess(finRequest, targetFile)
                } else {
                    chainDownloadSubpackage(
                            from = from,
                            errorCode = 12017,
                            errorMsg = getLocalResString(application, R.string.fin_applet_error_code_download_applet_subpackage_failed).orDefault(),
                            finApplet = finApplet,
                            appId = appId,
                            version = version,
                            sequence = sequence,
                            appletType = appletType,
                            fileMd5 = fileMd5,
                            inGrayRelease = inGrayRelease,
                            frameworkVersion = frameworkVersion,
                            groupId = groupId,
                            pack = pack,
                            url = url,
                            filename = filename,
                            useFtpkg = useFtpkg,
                            allowRetry = allowRetry,
                            finRequest = finRequest
                    )
                }
            }
        } else {
            chainDownloadSubpackage(
                    from = from,
                    errorCode = 12017,
                    errorMsg = getLocalResString(application, R.string.fin_applet_error_code_download_applet_subpackage_failed).orDefault(),
                    finApplet = finApplet,
                    appId = appId,
                    version = version,
                    sequence = sequence,
                    appletType = appletType,
                    fileMd5 = fileMd5,
                    inGrayRelease = inGrayRelease,
                    frameworkVersion = frameworkVersion,
                    groupId = groupId,
                    pack = pack,
                    url = url,
                    filename = filename,
                    useFtpkg = useFtpkg,
                    allowRetry = allowRetry,
                    finRequest = finRequest
            )
        }
    }

    /**
     * Passes the failure to FinRequestManager.onRequestFailure with a lambda that repeats
     * enqueueSubpackageDownload with the same arguments and the FinRequest the manager supplies. A
     * retry therefore starts with the already-exists check again.
     */
    private fun chainDownloadSubpackage(
            from: Int,
            errorCode: Int,
            errorMsg: String,
            finApplet: FinApplet,
            appId: String,
            version: String?,
            sequence: Int?,
            appletType: String?,
            fileMd5: String,
            inGrayRelease: Boolean?,
            frameworkVersion: String?,
            groupId: String?,
            pack: Package,
            url: String,
            filename: String,
            useFtpkg: Boolean,
            allowRetry: Boolean,
            finRequest: FinRequest<File>
    ) {
        FinRequestManager.run {
            onRequestFailure(errorCode, errorMsg, finRequest) {
                enqueueSubpackageDownload(
                        from,
                        finApplet,
                        appId,
                        version,
                        sequence,
                        appletType,
                        fileMd5,
                        inGrayRelease,
                        frameworkVersion,
                        groupId,
                        pack,
                        url,
                        filename,
                        useFtpkg,
                        allowRetry,
                        it
                )
            }
        }
    }

    /**
     * Records a download failure event only when the type string is exactly "release" and the
     * store is not offline. The timestamp is taken when this method runs, and every event uses the
     * event type APPLET_RUNNING_DEFAULT_OR_DIRECT.
     */
    private fun reportDownloadEvent(
            appletType: String?,
            appId: String?,
            version: String?,
            sequence: Int?,
            inGrayRelease: Boolean?,
            frameworkVersion: String?,
            groupId: String?,
            urlString: String?,
            message: String?,
            from: Int
    ) {
        if (appletType == "release" && !finStoreConfig.isOffline) {
            getEventRecorder().record(
                    appId = appId,
                    version = version,
                    sequence = sequence,
                    inGrayRelease = inGrayRelease,
                    frameworkVersion = frameworkVersion,
                    groupId = groupId,
                    apiServer = finStoreConfig.apiServer,
                    url = urlString,
                    message = message,
                    timestamp = System.currentTimeMillis(),
                    from = from,
                    eventType = EventRecord.EventType.APPLET_RUNNING_DEFAULT_OR_DIRECT
            )
        }
    }

    /**
     * Hands the result of getOldAppletArchiveFiles straight to deleteFiles, so a null result, from
     * a null or incomplete applet or a missing archive root, goes to that extension unchanged.
     */
    fun deleteOldArchives(applet: FinApplet?) {
        getOldAppletArchiveFiles(applet).deleteFiles()
    }

    companion object
}
