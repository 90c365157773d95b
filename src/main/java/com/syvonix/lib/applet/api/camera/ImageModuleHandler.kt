/*
 * Serves the image-related applet API calls: returning a file as a base64 data URI, previewing
 * images and mixed media in a viewer activity, choosing images from an album, a media picker or
 * the camera, and editing, compressing and saving images. Choosing runs in two phases. chooseImage
 * stores the count and compression settings in fields and starts a picker or the camera. The host
 * later passes the activity result to onActivityResult, which hands the selected files to
 * handleChosenFiles on a single-thread executor, and the answer is posted back on the UI thread.
 * Request codes 1017, 1018 and 1019 link each launch to its branch in onActivityResult.
 */
package com.syvonix.lib.applet.api.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.MenuItem
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.ApiModule.ApiCallback
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider
import com.syvonix.lib.applet.appletdir.AppletStoreDirProvider
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.appletdir.AppletUsrDirProvider
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheet
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheetListener
import com.syvonix.lib.applet.externallib.bottomsheet.menu.BottomSheetMenuItem
import com.syvonix.lib.applet.media.camera.capture.CameraLauncher
import com.syvonix.lib.applet.media.camera.capture.result.CaptureResultParser
import com.syvonix.lib.applet.ftpkg.cache.FtpkgCache
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.startImageEditeActivityForResult
import com.syvonix.lib.applet.main.startMediaViewerActivity
import com.syvonix.lib.applet.model.FileInfo
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.ext.compressImageToTargetSize
import com.syvonix.lib.applet.modules.ext.encodeFileToBase64
import com.syvonix.lib.applet.modules.ext.fixImageOrientation
import com.syvonix.lib.applet.modules.ext.fileExtension
import com.syvonix.lib.applet.modules.ext.getImageRotation
import com.syvonix.lib.applet.modules.ext.isEmpty
import com.syvonix.lib.applet.modules.ext.isValidUrl
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.requestWriteStoragePermission
import com.syvonix.lib.applet.modules.ext.submitTask
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.mediaviewer.ImageEditeActivity
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerData
import com.syvonix.lib.applet.modules.permission.PermissionConfig
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.lib.applet.sdk.api.IMediaPickerAppletHandler
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.MD5Utils
import com.syvonix.lib.applet.utils.MatrixUtils
import com.syvonix.lib.applet.utils.MediaPickerLauncher
import com.syvonix.lib.applet.utils.MediaStoreUtils
import com.syvonix.lib.applet.utils.MediaType
import com.syvonix.lib.applet.utils.StreamLoadUtil
import com.syvonix.lib.applet.utils.ThemeModeUtil
import com.syvonix.lib.applet.utils.UrlUtils
import java.io.File
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.math.ceil
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each instance is bound to one Host and reads that host's activity, appId and app config. Fields
 * set by chooseImage stay in place until the next chooseImage call, so one choose flow should
 * finish before another starts.
 */
class ImageModuleHandler(private val host: Host) {

    companion object {
        private const val TAG = "ImageModuleHandler"
    }

    /**
     * Set only by the camera branch of onActivityResult, just before the captured file is queued
     * on the executor.
     */
    private var lastPhoto: FileInfo? = null
    private val activity = host.activity
    private val appId = host.appId
    /**
     * A single worker thread, so batches of chosen files are processed one at a time and off the
     * UI thread. After destroy calls shutdown, no new tasks are accepted.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * The lazy delegates defer reading the content resolver, the app config and the directory
     * providers until first use.
     */
    private val contentResolver by lazy {
        activity.contentResolver
    }
    private val appConfig by lazy {
        host.appConfig
    }
    private val usrDirProvider by lazy {
        AppletUsrDirProvider.createByAppConfig(activity, appConfig)
    }
    /**
     * Every file this class writes lands in this provider's write directory: copied picks,
     * compressed outputs, downloaded previews and the camera's capture target.
     */
    private val tempDirProvider by lazy {
        AppletTempDirProvider.createByAppConfig(activity, appConfig)
    }
    private val storeDirProvider by lazy {
        AppletStoreDirProvider.createByAppConfig(activity, appConfig)
    }
    /**
     * Written by chooseImage and read later in handleChosenFiles on the executor thread, so its
     * value belongs to the most recent chooseImage call.
     */
    private var compressWhenChoose = false
    /**
     * Taken from "count" with a default of 9. handleChosenFiles applies it as a cap only when it
     * is above 0, so 0 or a negative value keeps every picked file.
     */
    private var maxCount = 0
    /**
     * Set by destroy. Only the first-attempt result callback in compressImage checks it.
     */
    private var destroyed = false

    fun getImageBase64(param: JSONObject, callback: ICallback) {
        val path = param.optString("path")
        if (path.isNullOrBlank()) {
            callback.onFail()
        } else {

            val tempFile = appConfig.getLocalFile(activity, path)
            val isExists = tempFile.exists()
            if (!isExists) {
                callback.onFail(JSONObject().put("errMsg", "The picture doesn't exist, path:$path"))
                return
            }

            val type = path.fileExtension()
            callback.onSuccess(
                JSONObject().put(
                    "localData",
                    "data:image/" + (if (type.isBlank()) "*" else type) + ";base64," + encodeFileToBase64(
                        tempFile
                    )
                )
            )
        }
    }

    /**
     * Resolves every entry in "urls" to a local path or a usable URL, drops entries that cannot be
     * resolved, and opens the viewer with all entries typed as images.
     */
    fun previewImage(param: JSONObject, callback: ICallback) {
        val innerCurrentUrl = param.optString("current", "")
        val innerUrls = param.optJSONArray("urls")
        if (innerUrls == null || innerUrls.length() == 0) {
            FLog.w(TAG, "urls is null")
            callback.onFail()
            return
        }
        // The menu is shown unless the caller passes "showmenu": false.
        val showMenu = param.optBoolean("showmenu", true)
        var currentIndex = 0
        val categories: MutableList<String> = ArrayList(innerUrls.length())
        for (i in 0 until innerUrls.length()) {
            var item = innerUrls.optString(i)
            if (!TextUtils.isEmpty(item)) {
                // The match against "current" uses the raw entry before it is rewritten, so
                // "current" must equal the string exactly as passed, not its resolved path.
                val isCurrent = item == innerCurrentUrl
                if (item.startsWith("finfile://usr/")) {
                    item = appConfig.getLocalFileAbsolutePath(activity, item)
                } else if (item.startsWith("finfile://")) {
                    item = AbsAppletDirProvider.convertFinFilePath(activity, appConfig, item)
                } else if (UrlUtils.isRemoteUrl(item)) {
                    // The temp name comes from an MD5 hash of the original entry, so previewing
                    // the same URL again writes to the same file name. A failed download makes
                    // item null, and the entry is then dropped at the check below.
                    val url = UrlUtils.getDownloadUrl(item)
                    val tempImgName = "tmp_" + MD5Utils.md5("previewImage_$item")
                    item = UrlUtils.downloadFile(
                        url,
                        File(tempDirProvider.getDirForWrite(), tempImgName).absolutePath
                    )?.absolutePath
                } else if (!isValidUrl(item)) {
                    val cacheFile = appConfig.getMiniAppSourcePendingFile(activity, item)
                    if (cacheFile.exists()) {
                        item = cacheFile.absolutePath
                    } else if (FtpkgCache.isFlagSet(appId)) {
                        val ftpkgFile = StreamLoadUtil.getResPath(host, item)
                        if (ftpkgFile.exists()) {
                            item = ftpkgFile.absolutePath
                        } else {
                            val file = File(item)
                            if (file.exists()) {
                                item = file.absolutePath
                            }
                        }
                    } else {
                        val file = File(item)
                        if (file.exists()) {
                            item = file.absolutePath
                        }
                    }
                }
                // currentIndex is the position in the filtered list, not in "urls". For example,
                // with urls [a, missing, c] and current c, c is kept at index 1.
                if (item != null && (isValidUrl(item) || File(item).exists())) {
                    if (isCurrent) {
                        currentIndex = categories.size
                    }
                    categories.add(item)
                }
            }
        }

        // Fails when every entry was empty or unresolvable.
        if (categories.isEmpty()) {
            callback.onFail(apiFail("previewImage", "No medias, sources may not exist."))
            return
        }

        // media type 1 is an image
        val medias = categories.map {
            MediaViewerData(1, it, showMenu)
        }
        // The store directory path is passed to the viewer together with the media list and the
        // start index.
        activity.startMediaViewerActivity(
            appId,
            ArrayList(medias),
            currentIndex,
            storeDirProvider.getDirForWrite().absolutePath
        )
        // Success is reported as soon as the viewer is launched, not when it closes.
        callback.onSuccess(null)
    }

    /**
     * Works like previewImage, except that each source is an object with url, type and poster, and
     * "current" is an index rather than a URL.
     */
    fun previewMedia(param: JSONObject, callback: ICallback) {
        val mediaArray = param.optJSONArray("sources")
        if (mediaArray == null) {
            callback.onFail()
            return
        }
        val mediaCount = mediaArray.length()
        if (mediaCount < 1) {
            callback.onFail()
            return
        }

        val showMenu = param.optBoolean("showmenu", true)

        // Clamped to the input range. For example, current 7 with 3 sources becomes 2, and -1
        // becomes 0.
        var currentIndex = param.optInt("current")
        if (currentIndex < 0) {
            currentIndex = 0
        } else if (currentIndex > mediaCount - 1) {
            currentIndex = mediaCount - 1
        }
        // Keeps the requested input index, because dropped entries shift positions in the output
        // list.
        val requestedIndex = currentIndex

        val medias = mutableListOf<MediaViewerData>()
        for (i in 0 until mediaCount) {
            // Entries that are not JSON objects are skipped silently.
            val media = mediaArray[i] as? JSONObject ?: continue

            val url = media.optString("url")
            // Any type other than "image", or a missing type that defaults to "image", is mapped
            // below. Every value except "image" becomes video type 2.
            val type = media.optString("type", "image")
            val poster = media.optString("poster")
            var source = when {
                url.startsWith("finfile://") -> {
                    AbsAppletDirProvider.convertFinFilePath(activity, appConfig, url)
                }
                // Remote sources are downloaded into the temp directory under a name hashed from
                // the URL. A failed download is turned into a string by nullToEmpty instead of
                // null.
                UrlUtils.isRemoteUrl(url) -> {
                    val imgUrl = UrlUtils.getDownloadUrl(url)
                    val tempImgName = "tmp_" + MD5Utils.md5("previewMedia_$url")
                    UrlUtils.downloadFile(
                        imgUrl,
                        File(tempDirProvider.getDirForWrite(), tempImgName).absolutePath
                    )?.absolutePath.nullToEmpty()
                }
                url.isEmpty() -> null
                // Non-URL paths use the same order as previewImage: the pending source file, then
                // the ftpkg resource when flagged, then the raw path. The result is null when none
                // of them exists.
                !isValidUrl(url) -> {
                    var cacheFile = appConfig.getMiniAppSourcePendingFile(activity, url)
                    if (!cacheFile.exists() && FtpkgCache.isFlagSet(appId)) {
                        cacheFile = StreamLoadUtil.getResPath(host, url)
                    }
                    if (cacheFile.exists()) {
                        cacheFile.absolutePath
                    } else {
                        val file = File(url)
                        if (file.exists()) file.absolutePath else null
                    }
                }
                else -> url
            }

            if (source != null && (isValidUrl(source) || File(source).exists())) {
                // Remaps the requested index into the filtered list. For example, with sources
                // [missing, y, z] and current 2, z is added at position 1. If the requested entry
                // itself is dropped, currentIndex keeps the clamped input value, and the cap below
                // handles it.
                if (i == requestedIndex) currentIndex = medias.size
                medias.add(
                    MediaViewerData(
                        // media type 1 is an image, 2 a video
                        if (type == "image") 1 else 2,
                        source,
                        poster,
                        showMenu
                    )
                )
            }
        }

        if (medias.isEmpty()) {
            callback.onFail(apiFail("previewMedia", "No medias, sources may not exist."))
            return
        }
        // Example: sources [a, b, missing] with current 2 leaves currentIndex at 2 with only 2
        // medias, so it is lowered to 1.
        currentIndex = currentIndex.coerceAtMost(medias.size - 1)

        activity.startMediaViewerActivity(
            appId,
            ArrayList(medias),
            currentIndex,
            storeDirProvider.getDirForWrite().absolutePath
        )
        callback.onSuccess(null)
    }

    /**
     * Receives the results of launches made by chooseFromGallery (1017), requestCameraScope (1018)
     * and editImage (1019). Any result that is not RESULT_OK is reported as a cancel, whatever the
     * request code.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        if (resultCode != Activity.RESULT_OK) {
            cancelAsFail(callback)
            return
        }
        when (requestCode) {
            // images picked from the gallery
            1017 -> {
                if (data == null) {
                    callback.onFail()
                    return
                }
                val photos: List<FileInfo>
                // A null clipData means a single selection carried in data.data. Otherwise each
                // clip item is one picked file.
                val clipData = data.clipData
                if (clipData == null) {
                    val uri = data.data
                    val path = FileUtils.getDisplayName(activity, uri)
                    // The path stored here is the display name from the provider, not a
                    // file-system path. handleChosenFiles only uses it for the suffix and the
                    // copy-failure fallback.
                    photos = listOf(FileInfo(data.data, path))
                } else {
                    val count = clipData.itemCount
                    val files = ArrayList<FileInfo>(count)
                    for (index in 0 until count) {
                        val item = clipData.getItemAt(index)
                        val uri = item.uri
                        val path = FileUtils.getDisplayName(activity, uri)
                        files.add(FileInfo(uri, path))
                    }
                    photos = files
                }
                executor.execute {
                    handleChosenFiles(photos, callback)
                }
            }
            // photo taken with the camera
            1018 -> {
                // A null parse result means no captured file could be read from the intent.
                val photo = CaptureResultParser.parseResult(data)
                if (photo == null) {
                    callback.onFail()
                    return
                }
                val originPhoto = File(photo.path)
                // The captured file is turned into a content URI so that handleChosenFiles can
                // copy it through the content resolver, just like gallery picks.
                val uri = FileUtils.getUriForFile(activity, originPhoto)
                lastPhoto = FileInfo(uri, originPhoto.absolutePath)
                executor.execute {
                    handleChosenFiles(listOf(lastPhoto), callback)
                }
            }
            // result of the image editor
            1019 -> {
                if (data == null) {
                    callback.onFail()
                    return
                }
                // The editor's output path is passed through to the caller unchanged.
                val destFilePath = data.getStringExtra("tempFilePath")
                if (destFilePath.isNullOrBlank()) {
                    callback.onFail()
                    return
                }
                callback.onSuccess(JSONObject().put("tempFilePath", destFilePath))
            }
            else -> {
                cancelAsFail(callback)
            }
        }
    }

    /**
     * Runs on the executor thread. Each picked file is copied into the temp directory under a
     * random name and optionally compressed. tempFilePaths and tempFiles are filled in the same
     * order. The combined result, or a failure, is posted to the callback on the UI thread.
     */
    private fun handleChosenFiles(photos: List<FileInfo?>, callback: ICallback) {
        FLog.d(TAG, "handleResult photos: $photos")
        val tempFilePaths = JSONArray()
        val tempFiles = JSONArray()
        // Example: with count 3, a picker returning 5 files keeps only the first 3.
        val destPhotos = if (maxCount > 0) photos.take(maxCount) else photos
        try {
            for (photo in destPhotos) {
                if (photo == null) {
                    continue
                }
                val uri = photo.uri
                val path = photo.path
                // Entries without a URI or a name are skipped, so the output arrays can be shorter
                // than the input.
                if (uri == null || path.isNullOrBlank()) {
                    continue
                }
                val tempFile = JSONObject()
                // The suffix includes its dot, as the ".jpg" fallbacks below show. It is taken
                // from the name when present. Otherwise it is derived from the content's MIME
                // type, and any unlisted type becomes ".jpg".
                var ext = FileUtils.getFileSuffix(path)
                FLog.d(TAG, "handleResult ext: $ext")

                if (ext.isNullOrBlank()) {
                    val mimeType = FileUtils.getMimeType(activity, uri)
                    FLog.d(TAG, "handleResult mimeType: $mimeType")
                    when (mimeType) {
                        "image/jpeg" -> ext = ".jpg"
                        "image/bmp" -> ext = ".bmp"
                        "image/gif" -> ext = ".gif"
                        "image/png" -> ext = ".png"
                        "image/x-ico" -> ext = ".ico"
                        "image/svg+xml" -> ext = ".svg"
                        "image/tiff" -> ext = ".tif"
                        "image/webp" -> ext = ".webp"
                        else -> {
                            ext = ".jpg"
                        }
                    }
                }
                // A hashed random UUID gives every copy a fresh name, so picking the same file
                // twice never overwrites an earlier result.
                val destFilePath =
                    "tmp_" + MD5Utils.md5(UUID.randomUUID().toString()) + ext
                val destFile = File(tempDirProvider.getDirForWrite(), destFilePath)
                // Any exception raised while opening, copying or compressing is caught below and
                // fails the whole batch, not just this file.
                val input = contentResolver.openInputStream(uri)
                val ok = FileUtils.copyStreamToFile(input, destFile.absolutePath)
                FLog.d(TAG, "handleResult copy result=$ok")
                if (ok) {
                    val size = destFile.length()
                    // Compression needs two things: chooseImage asked for it, and the media picker
                    // did not report a preference for originals. The gallery and camera paths
                    // leave isOriginal false.
                    val isCompress = compressWhenChoose && !isOriginal
                    FLog.d(TAG, "handleResult compressWhenChooseImage : $compressWhenChoose, isOriginal: $isOriginal")
                    val finalDestFile = if (isCompress) {
                        // The rotation is read before compressFile rewrites the file in place,
                        // then applied back to the rewritten file.
                        val rotation = getImageRotation(destFile)
                        val compressDestFile = compressFile(destFile)
                        fixImageOrientation(compressDestFile.absolutePath, compressDestFile.absolutePath, rotation)
                        compressDestFile
                    } else {
                        destFile
                    }
                    val compressSize = finalDestFile.length()
                    FLog.d(TAG, "handleResult: file:${destFile.absolutePath} dstFile:${finalDestFile.absolutePath}")
                    FLog.d(TAG, "handleResult: size:$size dstSize:$compressSize")
                    FLog.d(TAG, "handleResult tempFilePaths1=$tempFilePaths destFile=$finalDestFile")
                    tempFilePaths.put("finfile://" + finalDestFile.name)
                    FLog.d(TAG, "handleResult tempFilePaths2=$tempFilePaths")
                    tempFile.put("path", "finfile://" + finalDestFile.name)
                    tempFile.put("size", FileUtils.getFileSize(finalDestFile.absolutePath))
                } else {
                    // When the copy fails, the entry still appears, but it points at "file:" plus
                    // the stored path, and its size is read from that path.
                    tempFilePaths.put("file:$path")
                    tempFile.put("path", "file:$path")
                    tempFile.put("size", FileUtils.getFileSize(path))
                }
                tempFiles.put(tempFile)
            }
            val result = JSONObject()
            result.put("tempFilePaths", tempFilePaths)
            result.put("tempFiles", tempFiles)
            activity.runOnUiThread { callback.onSuccess(result) }
        } catch (e: Exception) {
            FLog.e(TAG, "chooseImage assemble result exception!")
            activity.runOnUiThread { callback.onFail() }
        }
    }

    /**
     * Compresses PNG and JPG/JPEG files in place toward a target of 400 * 1024 = 409600 bytes.
     * Every other extension, such as gif or webp, is returned untouched. The returned file is
     * always the same one that was passed in.
     */
    private fun compressFile(destFile: File): File {
        val fileName = destFile.name
        val type = fileName.fileExtension()
        if (type.isBlank()) {
            return destFile
        }
        if (type.equals("png", true)) {
            compressImageToTargetSize(destFile.absolutePath, destFile.absolutePath, Bitmap.CompressFormat.PNG, 400 * 1024)
        } else if (type.equals("jpg", true) || type.equals("jpeg", true)) {
            compressImageToTargetSize(destFile.absolutePath, destFile.absolutePath, Bitmap.CompressFormat.JPEG, 400 * 1024)
        }
        return destFile
    }

    /**
     * "sourceType" must be a non-empty array. With one source the matching flow starts directly.
     * With several, a bottom sheet lets the user pick a source, with a cancel entry added at the
     * end.
     */
    fun chooseImage(event: String, param: JSONObject, callback: ApiCallback) {
        val sourceType = param.optJSONArray("sourceType")
        if (sourceType == null) {
            callback.onFail()
            return
        }

        val mediaCount = sourceType.length()
        if (mediaCount < 1) {
            callback.onFail()
            return
        }

        val sizeType = param.optJSONArray("sizeType")
        // Compression is off only when sizeType is exactly ["original"]. For example, ["original",
        // "compressed"] or a missing sizeType turns it on.
        compressWhenChoose = sizeType == null || sizeType.length() != 1 || sizeType[0] != "original"
        // Reset here so that a preferOrigin value reported by an earlier picker session does not
        // carry over.
        isOriginal = false
        maxCount = param.optInt("count", 9)
        val camera = param.optString("camera", "back")

        // With a single source, any value other than "album" goes to the camera.
        if (mediaCount == 1) {
            if (sourceType.optString(0) == "album") {
                chooseFromMediaPicker(event, callback, sizeType)
            } else {
                requestCameraScope(event, camera, callback)
            }
            return
        }

        // Each menu item's id is its index in sourceType. Values other than "album" and "camera"
        // get no item.
        val menuItems = mutableListOf<MenuItem>()
        for (i in 0 until mediaCount) {
            val item = sourceType.optString(i)
            if ("album" == item) {
                menuItems += BottomSheetMenuItem(
                    activity,
                    i,
                    activity.getString(R.string.fin_applet_album),
                    null
                )
            } else if ("camera" == item) {
                menuItems += BottomSheetMenuItem(
                    activity,
                    i,
                    activity.getString(R.string.fin_applet_camera),
                    null
                )
            }
        }
        // The cancel item takes the id mediaCount, one past the last source index.
        menuItems += BottomSheetMenuItem(
            activity,
            mediaCount,
            activity.getString(R.string.fin_applet_cancel),
            null
        )
        val bottomSheetStyle = ThemeModeUtil.getBottomSheetStyle(host.finAppConfig.uiConfig, activity)
        BottomSheet.Builder(activity, bottomSheetStyle)
            .setMenuItems(menuItems)
            .setListener(object : BottomSheetListener {

                // Ensures only the first selection is acted on, and stops the dismissal that
                // follows a selection from also reporting a cancel.
                private var handled = false

                override fun onSheetShown(bottomSheet: BottomSheet, o: Any?) {
                }

                override fun onSheetItemSelected(bottomSheet: BottomSheet, menuItem: MenuItem, o: Any?) {
                    if (handled) {
                        return
                    }
                    val title = menuItem.title.toString()
                    // The selection is matched by the item's title text, not its id, so duplicate
                    // "album" entries all behave the same way.
                    when (title) {
                        activity.getString(R.string.fin_applet_album) -> {
                            chooseFromMediaPicker(event, callback, sizeType)
                        }
                        activity.getString(R.string.fin_applet_camera) -> {
                            requestCameraScope(event, camera, callback)
                        }
                        else -> {
                            cancelAsFail(callback)
                        }
                    }
                    handled = true
                }

                // A dismissal with no selection, for example by tapping outside the sheet, is
                // reported as a cancel.
                override fun onSheetDismissed(bottomSheet: BottomSheet, o: Any?, i: Int) {
                    if (!handled) {
                        cancelAsFail(callback)
                    }
                }
            })
            .show()
    }

    /**
     * The picker class is loaded by name through reflection. If it cannot be found or constructed,
     * or any other exception reaches the catch, the system gallery is used instead.
     */
    private fun chooseFromMediaPicker(event: String, callback: ApiCallback, sizeType: JSONArray?) {
        try {
            val cls = "com.syvonix.mop.picker.MediaPickerAppletHandler"
            val handler = Class.forName(cls).getConstructor().newInstance() as IMediaPickerAppletHandler
            if (!handler.hasImageEngineDelegate()) {
                // 未实现图片选择器传递进来的delegate，使用默认相册
                chooseFromGallery(event, callback)
                return
            }

            val mediaType = listOf("image")
            val permissions = PermissionConfig.getReadPermissionArray(activity, mediaType)
            // Read permission for images is requested before the picker opens. A denial and an
            // applet-level disallow are reported separately.
            askForPermissions(activity, *permissions)
                .onGranted {
                    // The fourth argument is true exactly when sizeType has two entries.
                    handler.chooseMedia(
                        activity, appId, maxCount, sizeType?.length() == 2, mediaType,
                        { preferOrigin, files ->
                            if (files.isNullOrEmpty()) {
                                callback.onFail()
                            } else {
                                // preferOrigin is stored before the files are queued, so
                                // handleChosenFiles sees it when deciding whether to compress.
                                isOriginal = preferOrigin
                                executor.execute { handleChosenFiles(files, callback) }
                            }
                        },
                        {
                            cancelAsFail(callback)
                        },
                        {
                            callback.unauthorized(event, it)
                        }
                    )
                }
                .onDenied {
                    callback.unauthorized(event, it)
                }
                .onDisallowByApplet {
                    callback.disableAuthorized(event)
                }
                .go()

        } catch (e: Exception) {
            e.printStackTrace()
            chooseFromGallery(event, callback)
        }
    }

    /**
     * Cleared by chooseImage and set only by the media picker's result.
     */
    private var isOriginal = false
    private fun chooseFromGallery(event: String, callback: ApiCallback) {
        // Multi-select is requested when maxCount is above 1, and the result comes back through
        // onActivityResult with code 1017. The trailing block answers the callback with
        // apiFail(event).
        MediaPickerLauncher.launch(
            activity,
            maxCount > 1,
            1017,
            null
        ) {
            callback.onFail(apiFail(event))
        }
    }

    /**
     * Camera access passes two gates in sequence: the applet scope "scope.camera", then the
     * Android CAMERA permission. Every branch reports its outcome for the scope through
     * authResultCallback.
     */
    private fun requestCameraScope(event: String, camera: String, callback: ApiCallback) {
        val appletScopeManager = AppletScopeManager(activity, appId)
        val scopeRequest = ScopeRequest().apply {
            addScope("scope.camera")
        }
        appletScopeManager.requestScope(host, scopeRequest) {
            if (it) {
                askForPermissions(activity, Manifest.permission.CAMERA)
                    .onGranted {
                        appletScopeManager.authResultCallback("scope.camera", true)
                        val cameraLauncher = CameraLauncher(activity).apply {
                            setCaptureType("IMAGE")
                            // The flag is true only when the caller asked for camera "front".
                            setEnabled(camera == "front")
                            // The capture is stored in the temp directory, and handleChosenFiles
                            // later copies it again under a random name.
                            setStoredDirPath(tempDirProvider.getDirForWrite().absolutePath)
                        }
                        cameraLauncher.startCapture(appId, 1018)
                    }
                    .onDenied {
                        appletScopeManager.authResultCallback("scope.camera", false)
                        callback.unauthorized(event, it)
                    }
                    .onDisallowByApplet {
                        appletScopeManager.authResultCallback("scope.camera", false)
                        callback.disableAuthorized(event)
                    }
                    .go()
            } else {
                appletScopeManager.authResultCallback("scope.camera", false)
                callback.authDeny(event)
            }
        }
    }

    fun editImage(editeMode: String, param: JSONObject, callback: ICallback) {
        val src = param.optString("src")
        if (src.isEmpty()) {
            callback.onFail(apiFail(callback.event.name, "parameter error: parameter.src should be not empty string"))
            return
        }
        if (isValidUrl(src)) {
            callback.onFail(apiFail(callback.event.name, ":Parse imageUrl fail, maybe imageUrl is illegal?"))
            return
        }

        val filePath = when {
            src.startsWith("finfile://") -> {
                AbsAppletDirProvider.convertFinFilePath(activity, appConfig, src)
            }
            else -> {
                val sourcePath = appConfig.getMiniAppSourcePath(activity)
                // The leading slash is removed before the path is appended to the source
                // directory. isInsideDir then rejects anything that escapes it, such as
                // "/img/../../x.png".
                val path = sourcePath + src.removePrefix("/")
                if (!isInsideDir(sourcePath, path)) {
                    callback.onFail(apiFail(callback.event.name, ":Parse imageUrl fail, maybe imageUrl is illegal?"))
                    return
                }
                path
            }
        }

        var file = File(filePath)
        // The ftpkg stream resource is tried only when the resolved file is missing and the flag
        // is set for this app.
        if (!file.exists() && FtpkgCache.isFlagSet(appId)) {
            file = StreamLoadUtil.getResPath(host, filePath)
        }

        if (!file.exists()) {
            callback.onFail(apiFail(callback.event.name, ":Parse imageUrl fail, maybe imageUrl is illegal?"))
            return
        }
        if (!FileUtils.isImageFile(file.absolutePath)) {
            callback.onFail(apiFail(callback.event.name, "image invalid"))
            return
        }

        FLog.d(TAG, "editImage filePath:$filePath")

        // In "fixedCrop" mode the ratio defaults to "1:1" and must be one of
        // ImageEditeActivity.supportFixedSize. The return inside apply exits editImage before the
        // editor launches. Every other mode passes an empty ratio.
        val cropScale = when (editeMode) {
            "fixedCrop" -> {
                param.optString("cropScale").let {
                    if (it.isEmpty()) {
                        "1:1"
                    } else {
                        it
                    }
                }.apply {
                    if (!ImageEditeActivity.supportFixedSize.contains(this)) {
                        callback.onFail(apiFail(callback.event.name, "invalid cropScale"))
                        return
                    }
                }
            }
            else -> ""
        }

        activity.startImageEditeActivityForResult(
            1019,
            appId,
            file.absolutePath,
            tempDirProvider.getDirForWrite().absolutePath,
            editeMode,
            cropScale
        )
    }

    /**
     * Canonical paths resolve ".." segments and symlinks before the comparison. Appending the
     * separator stops a sibling such as "/a/src2" from counting as inside "/a/src". Any exception
     * counts as outside.
     */
    private fun isInsideDir(baseDir: String, path: String): Boolean {
        return try {
            val base = File(baseDir).canonicalFile
            val target = File(path).canonicalFile
            target == base || target.path.startsWith(base.path + File.separator)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Resolves src the same way as editImage, reads the image size and type without decoding
     * pixels, works out the target size, and writes the compressed copy to the temp directory in a
     * separate task. If the scaled attempt fails, it retries once at the original size.
     */
    fun compressImage(param: JSONObject, callback: ICallback) {
        val src = param.optString("src")
        val filePath = when {
            src.startsWith("finfile://") -> {
                AbsAppletDirProvider.convertFinFilePath(activity, appConfig, src)
            }
            else -> {
                val sourcePath = appConfig.getMiniAppSourcePath(activity)
                val path = sourcePath + src.removePrefix("/")
                if (!isInsideDir(sourcePath, path)) {
                    val json = JSONObject()
                    json.put("errMsg", "compressImage:fail:file doesn't exist")
                    callback.onFail(json)
                    return
                }
                path
            }
        }
        var file = File(filePath)
        if (!file.exists() && FtpkgCache.isFlagSet(appId)) {
            file = StreamLoadUtil.getResPath(host, filePath)
        }
        if (!file.exists()) {
            val json = JSONObject()
            json.put("errMsg", "compressImage:fail:file doesn't exist")
            callback.onFail(json)
            return
        }

        val option = BitmapFactory.Options()
        // With inJustDecodeBounds set, only the dimensions and MIME type are read. A file that
        // cannot be decoded leaves the width or height at 0 or below, which the check below
        // rejects.
        option.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, option)
        val outWidth = option.outWidth
        val outHeight = option.outHeight

        if (outWidth <= 0 || outHeight <= 0) {
            FLog.w(TAG, "compressImage error, image width:$outWidth height:$outHeight")
            fail(callback, "decode image fail")
            return
        }

        var dstWidth = outWidth
        var dstHeight = outHeight
        // Negative values are treated as 0, meaning "not given".
        val compressedWidth = param.optInt("compressedWidth").coerceAtLeast(0)
        val compressedHeight = param.optInt("compressedHeight").coerceAtLeast(0)
        // Neither value given keeps the original size. Both given sets the size exactly. One given
        // scales the other side in proportion, rounded up.
        if (compressedWidth == 0 && compressedHeight == 0) {
            // 不压缩
            dstWidth = outWidth
            dstHeight = outHeight
        } else if (compressedWidth > 0 && compressedHeight > 0) {
            // 同时指定压缩的宽和高
            dstWidth = compressedWidth
            dstHeight = compressedHeight
        } else if (compressedWidth > 0) {
            dstWidth = compressedWidth
            // Example: a 4000x3000 image with compressedWidth 1000 gets a height of ceil(1000 *
            // 3000 / 4000) = 750.
            dstHeight = ceil(((dstWidth * outHeight).toFloat() / outWidth)).toInt()
        } else {
            dstHeight = compressedHeight
            // Example: a 4000x3000 image with compressedHeight 500 gets a width of ceil(500 * 4000
            // / 3000) = ceil(666.67) = 667.
            dstWidth = ceil(((dstHeight * outWidth).toFloat() / outHeight)).toInt()
        }

        // The source path and the current time go into the hash, so repeated compressions of the
        // same file get distinct output names.
        val tempImgName = "tmp_" + MD5Utils.md5("compressImage_${filePath}_${System.currentTimeMillis()}")
        val dstFormat: Bitmap.CompressFormat
        val mimeType = option.outMimeType?.lowercase(Locale.getDefault())
        // PNG and GIF sources are written as PNG, and every other type as JPEG, with a matching
        // extension.
        val extName = if (mimeType == "image/png" || mimeType == "image/gif") {
            dstFormat = Bitmap.CompressFormat.PNG
            ".png"
        } else {
            dstFormat = Bitmap.CompressFormat.JPEG
            ".jpg"
        }
        val dstFileName = "$tempImgName$extName"
        val dstFilePath = File(tempDirProvider.getDirForWrite(), dstFileName).absolutePath
        val tempFilePath = "finfile://" + dstFileName
        // quality defaults to 80 when it is absent.
        val quality = param.optInt("quality", 80)

        // The compression work is handed to submitTask, and its result is posted back through
        // runOnUiThread.
        submitTask {
            var result = MatrixUtils.compressImageFile(file.absolutePath, dstFilePath, dstWidth, dstHeight, dstFormat, quality)
            activity.runOnUiThread(Runnable {
                if (destroyed) {
                    return@Runnable
                }
                if (result) {
                    callback.onSuccess(JSONObject().put("tempFilePath", tempFilePath))
                } else {
                    // When the target already equals the original size, a retry would repeat the
                    // same work, so it fails at once. Otherwise a second attempt at the original
                    // dimensions writes to the same output path.
                    if (dstWidth == outWidth && dstHeight == outHeight) {
                        fail(callback, "decode image fail")
                    } else {
                        FLog.d(TAG, "compressImage error, try original width/height compress again")
                        submitTask {
                            result = MatrixUtils.compressImageFile(file.absolutePath, dstFilePath, outWidth, outHeight, dstFormat, quality)
                            activity.runOnUiThread {
                                if (result) {
                                    callback.onSuccess(JSONObject().put("tempFilePath", tempFilePath))
                                } else {
                                    fail(callback, "decode image fail")
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * On each outcome, the first scope in the caller's request is reported as granted or denied,
     * and saveImage runs only after the write-storage permission is granted.
     */
    fun authorizeAndRun(event: String, param: JSONObject, appletScopeManager: AppletScopeManager, scopeRequest: ScopeRequest, callback: ICallback) {
        requestWriteStoragePermission(activity,
            {
                //授权特定的scope
                appletScopeManager.authResultCallback(scopeRequest.requestScopeList.first().scope, true)
                saveImage(param, callback)
            },
            {
                appletScopeManager.authResultCallback(scopeRequest.requestScopeList.first().scope, false)
                callback.unauthorized(event, it)
            },
            {
                appletScopeManager.authResultCallback(scopeRequest.requestScopeList.first().scope, false)
                callback.disableAuthorized(event)
            }
        )
    }

    /**
     * filePath is resolved through the app config and must point to an existing file whose MIME
     * type starts with "image/". The copy is then saved to the DCIM/Camera collection through
     * MediaStoreUtils.
     */
    private fun saveImage(param: JSONObject, callback: ICallback) {
        if (param.isEmpty()) {
            callback.onFail()
            return
        }
        val url = param.optString("filePath")
        if (url.isNullOrBlank()) {
            callback.onFail()
            return
        }

        val srcFile = appConfig.getLocalFile(activity, url)
        if (srcFile == null || !srcFile.exists()) {
            callback.onFail()
            return
        }
        val type = FileUtils.getMimeType(activity, Uri.fromFile(srcFile))
        if (type.isNullOrBlank() || !type.startsWith("image/")) {
            callback.onFail()
            return
        }
        // The DCIM/Camera folder under the public external storage directory is created if it is
        // missing.
        val picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        val cameraPathDir = File(picDir, "/Camera");

        if (!cameraPathDir.exists()) cameraPathDir.mkdirs()
        // The saved name is the current time in milliseconds followed by the suffix of filePath,
        // such as ".png".
        val fileName = System.currentTimeMillis()
            .toString() + FileUtils.getFileSuffix(url)

        val uri = MediaStoreUtils.saveFile(
            srcFile, activity, MediaType.IMAGE, fileName,
            Environment.DIRECTORY_DCIM, "Camera"
        )
        // A null URI from saveFile means the copy was not stored, and the call fails.
        if (uri != null) {
            callback.onSuccess(null)
        } else {
            callback.onFail()
        }
    }

    /**
     * After this, compressImage drops its first-attempt result and the executor accepts no new
     * tasks. Tasks already queued still run, because shutdown does not interrupt them.
     */
    fun destroy() {
        destroyed = true
        executor.shutdown()
    }
}
