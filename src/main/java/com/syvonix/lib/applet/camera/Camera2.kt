/*
 * Describes a camera, identified by an id of type ID, that streams preview frames, takes pictures
 * and reports scan results through the callback types declared here. CameraStatus holds the string
 * settings, turns them into pixel sizes for the current orientation, and converts between integer
 * zoom steps and zoom ratios. It keeps the current step in zoomLevel and the upper step in
 * maxZoom. StatusListener hands the status back once it is ready.
 */
package com.syvonix.lib.applet.camera

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import com.syvonix.lib.applet.camera.control.CameraSelector2
import com.syvonix.lib.applet.utils.Size
import com.google.zxing.Result
import java.io.File
import org.json.JSONObject

interface Camera2<out ID : Any> {

    val id: ID

    val cameraIds: CameraSelector2.AvailableCameraIds<out ID>

    val status: CameraStatus

    val isPreviewing: Boolean
    val isCapturing: Boolean
    val isRecording: Boolean
    val isPaused: Boolean
    val isStarted: Boolean

    fun calculateZoom(zoom: Float): Float

    fun addFrameCallback(callback: FrameCallback)

    fun removeFrameCallback(callback: FrameCallback)

    fun setScanResultCallback(callback: ScanResultCallback?)

    fun setPhotoCallback(callback: ValueCallback<File>?)

    fun saveToFile(file: File, data: JSONObject?)

    fun setDevicePosition(position: String)

    fun setFlashMode(mode: String)

    fun setFrameSize(frameSize: String)

    fun takePicture(callback: ValueCallback<Bitmap>)

    fun start()

    fun pause()

    fun resume()

    fun stop()

    /**
     * resolution and mode are fixed at construction, while flashMode and frameSize can change
     * later; a mode of "scanCode" is what makes isScanCode true.
     */
    data class CameraStatus(val resolution: String = "medium",
                            val mode: String = "normal",
                            var flashMode: String = "auto",
                            var frameSize: String = "medium") {

        companion object {
            private val frameSizeMapPortrait by lazy {
                mapOf(
                        "small" to Size(288, 384),
                        "medium" to Size(480, 640),
                        "large" to Size(720, 960)
                )
            }
            private val frameSizeMapLandscape by lazy {
                mapOf(
                        "small" to Size(384, 288),
                        "medium" to Size(640, 480),
                        "large" to Size(960, 720)
                )
            }
            /**
             * Preview heights keyed by resolution; any other resolution string uses the capped
             * screen height in computePreviewSize instead.
             */
            private val resolutionMapPortrait by lazy {
                mapOf(
                        "low" to 960,
                        "medium" to 1440
                )
            }
            private val resolutionMapLandscape by lazy {
                mapOf(
                        "low" to 720,
                        "medium" to 1080
                )
            }

            /**
             * Maps a step in 0..maxStep linearly onto the range 1 to (1+maxStep)/10 and rounds to
             * one decimal; e.g. maxStep 29 gives a top ratio of 3.0, and step 10 gives 1 + 2 ×
             * 0.345 = 1.69, rounded to 1.7.
             */
            fun zoomRatio(zoomLevel: Int, maxStep: Int): Float {
                if (maxStep <= 0) {
                    return 1F
                }
                val ratio = zoomLevel / maxStep.toFloat()
                val zoomRatio = (1 + maxStep) / 10F
                return if (ratio >= 1) {
                    zoomRatio
                } else {
                    val between = zoomRatio - 1
                    val f = 1 + (between * ratio)
                    Math.rint((f * 10).toDouble()).toFloat() / 10F
                }
            }
        }

        var maxZoom = 1

        // Changed only through setZoomLevel, which does not clamp; a level above maxZoom still
        // reports the top ratio.
        var zoomLevel = 1
            private set

        val maxZoomRatio get() = zoomRatio(maxZoom, maxZoom)

        val zoomRatio get() = zoomRatio(zoomLevel, maxZoom)

        val isScanCode get() = mode == "scanCode"

        fun setZoomLevel(level: Int): Float {
            zoomLevel = level
            return zoomRatio
        }

        fun resolveFrameSize(context: Context): Size {
            val configuration = context.resources.configuration
            val sizeMap = if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                frameSizeMapPortrait
            } else {
                frameSizeMapLandscape
            }
            // An unknown frameSize falls back to the medium entry; any orientation other than
            // landscape, including undefined, uses the portrait map.
            return sizeMap[frameSize] ?: sizeMap["medium"]!!
        }

        fun computePreviewSize(context: Context, viewSize: Size): Size {
            // Screen height is capped at 1565 pixels; it becomes the height for resolutions other
            // than low or medium, and it also bounds those two.
            val screenSize = minOf(context.resources.displayMetrics.heightPixels, 1565)
            val configuration = context.resources.configuration
            val resolutionMap = if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                if (resolution == "medium" || resolution == "low")
                    resolutionMapPortrait[resolution]!!
                else
                    screenSize
            } else {
                if (resolution == "medium" || resolution == "low")
                    resolutionMapLandscape[resolution]!!
                else
                    screenSize
            }
            val height = minOf(resolutionMap, screenSize)
            // Width follows the view's aspect ratio and is rounded up to even; e.g. medium in
            // portrait on a 2340-pixel-tall screen gives height 1440, and a 1080×1920 view then
            // gives width 810.
            val width = (height * (viewSize.width.toFloat() / viewSize.height)).toInt()
            return Size(if (width % 2 == 1) width + 1 else width, height)
        }

        // Inverse of zoomRatio: a zoom of 1 or less gives step 0, and a zoom at or above
        // maxZoomRatio gives maxZoom; e.g. with maxZoom 29 (top 3.0), zoom 2.0 gives 0.5 × 29 = 14
        // after truncation.
        fun toZoomIndex(zoom: Float): Int {
            if (zoom <= 1F) {
                return 0
            }
            val ratio = (zoom - 1) / (maxZoomRatio - 1)
            return if (ratio >= 1F) {
                maxZoom
            } else {
                (ratio * maxZoom).toInt()
            }
        }
    }

    fun interface FrameCallback {
        fun onFrame(camera: Camera2<*>, data: ByteArray, width: Int, height: Int)
    }

    interface ValueCallback<in T> {
        fun onSuccess(value: T)

        fun onError(error: Throwable)
    }

    fun interface ScanResultCallback {
        fun onScanResult(result: Result)
    }

    fun interface StatusListener {
        fun onStatusReady(status: CameraStatus)
    }

    object CameraUtils {
        /**
         * True only when the camera's id equals the back-facing or the front-facing id among its
         * available ids.
         */
        fun <ID : Any> isValidCameraId(camera: Camera2<ID>): Boolean {
            val cameraIds = camera.cameraIds
            return camera.id == cameraIds.facingBack || camera.id == cameraIds.facingFront
        }
    }

    companion object

}
