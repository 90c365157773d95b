/*
 * Computes the rotation passed to Camera.setDisplayOrientation from the lens's sensor orientation
 * and the current display rotation.
 */
package com.syvonix.lib.applet.camera2

import android.hardware.Camera
import android.view.Display
import android.view.Surface

fun getCameraDisplayOrientation(display: Display, cameraId: Int): Int {
  val info = Camera.CameraInfo()
  Camera.getCameraInfo(cameraId, info)
  val rotation = display.rotation
  var degrees = 0
  when (rotation) {
    Surface.ROTATION_0 -> degrees = 0
    Surface.ROTATION_90 -> degrees = 90
    Surface.ROTATION_180 -> degrees = 180
    Surface.ROTATION_270 -> degrees = 270
    else -> {
    }
  }

  var result: Int
  // For example, a front sensor at 270 with display rotation 0 gives 270, which mirrors to 90. A
  // back sensor at 90 with display rotation 90 gives 0.
  if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
    result = (info.orientation + degrees) % 360
    result = (360 - result) % 360  // compensate the mirror
  } else {  // back-facing
    result = (info.orientation - degrees + 360) % 360
  }
  return result
}
