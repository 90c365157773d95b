package com.syvonix.lib.applet.modules.barcode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.google.zxing.client.android.BeepManager
import com.syvonix.lib.applet.modules.permission.isPermissionGranted

/**
 * Runs a scan on the capture screen: the camera runs while the screen is shown and the camera
 * permission is held (asked for once); the first barcode found becomes the screen's result,
 * with a beep, and closes it.
 */
internal class CaptureController(private val activity: Activity, private val barcodeView: DecoratedBarcodeView) {

    /** Beeps and vibrates when a scan succeeds. */
    class ScanFeedback(activity: Activity) {
        private val beep = BeepManager(activity)

        fun onScanSucceeded() = beep.playBeepSoundAndVibrate()
    }

    private val scanFeedback = ScanFeedback(activity)
    private var asked = false

    fun getScanFeedback() = scanFeedback

    fun initializeFromIntent(intent: Intent, savedInstanceState: Bundle?) {
        barcodeView.initializeFromIntent(intent)
        asked = savedInstanceState?.getBoolean(ASKED) ?: false
    }

    fun startDecode() {
        barcodeView.decodeSingle { result ->
            CaptureActivity.sendResult(activity, result.result)
            activity.finish()
            scanFeedback.onScanSucceeded()
        }
    }

    fun onResume() {
        if (isPermissionGranted(activity, Manifest.permission.CAMERA)) {
            barcodeView.resume()
        } else if (!asked) {
            asked = true
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        }
    }

    fun onPause() = barcodeView.pause()

    fun onDestroy() = barcodeView.pause()

    fun onSaveInstanceState(outState: Bundle) = outState.putBoolean(ASKED, asked)

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CAMERA) return
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume()
        } else {
            activity.finish()
        }
    }

    private companion object {
        const val REQUEST_CAMERA = 30031
        const val ASKED = "fin_capture_camera_asked"
    }
}
