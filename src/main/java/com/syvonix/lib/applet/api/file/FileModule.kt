package com.syvonix.lib.applet.api.file

import android.system.Os
import android.system.StructStat
import android.util.Base64
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isEmpty
import com.syvonix.lib.applet.ssl.FinSSLSocketUtil
import com.syvonix.lib.applet.utils.PackageFileUtils
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.charset.Charset
import kotlin.random.Random

/**
 * Builds synthetic stat entries from a package file tree in JSON. An object that has a "files" key
 * is a directory whose children are keyed by name; any other object is a file that must carry
 * "size". Every entry uses one caller-supplied timestamp in seconds.
 */
private object TreeStats {
    class TreeWalker(private val timestamp: Long) {

        /**
         * Walks depth-first and appends each directory's entry before its children's. Example:
         * prefix "/a" with {"files":{"b":{"size":3}}} appends "/a" as a directory, then "/a/b" as
         * a file of size 3.
         */
        fun collect(prefix: String, jsonObject: JSONObject, result: JSONArray) {
            if (jsonObject.has("files")) {
                val stats = JSONObject()
                    .put(
                        "mode",
                        16676 // dir 0040000 + 0444
                    )
                    .put("size", 0)
                    .put("lastAccessedTime", timestamp)
                    .put("lastModifiedTime", timestamp)
                    .put("isFile", false)
                    .put("isDirectory", true)

                result.put(
                    JSONObject()
                        .put("path", prefix)
                        .put(
                            "stats",
                            stats
                        )
                )

                // If "files" is not an object, getJSONObject throws JSONException; it propagates
                // up to packageStats, whose catch turns it into a null result.
                val files = jsonObject.getJSONObject("files")
                for (key in files.keys()) {
                    val childObj = files.getJSONObject(key)
                    val childPrefix = "$prefix/$key"
                    collect(childPrefix, childObj, result)
                }
            } else {
                // getInt throws if a leaf has no numeric "size", which aborts the whole walk in
                // the same way.
                val stats = JSONObject()
                    .put(
                        "mode",
                        33060 // file 0100000 + 0444
                    )
                    .put("size", jsonObject.getInt("size"))
                    .put("lastAccessedTime", timestamp)
                    .put("lastModifiedTime", timestamp)
                    .put("isFile", true)
                    .put("isDirectory", false)

                result.put(
                    JSONObject()
                        .put("path", prefix)
                        .put(
                            "stats",
                            stats
                        )
                )
            }
        }
    }

    /**
     * Paths are relative to the queried package path: the root is always "/" and top-level
     * children become "/name". The caller checks has("files") before calling, because
     * getJSONObject below requires that key.
     */
    fun buildStats(jsonObject: JSONObject, timestamp: Long): JSONArray {
        val walker = TreeWalker(timestamp)
        val array = JSONArray()

        array.put(
            JSONObject()
                .put("path", "/")
                .put(
                    "stats",
                    JSONObject()
                        .also {
                            it.put(
                                "mode",
                                16676 // dir 0040000 + 0444
                            )
                            it.put("size", 0)
                            it.put("lastAccessedTime", timestamp)
                            it.put("lastModifiedTime", timestamp)
                            it.put("isFile", false)
                            it.put("isDirectory", true)
                        })
        )

        val files = jsonObject.getJSONObject("files")
        for (key in files.keys()) {
            val childPrefix = "/$key"
            val childObj = files.getJSONObject(key)
            walker.collect(childPrefix, childObj, array)
        }

        return array
    }
}

class FileModule(private val host: Host) {

    /**
     * Descriptor table shared by every fd-based operation. Only open adds entries and only close
     * removes them.
     */
    private val openFiles = HashMap<String, OpenFile>()

    companion object {
        // finfile://store, finfile://store/**, finfile://store_*
        fun isFinStorePath(path: String): Boolean {
            return path == "finfile://store" || path.startsWith("finfile://store/") || path.startsWith("finfile://store_")
        }

        // finfile://temp, finfile://temp/**, finfile://tmp_*
        fun isTempPath(path: String): Boolean {
            return path == "finfile://temp" || path.startsWith("finfile://temp/") || path.startsWith("finfile://tmp_")
        }

        // finfile://usr, finfile://usr/**
        fun isUserPath(path: String): Boolean {
            return path == "finfile://usr" || path.startsWith("finfile://usr/")
        }
    }

    /**
     * Matches the flags that open and OpenFile handle. Anything else is rejected before the file
     * system is touched.
     */
    private fun isValidFlag(flag: String): Boolean {
        return when (flag) {
            "a",
            "r",
            "w",
            "a+",
            "as",
            "ax",
            "r+",
            "w+",
            "wx",
            "as+",
            "ax+",
            "wx+" -> true
            else -> false
        }
    }

    /**
     * The first group is resolved by name through Charset.forName aliases; the second group all
     * map to UTF-16LE. A null result makes write reject the encoding.
     */
    private fun resolveCharset(charsetName: String): Charset? {
        return when (charsetName) {
            "latin1", "utf8", "ascii", "utf-8" -> Charset.forName(charsetName)
            "utf16le", "ucs2", "ucs-2", "utf-16le" -> Charsets.UTF_16LE
            else -> null
        }

    }

    /**
     * An empty string means the path could not be mapped, and every caller treats that as failure.
     */
    private fun toLocalPath(filePath: String): String {
        return host.appConfig.getLocalFileAbsolutePath(host.activity, filePath)
    }

    /**
     * Checks run in a fixed order: scheme, flag, mapping, parent directory, then the flag-specific
     * existence rule. Only after all of them pass is a descriptor registered, and it is returned
     * under "fd".
     */
    private fun open(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        try {
            val filePath = param.optString("filePath")
            val flag = param.optString("flag", "r")

            if (!isUserPath(filePath) && !isTempPath(filePath) && !isFinStorePath(filePath)) {
                return false to apiFail(event, "no such file or directory, open $filePath")
            }
            if (!isValidFlag(flag)) {
                return false to apiFail(event, "invalid flag \"$flag\"")
            }

            val localPath = toLocalPath(filePath)
            if (localPath.isEmpty()) {
                return false to apiFail(event, "no such file or directory, open $filePath")
            }

            val f = File(localPath)
            if (f.parentFile?.exists() != true) {
                return false to apiFail(event, "no such file or directory, open $filePath")
            }

            // The x flags refuse an existing file, the r flags require one, w empties an existing
            // file, and the append flags create a missing one. For w and x flags a missing file is
            // created later, when OpenFile opens it in "rw" mode.
            when (flag) {
                "ax", "wx", "ax+", "wx+" -> {
                    if (f.exists()) {
                        return false to apiFail(event, "file already exists, open \"$filePath\"")
                    }
                }
                "r", "r+" -> {
                    if (!f.exists()) {
                        return false to apiFail(event, "no such file or directory \"$filePath\"")
                    }
                }
                "w", "w+" -> {
                    if (f.exists()) {
                        // Writing an empty array truncates the file to zero length.
                        f.writeBytes(ByteArray(0))
                    }
                }
                "a", "a+", "as", "as+" -> {
                    if (!f.exists()) {
                        f.createNewFile()
                    }
                }
            }

            // Redraws until the key is unused, so a new descriptor never replaces an open one.
            var fd = randomFd()
            while (openFiles.containsKey(fd)) {
                fd = randomFd()
            }

            // OpenFile opens the RandomAccessFile in its constructor. If that throws, the
            // assignment never happens and nothing is registered.
            openFiles[fd] = OpenFile(flag, localPath, filePath)

            return true to apiOk(event).apply {
                put("fd", fd)
            }
        } catch (t: Exception) {
            // A full disk is recognized by the IOException message text and reported as the
            // storage-limit error. Any other message is passed through unchanged.
            if (t is IOException && t.message?.contains("No space left on device") == true) {
                return false to apiFail(event, "the maximum size of the file storage limit is exceeded")
            } else {
                return false to apiFail(event, t.message ?: "Unknown error")
            }
        }
    }

    /**
     * The entry is removed before close is attempted, so the descriptor is invalid afterwards even
     * if close throws. A close error is only logged and still counts as success.
     */
    private fun close(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val fd = param.optString("fd")
        val openFile = openFiles.remove(fd)
        return if (openFile == null) {
            false to apiFail(event, "bad file descriptor")
        } else {
            try {
                openFile.file?.close()
            } catch (t: Exception) {
                t.printStackTrace()
            }
            true to apiOk(event)
        }
    }

    /**
     * Numeric parameters come from optInt/optLong, so a missing value becomes 0 and passes the
     * range checks.
     */
    private fun read(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val fd = param.optString("fd")
        val arrayBufferLength = param.optInt("arrayBufferLength")
        val offset = param.optInt("offset")
        val length = param.optInt("length")
        val position = param.optLong("position")

        val openFile = openFiles[fd]
        if (openFile == null) {
            return false to apiFail(event, "bad file descriptor")
        }
        if (arrayBufferLength < 0) {
            return false to apiFail(event, "The value of \"arrayBufferLength\" is out of range.")
        }
        if (offset < 0) {
            return false to apiFail(event, "The value of \"offset\" is out of range.")
        }
        if (length < 0) {
            return false to apiFail(event, "The value of \"length\" is out of range.")
        }
        if (position < 0) {
            return false to apiFail(event, "The value of \"position\" is out of range.")
        }

        val finFilePath = openFile.finFilePath
        // The local path is resolved again from the stored virtual path rather than taken from
        // openFile.localPath.
        val localPath = toLocalPath(finFilePath)
        if (localPath.isEmpty()) {
            return false to apiFail(event, "permission denied")
        }

        val f = File(localPath)
        if (f.parentFile?.exists() != true) {
            return false to apiFail(event, "no such file or directory, read $finFilePath")
        }

        if (f.isDirectory) {
            return false to apiFail(event, "illegal operation on a directory, read \"$finFilePath\"")
        }

        // Write-only flags ("w", "a", "as", "ax", "wx") reach the else branch and are rejected.
        val flag = openFile.flag
        when (flag) {
            "r",
            "r+",
            "w+",
            "a+",
            "ax+",
            "as+",
            "wx+" -> {
                // readable
            }
            else -> {
                return false to apiFail(event, "operation not permitted, read")
            }
        }

        // The sum is computed in Long so a large offset plus length cannot wrap around as Int.
        // Example: buffer 10, offset 4, length 8 gives 12 > 10, so it fails.
        if (offset.toLong() + length.toLong() > arrayBufferLength.toLong()) {
            return false to apiFail(event, "The value of \"length\" or \"offset\" is out of range.")
        } else {
            // buffer the bytes are read into, returned as base64
            val arrayBuffer = try {
                // The whole buffer is allocated and base64-encoded, not just the bytes read. Bytes
                // outside offset..offset+length stay zero. An allocation failure is reported as a
                // range error.
                ByteArray(arrayBufferLength)
            } catch (e: OutOfMemoryError) {
                return false to apiFail(event, "The value of \"arrayBufferLength\" is out of range.")
            }

            try {
                val bytesRead: Int

                var base64result = ""
                val result = apiOk(event)
                val randomAccessFile = openFile.file
                // With length 0 the file is not touched and an all-zero buffer is returned.
                if (length == 0) {
                    bytesRead = 0
                    result.putOpt("bytesRead", bytesRead)
                    base64result = Base64.encodeToString(arrayBuffer, Base64.NO_WRAP)
                    result.putOpt("base64", base64result)
                } else {
                    // The file is repositioned only when "position" is actually present. Otherwise
                    // reading continues from the pointer left by the previous read or write on
                    // this descriptor.
                    if (param.has("position") && randomAccessFile != null) {
                        randomAccessFile.seek(position)
                    }
                    // RandomAccessFile.read returns -1 at end of file, and a null file also yields
                    // -1; both are reported as 0 bytes read.
                    bytesRead = randomAccessFile?.read(arrayBuffer, offset, length) ?: -1
                    result.putOpt("bytesRead", if(bytesRead != -1) bytesRead else 0)
                    base64result = Base64.encodeToString(arrayBuffer, Base64.NO_WRAP)
                    result.putOpt("base64", base64result)
                }

                return true to result
            } catch (t: Exception) {
                t.printStackTrace()
            }
            // Exceptions during reading produce a failure with no specific message.
            return false to apiFail(event)
        }
    }

    /**
     * Decodes "data" into bytes according to the encoding, then writes them at a position chosen
     * by the open flag.
     */
    private fun write(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val fd = param.optString("fd")
        val data = param.optString("data")
        val offset = param.optLong("offset")
        val length = param.optLong("length")
        val encoding = param.optString("encoding")
        val position = param.optLong("position")

        val openFile = openFiles[fd]
        if (openFile == null) {
            return false to apiFail(event, "bad file descriptor")
        }
        if (offset < 0) {
            return false to apiFail(event, "The value of \"offset\" is out of range.")
        }
        if (length < 0) {
            return false to apiFail(event, "The value of \"length\" is out of range.")
        }
        if (position < 0) {
            return false to apiFail(event, "The value of \"position\" is out of range.")
        }

        val finFilePath = openFile.finFilePath
        // Only user paths are writable. A temp or store descriptor opened with a write flag is
        // still refused here.
        if (!isUserPath(finFilePath)) {
            return false to apiFail(event, "permission denied")
        }
        val localPath = toLocalPath(finFilePath)
        if (localPath.isEmpty()) {
            return false to apiFail(event, "permission denied")
        }

        val f = File(localPath)
        if (f.parentFile?.exists() != true) {
            return false to apiFail(event, "no such file or directory, write $finFilePath")
        }

        if (f.isDirectory) {
            return false to apiFail(event, "illegal operation on a directory, write \"$finFilePath\"")
        }

        // In "base64" and "hex" the offset and length are validated but not applied. Only "binary"
        // slices the data.
        val dataBytes = when (encoding) {
            "base64" -> {
                Base64.decode(data, Base64.NO_WRAP)
            }
            "hex" -> {
                FinSSLSocketUtil.hexToBytes(data)
            }
            "binary" -> {
                // binary data is also base64-decoded, then sliced. Example: 10 bytes, offset 2,
                // length 5 keeps bytes 2 to 6. offset 10 fails, and length 0 keeps everything from
                // offset to the end.
                val bytes = Base64.decode(data, 2)
                if (bytes.size <= offset) {
                    return false to apiFail(event, "the value of \"offset\" is out of range")
                }
                if (length > 0) {
                    if (bytes.size - offset < length) {
                        return false to apiFail(event, "the value of \"length\" is out of range")
                    }
                    bytes.drop(offset.toInt()).take(length.toInt()).toByteArray()
                } else {
                    bytes.drop(offset.toInt()).toByteArray()
                }
            }
            else -> {
                val charset = resolveCharset(encoding)
                if (charset != null) {
                    data.toByteArray(
                        charset
                    )
                } else {
                    return false to apiFail(event, "invalid coding $encoding")
                }
            }
        }


        // This check comes after decoding, so a bad encoding or out-of-range offset is reported
        // before a read-only descriptor is.
        if (openFile.flag == "r") {
            return false to apiFail(event, "operation not permitted, write")
        }

        try {
            val randomAccessFile = openFile.file
            // Append flags move to the current end of the file before every write and ignore
            // "position". Other flags seek only when "position" is given.
            if (openFile.flag.startsWith("a")) {
                randomAccessFile?.seek(f.length())
            } else if (param.has("position") && randomAccessFile != null) {
                randomAccessFile.seek(position)
            }
            randomAccessFile?.write(dataBytes)
            val result = apiOk(event)
            // Reports the decoded byte count, which may differ from the length of the "data"
            // string.
            result.putOpt("bytesWritten", dataBytes.size)
            return true to result
        } catch (t: Exception) {
            t.printStackTrace()
        }
        return false to apiFail(event)
    }

    /**
     * Returns {"errMsg", "data"}, where "data" holds the remaining fields of the result, such as
     * bytesWritten on success. "data" is added only when the isEmpty check on those remaining
     * fields is false.
     */
    fun writeSync(event: String, param: JSONObject): String {
        val (_, obj) = write(event, param)

        val result = JSONObject()
        result.put("errMsg", obj.opt("errMsg"))
        obj.remove("errMsg")
        if (!obj.isEmpty()) {
            result.put("data", obj)
        }

        return result.toString()
    }

    /**
     * Resizes a user file by its path. Example: for a 10-byte file, length 16 appends 6 zero
     * bytes, and length 4 rewrites the file with its first 4 bytes.
     */
    private fun truncate(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val filePath = param.optString("filePath")
        val length = param.optLong("length")

        if (length < 0) {
            return false to apiFail(event, "illegal length \"$length\"")
        }

        if (!isUserPath(filePath)) {
            return false to apiFail(event, "permission denied, open $filePath")
        }

        val localPath = toLocalPath(filePath)
        if (localPath.isEmpty()) {
            return false to apiFail(event, "permission denied, open $filePath")
        }

        val f = File(localPath)
        if (f.parentFile?.exists() != true) {
            return false to apiFail(event, "no such file or directory, open $filePath")
        }

        if (!f.exists()) {
            return false to apiFail(event, "no such file or directory, open $filePath")
        }

        if (f.isDirectory) {
            return false to apiFail(event, "illegal operation on a directory, open \"$filePath\"")
        }

        try {
            if (f.length() < length) {
                // Growth is zero-filled. Shrinking reads the whole file into memory and rewrites
                // it.
                f.appendBytes(ByteArray((length - f.length()).toInt()))
            } else {
                f.writeBytes(f.readBytes().take(length.toInt()).toByteArray())
            }
            return true to apiOk(event)
        } catch (t: Exception) {
            t.printStackTrace()
            if (t is IOException && t.message?.contains("No space left on device") == true) {
                return false to apiFail(event, "the maximum size of the file storage limit is exceeded")
            } else {
                return false to apiFail(event, t.message ?: "Unknown error")
            }
        }
    }

    /**
     * Same resize as truncate, but the path comes from the descriptor. It goes through File rather
     * than the descriptor's RandomAccessFile, whose pointer is left where it was.
     */
    private fun ftruncate(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val fd = param.optString("fd")
        val length = param.optLong("length")

        val openFile = openFiles[fd]
        if (openFile == null) {
            return false to apiFail(event, "bad file descriptor")
        }

        // The descriptor is looked up first, so an unknown fd with a negative length reports "bad
        // file descriptor".
        if (length < 0) {
            return false to apiFail(event, "illegal length \"$length\"")
        }

        val finFilePath = openFile.finFilePath
        if (!isUserPath(finFilePath)) {
            return false to apiFail(event, "permission denied, open $finFilePath")
        }
        val localPath = toLocalPath(finFilePath)
        if (localPath.isEmpty()) {
            return false to apiFail(event, "permission denied, open $finFilePath")
        }

        val f = File(localPath)
        if (f.parentFile?.exists() != true) {
            return false to apiFail(event, "no such file or directory, open $finFilePath")
        }

        if (!f.exists()) {
            return false to apiFail(event, "no such file or directory, open $finFilePath")
        }

        if (f.isDirectory) {
            return false to apiFail(event, "illegal operation on a directory, open \"$finFilePath\"")
        }

        try {
            if (f.length() < length) {
                f.appendBytes(ByteArray((length - f.length()).toInt()))
            } else {
                f.writeBytes(f.readBytes().take(length.toInt()).toByteArray())
            }
            return true to apiOk(event)
        } catch (t: Exception) {
            t.printStackTrace()
            if (t is IOException && t.message?.contains("No space left on device") == true) {
                return false to apiFail(event, "the maximum size of the file storage limit is exceeded")
            } else {
                return false to apiFail(event, t.message ?: "Unknown error")
            }
        }
    }

    /**
     *
     * 检查文件或目录的属性
     *
     * @param param 参数
     * @return Pair<Boolean, JSONObject> 是否处理
     */
    private fun stat(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val path = param.optString("path")
        val recursive = param.optString("recursive", "")
        // optString turns a boolean true into "true". Recursion is on for any value except
        // "false", "null" or empty; a missing key gives "", which means not recursive.
        val isRecursive = !(recursive == "false" || (recursive == "null" || recursive.isEmpty()))

        // When the path resolves inside the package, the synthetic result is returned and the
        // local file system is never consulted.
        packageStats(event, path, isRecursive)?.let {
            return true to it
        }

        val filePath = toLocalPath(path)
        if (filePath.isEmpty()) {
            return false to apiFail(event, "permission denied, open $path")
        }

        val file = File(filePath)
        if (!file.exists()) {
            return false to apiFail(event, "no such file or directory $path")
        }

        val aEvent = apiOk(
            event
        )
        // The array starts with a "/" entry for the directory itself, followed by entries from
        // collectStats with paths relative to it.
        if (isRecursive && file.isDirectory) {
            val dataArr = JSONArray()

            dataArr.put(
                JSONObject().put("path", "/").put("stats", statOf(filePath))
            )
            // collectStats emits only non-directory entries. Nested directories add their files
            // but no entries of their own, unlike TreeStats, which lists directories too.
            val stats = collectStats(file, filePath)
            for (i in 0 until stats.length()) {
                dataArr.put(stats.get(i))
            }
            aEvent.putOpt("stats", dataArr)
        } else {
            aEvent.putOpt("stats", statOf(filePath))
        }

        return true to aEvent
    }


    /**
     * Returns the stat result with "stats" renamed to "data".
     */
    fun statSync(event: String, param: JSONObject): String {
        val (_, obj) = stat(
            event,
            param
        )

        if (obj.has("stats")) {
            obj.put("data", obj.opt("stats"))
            obj.remove("stats")
        }

        return obj.toString()
    }

    private fun fstat(event: String, param: JSONObject): Pair<Boolean, JSONObject> {
        val fd = param.optString("fd")

        val openFile = openFiles[fd]
            ?: return false to apiFail(
                event,
                "bad file descriptor"
            )

        // The scheme check uses the stored virtual path, but the stats below come from the local
        // path captured at open time.
        val filePath = openFile.finFilePath

        if (!isFinStorePath(filePath) && !isTempPath(filePath) && !isUserPath(filePath)) {
            return false to apiFail(event, "permission denied")
        }

        return true to apiOk(
            event
        ).apply { putOpt("stats", statOf(openFile.localPath)) }
    }

    /**
     * Same renaming of "stats" to "data" as statSync.
     */
    fun fstatSync(event: String, param: JSONObject): String {
        val (_, obj) = fstat(event, param)

        if (obj.has("stats")) {
            obj.put("data", obj.opt("stats"))
            obj.remove("stats")
        }

        return obj.toString()
    }

    /**
     * Each ICallback overload runs the matching private operation synchronously and dispatches its
     * JSON to onSuccess or onFail according to the returned flag.
     */
    fun open(event: String, param: JSONObject, callback: ICallback) {
        open(event, param).let { (success, data) ->
            if (success) {
                callback.onSuccess(data)
            } else {
                callback.onFail(data)
            }
        }
    }

    fun read(event: String, param: JSONObject, callback: ICallback) {
        read(event, param).let { (success, data) ->
            if (success) {
                callback.onSuccess(data)
            } else {
                callback.onFail(data)
            }
        }
    }

    fun stat(event: String, param: JSONObject, callback: ICallback) {
        stat(event, param).let { (success, data) ->
            if (success) {
                callback.onSuccess(data)
            } else {
                callback.onFail(data)
            }
        }
    }

    fun truncate(event: String, param: JSONObject, callback: ICallback) {
        truncate(event, param).let { (success, data) ->
            if (success) {
                callback.onSuccess(data)
            } else {
                callback.onFail(data)
            }
        }
    }

    fun write(event: String, param: JSONObject, callback: ICallback) {
        write(event, param).let { (success, data) ->
            if (success) {
                callback.onSuccess(data)
            } else {
                callback.onFail(data)
            }
        }
    }

    fun ftruncate(event: String, param: JSONObject, callback: ICallback) {
        ftruncate(event, param).let { (success, data) ->
            if (success) {
                callback.onSuccess(data)
            } else {
                callback.onFail(data)
            }
        }
    }

    fun close(event: String, param: JSONObject, callback: ICallback) {
        close(event, param).let { (success, data) ->
            if (success) {
                callback.onSuccess(data)
            } else {
                callback.onFail(data)
            }
        }
    }

    fun fstat(event: String, param: JSONObject, callback: ICallback) {
        fstat(event, param).let { (success, data) ->
            if (success) {
                callback.onSuccess(data)
            } else {
                callback.onFail(data)
            }
        }
    }

    /**
     * Moves the descriptor from "fd" to "data" as a string. On failure the JSON has no "fd", so it
     * is returned as is.
     */
    fun openSync(event: String, param: JSONObject): String {
        val (_, obj) = open(event, param)

        if (obj.has("fd")) {
            obj.put("data", obj.optString("fd"))
            obj.remove("fd")
        }

        return obj.toString()
    }

    /**
     * "bytesRead" and "base64" exist only after a successful read, so "data" is added only on
     * success.
     */
    fun readSync(event: String, param: JSONObject): String {
        val (_, obj) = read(event, param)

        val result = JSONObject()
        result.put("errMsg", obj.opt("errMsg"))
        val data = JSONObject()
        if (obj.has("bytesRead")) {
            data.put("bytesRead", obj.opt("bytesRead"))
        }
        if (obj.has("bytesRead")) {
            data.put("base64", obj.opt("base64"))
        }
        if (!data.isEmpty()) {
            result.put("data", data)
        }

        return result.toString()
    }

    /**
     * Returns the result JSON unchanged, since truncate adds no fields to it.
     */
    fun truncateSync(event: String, param: JSONObject): String {
        val (_, obj) = truncate(event, param)

        return obj.toString()
    }

    fun ftruncateSync(event: String, param: JSONObject): String {
        val (_, obj) = ftruncate(event, param)

        return obj.toString()
    }

    fun closeSync(event: String, param: JSONObject): String {
        val (_, obj) = close(event, param)

        return obj.toString()
    }

    /**
     * Os.stat supplies mode, size and access and modification times in seconds; the isFile and
     * isDirectory flags come from File. On any exception the error is logged and an empty or
     * partial object is returned.
     */
    private fun statOf(path: String): JSONObject {
        val data = JSONObject()
        try {
            val statData: StructStat = Os.stat(path)
            data.putOpt("mode", statData.st_mode)
            data.putOpt("size", statData.st_size)
            data.putOpt("lastAccessedTime", statData.st_atime)
            data.putOpt("lastModifiedTime", statData.st_mtime)
            val file = File(path)
            data.putOpt("isFile", file.isFile)
            data.putOpt("isDirectory", file.isDirectory)
        } catch (t: Exception) {
            t.printStackTrace()
        }
        return data
    }

    /**
     * 收集目录下的所有文件信息（递归）
     *
     * @param dir 目录
     * @param filePathPrefix 文件路径前缀
     * @return JSONArray
     */
    private fun collectStats(
        dir: File,
        filePathPrefix: String
    ): JSONArray {
        val result = JSONArray()
        if (dir.isDirectory) {
            // A null listing, for example an unreadable directory, contributes nothing.
            dir.listFiles()?.forEach {
                val stats = collectStats(
                    it,
                    filePathPrefix
                )
                for (i in 0 until stats.length()) {
                    result.put(stats.get(i))
                }
            }
        } else {
            // Removes the prefix and its separator. Example: prefix "/data/x" and file
            // "/data/x/a/b.txt" give "a/b.txt", which is then returned as "/a/b.txt".
            result.put(
                JSONObject()
                    .put(
                        "path",
                        dir.absolutePath
                            .substring(filePathPrefix.length + 1)
                            .let { filePath -> if (!filePath.startsWith("/")) "/$filePath" else filePath })
                    .put(
                        "stats",
                        statOf(dir.absolutePath)
                    )
            )
        }
        return result
    }

    private fun packageStats(
        event: String,
        path: String,
        recursive: Boolean
    ): JSONObject? {
        // Any exception or null lookup on the way falls through to null, which makes stat use the
        // local file system.
        try {
            val pkg = PackageFileUtils.getFileInfo(host, path)
            val pkgFile = PackageFileUtils.getPackagePath(
                host.activity,
                path,
                host.appConfig
            )

            pkgFile?.run {
                val filePath = PackageFileUtils.getPackageFilePath(
                    host,
                    pkgFile
                )
                filePath?.run {
                    // lastModified is in milliseconds; dividing by 1000 gives seconds, and that
                    // single value is used for both the access and modification times.
                    val folderLastModify = File(filePath).lastModified() / 1000
                    val data = apiOk(
                        event
                    )
                    val pkgJson = JSONObject(pkg)
                    if (pkgJson.has("files")) {
                        // A recursive request gets the full tree from TreeStats. A non-recursive
                        // one gets a single read-only directory entry.
                        if (recursive) {
                            val stats = TreeStats.buildStats(pkgJson, folderLastModify)
                            data.putOpt("stats", stats)
                        } else {
                            val stats = JSONObject().apply {
                                putOpt("mode", 16676)
                                putOpt("size", 0)
                                putOpt("lastAccessedTime", folderLastModify)
                                putOpt("lastModifiedTime", folderLastModify)
                                putOpt("isFile", false)
                                putOpt("isDirectory", true)
                            }
                            data.putOpt("stats", stats)
                        }
                    } else {
                        val stats = JSONObject().apply {
                            putOpt("mode", 33060)
                            putOpt("size", pkgJson.opt("size"))
                            putOpt("lastAccessedTime", folderLastModify)
                            putOpt("lastModifiedTime", folderLastModify)
                            putOpt("isFile", true)
                            putOpt("isDirectory", false)
                        }
                        data.putOpt("stats", stats)
                    }
                    return data
                }
            }
        } catch (t: Exception) {
        }
        return null
    }

    /**
     * Draws 16 characters from the 62 letters and digits; nextInt's upper bound of 62 is
     * exclusive, so every index stays in range.
     */
    private fun randomFd(): String {
        val builder = StringBuilder()
        repeat(16) {
            builder.append("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"[Random.nextInt(
                0,
                62
            )])
        }
        return builder.toString()
    }

    /**
     * Opens the file when it is constructed. Every flag except "r" uses "rw" mode, which creates a
     * missing file, and this is how w, wx and ax produce new files. A directory gets a null file.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    inner class OpenFile(val flag: String, val localPath: String, val finFilePath: String) {

        val file: RandomAccessFile? = if (File(localPath).isDirectory) null else
            when (flag) {
                "a",
                "w",
                "a+",
                "as",
                "ax",
                "r+",
                "w+",
                "wx",
                "as+",
                "ax+",
                "wx+" -> RandomAccessFile(localPath, "rw")
                else -> RandomAccessFile(localPath, "r")
            }

    }

}
