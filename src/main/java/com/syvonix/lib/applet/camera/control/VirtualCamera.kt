/*
 * Drives a legacy android.hardware.Camera onto a preview texture. Front and back lens ids are
 * found once, at construction. switchCamera or resume opens a lens, applies the config listener's
 * changes, sets focus, zoom and display rotation, then starts the preview and an autofocus loop
 * that re-arms itself every second. pause releases the lens but keeps the id and listener so that
 * resume can reopen it, while close clears both. Opening, releasing and withCamera are
 * synchronized on this instance.
 */
package com.syvonix.lib.applet.camera.control

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.WindowManager
import com.syvonix.lib.applet.camera2.getCameraDisplayOrientation
import com.syvonix.lib.applet.modules.log.FLog

class VirtualCamera(context: Context) : CameraSelector2<Int> {

  interface OnConfigListener {
    fun onConfigure(parameters: Camera.Parameters)
  }

  companion object {
    private val SUPPORTED_FOCUS_MODES: List<String> = listOf(
        Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO,
        Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
        Camera.Parameters.FOCUS_MODE_AUTO,
        Camera.Parameters.FOCUS_MODE_INFINITY,
        Camera.Parameters.FOCUS_MODE_FIXED
    )
  }

  private val display: Display =
      (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay

  /**
   * Bound to the looper of the constructing thread, so the class must be constructed on a thread
   * that has a Looper, or the !! throws.
   */
  private val handler: Handler = Handler(Looper.myLooper()!!)

  /**
   * Together with autoFocusCallback this forms a loop: autoFocus, then the callback, then a 1000
   * ms delay, then autoFocus again. The loop ends once camera is null, and releaseCamera also
   * drops any pending run.
   */
  private val autoFocusRunnable: Runnable = object : Runnable {
    override fun run() {
      if (!isCameraOpen()) {
        return
      }
      camera?.autoFocus(autoFocusCallback)
    }
  }

  private val autoFocusCallback: Camera.AutoFocusCallback = object : Camera.AutoFocusCallback {
    override fun onAutoFocus(success: Boolean, camera: Camera?) {
      if (!isCameraOpen()) {
        return
      }
      handler.postDelayed(autoFocusRunnable, 1000)
    }
  }

  private var configListener: OnConfigListener? = null
  private var camera: Camera? = null
  /**
   * Holds -1 until switchCamera picks a lens. A missing lens also reports -1, so on a device
   * without one of them, -1 counts as available.
   */
  private var cameraId: Int
  private var previewTexture: SurfaceTexture? = null
  private val cameraIds: CameraSelector2.AvailableCameraIds<Int> = findCameraIds()
  private var displayOrientation: Int = 0
  private var paused = false

  init {
    cameraId = -1
  }

  override fun isIdAvailable(id: Int): Boolean {
    return CameraSelector2.CameraSelectors.isIdAvailable(this, id)
  }

  override val currentId: Int
    get() = cameraId

  override val availableIds: CameraSelector2.AvailableCameraIds<Int>
    get() = cameraIds

  /** Is current camera available */
  fun isCurrentCameraAvailable(): Boolean {
    return CameraSelector2.CameraSelectors.isCurrentCameraAvailable(this)
  }

  fun isPaused(): Boolean {
    return paused
  }

  fun isCameraOpen(): Boolean {
    return camera != null
  }

  fun pause() {
    if (isCameraOpen()) {
      releaseCamera()
    }
    paused = true
  }

  /**
   * Uses the stored id and listener. After close() the id is -1, and the resulting open failure is
   * caught and logged inside openCamera. paused is cleared even when the open fails.
   */
  fun resume() {
    openCamera(currentId, configListener)
    paused = false
  }

  fun close() {
    releaseCamera()
    cameraId = -1
    configListener = null
  }

  /**
   * Every camera index is scanned, and a later index of the same facing overwrites an earlier one.
   * For example, 0 back, 1 front and 2 back yields back=2 and front=1, and a facing that is absent
   * stays -1.
   */
  private fun findCameraIds(): CameraSelector2.AvailableCameraIds<Int> {
    val cameraInfo = Camera.CameraInfo()
    val numberOfCameras = Camera.getNumberOfCameras()
    var frontCameraId = -1
    var backCameraId = -1

    for (id in 0 until numberOfCameras) {
      Camera.getCameraInfo(id, cameraInfo)
      when (cameraInfo.facing) {
        Camera.CameraInfo.CAMERA_FACING_BACK -> {
          backCameraId = id
        }
        Camera.CameraInfo.CAMERA_FACING_FRONT -> {
          frontCameraId = id
        }
        else -> {
          if (frontCameraId >= 0 && backCameraId >= 0) {
            break
          }
        }
      }
    }

    return CameraSelector2.AvailableCameraIds(frontCameraId, backCameraId)
  }

  @Synchronized
  private fun releaseCamera() {
    try {
      // Pending autofocus is removed first so that it cannot fire on a released camera.
      handler.removeCallbacks(autoFocusRunnable)
      camera?.stopPreview()
      camera?.release()
    } catch (e: Throwable) {
      FLog.d("VirtualCamera1", "drawFrame e.message=${e.message}")
      e.printStackTrace()
    } finally {
      // Runs even if stop or release throws, so isCameraOpen() is false afterwards.
      camera = null
    }
  }

  fun setZoom(value: Int) {
    try {
      camera?.run {
        parameters?.let { params ->
          val maxZoom = params.maxZoom
          // Only the upper bound is clamped. With maxZoom 30, a request of 50 becomes 30.
          var zoom = value.coerceAtMost(maxZoom)
          if (params.zoom == zoom) {
            // 如果当前的zoom和要设置的值本来就一致，不用重新设置
            return@run
          }

          if (params.isSmoothZoomSupported) {
            // Each step has its own try, so a failure in one step does not skip the ones after it.
            try {
              stopPreview()
            } catch (e: Throwable) {
              e.printStackTrace()
            }
            try {
              startSmoothZoom(zoom)
            } catch (e: Throwable) {
              e.printStackTrace()
            }
            try {
              startPreview()
            } catch (e: Throwable) {
              e.printStackTrace()
            }
          } else {
            if (params.isZoomSupported) {
              params.zoom = zoom
              setParameters(params)
            }
          }
        }
      }
    } catch (e: Throwable) {
      e.printStackTrace()
    }
  }

  /**
   * config must be null or an OnConfigListener. The id is stored before opening, so currentId
   * reflects the request even if the open fails.
   */
  fun switchCamera(cameraId: Int, config: Any?) {
    if (config != null && config !is OnConfigListener) {
      throw IllegalStateException("Only accept OnConfigListener as config parameter")
    }
    this.cameraId = cameraId
    if (isCameraOpen()) {
      releaseCamera()
    }
    openCamera(cameraId, config as? OnConfigListener)
  }

  @Synchronized
  private fun openCamera(
      cameraId: Int, configListener: OnConfigListener?
  ) {
    try {
      camera = Camera.open(cameraId)
      val parameters = camera?.parameters
      parameters?.let { params ->
        configListener?.onConfigure(params)
        params.focusMode = chooseFocusMode(params)
        params.zoom = 0
      }
      camera?.parameters = parameters

      // Uses the texture last passed to setPreviewTexture, which may still be null at this point.
      camera?.setPreviewTexture(previewTexture)
      displayOrientation = getCameraDisplayOrientation(display, cameraId)
      camera?.setDisplayOrientation(displayOrientation)
      camera?.startPreview()
      paused = false

      camera?.autoFocus(autoFocusCallback)

      val focusMode: String? = parameters?.focusMode
      // For the continuous modes, the single autofocus started just above is cancelled straight
      // away.
      if (focusMode == Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
          || focusMode == Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) {
        camera?.cancelAutoFocus()
      }
      // Stored only when the whole open succeeds, so resume reuses the last listener that opened a
      // lens.
      this.configListener = configListener
    } catch (e: Throwable) {
      e.printStackTrace()
      FLog.w("VirtualCamera1", null, e)
    }
  }

  /**
   * Returns the first mode in SUPPORTED_FOCUS_MODES that the device supports, otherwise the
   * device's first listed mode. A device list of [auto, macro] gives auto. An empty list throws,
   * which openCamera catches.
   */
  private fun chooseFocusMode(parameters: Camera.Parameters): String {
    val supportedFocusModes = parameters.supportedFocusModes
    var focusMode = supportedFocusModes[0]
    for (mode in SUPPORTED_FOCUS_MODES) {
      if (supportedFocusModes.contains(mode)) {
        focusMode = mode
        break
      }
    }
    return focusMode
  }

  /**
   * Does nothing without an open camera. Any unknown string maps to auto, and an unsupported mode
   * leaves the flash unchanged, although the preview is still restarted.
   */
  fun setFlashMode(flashMode: String) {
    camera?.let {
      it.stopPreview()
      val parameters: Camera.Parameters = it.parameters

      val mode = when (flashMode) {
        "off" -> Camera.Parameters.FLASH_MODE_OFF
        "torch" -> Camera.Parameters.FLASH_MODE_TORCH
        else -> Camera.Parameters.FLASH_MODE_AUTO
      }
      val supportedFlashModes = parameters.supportedFlashModes

      if (supportedFlashModes?.contains(mode) == true) {
        parameters.flashMode = mode
        it.parameters = parameters
      }
      it.startPreview()
    }
  }

  /** Runs [block] on the open lens; null while none is open. */
  @Synchronized
  fun <T> withCamera(block: (Camera) -> T): T? = camera?.let(block)

  /**
   * Only read by the next openCamera, so setting it does not rebind a camera that is already open.
   */
  fun setPreviewTexture(previewTexture: SurfaceTexture) {
    this.previewTexture = previewTexture
  }
}
