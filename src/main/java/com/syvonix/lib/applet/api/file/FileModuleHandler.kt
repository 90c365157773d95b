package com.syvonix.lib.applet.api.file

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Base64
import android.webkit.MimeTypeMap
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider
import com.syvonix.lib.applet.appletdir.AppletStoreDirProvider
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.appletdir.AppletUsrDirProvider
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.ftpkg.cache.FtpkgCache
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.getFileExtension
import com.syvonix.lib.applet.modules.ext.getMimeType
import com.syvonix.lib.applet.modules.ext.getMimeTypeFromExt
import com.syvonix.lib.applet.modules.ext.ifNullOrEmpty
import com.syvonix.lib.applet.modules.ext.isValidUrl
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.runOnMainThread
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.media.PickedItem
import com.syvonix.lib.applet.service.j2v8.J2V8Engine
import com.syvonix.lib.applet.ssl.FinSSLSocketUtil
import com.syvonix.lib.applet.utils.AsyncChain
import com.syvonix.lib.applet.utils.FinFileResourceUtil
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.PackageFileUtils
import com.syvonix.lib.applet.utils.UriUtils
import com.syvonix.lib.applet.utils.ZipUtils
import com.syvonix.lib.applet.utils.size
import com.syvonix.lib.applet.widget.ConfirmDialog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.nio.charset.IllegalCharsetNameException
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no file state of its own beyond the picker's maxCount; every operation resolves paths
 * afresh through the host's AppConfig, so one instance can serve all calls for a host.
 */
internal class FileModuleHandler(
    private val context: Context,
    private val host: Host,
) {

    /**
     * Set by chooseFile and read later by onActivityResult on the executor, so chooseFile must run
     * before the result arrives; a value of 0 or less means no limit is applied to the picked
     * items.
     */
    private var maxCount = 0
    /**
     * A single thread, so the copies for successive picker results run one after another, never in
     * parallel.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Lazy because supportExtensionsInit is declared further down; a plain initializer here would
     * run before that property is set and would call a null lambda.
     */
    private val supportExtensions: Set<String> by lazy { supportExtensionsInit() }
    private val appConfig: AppConfig by lazy { host.appConfig }

    /**
     * The three providers are created on first use from the host's AppConfig; getDirForWrite on
     * each yields the real directory that finfile usr, temp and store paths resolve into.
     */
    private val usrDirProvider: AppletUsrDirProvider by lazy {
        AppletUsrDirProvider.createByAppConfig(context, appConfig)
    }

    private val tempDirProvider: AppletTempDirProvider by lazy {
        AppletTempDirProvider.createByAppConfig(context, appConfig)
    }

    private val storeDirProvider: AppletStoreDirProvider by lazy {
        AppletStoreDirProvider.createByAppConfig(context, appConfig)
    }

    private fun getUsrDirPath(): String {
        return usrDirProvider.getDirForWrite().absolutePath
    }

    private fun getStoreDirPath(): String {
        return storeDirProvider.getDirForWrite().absolutePath
    }

    private fun toFinFilePath(file: File): String {
        return "finfile://" + file.name
    }

    private fun isTempPath(path: String): Boolean {
        return path.startsWith("finfile://temp/") || path.startsWith("finfile://tmp_")
    }

    /**
     * 是否为永久文件：finfile://store/ or finfile://store_ 开头
     */
    private fun isStorePath(path: String): Boolean {
        return path.startsWith("finfile://store/") || path.startsWith("finfile://store_")
    }

    private fun isUsrPath(path: String): Boolean {
        return path.startsWith("finfile://usr/")
    }

    private fun getLocalFileAbsolutePath(path: String): String {
        return appConfig.getLocalFileAbsolutePath(context, path)
    }

    /**
     * Returns the resolved absolute path only when it lies inside dir, otherwise an empty string;
     * every caller treats the empty result as permission denied or failure, so this is the
     * containment gate for usr and store writes.
     */
    private fun getLocalFileAbsolutePathIn(path: String, dir: File): String {
        val absolutePath = getLocalFileAbsolutePath(path)
        return if (absolutePath.isNotEmpty() && isInsideDir(absolutePath, dir)) absolutePath else ""
    }

    /**
     * Compares canonical forms, so "..", "." and symlinks are resolved first. With dir /d/usr, a
     * path /d/usr/../x becomes /d/x and fails; /d/usr2/f fails too because the prefix test adds
     * the separator. The directory itself counts as inside, and any IOException from
     * canonicalisation yields false.
     */
    private fun isInsideDir(filePath: String, dir: File): Boolean {
        return try {
            val base = dir.canonicalFile
            val target = File(filePath).canonicalFile
            target == base || target.path.startsWith(base.path + File.separator)
        } catch (e: java.io.IOException) {
            false
        }
    }

    /**
     * Picks the directory a path should be confined to; anything that is neither usr nor temp,
     * including non-finfile strings, is checked against store.
     */
    private fun getRootDir(path: String): File {
        return when {
            isUsrPath(path) -> usrDirProvider.getDirForWrite()
            isTempPath(path) -> tempDirProvider.getDirForWrite()
            else -> storeDirProvider.getDirForWrite()
        }
    }

    /**
     * Finfile paths under usr, temp or store (or their bare roots) are looked up in local storage;
     * any other path is treated as a file of the applet package, read from the package cache when
     * FtpkgCache's flag is set for this app, else from the pending source directory.
     */
    private fun accessFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val path = param.optString("path")
        val sourceFile = if (
            isUsrPath(path)
            || isTempPath(path)
            || isStorePath(path)
            || path == "finfile://usr"
            || path == "finfile://temp"
            || path == "finfile://store"
        ) {
            appConfig.getLocalFile(context, path)
        } else {
            if (FtpkgCache.isFlagSet(host.appId)) {
                PackageFileUtils.getPackageFile(host, path)
            } else {
                appConfig.getMiniAppSourcePendingFile(context, path)
            }
        }

        if (!sourceFile.exists()) {
            return false to apiFail(event, "no such file or directory $path")
        }

        if (!sourceFile.exists()) {
            return false to apiFail(event, "no such file or directory $path")
        }
        return true to apiOk(event)
    }

    /**
     * Returns the JSON of appendFile, whether it succeeded or failed, as a string for the
     * synchronous API.
     */
    fun appendFileSyncInternal(event: String, param: JSONObject): String {
        val result = appendFile(event, param)
        return result.second.toString()
    }

    /**
     * Appends data to an existing file under usr only; it never creates the file, so a missing
     * target fails with "no such file or directory".
     */
    private fun appendFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val path = param.optString("filePath")
        val data = param.optString("data")
        val encoding = param.optString("encoding", "utf8")
        if (!isUsrPath(path)) {
            return false to apiFail(event, "permission denied, open $path")
        }
        // An empty result here means the path resolved outside the usr directory, for example
        // through ".." segments.
        val sourcePath = getLocalFileAbsolutePathIn(path, usrDirProvider.getDirForWrite())
        if (sourcePath.isEmpty()) {
            return false to apiFail(event)
        }
        try {
            val destFile = File(sourcePath)
            if (!destFile.exists()) {
                return false to apiFail(event, "no such file or directory, open $path")
            }
            if (destFile.isDirectory) {
                return false to apiFail(event, "illegal operation on a directory, open $path")
            }
            // hex and base64 are decoded to raw bytes; "binary" appends the UTF-8 bytes of the
            // string unchanged; any other name goes through resolveCharset, and an unknown one
            // such as "gbk" fails with "invalid coding" before anything is written.
            when (encoding) {
                "hex" -> destFile.appendBytes(FinSSLSocketUtil.hexToBytes(data))
                "base64" -> destFile.appendBytes(Base64.decode(data, Base64.NO_WRAP))
                "binary" -> destFile.appendBytes(data.toByteArray(Charsets.UTF_8))
                else -> {
                    val charset = resolveCharset(encoding)
                            ?: return false to apiFail(event, "invalid coding $encoding")
                    destFile.appendText(data, charset)
                }
            }

        } catch (throwable: Exception) {
            throwable.printStackTrace()
            // A full disk is recognised only by the IOException message text and mapped to the
            // storage-limit error; every other exception reports its own message.
            if (throwable is java.io.IOException && throwable.message?.contains("No space left on device") == true) {
                return false to apiFail(event, "the maximum size of the file storage limit is exceeded")
            }
            return false to apiFail(event, throwable.message ?: "Unknown error")
        }
        return true to apiOk(event)
    }

    fun appendFileCallback(
        event: String,
        param: JSONObject,
        callback: ICallback
    ) {
        val (success, data) = appendFile(event, param)
        if (success) {
            callback.onSuccess(data)
        } else {
            callback.onFail(data)
        }
    }

    /**
     * Sources may be in usr, temp or store, but the destination must be in usr; both are checked
     * against their root directories after resolving.
     */
    private fun copyFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val srcPath = param.optString("srcPath")
        val destPath = param.optString("destPath")
        if (!isUsrPath(srcPath) &&
            !isTempPath(srcPath) &&
            !isStorePath(srcPath)
        ) {
            return false to apiFail(event, "permission denied, copyFile $srcPath -> $destPath")
        }
        if (!isUsrPath(destPath)) {
            return false to apiFail(event, "permission denied, copyFile $srcPath -> $destPath")
        }
        // Identical virtual paths succeed at once without touching the disk, which also keeps the
        // later delete of the destination from removing the source.
        if (srcPath == destPath) {
            return true to apiOk(event)
        }
        // getRootDir picks the confinement directory from the source's prefix, so a temp source is
        // checked against the temp directory, not usr.
        val sourcePath = getLocalFileAbsolutePathIn(srcPath, getRootDir(srcPath))
        if (sourcePath.isEmpty()) {
            return false to apiFail(event, "permission denied, copyFile $srcPath -> $destPath")
        }
        val source = File(sourcePath)
        val destination = getLocalFileAbsolutePathIn(destPath, usrDirProvider.getDirForWrite())
            .let {
                if (it.isEmpty()) {
                    return false to apiFail(event, "permission denied, copyFile $srcPath -> $destPath")
                }
                File(it)
            }
        if (!source.exists()) {
            return false to apiFail(event, "no such file or directory, copyFile $srcPath -> $destPath")
        }
        if (source.isDirectory) {
            return false to apiFail(event, "illegal operation on a directory, open $srcPath")
        }
        // The destination's parent must already exist; copyFile does not create directories and
        // reports "no such file or directory" otherwise.
        val parentDir = destination.parentFile
        if (parentDir != null && parentDir.exists() && parentDir.isDirectory) {
            // An existing destination is removed first because File.copyTo without overwrite
            // throws FileAlreadyExistsException when the target exists.
            if (destination.exists()) {
                FileUtils.deleteFile(destination.absolutePath)
            }
            try {
                source.copyTo(destination)
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                if (throwable is java.io.IOException && throwable.message?.contains("No space left on device") == true) {
                    return false to apiFail(event, "the maximum size of the file storage limit is exceeded")
                }
                return false to apiFail(event, throwable.message ?: "Unknown error")
            }
        } else {
            return false to apiFail(event, "no such file or directory, copyFile $srcPath -> $destPath")
        }
        return true to apiOk(event)
    }

    fun copyFileCallback(
        event: String,
        param: JSONObject,
        callback: ICallback
    ) {
        val (success, data) = copyFile(event, param)
        if (success) {
            callback.onSuccess(data)
        } else {
            callback.onFail(data)
        }
    }

    /**
     * Creates a directory under usr only; an existing file or directory at the path fails with
     * "file already exists".
     */
    private fun makeDirectory(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val dirPath = param.optString("dirPath")
        val value = param.optString("recursive", "")
        // optString turns a JSON boolean into "true" or "false", so false, a "null" string, an
        // empty value or a missing key mean non-recursive; any other text, "true" or even "0",
        // means recursive.
        val recursive = !(value == "false" || value == "null" || value.isEmpty())
        if (!isUsrPath(dirPath)) {
            return false to apiFail(event, "permission denied, open $dirPath")
        }
        val sourcePath = getLocalFileAbsolutePathIn(dirPath, usrDirProvider.getDirForWrite())
        if (sourcePath.isEmpty()) {
            return false to apiFail(event)
        }
        val source = File(sourcePath)
        if (source.exists()) {
            return false to apiFail(event, "file already exists $dirPath")
        }
        return try {
            if (recursive) {
                if (source.mkdirs()) {
                    true to apiOk(event)
                } else {
                    false to apiFail(event)
                }
            } else {
                val parentDir = source.parentFile
                if (parentDir != null && parentDir.exists()) {
                    if (source.mkdir()) {
                        true to apiOk(event)
                    } else {
                        false to apiFail(event)
                    }
                } else {
                    false to apiFail(event, "no such file or directory $dirPath")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false to apiFail(event)
        }
    }

    fun makeDirectorySync(event: String, param: JSONObject): String {
        val result = makeDirectory(event, param)
        return result.second.toString()
    }

    fun makeDirectoryCallback(
        event: String,
        param: JSONObject,
        callback: ICallback
    ) {
        val (success, data) = makeDirectory(event, param)
        if (success) {
            callback.onSuccess(data)
        } else {
            callback.onFail(data)
        }
    }

    /**
     * Returns a triple of success, then data or an error message, then a temporary URL; the URL is
     * set only for originalEncoding "binary", when the bytes are not read here.
     */
    private fun readFile(event: String, param: JSONObject): Triple<Boolean, String?, String?> {
        // getString throws JSONException when filePath is missing, unlike the optString calls used
        // by the other operations.
        val filePath = param.getString("filePath")
        FLog.d(TAG,"doReadFile filePath=$filePath")
        // Anything isValidUrl accepts is rejected before any lookup, so only finfile paths and
        // package-relative paths reach the file system.
        if (isValidUrl(filePath)) {
            return Triple(false, "permission denied, open $filePath", null)
        }

        // Finfile paths go to local storage; other paths are package files, looked up locally when
        // the FtpkgCache flag is set and in the pending source directory otherwise.
        val guessLocalFile = if (filePath.startsWith("finfile://")) {
            appConfig.getLocalFile(context, filePath)
        } else {
            if (FtpkgCache.isFlagSet(host.appId)) {
                appConfig.getLocalFile(context, filePath)
            } else {
                appConfig.getMiniAppSourcePendingFile(context, filePath)
            }
        }
        FLog.d(TAG,"doReadFile guessLocalFile=${guessLocalFile?.absolutePath}")
        if (!(guessLocalFile != null && guessLocalFile.exists())) {
            return Triple(false, "no such file or directory, open $filePath", null)
        }

        // length() is narrowed to Int, so the range checks below assume files smaller than 2 GiB.
        val fileSize = guessLocalFile.length().toInt()
        FLog.d(TAG,"doReadFile fileSize=$fileSize")
        // position and length arrive as doubles and must be whole, non-negative and in range. For
        // a 10-byte file, position 4 with length 6 reads bytes 4 to 9; position 4 without length
        // defaults length to 10, and 14 > 10 fails as out of range; position 2.5 fails the
        // whole-number test.
        val position = param.optDouble("position", 0.0)
        if (position < 0) {
            return Triple(false, "the value of \"position\" is out of range", null)
        }
        if (position >= fileSize) {
            return Triple(false, "the value of \"position\" is out of range", null)
        }
        if (position % 1 != 0.0) {
            return Triple(false, "the value of \"position\" is out of range", null)
        }
        val length = param.optDouble("length", fileSize.toDouble())
        if (length <= 0) {
            return Triple(false, "the value of \"length\" is out of range", null)
        }
        if (position + length > fileSize) {
            return Triple(false, "the value of \"length\" is out of range", null)
        }
        if (length % 1 != 0.0) {
            return Triple(false, "the value of \"length\" is out of range", null)
        }
        val readLength = length.toInt()
        // The cap is 100 MiB for the event "readFile" and 30 MiB for any other event name, such as
        // a synchronous variant.
        if (readLength > (if (event == "readFile") 100 * 1024 * 1024 else 30 * 1024 * 1024)) {
            return Triple(false, "convert native buffer parameter fail. native buffer exceed size limit", null)
        }
        val originalEncoding = param.optString("originalEncoding")
        val encoding = ifNullOrEmpty(param.optString("encoding")) { "utf8" }

        // For binary reads the file is not loaded here; FinFileResourceUtil.createTempUrl records
        // path, position, length and event and returns a URL from which the bytes are fetched
        // later.
        if (originalEncoding == "binary") {
            val tmpUrl = FinFileResourceUtil.createTempUrl(guessLocalFile,
                "path" to guessLocalFile.absolutePath,
                "position" to position.toInt().toString(),
                "length" to readLength.toString(),
                "event" to event)
            return Triple(true, null, tmpUrl)
        }

        // The stream is closed in finally so every path through the read, including charset
        // failures, releases the file.
        var inputStream: FileInputStream? = null
        return try {
            inputStream = guessLocalFile.inputStream()
            val data = ByteArray(readLength)
            // skip and read are called once each; their return counts are not inspected, so data
            // keeps its full readLength size regardless of how many bytes arrive.
            if (position > 0) {
                inputStream.skip(position.toLong())
            }
            inputStream.read(data)
            // Same encoding names as the writers: hex and base64 encode the bytes, "binary"
            // decodes them as UTF-8, and other names go through resolveCharset, where an unknown
            // name throws and lands in the catch below as a failure.
            val finalData = when {
                encoding == "hex" -> FinSSLSocketUtil.bytesToHex(data)
                encoding == "binary" -> data.toString(Charsets.UTF_8)
                encoding == "base64" -> Base64.encodeToString(data, Base64.NO_WRAP)
                else -> {
                    val charset = resolveCharset(encoding)
                            ?: throw IllegalCharsetNameException("Unknown charset for encoding($encoding)")
                    String(data, charset)
                }
            }
            Triple(true, finalData, null)
        } catch (thr: Throwable) {
            thr.printStackTrace()
            Triple(false, "${thr.javaClass.name}(${thr.localizedMessage})", null)
        } finally {
            inputStream?.close()
        }
    }

    /**
     * Runs readFile through AsyncChain and reports on success; the result's "data" holds the
     * decoded content or, for binary reads, the temporary URL.
     */
    fun readFileCallback(
        event: String,
        param: JSONObject,
        callback: ICallback
    ) {
        AsyncChain.of(param) { _, input -> readFile(event, input) }
            .onSuccess { (success, data, tempUrl) ->
                if (success) {
                    callback.onSuccess(apiOk(event).put("data", data ?: tempUrl))
                } else {
                    callback.onFail(apiFail(event, data.nullToEmpty()))
                }
            }
            .bindHost(host)
            .start()
    }

    /**
     * Only the second element of the triple is used, so for originalEncoding "binary" the success
     * result carries an empty "data" string; failures carry the error message.
     */
    fun readFileSync(event: String, param: JSONObject): String {
        val (success, data, _) = readFile(event, param)
        val realData = data.nullToEmpty()
        val result = if (success) {
            apiOk(event).put("data", realData)
        } else {
            apiFail(event, realData)
        }
        return result.toString()
    }

    /**
     * Used for J2V8 engines: it decodes entry bytes here and hands them to the engine under
     * dataId, while the returned JSON only carries per-entry status and encoding.
     */
    private fun readZipEntriesToEngine(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val path = param.optString("filePath")
        if (!isUsrPath(path) &&
            !isTempPath(path) &&
            !isStorePath(path)
        ) {
            return false to apiFail(event, "permission denied, open $path")
        }
        // Unlike the write paths this resolves without an inside-directory check; only the prefix
        // test above limits the source.
        val sourcePath = getLocalFileAbsolutePath(path)
        if (sourcePath.isEmpty()) {
            return false to apiFail(event, "no such file or directory, open $path")
        }
        val file = File(sourcePath)
        // Opening the archive is the only step mapped to "Invalid or unsupported zip format"; the
        // ZipFile is then closed in finally on every return path.
        val zipFile = try {
            ZipFile(file)
        } catch (e: Exception) {
            e.printStackTrace()
            return false to apiFail(event, "Invalid or unsupported zip format")
        }
        try {
            val entriesJson = JSONObject()
            val entries: Any? = param.opt("entries")
            val dataId = param.optString("id")
            // The cast assumes readZipEntriesCallback chose this path only after confirming the
            // engine is J2V8.
            val jsEngine = host.jsEngine as J2V8Engine
            if (entries is JSONArray) {
                val paths = mutableListOf<Triple<String, Any, String>>()
                // With an explicit list, collectZipEntries returns a non-empty message only for an
                // out-of-range length, which fails the whole call; per-entry problems are written
                // into entriesJson instead.
                val error = collectZipEntries(entriesJson, event, paths, zipFile, entries)
                if (!TextUtils.isEmpty(error)) {
                    return false to apiFail(event, error)
                }
                jsEngine.sendBufferList("readZipEntry", paths, dataId)
            } else {
                val dataMap = mutableMapOf<String, Any>()
                val encoding = param.optString("encoding", "binary")
                fillZipEntries(entriesJson, event, dataMap, zipFile, encoding)
                jsEngine.sendBufferMap("readZipEntry", dataMap, encoding, dataId)
            }
            val result = apiOk(event)
            result.put("entries", entriesJson)
            return true to result
        } finally {
            zipFile.close()
        }
    }

    /**
     * Used for other engines: nothing is decompressed here; each accepted entry gets a URL from
     * which its bytes are fetched later, plus its encoding.
     */
    private fun readZipEntries(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val path = param.optString("filePath")
        if (!isUsrPath(path) &&
            !isTempPath(path) &&
            !isStorePath(path)
        ) {
            return false to apiFail(event, "permission denied, open $path")
        }
        val sourcePath = getLocalFileAbsolutePath(path)
        if (sourcePath.isEmpty()) {
            return false to apiFail(event, "no such file or directory, open $path")
        }
        val file = File(sourcePath)
        val zipFile = try {
            ZipFile(file)
        } catch (e: Exception) {
            e.printStackTrace()
            return false to apiFail(event, "Invalid or unsupported zip format")
        }
        try {
            val entriesJson = JSONObject()
            val entries: Any? = param.opt("entries")
            if (entries is JSONArray) {
                // Entries listed by the caller are handled in order; an entry whose lookup throws
                // is skipped without a result, while a missing entry gets its own failure object.
                for (index in 0 until entries.length()) {
                    val entryJson = apiOk(event)
                    val entry = entries.getJSONObject(index)
                    val entryPath = entry.optString("path")
                    val entryEncoding = entry.optString("encoding", "binary")
                    val entryPosition = entry.optInt("position", 0)
                    val entryReadLength = entry.optInt("length", -1)
                    val zipEntry = try {
                        zipFile.getEntry(entryPath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        continue
                    }
                    if (zipEntry == null) {
                        entriesJson.put(entryPath, apiFail(event, "fail no such file"))
                        continue
                    }
                    // Names containing "../" and directories are skipped silently, so they are
                    // absent from the returned "entries" object.
                    if (zipEntry.name == null || zipEntry.name.contains("../") || zipEntry.isDirectory) {
                        continue
                    }
                    // A requested length larger than the entry's size fails the whole request, not
                    // just this entry; the default -1 always passes this test.
                    if (entryReadLength > zipEntry.size.toInt()) {
                        return false to apiFail(event, "readZipEntry:fail the value of \"length\" is out of range")
                    }
                    if (!checkZipEntry(event, entryJson, zipEntry, entryPath, entryPosition, entryReadLength)) {
                        entriesJson.put(entryPath, entryJson)
                    } else {
                        entryJson.put("encoding", entryEncoding)
                        val url = "${path.replace("finfile://", "https://")}?_type=finfile" +
                                "&event=$event" +
                                "&path=$entryPath" +
                                "&encoding=$entryEncoding" +
                                "&position=$entryPosition" +
                                "&length=$entryReadLength"
                        entryJson.put("url", url)
                        entriesJson.put(entryPath, entryJson)
                    }
                }
            } else {
                // With no list, every file entry is described, all with the same encoding,
                // position 0 and length -1 meaning the whole entry.
                val encoding = param.optString("encoding", "binary")
                zipFile.entries().iterator().forEach { zipEntry ->
                    if (zipEntry.name == null || zipEntry.name.contains("../")
                    ) {
                        return@forEach
                    }
                    val entryJson = apiOk(event)
                    if (zipEntry.isDirectory) {
                        return@forEach
                    }
                    if (!checkZipEntry(event, entryJson, zipEntry, zipEntry.name, 0, -1)) {
                        entriesJson.put(zipEntry.name, entryJson)
                    } else {
                        entryJson.put("encoding", encoding)
                        val url = "${path.replace("finfile://", "https://")}?_type=finfile" +
                                "&event=$event" +
                                "&path=${zipEntry.name}" +
                                "&encoding=$encoding" +
                                "&position=0" +
                                "&length=-1"
                        entryJson.put("url", url)
                        entriesJson.put(zipEntry.name, entryJson)
                    }
                }
            }
            val result = apiOk(event)
            result.put("entries", entriesJson)
            return true to result
        } finally {
            zipFile.close()
        }
    }

    /**
     * The engine type decides the delivery form: J2V8 gets the bytes pushed in directly, any other
     * engine gets URLs to fetch.
     */
    fun readZipEntriesCallback(event: String, param: JSONObject, callback: ICallback) {
        val (success, data) = if (host.getAppletRuntime().getEngineConfig().isJ2V8()) {
            readZipEntriesToEngine(event, param)
        } else {
            readZipEntries(event, param)
        }
        if (success) {
            callback.onSuccess(data)
        } else {
            callback.onFail(data)
        }
    }

    /**
     * Both paths must be in usr and resolve inside it; the move is done with File.renameTo, whose
     * false result is reported as a plain failure.
     */
    private fun renameFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val oldPath = param.optString("oldPath")
        val newPath = param.optString("newPath")
        if (!isUsrPath(oldPath)) {
            return false to apiFail(event, "permission denied, rename $oldPath -> $newPath")
        }
        if (!isUsrPath(newPath)) {
            return false to apiFail(event, "permission denied, rename $oldPath -> $newPath")
        }
        val sourcePath = getLocalFileAbsolutePathIn(oldPath, usrDirProvider.getDirForWrite())
        if (sourcePath.isEmpty()) {
            return false to apiFail(event, "permission denied, rename $oldPath -> $newPath")
        }
        val source = File(sourcePath)
        val destination = getLocalFileAbsolutePathIn(newPath, usrDirProvider.getDirForWrite())
            .let {
                if (it.isEmpty()) {
                    return false to apiFail(event, "permission denied, rename $oldPath -> $newPath")
                }
                File(it)
            }
        if (!source.exists()) {
            return false to apiFail(event, "no such file or directory, rename $oldPath -> $newPath")
        }
        val parentDir = destination.parentFile
        if (parentDir != null && parentDir.exists()) {
            // An existing destination is deleted first, so renaming onto an existing name replaces
            // it.
            if (destination.exists()) {
                FileUtils.deleteFile(destination.absolutePath)
            }
            return try {
                if (source.renameTo(destination)) {
                    true to apiOk(event)
                } else {
                    false to apiFail(event)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false to apiFail(event)
            }
        }
        return false to apiFail(event, "no such file or directory, rename $oldPath -> $newPath")
    }

    fun renameFileCallback(
        event: String,
        param: JSONObject,
        callback: ICallback
    ) {
        val (success, data) = renameFile(event, param)
        if (success) {
            callback.onSuccess(data)
        } else {
            callback.onFail(data)
        }
    }

    /**
     * Moves a temp file either into the store directory under a generated name (no filePath) or
     * into usr at filePath; the temp file is deleted only after the copy is confirmed.
     */
    private fun saveFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val tempFilePath = param.optString("tempFilePath")
        if (tempFilePath.isBlank()) {
            return false to apiFail(event, "tempFilePath is empty")
        }
        if (!isTempPath(tempFilePath)) {
            return false to apiFail(event, "it is not a tempFilePath")
        }

        var filePath = param.optString("filePath")

        var tempFilePathReal = tempFilePath
        // Finfile temp paths are converted to a real path and must still sit inside the temp
        // directory; a "file:" path only loses its five-character prefix and gets no containment
        // check.
        if (tempFilePathReal.startsWith("finfile://")) {
            tempFilePathReal = File(AbsAppletDirProvider.convertFinFilePath(context, appConfig, tempFilePathReal)).absolutePath
            if (!isInsideDir(tempFilePathReal, tempDirProvider.getDirForWrite())) {
                return false to apiFail(event, "it is not a tempFilePath")
            }
        } else if (tempFilePathReal.startsWith("file:")) {
            // 去掉 file: 协议前缀
            tempFilePathReal = tempFilePathReal.substring(5)
        }

        val tempFile = File(tempFilePathReal)
        if (
            !TextUtils.isEmpty(tempFilePathReal) &&
            tempFile.let { it.exists() && it.isFile }
        ) {
            val saveFilePath: String
            val destFilePath: String
            if (filePath.isEmpty()) {
                saveFilePath = getStoreDirPath()
                val fileName = "store_".plus(FileUtils.getBaseName(tempFile))
                    .plus(System.currentTimeMillis())
                    .plus(FileUtils.getFileSuffix(tempFilePathReal))
                destFilePath = "$saveFilePath${File.separator}$fileName"
            } else {
                if (!filePath.startsWith("finfile://usr/")) {
                    return false to apiFail(event, "permission denied, open $filePath")
                }
                val realFilePath = filePath
                    .let {
                        if (it.endsWith("/") && it.length > 14) {
                            it.substringBeforeLast("/")
                        } else {
                            it
                        }
                    }
                filePath = realFilePath
                val lastSlashIndex = realFilePath.lastIndexOf("/").let {
                    if (it <= 14) {
                        null
                    } else {
                        it
                    }
                } ?: 14
                val middleDir = realFilePath.substring(14, lastSlashIndex)
                saveFilePath = "${getUsrDirPath()}/$middleDir"
                destFilePath = "$saveFilePath${File.separator}${realFilePath.substring(realFilePath.lastIndexOf("/"))}"
                // The target is checked only after it is built, so a middle part with ".." that
                // climbs out of usr is refused before any directory is created.
                if (!isInsideDir(destFilePath, usrDirProvider.getDirForWrite())) {
                    return false to apiFail(event, "permission denied, open $filePath")
                }
                val middleDestDir = File(saveFilePath)
                if (!middleDestDir.exists()) {
                    middleDestDir.mkdirs()
                }
            }
            // Success requires both the copy's own result and the file's presence afterwards.
            if (!FileUtils.copyFile(tempFilePathReal, destFilePath) || !File(destFilePath).exists()) {
                return false to apiFail(event)
            }
            tempFile.delete()
            return try {
                val result = apiOk(event)
                // The reported path is the generated store name in the first case and the caller's
                // filePath, with any trailing slash removed, in the second.
                if (filePath.isEmpty()) {
                    result.put("savedFilePath", "finfile://${File(destFilePath).name}")
                } else {
                    result.put("savedFilePath", filePath)
                }
                true to result
            } catch (e: Exception) {
                FLog.e(TAG, "saveFile assemble result exception!")
                false to apiFail(event)
            }
        } else {
            return false to apiFail(event, "tempFilePath file not exist")
        }
    }

    fun saveFile(
        event: String,
        param: JSONObject,
        callback: ICallback
    ) {
        val (success, data) = saveFile(event, param)
        if (success) {
            callback.onSuccess(data)
        } else {
            callback.onFail(data)
        }
    }

    /**
     * Reports size and createTime for any resolvable path; createTime is the last-modified time in
     * whole seconds, for example 1500 ms becomes 1.
     */
    fun getSavedFileInfo(param: JSONObject, callback: ICallback) {
        val filePath = param.optString("filePath")
        if (filePath.isEmpty()) {
            callback.onFail(apiFail("getSavedFileInfo", "filePath is empty"))
            return
        }
        val realFilePath = getLocalFileAbsolutePath(filePath)
        if (!File(realFilePath).exists()) {
            callback.onFail(apiFail("getSavedFileInfo", "file not exist"))
            return
        }
        try {
            val size = File(realFilePath).size()
            val createTime = File(realFilePath).lastModified() / 1000
            val data = JSONObject()
            data.put("size", size)
            data.put("createTime", createTime)
            callback.onSuccess(data)
        } catch (e: Exception) {
            FLog.e(TAG, "getSavedFileInfo assemble result exception!")
            callback.onFail()
        }
    }

    /**
     * Lists only regular files directly in the store directory; subdirectories are skipped, and an
     * unreadable directory yields an empty list instead of a failure.
     */
    fun getSavedFileList(callback: ICallback) {
        val storePath = getStoreDirPath()
        val storeFile = File(storePath)

        val data = JSONObject()
        val fileList = JSONArray()


        storeFile.listFiles()?.filter {
            it.isFile
        }?.let {
            it.forEach { file ->
                val filePath = toFinFilePath(file)
                val size = file.size()
                val createTime = file.lastModified() / 1000
                fileList.put(JSONObject()
                        .put("filePath", filePath)
                        .put("size", size)
                        .put("createTime", createTime))
            }
        }

        try {
            data.put("fileList", fileList)
            callback.onSuccess(data)
        } catch (e: JSONException) {
            FLog.e(TAG, "getSavedFileList assemble result exception!")
            callback.onFail()
        }
    }

    /**
     * Deletes one file from the store directory; the prefix must be a store prefix and the
     * resolved path must lie inside the store directory.
     */
    fun removeSavedFile(event: String, param: JSONObject, callback: ICallback) {
        val path = param.optString("filePath")
        if (!isStorePath(path)) {
            callback.onFail(apiFail(event, "not a store filePath"))
            return
        }

        val sourcePath = getLocalFileAbsolutePathIn(path, storeDirProvider.getDirForWrite())
        if (sourcePath.isEmpty()) {
            callback.onFail(apiFail(event, "not a store filePath"))
            return
        }
        val file = File(sourcePath)
        if (!file.exists()) {
            callback.onFail(apiFail(event, "file not exists"))
            return
        }
        // The delete's own result is not checked, so success is reported once the file was found.
        file.delete()
        callback.onSuccess(apiOk(event))

    }

    /**
     * Used by removeDirectory; a file is deleted directly, and a directory only when it is empty
     * or recursive is true, in which case its children are removed first.
     */
    private fun removeFile(
        event: String,
        path: String,
        recursive: Boolean
    ): Pair<Boolean, JSONObject> {
        val sourcePath = getLocalFileAbsolutePath(path)
        if (sourcePath.isEmpty()) {
            return false to apiFail(event, "no such file or directory $path")
        }
        val file = File(sourcePath)
        if (!file.exists()) {
            return false to apiFail(event, "no such file or directory $path")
        }
        return if (file.isFile) {
            try {
                if (file.delete()) {
                    true to apiOk(event)
                } else {
                    false to apiFail(event)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false to apiFail(event)
            }
        } else if (file.isDirectory) {
            val children = file.listFiles()
            // The children's own results are not collected; the outcome depends only on whether
            // the directory itself can be deleted afterwards, which fails if any child remained.
            if (recursive || children == null || children.isEmpty()) {
                if (children != null) {
                    for (child in children) {
                        // Children are passed by absolute path; the recursion reaches the file
                        // system through getLocalFileAbsolutePath, so this relies on that call
                        // accepting real absolute paths as well as finfile paths.
                        removeFile(event, child.absolutePath, recursive)
                    }
                }
                try {
                    if (file.delete()) {
                        true to apiOk(event)
                    } else {
                        false to apiFail(event)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false to apiFail(event)
                }
            } else {
                false to apiFail(event, "directory not empty")
            }
        } else {
            false to apiFail(event)
        }
    }

    fun unlinkCallback(event: String, param: JSONObject, callback: ICallback) {
        val (success, data) = unlink(event, param)
        if (success) {
            callback.onSuccess(data)
        } else {
            callback.onFail(data)
        }
    }

    /**
     * Same recursive flag parsing as makeDirectory; the path must be in usr and resolve inside it
     * before removeFile runs.
     */
    fun removeDirectory(event: String, param: JSONObject, callback: ICallback) {
        val dirPath = param.optString("dirPath")
        val value = param.optString("recursive", "")
        val recursive = !(value == "false" || value == "null" || value.isEmpty())
        if (!isUsrPath(dirPath) ||
            getLocalFileAbsolutePathIn(dirPath, usrDirProvider.getDirForWrite()).isEmpty()
        ) {
            callback.onFail(apiFail(event, "permission denied, open $dirPath"))
            return
        }
        val (success, data) = removeFile(event, dirPath, recursive)
        if (success) {
            callback.onSuccess(data)
        } else {
            callback.onFail(data)
        }
    }

    /**
     * Same checks as removeDirectory, but the JSON is returned as a string whether the removal
     * succeeded or not.
     */
    fun removeDirectorySync(event: String, param: JSONObject): String {
        val dirPath = param.optString("dirPath")
        val value = param.optString("recursive", "")
        val recursive = !(value == "false" || value == "null" || value.isEmpty())
        if (!isUsrPath(dirPath) ||
            getLocalFileAbsolutePathIn(dirPath, usrDirProvider.getDirForWrite()).isEmpty()
        ) {
            return apiFailString(event, "permission denied, open $dirPath")
        }

        val (_, data) = removeFile(event, dirPath, recursive)
        return data.toString()
    }

    /**
     * Returns accessFile's JSON, which holds either the ok result or the "no such file or
     * directory" error.
     */
    fun accessFileSync(event: String, param: JSONObject): String {
        val (_, data) = accessFile(event, param)
        return data.toString()
    }

    fun accessFile(event: String, param: JSONObject, callback: ICallback) {
        val (success, data) = accessFile(event, param)
        if (success) {
            callback.onSuccess(data)
        } else {
            callback.onFail(data)
        }
    }

    fun writeFileSync(event: String, param: JSONObject): String {
        val result = writeFile(event, param)
        return result.second.toString()
    }

    /**
     * Writes data to a usr file, creating missing parent directories and the file itself, and
     * replaces any previous content.
     */
    private fun writeFile(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val filePath = param.optString("filePath")
        val data = param.optString("data")
        val encoding = param.optString("encoding", "utf8")
        if (!isUsrPath(filePath)) {
            return false to apiFail(event, "permission denied, open $filePath")
        }
        val sourcePath = getLocalFileAbsolutePathIn(filePath, usrDirProvider.getDirForWrite())
        if (sourcePath.isEmpty()) {
            return false to apiFail(event, "permission denied, open $filePath")
        }
        try {
            val destFile = File(sourcePath)
            val parentDir = destFile.parentFile
            if (parentDir == null) {
                return false to apiFail(event, "no such file or directory, open $filePath")
            } else if (!parentDir.exists()) {
                parentDir.mkdirs()
            }
            if (!parentDir.isDirectory) {
                return false to apiFail(event, "no such file or directory, open $filePath")
            }
            if (destFile.isDirectory) {
                return false to apiFail(event, "illegal operation on a directory, open $filePath")
            }
            if (!destFile.exists()) {
                destFile.createNewFile()
            }
            // writeBytes and writeText truncate the file first; the encodings match appendFile,
            // and an unknown charset fails before writing, leaving any just-created file empty.
            when (encoding) {
                "hex" -> destFile.writeBytes(FinSSLSocketUtil.hexToBytes(data))
                "base64" -> destFile.writeBytes(Base64.decode(data, Base64.NO_WRAP))
                "binary" -> destFile.writeBytes(data.toByteArray(Charsets.UTF_8))
                else -> {
                    val charset = resolveCharset(encoding)
                            ?: return false to apiFail(event, "invalid coding $encoding")
                    destFile.writeText(data, charset)
                }
            }
        } catch (throwable: Exception) {
            throwable.printStackTrace()
            if (throwable is java.io.IOException && throwable.message?.contains("No space left on device") == true) {
                return false to apiFail(event, "the maximum size of the file storage limit is exceeded")
            }
            return false to apiFail(event, throwable.message ?: "Unknown error")
        }
        return true to apiOk(event)
    }

    fun writeFile(event: String, param: JSONObject, callback: ICallback) {
        val (success, data) = writeFile(event, param)
        if (success) {
            callback.onSuccess(data)
        } else {
            callback.onFail(data)
        }
    }

    /**
     * The synchronous form returns the listing under "data" instead of "files", so the key is
     * moved before serialising.
     */
    fun readDirectorySync(event: String, param: JSONObject): String {
        val (_, data) = readDirectory(event, param)
        if (data.has("files")) {
            data.put("data", data.opt("files"))
            data.remove("files")
        }
        return data.toString()
    }

    /**
     * Lists the names of the directory's direct children; usr, temp and store, including their
     * bare roots, are readable, though only the prefix test limits the path here.
     */
    private fun readDirectory(
        event: String,
        param: JSONObject
    ): Pair<Boolean, JSONObject> {
        val dirPath = param.optString("dirPath")
        if (!isUsrPath(dirPath) &&
            !isTempPath(dirPath) &&
            !isStorePath(dirPath) &&
            dirPath != "finfile://usr" &&
            dirPath != "finfile://temp" &&
            dirPath != "finfile://store"
        ) {
            return false to apiFail(event, "permission denied, open $dirPath")
        }
        val sourcePath = getLocalFileAbsolutePath(dirPath)
        if (sourcePath.isEmpty()) {
            return false to apiFail(event)
        }
        val srcDir = File(sourcePath)
        if (!srcDir.exists()) {
            return false to apiFail(event, "no such file or directory $dirPath")
        }
        if (!srcDir.isDirectory) {
            return false to apiFail(event, "not a directory $dirPath")
        }
        try {
            val fileList = JSONArray()
            val files = srcDir.listFiles()
            if (files != null) {
                for (file in files) {
                    fileList.put(file.name)
                }
            }
            val result = apiOk(event)
            result.put("files", fileList)
            return true to result
        } catch (e: Exception) {
            e.printStackTrace()
            return false to apiFail(event)
        }
    }

    fun readDirectory(
        event: String,
        param: JSONObject,
        callback: ICallback
    ) {
        val (success, data) = readDirectory(event, param)
        if (success) {
            callback.onSuccess(data)
        } else {
            callback.onFail(data)
        }
    }

    /** The applet file (finfile path or one of its package's files) at filePath, as base64 in "data". */
    fun fileToBase64(param: JSONObject, callback: ICallback) {
        val filePath = param.optString("filePath")
        // Finfile paths are read from local storage and anything else from the applet's pending
        // source directory; the whole file is loaded into memory before encoding.
        val file = if (filePath.startsWith("finfile://")) appConfig.getLocalFile(context, filePath)
        else appConfig.getMiniAppSourcePendingFile(context, filePath)
        if (filePath.isEmpty() || !file.isFile) {
            callback.onFail(apiFail("fileToBase64", "no such file or directory $filePath"))
            return
        }
        callback.onSuccess(apiOk("fileToBase64").put("data", Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)))
    }

    /** Copies the applet's file at filePath to the device's Downloads folder, under fileName or its own name. */
    fun saveFileToDisk(event: String, param: JSONObject, callback: ICallback) {
        val filePath = param.optString("filePath")
        if (!isUsrPath(filePath) && !isTempPath(filePath) && !isStorePath(filePath)) {
            callback.onFail(apiFail(event, "permission denied, open $filePath"))
            return
        }
        val file = appConfig.getLocalFile(context, filePath)
        // getLocalFile is not confined by itself, so the result must sit inside the root chosen by
        // the path's prefix before it is copied out.
        if (!isInsideDir(file.absolutePath, getRootDir(filePath))) {
            callback.onFail(apiFail(event, "permission denied, open $filePath"))
            return
        }
        if (!file.isFile) {
            callback.onFail(apiFail(event, "no such file or directory $filePath"))
            return
        }
        // Only the last name component of fileName is used, so "a/b.txt" saves as b.txt; the copy
        // overwrites any file of that name in Downloads.
        val name = File(param.optString("fileName").ifEmpty { file.name }).name
        val target = File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), name)
        try {
            file.copyTo(target, true)
            callback.onSuccess(apiOk(event).put("savedFilePath", target.absolutePath))
        } catch (e: Exception) {
            callback.onFail(apiFail(event, e.message.orEmpty()))
        }
    }

    /**
     * Deletes a single file from usr or store, each checked against its own directory; directories
     * are refused with "operation not permitted".
     */
    private fun unlink(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val filePath = param.optString("filePath")
        if (!isUsrPath(filePath) &&
            !isStorePath(filePath)
        ) {
            return false to apiFail(event, "permission denied, open $filePath")
        }
        val sourcePath = if (isUsrPath(filePath)) {
            getLocalFileAbsolutePathIn(filePath, usrDirProvider.getDirForWrite())
        } else {
            getLocalFileAbsolutePathIn(filePath, storeDirProvider.getDirForWrite())
        }
        if (sourcePath.isEmpty()) {
            return false to apiFail(event)
        }
        val file = File(sourcePath)
        if (!file.exists()) {
            return false to apiFail(event, "no such file or directory $filePath")
        }
        return if (file.isDirectory) {
            false to apiFail(event, "operation not permitted, unlink $filePath")
        } else {
            if (file.delete()) {
                true to apiOk(event)
            } else {
                false to apiFail(event)
            }
        }
    }

    fun unlinkSync(event: String, param: JSONObject): String {
        val (_, data) = unlink(event, param)
        return data.toString()
    }

    /**
     * Extracts a zip from usr, temp or store into a directory in usr, creating the target
     * directory and any entry parents as needed.
     */
    private fun unzip(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val zipFilePath = param.optString("zipFilePath")
        val targetPath = param.optString("targetPath")
        if (!isUsrPath(zipFilePath) &&
            !isTempPath(zipFilePath) &&
            !isStorePath(zipFilePath)
        ) {
            return false to apiFail(event, "permission denied, unzip $zipFilePath -> $targetPath")
        }
        if (!isUsrPath(targetPath) &&
            targetPath != "finfile://usr/" &&
            targetPath != "finfile://usr"
        ) {
            return false to apiFail(event, "permission denied, unzip $zipFilePath -> $targetPath")
        }
        val sourceZipFilePath = getLocalFileAbsolutePath(zipFilePath)
        val destPath = getLocalFileAbsolutePathIn(targetPath, usrDirProvider.getDirForWrite())
        if (sourceZipFilePath.isEmpty() || destPath.isEmpty()) {
            return false to apiFail(event)
        }
        val zipFile = File(sourceZipFilePath)
        val destDir = File(destPath)
        if (!zipFile.exists()) {
            return false to apiFail(event, "no such file or directory, unzip $zipFilePath -> $targetPath")
        }
        val parentDir = destDir.parentFile
        // The target's parent must exist; the target itself is created by mkdirs in the try below.
        if (parentDir != null && parentDir.exists() && parentDir.isDirectory) {
            var zip: ZipFile? = null
            return try {
                destDir.mkdirs()
                zip = ZipFile(zipFile)
                val enumeration = zip.entries()
                while (enumeration.hasMoreElements()) {
                    val entry = enumeration.nextElement()
                    // Entries whose names contain "../" are skipped, and ZipUtils.getEntryFile may
                    // reject others, which are skipped as well, so extraction continues past them.
                    if (entry.name != null && !entry.name.contains("../") ) {
                        val destFile = try {
                            ZipUtils.getEntryFile(destDir, entry)
                        } catch (throwable: Throwable) {
                            throwable.printStackTrace()
                            continue
                        }
                        if (entry.isDirectory) {
                            destFile.mkdirs()
                        } else {

                            // Each file entry is read fully into memory and written out,
                            // overwriting any existing file with the same name.
                            zip.getInputStream(entry).use { inputStream ->
                                val fileParentDir = destFile.parentFile
                                if (fileParentDir != null && !fileParentDir.exists()) {
                                    fileParentDir.mkdirs()
                                }
                                destFile.createNewFile()
                                FileOutputStream(destFile).use { out ->
                                    out.write(inputStream.readBytes())
                                    out.flush()
                                }
                            }
                        }
                    }
                }
                true to apiOk(event)
            } catch (e: Exception) {
                e.printStackTrace()
                // A ZipException from opening or reading the archive maps to the format error;
                // other exceptions give a plain failure, and files extracted so far are left in
                // place.
                if (e is ZipException) {
                    false to apiFail(event, "Invalid or unsupported zip format")
                } else {
                    false to apiFail(event)
                }
            } finally {
                zip?.close()
            }
        }
        return false to apiFail(event, "no such file or directory, unzip $zipFilePath -> $targetPath")
    }

    fun unzipCallback(
        event: String,
        param: JSONObject,
        callback: ICallback
    ) {
        val (success, data) = unzip(event, param)
        if (success) {
            callback.onSuccess(data)
        } else {
            callback.onFail(data)
        }
    }

    /**
     * Accepts finfile paths, converted through AbsAppletDirProvider, and file: paths with the
     * prefix removed; an empty or unreadable file is reported as "fail".
     */
    fun readFileAsText(param: JSONObject, callback: ICallback) {
        val url = param.optString("url")
        if (url.isEmpty() ||
            (!url.startsWith("finfile://usr/") && !url.startsWith("finfile://") && !url.startsWith("file:"))
        ) {
            val result = JSONObject()
            result.put("errMsg", "url is empty or invalid")
            callback.onFail(result)
            return
        }
        val realUrl = if (url.startsWith("finfile://")) {
            AbsAppletDirProvider.convertFinFilePath(context, appConfig, url)
        } else if (url.startsWith("file:")) {
            url.substring(5)
        } else {
            url
        }
        val data = FileUtils.readText(File(realUrl))
        if (data.isNullOrEmpty()) {
            val result = JSONObject()
            result.put("errMsg", "fail")
            callback.onFail(result)
            return
        }
        val result = JSONObject()
        result.put("data", data)
        callback.onSuccess(result)
    }

    /**
     * Launches the system picker with request code 1, which onActivityResult must match; it needs
     * an Activity context and fails at once otherwise.
     */
    fun chooseFile(event: String, param: JSONObject, callback: ICallback) {
        if (context !is Activity) {
            callback.onFail(apiFail(event))
            return
        }
        // Stored in the field so that onActivityResult can cut the picked list down later; any
        // count above 1 also enables multiple selection.
        this.maxCount = param.optInt("count", 100)
        val type = param.optString("type")
        val extension = param.optJSONArray("extension")

        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, this.maxCount > 1)

        val intentType = when (type) {
            "image" -> "image/*"
            "video" -> "video/*"
            "file" -> "application/*"
            else -> "*/*"
        }
        intent.type = intentType
        if (type == "file" && extension != null && extension.length() > 0) {
            if (extension.length() == 1) {
                intent.type = getMimeTypeFromExt(extension.getString(0)) ?: "*/*"
            } else {
                intent.type = "*/*"
                intent.putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    (0 until extension.length()).map { extension.getString(it) }
                        .mapNotNull { getMimeTypeFromExt(it) }
                        .toTypedArray()
                )
            }
        }
        if (type == "file" && (extension == null || extension.length() == 0)) {
            intent.type = "*/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(
                "application/*",
                "text/*",
                "audio/*",
                "font/*",
                "message/*",
                "model/*",
                "multipart/*",
                "x-world/*",
                "chemical/*",
                "x-conference/*",
                "x-epoc/*",
                "x-music/*",
                "x-world/*",
                "x-shader/*",
                "drawing/*",
                "example/*",
                "javascript/*",
                "xml/*"
            ))
        }

        // For multi-select a non-cancelable notice stating the limit is shown first, and the
        // picker opens only when it is confirmed; a single pick opens the picker directly.
        if (this.maxCount > 1) {
            val alertDialog = ConfirmDialog(context)

            alertDialog.setCancelable(false)
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.setTitleText(context.getString(R.string.finapplet_choose_file_count_notice_title))

            alertDialog.setContentText(
                    context.getString(R.string.finapplet_choose_file_count_notice, this.maxCount),
                    false,
                    ""
            )
            alertDialog.hideCancelButton()

            alertDialog.setConfirmButton(
                    context.getString(R.string.fin_applet_confirm),
                    object :
                            ConfirmDialog.OnConfirmListener {
                        override fun onConfirm(text: String, isInspectContent: Boolean) {
                            try {
                                (context as Activity).startActivityForResult(intent, 1)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                callback.onFail(apiFail(event))
                            }
                        }
                    })
            alertDialog.show()
        } else {
            try {
                (context as Activity).startActivityForResult(intent, 1)
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onFail(apiFail(event))
            }
        }
    }

    /**
     * Items are read from the result intent, falling back to its extras, then resolved and copied
     * on the executor so the caller's thread is not blocked; any result code other than RESULT_OK
     * is reported as a cancellation.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                var items = PickedItem.fromIntent(data)
                if (items.isNullOrEmpty()) {
                    items = PickedItem.fromBundle(data?.extras)
                }
                items = PickedItem.resolve(context, items)
                // 在后台线程拷贝所选文件
                executor.execute {
                    // The picker itself cannot enforce the count, so the list is cut here; for
                    // maxCount 3 and five picks only the first three are copied.
                    val selected = if (maxCount > 0) {
                        items.take(maxCount)
                    } else {
                        items
                    }
                    handleChooseFileResult(selected, callback)
                }
            } else {
                cancelAsFail(callback)
            }
        }
    }

    /**
     * Copies each picked item into the temp directory and reports all of them together; callbacks
     * are posted back to the main thread because this runs on the executor.
     */
    private fun handleChooseFileResult(items: List<PickedItem>, callback: ICallback) {
        try {
            val result = JSONObject()
            val tempFiles = JSONArray()
            for (item in items) {
                val mimeType = item.getMimeType(context)
                val type = when {
                    mimeType?.startsWith("image") == true -> "image"
                    mimeType?.startsWith("video") == true -> "video"
                    else -> "file"
                }
                val fileInfo = UriUtils.getFileInfo(context, item.getUri(), mimeType)
                var fileName = "tmp_" + System.currentTimeMillis()
                var extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                if (extension.isNullOrBlank()) {
                    if (mimeType.lastIndexOf("/") >= 0) {
                        extension = mimeType.substring(mimeType.lastIndexOf("/") + 1)
                    }
                }
                if (!extension.isNullOrBlank()) {
                    fileName = "$fileName.$extension"
                }
                val savedPath = FileUtils.saveToDir(
                    fileInfo?.source,
                    tempDirProvider.getDirForWrite().absolutePath,
                    fileName,
                    mimeType
                )
                val savedFile = File(savedPath)
                val exists = savedFile.exists()
                FLog.e(TAG, "handleChooseFileResult savedFile exists : $exists")
                if (exists) {
                    val tempFile = JSONObject()
                    tempFile.put("path", "finfile://$fileName")
                    tempFile.put("size", FileUtils.getFileSize(savedPath))
                    tempFile.put("name", item.getName(context))
                    tempFile.put("type", type)
                    tempFile.put("time", savedFile.lastModified())
                    tempFiles.put(tempFile)
                } else {
                    // A single item that fails to save ends the whole call with onFail, and no
                    // files are reported even though earlier copies may already exist.
                    runOnMainThread(context) { callback.onFail() }
                    return
                }
            }
            result.put("tempFiles", tempFiles)
            FLog.d(TAG, "handleMessageFileResult : $tempFiles")
            runOnMainThread(context) { callback.onSuccess(result) }
        } catch (e: Exception) {
            FLog.e(TAG, "handleChooseFileResult : ${e.localizedMessage}")
            runOnMainThread(context) { callback.onFail() }
        }
    }

    /**
     * Opens a local file in an external app through a chooser, after checking its type against
     * supportExtensions.
     */
    fun openDocument(param: JSONObject, callback: ICallback) {
        val filePath = param.optString("filePath")
        if (filePath.isNotBlank()) {
            val realFilePath = getLocalFileAbsolutePath(filePath)
            var file = File(realFilePath)
            if (!file.exists()) {
                // When the path is not found, every occurrence of "store" in the real path is
                // replaced with "temp" and that file is tried instead.
                val tmpPath = realFilePath.replace("store", "temp")
                file = File(tmpPath)
                if (!file.exists()) {
                    callback.onFail(apiFail("openDocument", "invalid data"))
                    return
                }
            }
            val fileType = param.optString("fileType").let {
                if (it.isEmpty()) {
                    file.getFileExtension()
                } else {
                    it
                }
            }
            val fileLower = fileType.lowercase(Locale.getDefault())
            if (!supportExtensions.contains(fileLower)) {
                callback.onFail(apiFail("openDocument", "fileType not supported"))
                return
            }
            // The MIME type comes from the caller's fileType when it maps to one, else from the
            // file itself; the support check above uses the lower-cased type, while this lookup
            // uses the raw parameter.
            val webMimeType = getMimeTypeFromExt(param.optString("fileType"))
            openFile(file, webMimeType ?: file.getMimeType())
            callback.onSuccess(null)
        } else {
            callback.onFail(apiFail("openDocument", "invalid data"))
        }
    }

    fun saveFileSync(event: String, param: JSONObject): String {
        return saveFile(event, param).second.toString()
    }

    fun copyFileSync(event: String, param: JSONObject): String {
        return copyFile(event, param).second.toString()
    }

    fun renameFileSync(event: String, param: JSONObject): String {
        return renameFile(event, param).second.toString()
    }

    /**
     * Hashes the whole file in the background with MessageDigest and reports its size and the hex
     * digest; the algorithm defaults to md5.
     */
    fun getFileDigest(
        event: String,
        param: JSONObject,
        callback: ICallback
    ) {
        val filePath = param.optString("filePath")
        var digestAlgorithm = param.optString("digestAlgorithm")
        if (digestAlgorithm.isNullOrBlank()) {
            digestAlgorithm = "md5"
        }
        if (TextUtils.isEmpty(filePath)) {
            fail(callback, "filePath is empty")
            return
        }
        val realFilePath = getLocalFileAbsolutePath(filePath)
        val file = File(realFilePath)
        if (!file.exists()) {
            fail(callback, "file not exists")
            return
        }
        // 在后台计算文件摘要
        AsyncChain.of {
            // The file is read fully into memory; an algorithm name the platform does not know
            // makes getInstance throw, which reaches onError as a failure.
            val digest = MessageDigest.getInstance(digestAlgorithm).digest(file.readBytes())
            JSONObject()
                .put("size", FileUtils.getFileSize(realFilePath))
                .put("digest", FinSSLSocketUtil.bytesToHex(digest))
        }
            .onSuccess { result -> callback.onSuccess(result) }
            .onError { throwable -> callback.onFail(apiFail(event, throwable.message ?: "Unknown error")) }
            .start()

    }

    /**
     * Lower-case extensions accepted by openDocument, compared after lower-casing the requested
     * type.
     */
    private val supportExtensionsInit = {
        setOf(
            "txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx",
            "pdf", "jpg", "jpeg", "png", "gif", "zip"
        )
    }

    /**
     * Maps the text encoding names of the API to charsets; null means unsupported, and callers
     * turn that into "invalid coding" or an exception.
     */
    private fun resolveCharset(encoding: String): Charset? {
        return when (encoding) {
            "utf8", "utf-8" -> Charsets.UTF_8
            "utf16le", "ucs2", "ucs-2", "utf-16le" -> Charsets.UTF_16LE
            "latin1" -> Charsets.ISO_8859_1
            "ascii" -> Charsets.US_ASCII
            else -> null
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, and the read grant lets
     * the chosen app open the content URI from FileUtils.getUriForFile.
     */
    private fun openFile(file: File, mimeType: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = FileUtils.getUriForFile(context, file)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setDataAndType(uri, mimeType)
        context.startActivity(
            Intent.createChooser(
                intent,
                context.getString(R.string.fin_applet_open_file)
            )
        )
    }

    @Suppress("MemberVisibilityCanBePrivate")
    companion object {
        private const val TAG = "FileModuleHandler"

        /**
         * For zip data sent to the engine, "binary" keeps the raw byte array, hex and base64
         * become strings, and any other name goes through FinFileResourceUtil.getCharset, giving
         * "" when that returns null.
         */
        private fun decodeBytes(bytes: ByteArray, encoding: String): Any {
            return when {
                encoding == "hex" -> FinSSLSocketUtil.bytesToHex(bytes)
                encoding == "binary" -> bytes
                encoding == "base64" -> Base64.encodeToString(bytes, Base64.NO_WRAP)
                else -> FinFileResourceUtil.getCharset(encoding)?.let { String(bytes, it) } ?: ""
            }
        }

        private const val MAX_ZIP_DATA_S_SIZE = 50 * 1024 * 1024 // 50M
        /**
         * Returns false after writing errMsg into data. Reads over 50 MiB are refused, and a
         * length of -1 stands for the whole entry; for a 100-byte entry, position 50 with length
         * 60 gives 110 > 100 and fails, while position 30 with length -1 passes.
         */
        private fun checkZipEntry(event: String, data: JSONObject, entry: ZipEntry?, path: String, position: Int, length: Int): Boolean {
            if (entry == null) {
                data.put("errMsg", "$event:fail no such file or directory, open $path")
                return false
            }
            if (length > MAX_ZIP_DATA_S_SIZE || (length == -1 && entry.size > MAX_ZIP_DATA_S_SIZE)) {
                data.put("errMsg", "$event:fail the data read is greater than 50M, open $path")
                return false
            }
            if (position + length > entry.size) {
                data.put("errMsg", "$event:fail the value of \"length\" is out of range, open $path")
                return false
            }
            return true
        }

        /**
         * Reads every file entry in full, decodes it with one encoding and stores it in paths by
         * name, while entriesJson records each entry's encoding or its error.
         */
        private fun fillZipEntries(entriesJson: JSONObject, event: String, paths: MutableMap<String, Any>, zipFile: ZipFile, encoding: String) {
            val enumeration = zipFile.entries()
            enumeration.iterator().forEach { entry ->
                val entryJson = JSONObject()
                if (entry.name == null || entry.name.contains("../") || entry.isDirectory) {
                    return@forEach
                }
                if (!checkZipEntry(event, entryJson, entry, entry.name, 0, -1)) {
                    entriesJson.put(entry.name, entryJson)
                } else {
                    val inputStream = zipFile.getInputStream(entry)
                    val temp = ByteArray(1024)
                    // The buffer is sized from the entry's declared size, and the 1 KiB chunks are
                    // copied into it in order.
                    val byteArrayOutputStream = ByteArray(entry.size.toInt())
                    var read = 0
                    var pos = 0
                    while (read != -1) {
                        read = inputStream.read(temp)
                        if (read != -1) {
                            System.arraycopy(temp, 0, byteArrayOutputStream, pos, read)
                            pos += read
                        }
                    }
                    inputStream.close()
                    entryJson.put("encoding", encoding)
                    val decodedData = decodeBytes(byteArrayOutputStream, encoding)
                    paths[entry.name] = decodedData
                    entriesJson.put(entry.name, entryJson)
                }
            }
        }

        /**
         * Reads only the listed entries, each with its own encoding, position and length, and
         * appends the decoded slices to paths in list order; it returns an error message only when
         * a length exceeds an entry's size.
         */
        private fun collectZipEntries(entriesJson: JSONObject, event: String, paths: MutableList<Triple<String, Any, String>>, zipFile: ZipFile, entries: JSONArray): String {
            for (index in 0 until entries.length()) {
                val entryJson = JSONObject()
                val entry = entries.getJSONObject(index)
                val entryPath = entry.optString("path")
                val entryEncoding = entry.optString("encoding", "binary")
                val entryPosition = entry.optInt("position", 0)
                val zipEntry = try {
                    zipFile.getEntry(entryPath)
                } catch (e: Exception) {
                    e.printStackTrace()
                    continue
                }
                if (zipEntry == null) {
                    entriesJson.put(entryPath, apiFail(event, "fail no such file"))
                    continue
                }
                var entryReadLength = 0
                if (zipEntry.isDirectory) {
                    continue
                }
                entryReadLength = entry.optInt("length", -1)
                // The default -1 passes this test; a larger length ends the whole collection and
                // readZipEntriesToEngine fails the request.
                if (entryReadLength > zipEntry.size.toInt()) {
                    return "readZipEntry:fail the value of \"length\" is out of range"
                }
                if (!checkZipEntry(event, entryJson, zipEntry, entryPath, entryPosition, entryReadLength)) {
                    entriesJson.put(entryPath, entryJson)
                } else {
                    val size = zipEntry.size.toInt()
                    // -1 means read to the end of the entry. For size 100 and position 30 the
                    // length first becomes 100, readNext is 130, and it is trimmed to 100 - 30 =
                    // 70 bytes.
                    if (entryReadLength == -1) {
                        entryReadLength = size
                    }
                    val readNext = entryPosition + entryReadLength
                    if (readNext > size) {
                        entryReadLength = size - (readNext - size)
                    }
                    val inputStream = zipFile.getInputStream(zipEntry)
                    val temp = ByteArray(1024)
                    val byteArrayOutputStream = ByteArray(entryReadLength)
                    var read = 0
                    var pos = 0
                    inputStream.skip(entryPosition.toLong())
                    // Reads in chunks of at most 1024 bytes, never asking for more than what
                    // remains, and stops at end of stream.
                    while (read != -1 && pos < entryReadLength - 1) {
                        val needReadLength = entryReadLength - pos
                        read = if (needReadLength > 1024) {
                            inputStream.read(temp, 0, 1024)
                        } else {
                            inputStream.read(temp, 0, needReadLength)
                        }
                        if (read != -1) {
                            System.arraycopy(temp, 0, byteArrayOutputStream, pos, read)
                            pos += read
                        }
                    }
                    inputStream.close()
                    val decodedData = decodeBytes(byteArrayOutputStream, entryEncoding)
                    entryJson.put("encoding", entryEncoding)
                    entriesJson.put(entryPath, entryJson)
                    paths.add(Triple(entryPath, decodedData, entryEncoding))
                }
            }
            // An empty string tells the caller that no request-wide error occurred, even if single
            // entries failed.
            return ""
        }
    }

}
