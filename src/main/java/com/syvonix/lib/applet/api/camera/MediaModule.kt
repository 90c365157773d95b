/*
 * Implements the "chooseMedia" applet API: it reads the request options, lets the user pick from
 * the album or the camera, and turns the chosen files into a JSON list of temp files. With one
 * source it goes straight to that source; with several it first shows a bottom sheet. Album picks
 * go through a picker handler loaded by reflection when one is present, and otherwise through the
 * system picker. Album and camera results return through onActivityResult, while handler picks
 * call handleChosenFiles directly. handleChosenFiles copies or compresses each file on a
 * single-thread executor and reads maxCount, compressEnabled and isOriginal, which were set by the
 * request that started the flow.
 */
package com.syvonix.lib.applet.api.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheet
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheetListener
import com.syvonix.lib.applet.externallib.bottomsheet.menu.BottomSheetMenuItem
import com.syvonix.lib.applet.media.camera.capture.CameraLauncher
import com.syvonix.lib.applet.media.camera.capture.result.CaptureResultParser
import com.syvonix.lib.applet.media.compress.VideoCompressConfig
import com.syvonix.lib.applet.media.compress.VideoCompressor
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.FileInfo
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.ext.compressImageToTargetSize
import com.syvonix.lib.applet.modules.ext.ensureDirectory
import com.syvonix.lib.applet.modules.ext.fixImageOrientation
import com.syvonix.lib.applet.modules.ext.fileExtension
import com.syvonix.lib.applet.modules.ext.getImageRotation
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.permission.PermissionConfig
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.lib.applet.sdk.api.IMediaPickerAppletHandler
import com.syvonix.lib.applet.utils.AsyncChain
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.MD5Utils
import com.syvonix.lib.applet.utils.MediaPickerLauncher
import com.syvonix.lib.applet.utils.ThemeModeUtil
import com.syvonix.lib.applet.widget.LoadingDialog
import java.io.File
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

/**
 * One instance serves every chooseMedia call, so the settings of the latest request stay in fields
 * until its results arrive and are processed.
 */
class MediaModule(private val host: Host) : BaseApi(host.activity) {
    private val activity = host.activity

    /**
     * At most one dialog is tracked; showLoading dismisses the previous one before creating a new
     * one.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Result batches run one at a time off the calling thread, in the order they were queued;
     * onDestroy shuts the executor down.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Written only by the capture branch of onActivityResult, which then passes it to
     * handleChosenFiles.
     */
    private var selectedFile: FileInfo? = null

    /**
     * Derived from sizeType in chooseMedia; together with isOriginal it decides whether images and
     * videos are compressed and which loading text is shown.
     */
    private var compressEnabled = false
    /**
     * Written only in the picker handler's result callback inside chooseWithPermission;
     * chooseMedia does not reset it.
     */
    private var isOriginal = false
    /**
     * Taken from the "count" option in chooseMedia; handleChosenFiles keeps only this many files
     * when it is positive.
     */
    private var maxCount = 0
    private val contentResolver by lazy {
        activity.contentResolver
    }

    /**
     * Created on first use from the host's app config; image copies, video copies, thumbnails and
     * camera output all go into its write directory.
     */
    private val tempDirProvider by lazy {
        AppletTempDirProvider.createByAppConfig(activity, host.appConfig)
    }

    /**
     * One retriever is reused for every video: assembleVideoResult points it at a new source each
     * time, and onDestroy releases it.
     */
    private val retriever = MediaMetadataRetriever()

    override fun apis(): Array<String> {
        return arrayOf(
            "chooseMedia"
        )
    }

    /**
     * Only "chooseMedia" is handled; any other event fails immediately.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke event=$event param=$param callback=$callback")
        when (event) {
            "chooseMedia" -> chooseMedia(event, param, callback)
            else -> callback.onFail()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        // Any result other than RESULT_OK, such as the user backing out, is reported as a cancel
        // before the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            callback.cancelAsFail()
            return
        }

        when (requestCode) {
            kRequestChooseMediaFromAlbum -> {
                data ?: return callback.onFail()
                // A multi-select result carries clipData, which gives one FileInfo per item with
                // the display name as its path; otherwise the single data URI is used.
                val filesInfo = data.clipData?.let { clipData ->
                    List(clipData.itemCount) {
                        val uri = clipData.getItemAt(it).uri
                        val name = FileUtils.getDisplayName(activity, uri)
                        FileInfo(uri, name)
                    }
                } ?: listOf(
                    FileInfo(
                        uri = data.data,
                        path = data.data.let { uri ->
                            var fileName = FileUtils.getDisplayName(activity, uri)
                            // A display name without a dot gets the URI's extension appended, e.g.
                            // "IMG_01" becomes "IMG_01.jpg", because assembleImageResult later
                            // takes the temp file's suffix from this path.
                            if (fileName != null && !fileName.contains('.')) {
                                val ext: String? = FileUtils.getExtensionFromUri(activity, uri)
                                fileName += ".$ext"
                            }
                            fileName
                        }
                    )
                )
                // Copying, compressing and reading metadata touch files, so this work runs on the
                // executor.
                executor.execute {
                    handleChosenFiles(filesInfo, callback)
                }
            }
            kRequestChooseMediaFromCapture -> {
                // A capture result the parser cannot read fails the call; otherwise the file is
                // wrapped in a content URI so contentResolver can open it like an album pick.
                val photo = CaptureResultParser.parseResult(data) ?: return callback.onFail()
                val media = File(photo.path)
                val safeUri = FileUtils.getUriForFile(activity, media)
                selectedFile = FileInfo(
                    uri = safeUri,
                    path = media.absolutePath
                )
                executor.execute {
                    handleChosenFiles(listOf(selectedFile), callback)
                }
            }
            else -> callback.cancelAsFail()
        }
    }

    /**
     * Tears down everything this module holds: the dialog, the executor and the retriever.
     */
    override fun onDestroy() {
        dismissLoading()
        executor.shutdown()
        retriever.release()
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Returns null when the URI or path is missing; otherwise copies or compresses the video into
     * the temp directory, saves a quarter-size PNG thumbnail and fills in the duration, size and
     * frame dimensions.
     */
    private fun assembleVideoResult(info: FileInfo): JSONObject? {
        var sourceFileUri = info.uri
        var sourceFilePath = info.path
        if (sourceFileUri == null || TextUtils.isEmpty(sourceFilePath)) {
            return null
        }
        //-----build temp video file---
        try {
            // Hashing a random UUID gives a fresh name, and the same hash names both the video
            // copy and its thumbnail, so the two stay paired.
            val md5FileName = MD5Utils.md5(UUID.randomUUID().toString())
            val videoTempFileName = "tmp_$md5FileName${FileUtils.getFileSuffix(sourceFilePath)}"
            val dirForWrite = tempDirProvider.getDirForWrite()
            val tmpFile = File(dirForWrite, videoTempFileName)
            ensureDirectory(tmpFile.parentFile)
            // Compression runs only when compressEnabled is true and isOriginal is false;
            // otherwise the source stream is copied unchanged. Either branch reports whether
            // tmpFile was written.
            val copy: Boolean = if (compressEnabled && !isOriginal) {
                VideoCompressor.compress(
                    context, VideoCompressConfig.buildConfig(context, sourceFileUri, tmpFile.absolutePath)
                ).execute()
            } else {
                FileUtils.copyStreamToFile(contentResolver.openInputStream(sourceFileUri), tmpFile.absolutePath)
            }

            val videoResultPath = if (copy) {
                "finfile://$videoTempFileName"
            } else {
                "file:$sourceFilePath"
            }

            // Metadata is read from whichever file the returned path refers to.
            if (copy) {
                retriever.setDataSource(tmpFile.absolutePath)
            } else {
                retriever.setDataSource(context, sourceFileUri)
            }

            // A negative time asks the retriever for any representative frame; width and height
            // come from that frame and are 0 when no frame is returned.
            var bitmap: Bitmap? = retriever.getFrameAtTime(-1)
            val videoWidth = bitmap?.width.orZero()
            val videoHeight = bitmap?.height.orZero()
            // The thumbnail is a quarter of each dimension, e.g. 1920x1080 becomes 480x270, while
            // the reported width and height stay at the full frame size.
            val scale = 4
            if (bitmap != null) {
                bitmap = Bitmap.createScaledBitmap(bitmap, videoWidth / scale, videoHeight / scale, false)
            }
            //-----build temp file---
            val thumbFileNameTemp = "tmp_$md5FileName.png"
            FileUtils.saveBitmap(File(dirForWrite, thumbFileNameTemp), bitmap, Bitmap.CompressFormat.PNG, 50)
            // The duration metadata is in milliseconds and is integer-divided to whole seconds,
            // e.g. 12500 becomes 12; missing metadata gives 0.
            return JSONObject()
                .put("tempFilePath", videoResultPath)
                .put("thumbTempFilePath", "finfile://$thumbFileNameTemp")
                .put("duration", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt().orZero() / 1000)
                .put("size", FileUtils.getFileSize(tmpFile.absolutePath))
                .put("width", videoWidth)
                .put("height", videoHeight)
                .put("fileType", "video")
        } catch (e: java.lang.Exception) {
            // The exception is logged and rethrown so the AsyncChain in handleChosenFiles reports
            // the whole batch through onError.
            FLog.e(TAG, "chooseVideo assemble result exception!")
            throw e
        }
    }

    /**
     * Parses the options, stores count and compression settings in fields, and then routes to the
     * album, the camera or a source-choice bottom sheet.
     */
    private fun chooseMedia(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "chooseMedia event=$event param=$param")
        maxCount = param.optInt("count", 9)

        // mediaType, sourceType and sizeType are all read as string arrays; a missing mediaType
        // defaults to image and video, and a missing sourceType defaults to album and camera.
        val mediaType = param.optJSONArray("mediaType")?.let { arr ->
            ArrayList<String>(arr.length()).also { list ->
                for (i in 0 until arr.length()) {
                    list += arr.optString(i)
                }
            }
        } ?: listOf("image", "video")

        val sourceType = param.optJSONArray("sourceType")?.let { arr ->
            ArrayList<String>(arr.length()).also { list ->
                for (i in 0 until arr.length()) {
                    list += arr.optString(i)
                }
            }
        } ?: listOf("album", "camera")

        val maxDuration = param.optInt("maxDuration", 10)

        val sizeType = param.optJSONArray("sizeType")?.let { arr ->
            ArrayList<String>(arr.length()).also { list ->
                for (i in 0 until arr.length()) {
                    list += arr.optString(i)
                }
            }
        }
        // Compression is turned off only when sizeType is exactly ["original"]; a missing sizeType
        // or ["original","compressed"] leaves it on.
        compressEnabled = !(sizeType?.size == 1 && sizeType.get(0) == "original")

        val camera = param.optString("camera", "back")

        // A single source skips the sheet: "album" opens the album, and any other single value
        // opens the camera. An empty sourceType array reaches the sheet, which then offers only
        // Cancel.
        if (sourceType.size == 1) {
            if (sourceType.get(0) == "album") {
                chooseWithPermission(event, mediaType, callback, sizeType)
            } else {
                chooseFromCamera(event, mediaType, maxDuration, camera, callback)
            }
        } else {
            // The handled flag makes only the first selection act, and it stops the dismissal that
            // follows a selection from also reporting a cancel.
            val listener = object : BottomSheetListener {
                private var handled = false

                override fun onSheetShown(bottomSheet: BottomSheet, `object`: Any?) {
                }

                override fun onSheetItemSelected(
                    bottomSheet: BottomSheet,
                    menuItem: MenuItem,
                    `object`: Any?
                ) {
                    if (handled) {
                        return
                    }
                    // Items are matched by their localized titles, so the Cancel item, or any
                    // other title, reports a cancel.
                    val choose = menuItem.title.toString()
                    if (choose == activity.getString(R.string.fin_applet_album)) {
                        chooseWithPermission(event, mediaType, callback, sizeType)
                    } else if (choose == activity.getString(R.string.fin_applet_camera)) {
                        chooseFromCamera(event, mediaType, maxDuration, camera, callback)
                    } else {
                        callback.cancelAsFail()
                    }
                    handled = true
                }

                override fun onSheetDismissed(
                    bottomSheet: BottomSheet,
                    `object`: Any?,
                    dismissEvent: Int
                ) {
                    // Closing the sheet without a selection counts as a cancel.
                    if (!handled) {
                        callback.cancelAsFail()
                    }
                }
            }

            val menuItems = mutableListOf<MenuItem>()
            // Each item's id is its index in sourceType, and unknown entries add nothing. Cancel
            // takes id sourceType.size, so it never shares an id with a source item.
            sourceType.forEachIndexed { index, item ->
                when (item) {
                    "album" -> {
                        menuItems.add(
                            BottomSheetMenuItem(
                                activity, index,
                                activity.getString(R.string.fin_applet_album), null
                            )
                        )
                    }
                    "camera" -> {
                        menuItems.add(
                            BottomSheetMenuItem(
                                activity, index,
                                activity.getString(R.string.fin_applet_camera), null
                            )
                        )
                    }
                }
            }
            menuItems.add(
                BottomSheetMenuItem(activity, sourceType.size,
                    activity.getString(R.string.fin_applet_cancel), null)
            )

            val bottomSheetStyle = ThemeModeUtil.getBottomSheetStyle(host.finAppConfig.uiConfig, activity)
            BottomSheet.Builder(activity, bottomSheetStyle)
                .setMenuItems(menuItems)
                .setListener(listener)
                .show()
        }
    }

    /**
     * Loads the picker handler by reflection. If the class is absent or construction throws, the
     * catch falls back to the system album; a handler without an image-engine delegate also uses
     * the system album.
     */
    private fun chooseWithPermission(
        event: String,
        mediaType: List<String>,
        callback: ICallback,
        sizeType: List<String>?
    ) {
        try {
            val clazz = Class.forName("com.syvonix.mop.picker.MediaPickerAppletHandler");
            val constructor = clazz.getConstructor();
            val handler = constructor.newInstance() as IMediaPickerAppletHandler
            if (!handler.hasImageEngineDelegate()) {
                chooseFromAlbum(event, mediaType, maxCount, callback)
                return
            }

            // The read permissions requested depend on mediaType; the handler opens only after
            // they are granted.
            askForPermissions(activity, *PermissionConfig.getReadPermissionArray(activity, mediaType))
                .onGranted {
                    val appId = host.appId;
                    // The fourth argument is true only when sizeType has two entries. A null or
                    // empty pick fails; otherwise the chosen original flag is stored before the
                    // files are queued.
                    handler.chooseMedia(activity, appId, maxCount, sizeType != null && sizeType.size == 2, mediaType, { isOriginal: Boolean, images: List<FileInfo>? ->
                        if (images.isNullOrEmpty()) {
                            callback.onFail()
                        } else {
                            this.isOriginal = isOriginal;
                            executor.execute {
                                handleChosenFiles(images, callback)
                            }
                        }
                    }, {
                        callback.cancelAsFail();
                    }, { array ->
                        unauthorized(
                            callback,
                            event,
                            array
                        )
                    })
                }
                .onDenied { array ->
                    unauthorized(
                        callback,
                        event,
                        array
                    )
                }
                .onDisallowByApplet {
                    // Covers the case where the permission is disallowed at the applet level
                    // rather than denied by the user.
                    disableAuthorized(
                        callback,
                        event
                    )
                }
                .go()
        } catch (e: Exception) {
            e.printStackTrace();
            chooseFromAlbum(event, mediaType, maxCount, callback)
        }

    }

    /**
     * Maps mediaType to MIME wildcards, with "mix" adding both. More than one wildcard uses
     * launchMix, image alone uses launchImage, and anything else uses launchVideo. Multi-select is
     * on when count is above 1.
     */
    private fun chooseFromAlbum(
        event: String,
        mediaType: List<String>,
        count: Int,
        callback: ICallback
    ) {
        val launcher = MediaPickerLauncher

        val types = mutableSetOf<String>()
        for (type in mediaType) {
            when (type) {
                "mix" -> types +=
                    listOf("image/*", "video/*")
                "image",
                "video" -> when (type) {
                    "image" -> types += "image/*"
                    "video" -> types += "video/*"
                }
            }
        }
        if (types.size > 1) {
            launcher.launchMix(activity, count > 1, kRequestChooseMediaFromAlbum, null) {
                callback.onFail(apiFail(event))
            }
        } else {
            // When no entry is recognized, e.g. mediaType ["audio"], the set is empty and the else
            // branch opens the video picker.
            when (types.firstOrNull()) {
                "image/*" -> {
                    launcher.launchImage(
                        activity,
                        count > 1,
                        kRequestChooseMediaFromAlbum,
                        null
                    ) {
                        callback.onFail(apiFail(event))
                    }
                }
                else -> {
                    launcher.launchVideo(
                        activity,
                        count > 1,
                        kRequestChooseMediaFromAlbum,
                        null
                    ) {
                        callback.onFail(apiFail(event))
                    }
                }
            }
        }
    }

    /**
     * Asks for the camera scope first and then the CAMERA and RECORD_AUDIO permissions; every
     * outcome reports the scope result to the manager before launching or failing.
     */
    private fun chooseFromCamera(
        event: String,
        mediaType: List<String>,
        maxDuration: Int,
        camera: String,
        callback: ICallback
    ) {
        val appId = host.appId;
        val manager = AppletScopeManager(context, appId)
        val scopeRequest = ScopeRequest()
        scopeRequest.addScope("scope.camera")
        manager.requestScope(host, scopeRequest) { isScoped ->
            if (isScoped) {
                askForPermissions(
                    activity,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                )
                    .onGranted {
                        manager.authResultCallback("scope.camera", true)
                        val launcher = CameraLauncher(activity)
                        // && binds tighter than ||, so ALL is chosen when both image and video are
                        // listed or when mix is listed; video alone gives VIDEO, and anything else
                        // gives IMAGE.
                        if (mediaType.contains("image") && mediaType.contains("video") || mediaType.contains("mix")) {
                            launcher.setCaptureType("ALL")
                        } else if (mediaType.contains("video")) {
                            launcher.setCaptureType("VIDEO")
                        } else {
                            launcher.setCaptureType("IMAGE")
                        }
                        // maxDuration is given in seconds and is passed multiplied by 1000, e.g.
                        // the default 10 becomes 10000.
                        launcher.setMaxCount(maxDuration * 1000)
                        launcher.setEnabled(camera == "front")
                        // 拍照产生的临时文件放到applet的temp目录下
                        launcher.setStoredDirPath(tempDirProvider.getDirForWrite().absolutePath)

                        // The capture returns through onActivityResult under
                        // kRequestChooseMediaFromCapture.
                        launcher.launchCapture(appId, kRequestChooseMediaFromCapture)
                    }.onDenied { array ->
                        manager.authResultCallback("scope.camera", false)
                        callback.unauthorized(event, array)
                    }
                    .onDisallowByApplet {
                        manager.authResultCallback("scope.camera", false)
                        callback.disableAuthorized(event)
                    }
                    .go()
            } else {
                manager.authResultCallback("scope.camera", false)
                callback.authDeny(event)
            }
        }
    }

    /**
     * Builds the success payload for a batch. When maxCount is positive, only the first maxCount
     * files are kept, e.g. 12 picks with count 9 keep the first 9; zero or less keeps them all.
     */
    private fun handleChosenFiles(filesInfo: List<FileInfo?>, callback: ICallback) {
        val jsonArray = JSONArray()
        val files = if (maxCount > 0) {
            filesInfo.take(maxCount)
        } else {
            filesInfo
        }

        // media type
        val mediaType = mutableSetOf<String>()

        // The block builds the result array; onStart shows the loading dialog, onSuccess or
        // onError reports to the caller, and onComplete dismisses the dialog.
        AsyncChain.of {
            files.forEach { fileInfo ->
                if (fileInfo == null) return@forEach

                // A file counts as video when its path ends with "mp4" or its resolved MIME type
                // starts with "video"; every other file is treated as an image.
                val isVideoFile = if (fileInfo.path?.endsWith("mp4") == true) {
                    true
                } else {
                    contentResolver.getType(fileInfo.uri!!)?.startsWith("video") == true
                }

                // The kind is recorded even when the assembler returns null and adds no entry to
                // the array.
                if (isVideoFile) {
                    mediaType += "video"
                    assembleVideoResult(fileInfo)?.let { jsonObj ->
                        jsonArray.put(jsonObj)
                    }
                } else {
                    mediaType += "image"
                    assembleImageResult(fileInfo)?.let { jsonObj ->
                        jsonArray.put(jsonObj)
                    }
                }
            }
            jsonArray
        }.onStart {
            // The compression tip is shown whenever compression applies, even for a batch of
            // images only.
            val loadingText = if (compressEnabled && !isOriginal) {
                R.string.fin_applet_compress_video_tip
            } else {
                R.string.fin_applet_loading_tip
            }
            showLoading(loadingText)
        }.onSuccess { result ->
            FLog.d(TAG, "handleResult onSuccess thread=${Thread.currentThread().name}")
            val resultData = JSONObject().apply {
                put("tempFiles", result)
                // The type is "mix" when both kinds were seen, and otherwise the single kind
                // recorded.
                put(
                    "type", if (mediaType.size > 1) "mix" else mediaType.elementAt(0)
                )
            }
            Log.v(TAG, "resultData=$resultData")
            callback.onSuccess(resultData)
        }.onError {
            FLog.d(TAG, "handleResult onError thread=${Thread.currentThread().name}")
            it.printStackTrace()
            FLog.e(TAG, "chooseMedia assemble result exception!")
            callback.onFail()
        }.onComplete {
            dismissLoading()
        }.start()
    }

    private fun showLoading(tip: Int) {
        // Any earlier dialog is closed first, so loadingDialog always refers to the one that is
        // showing.
        dismissLoading()
        loadingDialog = LoadingDialog(activity, host.appConfig).setMessage(tip)
        loadingDialog?.show()
    }

    /**
     * Returns null when the URI is missing or the path is blank. Otherwise copies the image into
     * the temp directory, compresses it when compression applies, and describes the result.
     */
    private fun assembleImageResult(info: FileInfo): JSONObject? {
        val sourceFileUri = info.uri
        val sourceFilePath = info.path

        sourceFileUri ?: return null
        if (sourceFilePath.isNullOrBlank()) return null

        val tempFileInfo = JSONObject()

        // The temp file's extension comes from the path; when that is blank it is taken from the
        // MIME type, and unknown types default to ".jpg".
        var ext: String? = FileUtils.getFileSuffix(sourceFilePath)
        FLog.d(TAG, "handleResult ext: $ext")
        if (ext.isNullOrBlank()) {
            val type: String? = FileUtils.getMimeType(activity, sourceFileUri)
            FLog.d(TAG, "handleResult mimeType: $type")
            ext = when (type) {
                "image/x-ico" -> ".ico"
                "image/bmp" -> ".bmp"
                "image/gif" -> ".gif"
                "image/jpeg" -> ".jpg"
                "image/png" -> ".png"
                "image/svg+xml" -> ".svg"
                "image/tiff" -> ".tif"
                "image/webp" -> ".webp"
                else -> ".jpg"
            }
            FLog.d(TAG, "handleResult ext2: $ext")
        }
        val md5FileName = MD5Utils.md5(UUID.randomUUID().toString())
        val imageTempFileName = "tmp_$md5FileName$ext"
        val file = File(tempDirProvider.getDirForWrite(), imageTempFileName)

        val copy: Boolean = FileUtils.copyStreamToFile(
            contentResolver.openInputStream(sourceFileUri),
            file.absolutePath
        )
        FLog.d(TAG, "handleResult copy result=$copy")
        if (copy) {
            val orgSize = file.length()

            FLog.d(
                TAG,
                "handleResult compressWhenChooseImage : ${compressEnabled}, isOriginal: $isOriginal"
            )
            // The rotation is read from the copy before compressImage rewrites it, and is then
            // applied to the same file in place.
            val dstFile = if (compressEnabled && !isOriginal) {
                val rotation = getImageRotation(file)
                compressImage(file).apply {
                    fixImageOrientation(absolutePath, absolutePath, rotation)
                }
            } else {
                file
            }

            val dstSize = dstFile.length()

            FLog.d(TAG, "handleResult: file:${file.absolutePath} dstFile:${dstFile.absolutePath}")
            FLog.d(TAG, "handleResult: size:$orgSize dstSize:$dstSize")
            tempFileInfo.apply {
                // The name alone follows the scheme because the file sits in the temp write
                // directory.
                put("tempFilePath", "finfile://" + dstFile.name)
                put("size", FileUtils.getFileSize(dstFile.absolutePath))
                put("fileType", "image")
            }
        } else {
            tempFileInfo.apply {
                put("tempFilePath", "file:$sourceFilePath")
                put("size", FileUtils.getFileSize(sourceFilePath))
                put("fileType", "image")
            }
        }
        return tempFileInfo
    }

    /**
     * png、jpg 图片按400KB的目标大小压缩
     */
    private fun compressImage(file: File): File {
        // Works in place and always returns the given file. Only png, jpg and jpeg are compressed,
        // toward 400 * 1024 = 409600 bytes; a blank or any other extension is left untouched.
        val name = file.name
        val ext = name.fileExtension()
        if (ext.isBlank()) return file

        when {
            ext.equals("png", true) -> file.absolutePath.compressImageToTargetSize(
                file.absolutePath,
                Bitmap.CompressFormat.PNG,
                400 * 1024L
            )
            ext.equals("jpg", true) || ext.equals("jpeg", true) -> file.absolutePath.compressImageToTargetSize(
                file.absolutePath,
                Bitmap.CompressFormat.JPEG,
                400 * 1024L
            )
            else -> return file
        }
        return file
    }

    companion object {
        private const val TAG = "MediaModule"
        /**
         * These request codes tell album results apart from camera results in onActivityResult;
         * any other code is treated as a cancel.
         */
        private const val kRequestChooseMediaFromAlbum = 1021
        private const val kRequestChooseMediaFromCapture = 1022
    }

}
