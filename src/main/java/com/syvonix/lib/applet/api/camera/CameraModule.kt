package com.syvonix.lib.applet.api.camera

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import com.syvonix.lib.applet.api.ApiModule
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.camera3.CameraManager
import com.syvonix.lib.applet.camera.Camera2
import com.syvonix.lib.applet.camera.frame.CameraFrameWriter
import com.syvonix.lib.applet.media.util.MediaRetrieverUtils
import com.syvonix.lib.applet.media.compress.VideoCompressConfig
import com.syvonix.lib.applet.media.compress.VideoCompressor
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.ext.FileUtils
import com.syvonix.lib.applet.modules.ext.isNotTrue
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.lib.applet.modules.permission.checkPermissions
import com.syvonix.lib.applet.modules.permission.isPermissionGranted
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max

class CameraModule(private val host: Host) : ApiModule(host.activity) {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the running video compression started by stopRecord so onDestroy can cancel it; the
     * task's onCancel and onFinish handlers set it back to null.
     */
    private var asyncTask: AsyncTask<*, *, *>? = null
    /**
     * Single frame writer for this module, tagged with the start event name;
     * startCameraFrameListener starts it, stopCameraFrameListener and onDestroy stop it, and
     * onFrameCallback feeds it.
     */
    private val frameListener: CameraFrameWriter =
        CameraFrameWriter(host, "cameraFrameListenerStart")

    private val cameraManager by lazy {
        CameraManager.getInstance(host)
    }
    /**
     * Lazily built once, so startCameraFrameListener and stopCameraFrameListener pass the very
     * same instance to addFrameCallback and removeFrameCallback.
     */
    private val onFrameCallback: Camera2.FrameCallback by lazy {
        object : Camera2.FrameCallback {

            override fun onFrame(camera: Camera2<*>, data: ByteArray, width: Int, height: Int) {
                // Frames are dropped once CameraManager reports no camera, so the writer only sees
                // data while a camera exists.
                if (!cameraManager.hasCamera()) {
                    return
                }
                frameListener.onFrame(data, width, height)
            }
        }
    }

    private val tempDirProvider by lazy {
        AppletTempDirProvider.createByAppConfig(context, host.appConfig)
    }


    /**
     * Cancelling with interrupt true stops a pending compression, and stopping the writer ends
     * frame output, before the module goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        asyncTask?.cancel(true)
        asyncTask = null
        frameListener.stopRecording()
    }

    override fun apis(): Array<String> {
        return arrayOf("cameraContextInvoke")
    }

    override fun onInvokeAsync(event: String?, param: JSONObject?, callback: ApiModule.Callback) {
        FLog.d(TAG, "onInvokeAsync event=$event param=$param")
        // A missing event or param returns without calling the callback, so the caller gets no
        // reply.
        if (event == null || param == null) {
            return
        }
        // org.json's optString returns an empty string for a missing key, so this block still runs
        // and an empty cname ends in the else branch below.
        param.optString("cname")?.let { cname ->
            val webviewId = param.optInt("webviewId")

            // removeCamera first clears the hidden flag and hide params, then falls through to the
            // scope lookup and reaches the "removeCamera" branch of the when.
            if ("removeCamera" == cname) {
                cameraManager.setCameraHidden(webviewId, false)
                cameraManager.removeHideParams(webviewId)
            } else if (cameraManager.isCameraHidden(webviewId)) {
                if ("takePhoto" == cname || "startRecord" == cname) {
                    callback.onFail(
                        JSONObject().apply {
                            put("errMsg", "Not allow to invoke $cname if camera is hidden.")
                        }
                    )
                }
                return
            }

            AppletScopeManager(context, host.appId).run {
                // If either scope bean cannot be found, return@run leaves the block and no
                // callback is invoked.
                val cameraScope = AppletScopeBean.getBean("scope.camera") ?: return@run
                val recordScope = AppletScopeBean.getBean("scope.record") ?: return@run
                when (cname) {
                    "startRecord" -> {
                        // Recording needs both camera and record scopes; the camera scope is added
                        // first, which startRecord relies on through requestScopeList.first().
                        val request = ScopeRequest().apply {
                            addScope(cameraScope)
                            addScope(recordScope)
                        }
                        requestScope(host, request) { isAllowed ->
                            if (isAllowed) {
                                // The scope manager and request are passed along so startRecord
                                // can report the runtime permission outcome for the camera scope.
                                startRecord(cname, param, this, request, callback)
                            } else {
                                // On denial the camera scope is checked before the record scope,
                                // so only one failure is reported even if both were refused.
                                if (!isAllowed(cameraScope)) {
                                    authResultCallback(cameraScope.scope, false)
                                    callback.onFail(
                                        apiFail(cname, "camera unauthorized, auth deny")
                                    )
                                } else if (!isAllowed(recordScope)) {
                                    authResultCallback(recordScope.scope, false)
                                    callback.onFail(
                                        apiFail(cname, "microphone unauthorized, auth deny")
                                    )
                                }
                            }
                        }
                    }

                    "stopRecord" -> {
                        val request = ScopeRequest().apply {
                            addScope(cameraScope)
                        }
                        requestScope(host, request) { isAllowed ->
                            if (isAllowed) {
                                stopRecord(param, callback)
                            } else {
                                authResultCallback(cameraScope.scope, false)
                                callback.onFail(
                                    apiFail(cname, "camera unauthorized, auth deny")
                                )
                            }
                        }
                    }

                    "takePhoto" -> {
                        val request = ScopeRequest().apply {
                            addScope(cameraScope)
                        }
                        requestScope(host, request) { isAllowed ->
                            authResultCallback(cameraScope.scope, isAllowed)
                            if (isAllowed) {
                                takePhoto(param, callback)
                            } else {
                                callback.onFail(
                                    apiFail(cname, "camera unauthorized, auth deny")
                                )
                            }
                        }
                    }

                    "cameraFrameListenerStart" -> {
                        val request = ScopeRequest().apply {
                            addScope(cameraScope)
                        }
                        requestScope(host, request) { isAllowed ->
                            authResultCallback(cameraScope.scope, isAllowed)
                            if (isAllowed) {
                                startCameraFrameListener(param, callback)
                            } else {
                                callback.onFail(
                                    apiFail(cname, "camera unauthorized, auth deny")
                                )
                            }
                        }
                    }

                    "cameraFrameListenerStop" -> {
                        // Stopping and removing the frame listener and setZoom run without a scope
                        // request; setZoom asks for the runtime camera permission itself.
                        stopCameraFrameListener(param, callback)
                    }

                    "cameraFrameListenerRemove" -> {
                        removeCameraFrameListener(param, callback)
                    }

                    "setZoom" -> {
                        setZoom(param, callback)
                    }

                    "removeCamera" -> {
                        val webViewId = param.optInt("webviewId")
                        // Any null link in this safe-call chain yields null, which is treated as
                        // failure; both outcomes are still delivered through onSuccess, differing
                        // only in errMsg.
                        val result =
                            host.pageContainer?.pageCore?.cameraLayout?.removeCamera(webViewId)
                        if (result == true) {
                            callback.onSuccess(JSONObject().apply { put("errMsg", "removeCamera:ok") })
                        } else {
                            callback.onSuccess(JSONObject().apply { put("errMsg", "removeCamera:fail") })
                        }
                    }

                    else -> {
                        FLog.d(TAG, "invoke event=$event param=$param")
                    }
                }
            }
        }
    }

    /**
     * Checks run in order: a camera exists, the CAMERA permission is granted, and the top camera
     * is not in the state this module treats as 'scanCode' mode.
     */
    private fun takePhoto(param: JSONObject, callback: ICallback?) {
        if (!cameraManager.hasCamera()) {
            callback?.onFail()
            return
        }
        if (!isPermissionGranted(context, Manifest.permission.CAMERA)) {
            callback?.onFail()
            return
        }
        if (cameraManager.getTopCamera()?.isRecording == true) {
            callback?.onFail(
                apiFail("takePhoto", "Not allow to invoke takePhoto in 'scanCode' mode")
            )
            return
        }
        // getJSONObject and getString throw JSONException if "data" or "quality" is missing, so
        // the call fails before a picture is taken.
        val data = param.getJSONObject("data")
        val quality = data.getString("quality")

        // The directory is resolved before capture so the async success handler only has to build
        // the file name.
        val dir = tempDirProvider.getDirForWrite()

        cameraManager.getTopCamera()?.takePicture(object : Camera2.ValueCallback<Bitmap> {
            override fun onSuccess(data: Bitmap) {
                // The name comes from the current time in milliseconds; the returned path holds
                // only this name behind the finfile scheme, not the directory.
                val tmpFile = File(dir, "tmp_${System.currentTimeMillis()}.jpg")
                val fos = FileOutputStream(tmpFile)
                // Quality strings map to JPEG quality: "low" gives 20, "high" 80, "original" 100,
                // and anything else, including an empty string, 40.
                val qualityInt = when (quality) {
                    "low" -> 20
                    "high" -> 80
                    "original" -> 100
                    else -> 40
                }
                data.compress(Bitmap.CompressFormat.JPEG, qualityInt, fos)
                fos.flush()
                fos.close()
                val resPath = "$FINFILE_SCHEME${tmpFile.name}"
                // Success is delivered on the main thread, while onError below calls onFail
                // directly on whichever thread the camera used.
                mainHandler.post {
                    if (callback != null) {
                        val res = JSONObject()
                        res.put("errMsg", "takePhoto:ok")
                        res.put("tempImagePath", resPath)
                        callback.onSuccess(res)
                    }
                }
            }

            override fun onError(e: Throwable) {
                callback?.onFail()
            }
        })
    }

    /**
     * The guards reject a missing camera, the 'scanCode' state (isRecording), and an active
     * isPreviewing, which this module reads as a recording already in progress.
     */
    private fun startRecord(
        name: String,
        param: JSONObject,
        scopeManager: AppletScopeManager,
        request: ScopeRequest,
        callback: ICallback?
    ) {
        if (!cameraManager.hasCamera()) {
            FLog.d(TAG, "startRecord fail(No working camera)")
            callback?.onFail()
            return
        }
        if (cameraManager.getTopCamera()?.isRecording == true) {
            callback?.onFail(
                apiFail(name, "Not allow to invoke startRecord in 'scanCode' mode")
            )
            return
        }
        if (cameraManager.getTopCamera()?.isPreviewing == true) {
            FLog.d(TAG, "startRecord fail(Already recording)")
            callback?.fail("is recording")
            return
        }
        // The cast throws ClassCastException if the module context is not an Activity.
        val activity = context as Activity

        // The runtime permission result is reported for the first scope in the request, the camera
        // scope. On grant, a "<millis>.mp4" file is created in the temp directory and success is
        // sent right after saveToFile returns.
        activity.checkPermissions(
            *arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            onGranted = {
                scopeManager.authResultCallback(
                    request.requestScopeList.first().scope, true
                )
                val dir = tempDirProvider.getDirForWrite()
                val tmpFile = File(dir, "${System.currentTimeMillis()}.mp4")
                cameraManager.getTopCamera()?.saveToFile(tmpFile, param)
                callback?.onSuccess(JSONObject().apply { put("errMsg", "startRecord:ok") })
            },
            onDenied = {
                scopeManager.authResultCallback(
                    request.requestScopeList.first().scope, false
                )
                callback?.onFail(
                    apiFail(name, "camera unauthorized, auth deny")
                )
            },
            onDisabledRequest = {
                scopeManager.authResultCallback(
                    request.requestScopeList.first().scope, false
                )
                callback?.disableAuthorized(name)
            }
        )
    }

    /**
     * Mirrors startRecord's guards; here isPreviewing must be true, and both false and null (no
     * top camera) count as "is not recording".
     */
    private fun stopRecord(param: JSONObject, callback: ICallback?) {
        if (!cameraManager.hasCamera()) {
            FLog.d(TAG, "stopRecord fail(No working camera)")
            callback?.onFail()
            return
        }
        if (cameraManager.getTopCamera()?.isRecording == true) {
            FLog.d(TAG, "stopRecord fail(ScanMode)")
            callback?.onFail(
                apiFail(
                    "cameraContextInvoke",
                    "Not allow to invoke stopRecord in 'scanCode' mode"
                )
            )
            return
        }
        if (cameraManager.getTopCamera()?.isPreviewing.isNotTrue) {
            FLog.d(TAG, "stopRecord fail(Not recording)")
            callback?.fail("is not recording")
            return
        }

        // Any failure to read data.compressed, such as a missing object, a missing key or a
        // non-boolean value, falls back to no compression.
        val compressed = try {
            val data = param.getJSONObject("data")
            data.getBoolean("compressed")
        } catch (e: Throwable) {
            false
        }

        // Builds the reply from the final video. A missing output file returns with no callback at
        // all, so the caller receives nothing in that case.
        fun handleOutput(output: File) {
            if (!output.exists()) {
                return
            }
            // 截取第一帧为缩略图
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(output.absolutePath)
            // Takes the frame at time 0 microseconds. For output "123.mp4" the thumbnail becomes
            // "tmp_thumb_123.jpg"; for compressed "cps-123.mp4" it becomes
            // "tmp_thumb_cps-123.jpg".
            val frameAtTime = retriever.getFrameAtTime(0)
            var thumbPath: String? = null
            if (frameAtTime != null) {
                val thumbFile = File(
                    output.parentFile,
                    "tmp_thumb_${output.name.replace(".mp4", ".jpg")}"
                )
                val out = FileOutputStream(thumbFile)
                frameAtTime.compress(Bitmap.CompressFormat.JPEG, 75, out)
                out.flush()
                out.close()
                frameAtTime.recycle()
                thumbPath = "$FINFILE_SCHEME${thumbFile.name}"
            }

            // The retriever is released whether or not a frame was obtained.
            MediaRetrieverUtils.release(retriever)

            // Adds a "tmp_" prefix, for example "123.mp4" becomes "tmp_123.mp4"; the boolean
            // result of renameTo is ignored and the reply always uses the new name.
            val tmpFile = File(output.parentFile, "tmp_" + output.name)
            output.renameTo(tmpFile)
            val resPath = "$FINFILE_SCHEME${tmpFile.name}"
            mainHandler.post {
                if (callback != null) {
                    val data = JSONObject()
                    data.put("errMsg", "stopRecord:ok")
                    thumbPath?.let {
                        data.put("tempThumbPath", it)
                    }
                    data.put("tempVideoPath", resPath)
                    callback.onSuccess(data)
                }
            }
        }

        // The outcome of this stop arrives through the callback registered here; onSuccess
        // receives the recorded File.
        cameraManager.getTopCamera()?.setPhotoCallback(object : Camera2.ValueCallback<File> {

            override fun onSuccess(data: File) {
                // A file that FileUtils reports as missing is answered with "record time too
                // short" rather than a thumbnail and path.
                if (FileUtils.isMissing(data)) {
                    mainHandler.post {
                        callback?.onFail(apiFail("stopRecord", "record time too short"))
                    }
                    return
                }
                if (compressed) {
                    // The compressed copy sits beside the source with a "cps-" prefix, so
                    // "123.mp4" becomes "cps-123.mp4".
                    val out = File(data.parentFile, "cps-" + data.name)
                    val config = VideoCompressConfig.Builder.build(data.absolutePath, out.absolutePath)
                    // Storing the task lets onDestroy cancel it. onFinish deletes the uncompressed
                    // source and clears the field; onCancel also clears it after reporting
                    // failure.
                    asyncTask = VideoCompressor.compress(context, config)
                        .onSuccess {
                            handleOutput(out)
                        }
                        .onError {
                            callback?.onFail()
                        }
                        .onCancel {
                            callback?.onFail()
                            asyncTask = null
                        }
                        .onFinish {
                            data.delete()
                            asyncTask = null
                        }
                        .start()
                } else {
                    handleOutput(data)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                val msg = e.message
                mainHandler.post {
                    // The exact message "Not recording" is turned into "record time too short";
                    // any other error becomes a bare onFail.
                    if (msg != null && msg == "Not recording") {
                        callback?.fail("record time too short")
                    } else {
                        callback?.onFail()
                    }
                }
            }
        })
    }

    private fun setZoom(param: JSONObject, callback: ICallback?) {
        // The caller-supplied event name is used as the API name in the success and authorization
        // replies.
        val event: String = param.optString("event") ?: ""

        if (!cameraManager.hasCamera()) {
            FLog.d(TAG, "startRecord fail(No working camera)")
            callback?.onFail()
            return
        }
        val data = param.optJSONObject("data")
        // A missing data object or zoom value gives 1.0, and values below 1 are raised to 1: 0.5
        // becomes 1.0, while 2.5 stays 2.5 before calculateZoom.
        val zoom = max(data?.optDouble("zoom", 1.0)?.toFloat().orDefault(1F), 1F)
        askForPermissions(host.activity, Manifest.permission.CAMERA)
            .onGranted {
                val zoomResult = cameraManager.getTopCamera()?.calculateZoom(zoom)
                callback?.onSuccess(apiOk(event).put("zoom", zoomResult))
            }
            .onDenied {
                callback?.unauthorized(event, it)
            }
            .onDisallowByApplet {
                callback?.disableAuthorized(event)
            }
            .go()
    }

    private fun startCameraFrameListener(param: JSONObject, callback: ICallback?) {
        // Only one frame session runs at a time; a second start while the writer is recording
        // fails.
        if (frameListener.recording) {
            callback?.onFail()
            return
        }
        // Throws when webviewId is missing
        param.getInt("webviewId")

        // The writer is started before the callback is attached, so the first frames delivered
        // find it already running.
        frameListener.start()
        cameraManager.getTopCamera()?.addFrameCallback(onFrameCallback)
        callback?.onSuccess(apiOk("startCameraFrameListener"))
    }

    private fun stopCameraFrameListener(param: JSONObject, callback: ICallback?) {
        // Throws when webviewId is missing
        param.getInt("webviewId")
        // The callback is detached before the writer stops, so this callback delivers no frame to
        // a stopped writer.
        cameraManager.getTopCamera()?.removeFrameCallback(onFrameCallback)
        frameListener.stopRecording()
        callback?.onSuccess(apiOk("stopCameraFrameListener"))
    }

    private fun removeCameraFrameListener(param: JSONObject, callback: ICallback?) {
        // The callback goes straight to the writer's takeFrame, which decides how and when this
        // call is answered.
        frameListener.takeFrame(callback)
    }

    companion object {
        private const val TAG = "CameraModule"
        /**
         * Prefix for returned file paths that carry only a file name inside the applet temp
         * directory.
         */
        private const val FINFILE_SCHEME = "finfile://"
    }
}
