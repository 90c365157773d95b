package com.syvonix.lib.applet.modules.barcode

import android.app.Activity
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import com.google.zxing.RGBLuminanceSource

/**
 * Decodes the barcode in a picked image off the main thread; [handler] gets 1004 with the result,
 * or 1003 when the image can't be read or holds none.
 */
internal class ImageDecodeTask(
    private val activity: Activity,
    private val uri: Uri?,
    private val decoder: BarcodeDecoder,
    private val handler: Handler
) {

    fun execute() {
        Thread {
            val result = runCatching {
                val bitmap = activity.contentResolver.openInputStream(uri!!)!!.use { BitmapFactory.decodeStream(it) }!!
                val pixels = IntArray(bitmap.width * bitmap.height)
                bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                decoder.decode(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))
            }.getOrNull()
            if (result != null) handler.obtainMessage(1004, result).sendToTarget()
            else handler.obtainMessage(1003).sendToTarget()
        }.start()
    }
}
