// Stand-in for ML Kit's barcode scanner client (play-services-mlkit-barcode-scanning, a Google Play
// services device service, left out of the build): process reads the QR codes of an image with ZXing
// core on a worker thread and answers them as a Task, the codes found or none.
package com.google.mlkit.vision.barcode

import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.qrcode.QRCodeMultiReader
import java.util.concurrent.ForkJoinPool

object BarcodeScanning {
    @JvmStatic
    fun getClient() = BarcodeScanner()
}

class BarcodeScanner internal constructor() {
    /** The QR codes in [image], each with its text and the box its finder patterns span in the image. */
    fun process(image: InputImage): Task<List<Barcode>> = Tasks.call(ForkJoinPool.commonPool()) {
        val w = image.bitmap.width
        val h = image.bitmap.height
        val pixels = IntArray(w * h).also { image.bitmap.getPixels(it, 0, w, 0, 0, w, h) }
        val found = try {
            QRCodeMultiReader().decodeMultiple(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(w, h, pixels)))).toList()
        } catch (e: NotFoundException) {
            emptyList()
        }
        found.map { r ->
            val xs = r.resultPoints.map { it.x.toInt() }
            val ys = r.resultPoints.map { it.y.toInt() }
            Barcode(QrSource(r.text, Rect(xs.min(), ys.min(), xs.max(), ys.max())))
        }
    }

    private class QrSource(private val text: String, private val box: Rect) : BarcodeSource {
        override fun getFormat() = Barcode.FORMAT_QR_CODE
        override fun getValueType() = Barcode.TYPE_TEXT
        override fun getBoundingBox() = box
        override fun getCalendarEvent() = null
        override fun getContactInfo() = null
        override fun getDriverLicense() = null
        override fun getEmail() = null
        override fun getGeoPoint() = null
        override fun getPhone() = null
        override fun getSms() = null
        override fun getUrl() = null
        override fun getWifi() = null
        override fun getDisplayValue() = text
        override fun getRawValue() = text
        override fun getRawBytes() = text.toByteArray()
        override fun getCornerPoints() = null
    }
}
