/*
 * Converts the file into a bitmap, passes it to b_2.process, and attaches listeners to the
 * returned task. On success, the list goes to a BarcodeResultCallback bound to the same bitmap,
 * which it needs for drawing and sizing. On failure, the screen is restored so the user can try
 * again.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.brimerio.ghy.bq.utils.convertFileToBitmap
import com.king.mlkit.vision.barcode.b_2
import java.io.File

// Loads the picked image file and scans it for barcodes
class DecodeImageCoroutine(
    private val filePath: String,
    private val activity: NewScanQrCodeActivity
) {
    /**
     * Not a suspend function: it returns once the listeners are attached, and the result arrives
     * later through them.
     */
    operator fun invoke() {
        val bitmap = File(filePath).convertFileToBitmap()
        val task = b_2.process(bitmap)
        val callback = BarcodeResultCallback(activity, bitmap)
        task
            .addOnSuccessListener { invokeCallback(callback, it) }
            .addOnFailureListener { onDecodeFailure(activity, it) }
    }

    companion object {
        private fun <T> invokeCallback(callback: (T) -> Unit, result: T) {
            callback(result)
        }

        /**
         * Unlike the empty-result path, this does not finish the activity, and the exception
         * itself is dropped.
         */
        private fun onDecodeFailure(activity: NewScanQrCodeActivity, e: Exception) {
            activity.albumView.isEnabled = true
            activity.handler.removeCallbacks(activity.photoRunnable)
            activity.hideLoading()
        }
    }
}
