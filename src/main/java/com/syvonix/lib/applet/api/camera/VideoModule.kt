/*
 * Exposes the applet video APIs: picking or recording a video, previewing it, saving it to the
 * public Movies folder, compressing it, reading its metadata and leaving picture-in-picture.
 * `invoke` routes each event by name, and events not listed in `apis` are ignored. Picking and
 * recording finish in `onActivityResult` or in the picker handler's callback, which both hand a
 * `FileInfo` to `prepareChosenVideo` on a single background executor. That step copies or
 * compresses the file into the temp directory, writes a cover image and builds the result JSON.
 * The `compressed` flag is set when a pick or capture starts and is read when the result is
 * prepared, so those calls must run in that order.
 */
package com.syvonix.lib.applet.api.camera

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.MenuItem
import android.webkit.URLUtil

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.api.cancelAsFail
import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.api.file.FileModule
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider
import com.syvonix.lib.applet.appletdir.AppletStoreDirProvider
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.media.camera.capture.CameraLauncher
import com.syvonix.lib.applet.media.camera.capture.result.CaptureResultParser
import com.syvonix.lib.applet.media.compress.VideoCompressConfig
import com.syvonix.lib.applet.media.compress.VideoCompressor
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheet
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheetListener
import com.syvonix.lib.applet.externallib.bottomsheet.menu.BottomSheetMenuItem
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.startMediaViewerActivity
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.FileInfo
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.ext.isEmpty
import com.syvonix.lib.applet.modules.ext.isValidUrl
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.ext.requestWriteStoragePermission
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerData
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
import java.io.FileNotFoundException
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors

import kotlin.math.roundToInt

import org.json.JSONArray
import org.json.JSONObject

/**
 * Bound to one `Host`; its activity backs the dialogs, permission prompts, launched screens and
 * the content resolver used for copying.
 */
class VideoModule(private val host: Host) : BaseApi(host.activity) {

    private val activity = host.activity
    private val contentResolver = activity.contentResolver
    /**
     * One worker thread, so chosen videos are prepared one at a time in arrival order, and the
     * release queued by `onDestroy` runs after any preparation already queued.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Shared by every `prepareChosenVideo` run, which calls `setDataSource` on it again for each
     * new file; `getVideoInfo` creates its own retriever instead of using this one.
     */
    private val retriever by lazy {
        MediaMetadataRetriever()
    }
    /**
     * Maps the rotation metadata text in degrees to a direction name; any value other than these
     * four gives null, which `getVideoInfo` treats as not rotated sideways.
     */
    private
    val orientationMap by lazy {
        mutableMapOf(
            "0" to "up",
            "90" to "right",
            "180" to "down",
            "270" to "left"
        )
    }
    private val appConfig by lazy {
        host.appConfig
    }
    private val tempDirProvider by lazy {
        AppletTempDirProvider.createByAppConfig(activity, appConfig)
    }
    private val storeDirProvider by lazy {
        AppletStoreDirProvider.createByAppConfig(activity, appConfig)
    }
    /**
     * Set by the camera, applet picker and system picker paths before a video is chosen, and read
     * later in `prepareChosenVideo` to choose between compressing and plain copying; it keeps its
     * last value until the next pick sets it again.
     */
    private var compressed = false
    /**
     * At most one loading dialog is tracked; `showLoadingTip` dismisses any current one before
     * creating the next.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Written only by the camera capture path.
     */
    private var selectedFile: FileInfo? = null

    /**
     * The event names this module answers; `invoke` handles exactly these six.
     */
    override fun apis(): Array<String> = arrayOf(
        "chooseVideo", "previewVideo",
        "saveVideoToPhotosAlbum", "compressVideo", "exitPictureInPicture", "getVideoInfo"
    )

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke event=$event param=$param")
        when (event) {
            "exitPictureInPicture" -> exitPictureInPicture(callback)
            "chooseVideo" -> chooseVideo(event, param, callback)
            "previewVideo" -> previewVideo(param, callback)
            "saveVideoToPhotosAlbum" -> {
                // Saving needs the album scope first; only once the scope is granted does the
                // storage permission request run, and a refusal at either stage is reported back
                // to the scope manager.
                val manager = AppletScopeManager(
                    context,
                    host.appId
                )
                val request = ScopeRequest()
                request.addScope("scope.writePhotosAlbum")

                manager.requestScope(host, request) {
                    if (it) {
                        requestScopeAuthorization(event, param, manager, request, callback)
                    } else {
                        // 无权限
                        manager.authResultCallback("scope.writePhotosAlbum", false)
                        callback.authDeny(event)
                    }
                }
            }
            "compressVideo" -> compressVideo(param, callback)
            "getVideoInfo" -> getVideoInfo(param, callback)
        }
    }

    /**
     * Any result other than OK is reported as a cancellation before the request code is looked at.
     * Request codes other than 1019 (system picker) and 1020 (camera) fall through without
     * touching the callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        if (resultCode != Activity.RESULT_OK) {
            cancelAsFail(callback)
            return
        }

        when (requestCode) {
            // system video picker
            1019 -> {
                // A picker result with no Intent cannot yield a URI.
                if (data == null) {
                    callback.onFail()
                    return
                }

                // With multi-item clip data, the first non-null item is used and the rest are
                // dropped; without clip data the single URI in `data` is used.
                val clipData = data.clipData
                val dataUri: Uri?
                if (clipData != null) {
                    val itemCount = clipData.itemCount
                    if (itemCount < 1) {
                        callback.onFail()
                        return
                    }

                    var item: ClipData.Item? = null
                    for (i in 0 until itemCount) {
                        item = clipData.getItemAt(i)
                        if (item != null) break
                    }
                    if (item == null) {
                        callback.onFail()
                        return
                    }

                    dataUri = item.uri
                } else {
                    dataUri = data.data
                }

                // The display name stands in for the path; a null URI or a blank name fails the
                // call.
                var path: String? = FileUtils.getDisplayName(activity, dataUri)
                if (dataUri == null || TextUtils.isEmpty(path)) {
                    callback.onFail()
                    return
                }

                // A name without any dot gets an extension looked up from the URI, e.g. "clip"
                // with an mp4 URI becomes "clip.mp4", so later steps can derive a file suffix from
                // it.
                if (path != null && !path.contains('.')) {
                    val suffix = FileUtils.getExtensionFromUri(activity, dataUri)
                    path += ".$suffix"
                }

                val fileInfo = FileInfo(dataUri, path)
                // Preparation copies or compresses the file, so it runs on the executor instead of
                // the thread delivering the result.
                executor.execute {
                    prepareChosenVideo(fileInfo, callback)
                }
            }

            // camera capture
            1020 -> {
                // The parser returns null when the Intent holds no captured file, which is
                // reported as a plain failure.
                val photo = CaptureResultParser.parseResult(data)
                if (null == photo) {
                    callback.onFail()
                    return
                }

                // The captured file already sits in the temp directory set in `openCamera`; a
                // content URI is made for it so `prepareChosenVideo` can read it through the
                // content resolver just like a picked video.
                val file = File(photo.path)
                val fileUri = FileUtils.getUriForFile(activity, file)

                selectedFile = FileInfo(fileUri, file.absolutePath)
                executor.execute {
                    prepareChosenVideo(selectedFile!!, callback)
                }
            }
        }
    }

    /**
     * Dismisses the dialog first so it does not outlive the activity; `shutdown` still lets tasks
     * already queued finish, including the retriever release.
     */
    override fun onDestroy() {
        dismissLoading()
        // Released on the executor, after any preparation still using it.
        executor.execute { retriever.release() }
        executor.shutdown()
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Asks for the applet camera scope; only on success does it go on to the runtime CAMERA and
     * RECORD_AUDIO permissions in `checkAuthorize`. The defaults are the back camera, 60 seconds
     * and no compression.
     */
    private fun requestCameraScope(event: String, param: JSONObject, callback: ICallback) {
        val appId = host.appId
        val manager = AppletScopeManager(
            activity,
            appId
        )
        val request = ScopeRequest()
        request.addScope("scope.camera")

        manager.requestScope(host, request) {
            if (it) {
                checkAuthorize(
                    manager, appId, event,
                    param.optString("camera", "back"),
                    param.optInt("maxDuration", 60),
                    param.optBoolean("compressed"), callback
                )
            } else {
                // 无权限
                manager.authResultCallback("scope.camera", false)
                callback.authDeny(event)
            }
        }
    }

    /**
     * Reports each permission outcome back to the scope manager before opening the camera or
     * failing the callback, so the scope result matches the runtime permission result.
     */
    private fun checkAuthorize(
        manager: AppletScopeManager, appId: String, event: String, camera: String, maxDuration: Int,
        compressed: Boolean, callback: ICallback
    ) {
        // Stored before the permission prompt so the capture result handled later in
        // `onActivityResult` sees the requested setting.
        this.compressed = compressed
        askForPermissions(
            activity, Manifest.permission.CAMERA
            , Manifest.permission.RECORD_AUDIO
        ).onGranted {
            // 有权限
            manager.authResultCallback("scope.camera", true)
            openCamera(appId, camera, maxDuration)
        }.onDenied {
            // 无权限
            manager.authResultCallback("scope.camera", false)
            callback.unauthorized(event, it)
        }.onDisallowByApplet {
            // 允许权限列表里不包含当前小程序
            manager.authResultCallback("scope.camera", false)
            callback.disableAuthorized(event)
        }.go()
    }

    /**
     * The recording is written into the temp directory and comes back under request code 1020;
     * `maxDuration` is multiplied by 1000 before `setMaxCount`, e.g. 60 becomes 60000.
     */
    private fun openCamera(appId: String, camera: String, maxDuration: Int) {
        val launcher = CameraLauncher(activity)
        launcher.setCaptureType("VIDEO")
        launcher.setEnabled(camera == "front")
        launcher.setMaxCount(maxDuration * 1000)
        launcher.setStoredDirPath(tempDirProvider.getDirForWrite().absolutePath)
        launcher.launchCapture(appId, 1020)
    }

    /**
     * Prefers the optional picker handler that is loaded by class name at runtime. If that class
     * cannot be loaded or created, or it reports no image engine delegate, the system picker is
     * used instead. Any exception thrown while setting up this path also falls back to the system
     * picker.
     */
    private fun chooseMedia(event: String, param: JSONObject, callback: ICallback) {
        try {
            val pickerHandler = Class.forName("com.syvonix.mop.picker.MediaPickerAppletHandler").getConstructor()
                .newInstance() as IMediaPickerAppletHandler
            val hasImageEngineDelegate = pickerHandler.hasImageEngineDelegate()
            val mediaTypes = listOf("video")
            if (!hasImageEngineDelegate) {
                openSystemPicker(event, param, callback)
                return
            }
            // The read permissions depend on the media types and on the device, so the list is
            // built at runtime from `mediaTypes` instead of being fixed here.
            val permissionList = PermissionConfig.getReadPermissionArray(activity, mediaTypes)
            askForPermissions(activity, *permissionList).onGranted {
                // Asks for exactly one video; an empty or null selection fails, cancelling is
                // reported as a cancellation, and a permission refusal inside the picker is
                // reported as unauthorized.
                pickerHandler.chooseMedia(activity, host.appId, 1, false, mediaTypes,
                    { _, fileInfoList ->
                        if (fileInfoList.isNullOrEmpty()) {
                            callback.onFail()
                        } else {
                            val fileInfo = fileInfoList.first()
                            // Set just before queueing preparation so the worker reads this call's
                            // setting.
                            compressed = param.optBoolean("compressed")
                            executor.execute {
                                prepareChosenVideo(fileInfo, callback)
                            }
                        }
                    }, { cancelAsFail(callback) }, { callback.unauthorized(event, it) })
            }.onDenied {
                callback.unauthorized(event, it)
            }.onDisallowByApplet {
                callback.disableAuthorized(event)
            }.go()
        } catch (e: Exception) {
            e.printStackTrace()
            openSystemPicker(event, param, callback)
        }
    }

    /**
     * Only one scope is ever added to the request, so `first()` names that scope in each outcome.
     * The three callbacks handle granted, denied, and disallowed for this applet.
     */
    private fun requestScopeAuthorization(
        event: String,
        param: JSONObject?,
        manager: AppletScopeManager,
        request: ScopeRequest,
        callback: ICallback
    ) {
        requestWriteStoragePermission(activity, {
            manager.authResultCallback(request.requestScopeList.first().scope, true)
            saveToAlbum(param, callback)
        }, {
            manager.authResultCallback(request.requestScopeList.first().scope, false)
            callback.unauthorized(event, it)
        }, {
            manager.authResultCallback(request.requestScopeList.first().scope, false)
            callback.disableAuthorized(event)
        })
    }

    private fun saveToAlbum(param: JSONObject?, callback: ICallback) {
        if (param == null || param.isEmpty()) {
            callback.onFail()
            return
        }

        val filePath = param.optString("filePath")
        if (TextUtils.isEmpty(filePath)) {
            callback.onFail()
            return
        }

        // Only applet-managed files can be saved; raw paths and URLs are refused here.
        if (!filePath.startsWith("finfile://")) {
            callback.onFail()
            return
        }

        val url = appConfig.getLocalFile(activity, filePath)
        if (!url.exists()) {
            callback.onFail()
            return
        }

        val mimeType = FileUtils.getMimeType(activity, Uri.fromFile(url))
        if (mimeType.isNullOrEmpty() || !mimeType.startsWith("video/")) {
            callback.onFail()
            return
        }

        // The public Movies folder is created if missing; `mkdirs` returning false is not checked,
        // so a failure there shows up as a failed copy.
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The new name is the current time in milliseconds followed by the source file's suffix,
        // which keeps repeated saves of the same file from colliding.
        val fileName = "${System.currentTimeMillis()}${FileUtils.getFileSuffix(filePath)}"

        // Success is judged only by whether the copy produced a URI for the new entry.
        val elementUri = FileUtils.copyToPublicDirectory(activity, url, dir, fileName, mimeType)
        if (elementUri != null) {
            callback.onSuccess(null)
        } else {
            callback.onFail()
        }
    }

    /**
     * Reads metadata from a local applet file. Only user, temp and store paths pass; network URLs
     * and anything else fail with the unsupported-source message. On success the result holds
     * orientation, type, duration, size, height, width, fps, an optional bitrate and errMsg.
     */
    private fun getVideoInfo(param: JSONObject?, callback: ICallback) {
        // A parameter object without "src" gets a message matching the type-error wording of the
        // JS API.
        if (param != null && !param.has("src")) {
            callback.onFail(
                apiFail(
                    API_GET_VIDEO_INFO,
                    "getVideoInfo:fail parameter error: parameter.src should be String instead of Undefined"
                )
            )
            return
        }

        val src = "${param?.opt("src")}"

        if (TextUtils.isEmpty(src)) {
            callback.onFail(
                apiFail(API_GET_VIDEO_INFO, FAIL_GET_VIDEO_INFO_INVALID_SRC))
            return
        }

        // Network URLs are not supported
        if (URLUtil.isNetworkUrl(src)) {
            callback.onFail(
                apiFail(API_GET_VIDEO_INFO, FAIL_GET_VIDEO_INFO_INVALID_SRC))
            return
        }

        // Allowed roots are checked on the raw src string before it is turned into an absolute
        // path.
        val isAllowPath = with(FileModule) {
            isUserPath(src) || isTempPath(src) || isFinStorePath(src)
        }

        // Only allows path with [usr] [tmp] or [store]
        if (!isAllowPath) {
            callback.onFail(
                apiFail(API_GET_VIDEO_INFO, FAIL_GET_VIDEO_INFO_INVALID_SRC))
        } else {
            val srcPath = appConfig.getLocalFileAbsolutePath(context, src)
            if (srcPath.isEmpty()) {
                callback.onFail(
                    apiFail(API_GET_VIDEO_INFO, FAIL_GET_VIDEO_INFO_INVALID_SRC))
                return
            }
            val videoFile = File(srcPath)
            val videoDir = videoFile.parentFile

            // Both the file and its parent directory must exist before the retriever is opened.
            if (videoDir == null || !videoDir.exists() || !videoFile.exists()) {
                callback.onFail(
                    apiFail(API_GET_VIDEO_INFO, "fail can\u2018t get info from video File"))
            } else {
                // A retriever local to this call, released on both the success and the failure
                // path, so it never touches the shared `retriever` used by the executor.
                val mediaMetadataRetriever = MediaMetadataRetriever()
                try {
                    mediaMetadataRetriever.setDataSource(srcPath)
                    val ret = JSONObject()

                    // Width and height are swapped only for 90 or 270 degree rotation. For
                    // example, a 1920x1080 stream tagged 90 maps to "right", so needSwap is false
                    // and the result reports height 1920 and width 1080.
                    var needSwap = true

                    val tagRotation = "${mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)}"
                    if (!TextUtils.isEmpty(tagRotation)) {
                        val orientation = orientationMap[tagRotation]
                        if (orientation == "left" || orientation == "right") {
                            needSwap = false
                        }
                    }

                    // The reported orientation is always "up", because the rotation has already
                    // been applied to width and height.
                    ret.put("orientation", "up")
                    ret.put("type", mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE))
                    // Milliseconds become seconds rounded to one decimal: "12345" gives 12.345,
                    // formatted as "12.3" and stored as 12.3. Formatting with Locale.US keeps a
                    // dot decimal separator, so `toFloat` can parse the text again.
                    ret.put(
                        "duration", mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toFloat()
                            ?.let { String.format(Locale.US, "%.1f", it / 1000).toFloat() })
                    // Size is in kilobytes rounded to the nearest whole number: 2560 bytes gives
                    // 2.5, which rounds to 3.
                    ret.put("size", ((videoFile.length() / 1024F).roundToInt()))
                    ret.put("height", mediaMetadataRetriever.extractMetadata(if (needSwap) MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT else MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                        ?.toInt() ?: 0)
                    ret.put("width", mediaMetadataRetriever.extractMetadata(if (needSwap) MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH else MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                        ?.toInt() ?: 0)

                    //获取帧率
                    val extractor = MediaExtractor()
                    // Frame rate comes from the track format, because the retriever does not give
                    // it here. An IOException is logged and fps falls back to 0 below.
                    try {
                        extractor.setDataSource(srcPath)
                        val trackCount = extractor.trackCount
                        // If several video tracks declare a frame rate, the last one scanned
                        // overwrites the earlier values.
                        for (i in 0 until trackCount) {
                            val format = extractor.getTrackFormat(i)
                            val mime = format.getString(MediaFormat.KEY_MIME)
                            if (mime != null && mime.startsWith("video")) {
                                if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                                    ret.put("fps", format.getInteger(MediaFormat.KEY_FRAME_RATE))
                                }
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        extractor.release()
                    }
                    if (!ret.has("fps")) {
                        ret.put("fps", 0)
                    }
                    // Bitrate is reported in kilobits per second and left out when the metadata
                    // lacks it; "1500000" gives 1500.
                    val videoBitrate = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
                    if (videoBitrate != null) {
                        ret.put("bitrate", videoBitrate.toInt() / 1000)
                    }

                    ret.put("errMsg", "getVideoInfo:ok")
                    mediaMetadataRetriever.release()

                    callback.onSuccess(ret)
                } catch (e: Throwable) {
                    // Any throwable from reading metadata, including a number that will not parse,
                    // ends as one generic failure after the retriever is released.
                    mediaMetadataRetriever.release()
                    callback.onFail(apiFail(API_GET_VIDEO_INFO, FAIL_GET_VIDEO_INFO_CAN_NOT_GET_VIDEO_FILE))
                }

            }

        }
    }

    /**
     * Must run where the dialog can be shown; it is called from `onStart` of the async chains.
     */
    private fun showLoadingTip(res: Int) {
        dismissLoading()
        loadingDialog = LoadingDialog(activity, host.appConfig)
            .setTip(res)
        loadingDialog?.show()
    }

    /**
     * Copies or compresses the chosen video into a fresh temp file, saves a quarter-size PNG cover
     * from one frame, and returns tempFilePath, coverImagePath, duration in seconds, size, width
     * and height. A null URI or blank path fails before any work starts. A loading tip is shown
     * for the length of the work and dismissed on completion, whatever the outcome.
     */
    private fun prepareChosenVideo(info: FileInfo, callback: ICallback) {
        val uri = info.uri
        val path = info.path
        if (uri == null || TextUtils.isEmpty(path)) {
            callback.onFail()
            return
        }

        AsyncChain.create {
            // A random UUID hashed with MD5 gives a fresh base name shared by the video copy and
            // its cover, so repeated picks never overwrite each other.
            val fileName = MD5Utils.md5(UUID.randomUUID().toString())
            val tmpFileName = "tmp_$fileName${FileUtils.getFileSuffix(path)}"
            val dir = tempDirProvider.getDirForWrite()
            val target = File(dir, tmpFileName)

            // A missing source is rethrown as IllegalStateException, so the chain's `onError`
            // reports the failure.
            val ret = try {
                if (compressed) {
                    val config = VideoCompressConfig.fromUri(context, uri, target.absolutePath)
                    VideoCompressor
                        .compress(context, config)
                        .executeSync()
                } else {
                    val input = contentResolver.openInputStream(uri)
                    FileUtils.copyStreamToFile(input, target.absolutePath)
                }
            } catch (e: FileNotFoundException) {
                throw IllegalStateException(e)
            }
            // When the copy or compression reports false, the path falls back to "file:" plus the
            // original path instead of the temp name.
            val tempFilePath = if (ret) "finfile://$tmpFileName" else "file:$path"

            // Metadata and the cover are always read from the temp target, not from the source
            // URI.
            retriever.setDataSource(target.absolutePath)
            // A negative time lets the retriever pick a frame of its own choosing.
            val frame = retriever.getFrameAtTime(-1)

            val frameWidth = frame?.width.orZero()
            val frameHeight = frame?.height.orZero()
            // The cover is a quarter of each side: a 1920x1080 frame gives a 480x270 cover. Width
            // and height in the result stay the full frame size, and both are 0 when no frame
            // could be read.
            val sampleWidth = frameWidth / 4
            val sampleHeight = frameHeight / 4
            val sample = frame?.let {
                Bitmap.createScaledBitmap(
                    it,
                    sampleWidth,
                    sampleHeight,
                    false
                )
            }
            val sampleFileName = "tmp_$fileName.png"
            // PNG output; the quality value 50 is passed along, although the PNG format is
            // lossless.
            FileUtils.saveBitmap(File(dir, sampleFileName), sample, Bitmap.CompressFormat.PNG, 50)
            val coverImagePath = "finfile://$sampleFileName"

            // Duration uses integer division, so 12345 ms becomes 12 seconds; a missing value
            // gives 0.
            JSONObject().apply {
                try {
                    put("tempFilePath", tempFilePath)
                    put("coverImagePath", coverImagePath)
                    put(
                        "duration",
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            ?.toInt().orZero() / 1000
                    )
                    put("size", FileUtils.getFileSize(target.absolutePath))
                    put("width", frameWidth)
                    put("height", frameHeight)
                } catch (e: Throwable) {
                    throw IllegalStateException(e)
                }
            }
        }.onStart {
            // The tip text depends on the same `compressed` flag that chose the work branch above.
            showLoadingTip(if (compressed) R.string.fin_applet_compress_video_tip else R.string.fin_applet_loading_tip)
        }.onSuccess {
            callback.onSuccess(it)
        }.onError {
            it.printStackTrace()
            callback.onFail()
        }.onComplete {
            dismissLoading()
        }.start()
    }

    private fun compressVideo(param: JSONObject, callback: ICallback) {
        try {
            val src = param.getString("src")
            val quality = param.optString("quality")
            var srcFile: File? = null
            if (src.startsWith("finfile://")) {
                val path =
                    AbsAppletDirProvider.convertFinFilePath(context, appConfig, src)
                srcFile = File(path)
            }

            if (srcFile == null || !srcFile.exists()) {
                callback.onFail(apiFail(API_COMPRESS_VIDEO, FAIL_COMPRESS_VIDEO_INVALID_SRC))
                return
            }

            // The output name is the MD5 of the source path, so compressing the same source again
            // writes to the same temp file.
            val tmpFileName = "tmp_${MD5Utils.md5(srcFile.absolutePath)}.${srcFile.extension}"
            val dir = tempDirProvider.getDirForWrite()
            val target = File(dir, tmpFileName)
            val srcPath = srcFile.absolutePath

            val config = when {
                // Quality wins over explicit values: when it is set, bitrate, fps and resolution
                // in the parameters are ignored. An unknown quality gets the same settings as
                // "high".
                !TextUtils.isEmpty(quality) -> {
                    when (quality) {
                        "low" -> {
                            VideoCompressConfig.presetBuilder(srcPath)
                                .setResolution(0.3f)
                                .setBitrate(650 * 1000)
                                .setFps(25)
                        }

                        "medium" -> {
                            VideoCompressConfig.presetBuilder(srcPath)
                                .setResolution(0.5f)
                                .setBitrate(1000 * 1000)
                                .setFps(25)
                        }

                        "high" -> {
                            VideoCompressConfig.presetBuilder(srcPath)
                                .setResolution(0.8f)
                                .setBitrate(1280 * 1000)
                                .setFps(25)
                        }

                        else -> {
                            VideoCompressConfig.presetBuilder(srcPath)
                                .setResolution(0.8f)
                                .setBitrate(1280 * 1000)
                                .setFps(25)
                        }
                    }
                }

                // Bitrate is given in kilobits per second and multiplied by 1000, e.g. 800 becomes
                // 800000. A value of zero or below, or a missing one, leaves that setting to the
                // builder.
                param.has("bitrate") || param.has("fps") || param.has("resolution") -> {
                    val bitrate = param.optInt("bitrate", -1)
                    val fps = param.optInt("fps", -1)
                    val resolution = param.optDouble("resolution", -1.0).toFloat()

                    // At least one of the three values must be positive; with all three missing or
                    // non-positive the call fails with the invalid-data message.
                    if (bitrate <= 0 && fps <= 0 && resolution <= 0) {
                        callback.onFail(apiFail(API_COMPRESS_VIDEO, FAIL_INVALID_DATA))
                        return
                    }

                    VideoCompressConfig.customBuilder(srcPath).apply {
                        if (bitrate > 0) {
                            setBitrate(bitrate * 1000)
                        }

                        if (fps > 0) {
                            setFps(fps)
                        }

                        if (resolution > 0) {
                            setResolution(resolution)
                        }
                    }
                }

                else -> {
                    // No compression settings at all: the source itself is returned, e.g. 1500
                    // bytes report a size of 1. The `return` leaves the whole function, so no
                    // config is built.
                    JSONObject().apply {
                        put("tempFilePath", "finfile://${srcFile.name}")
                        put("size", srcFile.length() / 1024)
                    }.also { result ->
                        callback.onSuccess(result)
                    }
                    return
                }
            }.setOutputPath(target.absolutePath).build()

            // Runs asynchronously. The loading tip opens on start and is dismissed on completion,
            // whether it succeeds or fails.
            VideoCompressor.compress(context, config)
                .onStart {
                    showLoadingTip(R.string.fin_applet_compress_video_tip)
                }
                .onSuccess {
                    val json = JSONObject().apply {
                        put("tempFilePath", "finfile://${it.outputFile().name}")
                        put("size", it.outputFile().length() / 1024)
                    }

                    callback.onSuccess(json)
                }
                .onError {
                    callback.onFail(apiFail(API_COMPRESS_VIDEO, it))
                }
                .onComplete {
                    dismissLoading()
                }
                .start()
        } catch (t: Throwable) {
            t.printStackTrace()
            callback.onFail(apiFail(API_COMPRESS_VIDEO, t.toString()))
        }
    }

    /**
     * Launches the system video picker with request code 1019, whose result is handled in
     * `onActivityResult`. The first lambda records the requested compression; the second fails the
     * call with an error named after the event.
     */
    private fun openSystemPicker(
        event: String,
        param: JSONObject,
        callback: ICallback
    ) {
        MediaPickerLauncher.launchVideoPicker(activity, false,
            1019, {
                compressed = param.optBoolean("compressed")
            }, {
                callback.onFail(apiFail(event))
            })
    }

    /**
     * Closes every picture-in-picture window for this host. If none is open, it fails with a fixed
     * errno and message instead.
     */
    private fun exitPictureInPicture(callback: ICallback) {
        val json = JSONObject()
        val manager = PlayerWindowManager
        if (manager.isInPipMode(host)) {
            manager.closeAllPipMode(host)
            json.put("errMsg", "exitPictureInPicture:ok")
            json.put("errno", 0)
            callback.onSuccess(json)
        } else {
            json.put("errMsg", "exitPictureInPicture:fail:not in picture in picture mode now")
            json.put("errno", 1107007)
            callback.onFail(json)
        }
    }

    private fun previewVideo(param: JSONObject?, callback: ICallback) {
        if (param == null || param.isEmpty()) {
            callback.onFail()
            return
        }

        val paramUrl = param.optString("url", "")
        if (TextUtils.isEmpty(paramUrl)) {
            FLog.w(TAG, "urls is null")
            callback.onFail()
            return
        }
        val autoplay = param.optBoolean("autoplay", false)

        var url: String? = paramUrl
        if (paramUrl.startsWith("finfile://")) {
            url = AbsAppletDirProvider.convertFinFilePath(activity, appConfig, paramUrl, true)
            if (null == url) {
                callback.onFail(apiFail("previewVideo", FAIL_PREVIEW_VIDEO_INVALID_SRC))
                return
            }

            val file = File(url)
            if (!file.exists()) {
                FLog.d(TAG, "The url($paramUrl) is not exists.")
                callback.onFail(apiFail("previewVideo", FAIL_PREVIEW_VIDEO_INVALID_SRC))
                return
            }
        } else if (!isValidUrl(paramUrl)) {
            // The applet source file is tried first; a raw file path is accepted only as a
            // fallback and only when it is inside an applet directory.
            val file = appConfig.getMiniAppSourcePendingFile(activity, paramUrl)
            url = if (file.exists()) {
                file.absolutePath
            } else {
                val legacyFile = File(paramUrl)
                if (legacyFile.exists() && isInAppletDir(legacyFile)) legacyFile.absolutePath else null
            }

            if (url == null) {
                callback.onFail(apiFail("previewVideo", FAIL_PREVIEW_VIDEO_INVALID_SRC))
                return
            }
        }

        // The viewer gets one entry starting at index 0, with the store directory as its write
        // location; success is reported as soon as the viewer is launched.
        val urls = ArrayList<MediaViewerData>()
        urls.add(MediaViewerData(2, url.orEmpty()).apply {
            setAutoPlay(autoplay)
            thumbnailFromVideo = true
        })
        activity.startMediaViewerActivity(
            host.appId,
            urls,
            0,
            storeDirProvider.getDirForWrite().absolutePath
        )
        callback.onSuccess(null)
    }

    /**
     * Canonical paths resolve ".." segments and symlinks before the prefix test. A trailing
     * separator is added, so "/x/tmp2/a.mp4" does not count as inside "/x/tmp". A directory whose
     * canonical path fails is skipped; a file whose canonical path fails is rejected.
     */
    private fun isInAppletDir(file: File): Boolean {
        val filePath = try {
            file.canonicalPath
        } catch (e: IOException) {
            return false
        }
        return listOf(tempDirProvider.getDirForWrite(), storeDirProvider.getDirForWrite()).any { dir ->
            val dirPath = try {
                dir.canonicalPath
            } catch (e: IOException) {
                return@any false
            }
            filePath.startsWith(dirPath.trimEnd(File.separatorChar) + File.separator)
        }
    }

    /**
     * Needs a non-empty "sourceType" array. With one entry, "album" opens the picker and any other
     * value opens the camera. With several entries, a bottom sheet offers album, camera and
     * cancel.
     */
    private fun chooseVideo(event: String, param: JSONObject?, callback: ICallback) {
        if (param == null || param.isEmpty()) {
            callback.onFail()
            return
        }
        val sources: JSONArray? = param.optJSONArray("sourceType")
        if (sources == null) {
            callback.onFail()
            return
        }
        val len = sources.length()
        if (len < 1) {
            callback.onFail()
        } else if (len == 1) {
            val source = sources.optString(0)
            if ("album" == source) {
                chooseMedia(event, param, callback)
            } else {
                requestCameraScope(event, param, callback)
            }
        } else {
            // Each menu id is the entry's index in the array, and cancel gets id `len`; entries
            // other than "album" and "camera" add no item but still use up an index.
            val menuItems: MutableList<MenuItem> = ArrayList()
            var i = 0
            while (i < len) {
                val source = sources.optString(i)
                when {
                    "album" == source -> {
                        menuItems.add(
                            BottomSheetMenuItem(
                                context,
                                i,
                                activity.getString(R.string.fin_applet_album), null
                            )
                        )
                    }
                    "camera" == source -> {
                        menuItems.add(
                            BottomSheetMenuItem(
                                context,
                                i,
                                activity.getString(R.string.fin_applet_camera), null
                            )
                        )
                    }
                }
                i++
            }
            menuItems.add(
                BottomSheetMenuItem(
                    context,
                    len,
                    activity.getString(R.string.fin_applet_cancel), null
                )
            )

            // The sheet style follows the host's UI config and the current theme mode.
            val bottomSheetStyle = ThemeModeUtil.getBottomSheetStyle(host.finAppConfig.uiConfig, activity)
            BottomSheet.Builder(activity, bottomSheetStyle)
                .setMenuItems(menuItems)
                .setListener(object : BottomSheetListener {
                    // Guards against a second selection and keeps `onSheetDismissed` from
                    // reporting a cancel after a real choice.
                    private var handled = false

                    override fun onSheetShown(bottomSheet: BottomSheet, any: Any?) {
                    }

                    override fun onSheetItemSelected(
                        bottomSheet: BottomSheet,
                        menuItem: MenuItem,
                        any: Any?
                    ) {
                        if (handled) {
                            return
                        }
                        // The choice is matched by comparing titles with the same localized
                        // strings used to build the items, not by menu id; any other title,
                        // including cancel, is reported as a cancellation.
                        val title = "${menuItem.title}"
                        when {
                            title == activity.getString(R.string.fin_applet_album) -> {
                                chooseMedia(event, param, callback)
                            }
                            title == activity.getString(R.string.fin_applet_camera) -> {
                                requestCameraScope(event, param, callback)
                            }
                            else -> {
                                cancelAsFail(callback)
                            }
                        }
                        handled = true
                    }

                    // Dismissing without a selection, e.g. by tapping outside the sheet, is
                    // reported as a cancellation.
                    override fun onSheetDismissed(
                        bottomSheet: BottomSheet,
                        any: Any?,
                        i: Int
                    ) {
                        if (!handled) {
                            cancelAsFail(callback)
                        }
                    }
                }).show()
        }
    }

    /**
     * API names used to label failures, plus fixed failure messages; the unsupported-source text
     * is shared by `getVideoInfo` and `compressVideo`.
     */
    companion object {
        private const val TAG = "VideoModule"
        private const val API_COMPRESS_VIDEO = "compressVideo"
        private const val API_GET_VIDEO_INFO = "getVideoInfo"

        private const val FAIL_GET_VIDEO_INFO_INVALID_SRC = "src path not be supported"
        private const val FAIL_GET_VIDEO_INFO_CAN_NOT_GET_VIDEO_FILE = "can\u2018t get info from video File"
        private const val FAIL_COMPRESS_VIDEO_INVALID_SRC = "src path not be supported"
        private const val FAIL_PREVIEW_VIDEO_INVALID_SRC = "url not exist"
        private const val FAIL_INVALID_DATA = "Invalid data"
    }
}
