/*
 * Handles the barcode list from an image scan by cancelling the pending photoRunnable and hiding
 * loading, then drawing the found codes on the bitmap.
 */
package com.brimerio.ghy.bq.qrcode.activity

import android.graphics.Bitmap
import com.google.mlkit.vision.barcode.common.Barcode
import com.brimerio.ghy.bq.utils.toast

class BarcodeResultCallback(
    private val activity: NewScanQrCodeActivity,
    private val bitmap: Bitmap
) : (List<Barcode>) -> Unit {
    override fun invoke(it: List<Barcode>) {
        activity.handler.removeCallbacks(activity.photoRunnable)
        activity.hideLoading()
        // An empty list is reported as unrecognised, and the activity is closed rather than left
        // waiting.
        if (it.isNotEmpty()) {
            activity.drawPoint(bitmap, it, bitmap.width, bitmap.height, true)
        } else {
            "无法识别该二维码".toast()
            activity.finish()
        }
    }
}
