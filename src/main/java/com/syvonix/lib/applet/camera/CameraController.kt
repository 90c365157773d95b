package com.syvonix.lib.applet.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.YuvImage
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.util.SparseArray
import com.syvonix.lib.applet.camera.control.CameraSelector2
import com.syvonix.lib.applet.camera.control.VirtualCamera
import com.syvonix.lib.applet.camera3.Preview
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The camera of a camera component: opens a lens through [VirtualCamera] with the component's
 * [Camera2.CameraStatus], hands preview frames to frame callbacks and, in scan mode, decodes them
 * for barcodes, takes pictures and records video ([saveToFile] starts, [setPhotoCallback] stops
 * and answers the file). In scan mode [isRecording] is true; while a video is recorded
 * [isPreviewing] is. The preview runs into the lens's own texture: drawing it onto [preview]'s
 * surface is the GL renderer's work, which the runtime leaves out.
 */
class CameraController(private val context: Context, private val preview: Preview) : Camera2<Int> {

    private val lens = VirtualCamera(context)
    private val texture by lazy { SurfaceTexture(0) }
    private val frameCallbacks = CopyOnWriteArrayList<Camera2.FrameCallback>()
    private val tags = SparseArray<Any?>()
    private var scanCallback: Camera2.ScanResultCallback? = null
    private var recorder: MediaRecorder? = null
    private var recordFile: File? = null
    private var decoder: BarcodeDecoder? = null
    private var started = false
    private var currentStatus = Camera2.CameraStatus()

    override val id: Int get() = lens.currentId

    override val cameraIds: CameraSelector2.AvailableCameraIds<Int> get() = lens.availableIds

    override val status: Camera2.CameraStatus get() = currentStatus

    override val isPreviewing: Boolean get() = recorder != null
    override val isCapturing: Boolean get() = started && !lens.isPaused()
    override val isRecording: Boolean get() = currentStatus.isScanCode
    override val isPaused: Boolean get() = lens.isPaused()
    override val isStarted: Boolean get() = started

    /** Keeps a value under [key] (the component's camera, webview and page ids). */
    fun setTag(key: Int, value: Any?) = tags.put(key, value)

    fun getTag(key: Int): Any? = tags.get(key)

    /** Opens lens [cameraId] with [status]; [listener] hears the status once the lens is ready. */
    fun open(cameraId: Int, status: Camera2.CameraStatus, listener: Camera2.StatusListener?) {
        currentStatus = status
        if (status.isScanCode) decoder = BarcodeDecoder()
        lens.setPreviewTexture(texture)
        lens.switchCamera(cameraId, object : VirtualCamera.OnConfigListener {
            override fun onConfigure(parameters: Camera.Parameters) {
                status.maxZoom = if (parameters.isZoomSupported) parameters.maxZoom else 1
                val size = status.resolveFrameSize(context)
                parameters.supportedPreviewSizes
                    ?.minByOrNull { Math.abs(it.width - size.width) + Math.abs(it.height - size.height) }
                    ?.let { parameters.setPreviewSize(it.width, it.height) }
            }
        })
        started = true
        setFlashMode(status.flashMode)
        attachFrames()
        listener?.onStatusReady(status)
    }

    private fun attachFrames() {
        lens.withCamera { camera ->
            camera.setPreviewCallback { data, cam ->
                val size = try {
                    cam.parameters.previewSize
                } catch (e: Exception) {
                    null
                }
                if (data != null && size != null) onPreviewFrame(data, size.width, size.height)
            }
        }
    }

    private fun onPreviewFrame(nv21: ByteArray, width: Int, height: Int) {
        frameCallbacks.forEach { it.onFrame(this, nv21, width, height) }
        val scanner = decoder ?: return
        val callback = scanCallback ?: return
        val pixels = toBitmap(nv21, width, height)?.let { bmp ->
            IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
        } ?: return
        scanner.decode(width, height, pixels)?.let { callback.onScanResult(it) }
    }

    private fun toBitmap(nv21: ByteArray, width: Int, height: Int): Bitmap? = try {
        val out = ByteArrayOutputStream()
        YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(Rect(0, 0, width, height), 90, out)
        BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size())
    } catch (e: Exception) {
        null
    }

    /** Restarts the preview, e.g. after the component's size changed. */
    fun restartPreview() {
        lens.withCamera {
            it.stopPreview()
            it.startPreview()
        }
        attachFrames()
    }

    /** Switches to lens [cameraId], keeping the status. */
    fun switchCamera(cameraId: Int) {
        if (cameraId == lens.currentId) return
        open(cameraId, currentStatus, null)
    }

    override fun setFrameSize(frameSize: String) {
        currentStatus.frameSize = frameSize
        lens.withCamera {
            it.stopPreview()
            val parameters = it.parameters
            val size = currentStatus.resolveFrameSize(context)
            parameters.supportedPreviewSizes
                ?.minByOrNull { s -> Math.abs(s.width - size.width) + Math.abs(s.height - size.height) }
                ?.let { s -> parameters.setPreviewSize(s.width, s.height) }
            it.parameters = parameters
        }
        restartPreview()
    }

    override fun calculateZoom(zoom: Float): Float {
        val level = currentStatus.toZoomIndex(zoom)
        lens.setZoom(level)
        return currentStatus.setZoomLevel(level)
    }

    override fun addFrameCallback(callback: Camera2.FrameCallback) {
        frameCallbacks.addIfAbsent(callback)
    }

    override fun removeFrameCallback(callback: Camera2.FrameCallback) {
        frameCallbacks.remove(callback)
    }

    override fun setScanResultCallback(callback: Camera2.ScanResultCallback?) {
        scanCallback = callback
    }

    /** Stops the video being recorded and answers its file; "Not recording" when none is. */
    override fun setPhotoCallback(callback: Camera2.ValueCallback<File>?) {
        callback ?: return
        val rec = recorder
        val file = recordFile
        recorder = null
        recordFile = null
        if (rec == null || file == null) {
            callback.onError(IllegalStateException("Not recording"))
            return
        }
        try {
            rec.stop()
            callback.onSuccess(file)
        } catch (e: Exception) {
            callback.onError(e)
        } finally {
            rec.release()
            lens.withCamera { it.lock() }
        }
    }

    /** Starts recording a video into [file]; [data] may hold "timeout" (seconds). */
    override fun saveToFile(file: File, data: JSONObject?) {
        if (recorder != null) return
        try {
            recorder = MediaRecorder().also { recorder = it }.apply {
                lens.withCamera {
                    it.unlock()
                    setCamera(it)
                }
                setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
                setVideoSource(MediaRecorder.VideoSource.CAMERA)
                setProfile(CamcorderProfile.get(lens.currentId.coerceAtLeast(0), CamcorderProfile.QUALITY_HIGH))
                setOutputFile(file.absolutePath)
                data?.optJSONObject("data")?.optInt("timeout", 0)?.takeIf { it > 0 }?.let { setMaxDuration(it * 1000) }
                prepare()
                start()
            }
            recordFile = file
        } catch (e: Exception) {
            FLog.e(TAG, "record to $file failed", e)
            recorder?.release()
            recorder = null
            lens.withCamera { it.lock() }
        }
    }

    override fun setDevicePosition(position: String) {
        switchCamera(if (position == "front") cameraIds.facingFront else cameraIds.facingBack)
    }

    override fun setFlashMode(mode: String) {
        currentStatus.flashMode = mode
        lens.setFlashMode(mode)
    }

    override fun takePicture(callback: Camera2.ValueCallback<Bitmap>) {
        val taken = lens.withCamera { camera ->
            camera.takePicture(null, null) { jpeg, cam ->
                cam.startPreview()
                val bitmap = jpeg?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                if (bitmap != null) callback.onSuccess(bitmap) else callback.onError(IllegalStateException("no picture"))
            }
        }
        if (taken == null) callback.onError(IllegalStateException("camera not open"))
    }

    override fun start() {
        if (!started) open(cameraIds.facingBack, currentStatus, null)
    }

    override fun pause() {
        lens.pause()
    }

    override fun resume() {
        lens.resume()
        attachFrames()
    }

    override fun stop() {
        recorder?.let {
            try {
                it.stop()
            } catch (e: Exception) {
                recordFile?.delete()
            }
            it.release()
        }
        recorder = null
        lens.close()
        started = false
    }

    companion object {
        private const val TAG = "CameraController"
    }
}
