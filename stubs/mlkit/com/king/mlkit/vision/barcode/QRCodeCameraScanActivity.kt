// Stand-in for jenly MLKit's QRCodeCameraScanActivity (com.github.jenly1314.MLKit, not served), a
// host for the camera device: it shows the layout, finds the preview and the viewfinder overlay and
// hands scan results to onScanResultCallback. The camera itself is a device and is not opened: a frame
// is an image handed to CameraDevice.frame, whose QR codes ZXing decodes; the activity's own handling
// of a result or a picked image runs as written.
package com.king.mlkit.vision.barcode

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.view.PreviewView
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.zxing.BinaryBitmap
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.qrcode.QRCodeMultiReader
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.CameraScan
import com.king.camera.scan.FrameMetadata
import com.king.view.viewfinderview.ViewfinderView

abstract class QRCodeCameraScanActivity : AppCompatActivity(),
    CameraScan.OnScanResultCallback<List<Barcode>> {

    /** The device side of the scan: whether frames would be analyzed. */
    inner class CameraDevice {
        var isAnalyzeImage = true
            private set

        fun setAnalyzeImage(analyze: Boolean): CameraDevice {
            isAnalyzeImage = analyze
            return this
        }

        /** The camera sees [image]: while analyzing, the QR codes found in it go to onScanResultCallback. */
        fun frame(image: Bitmap) {
            if (!isAnalyzeImage) return
            val w = image.width
            val h = image.height
            val pixels = IntArray(w * h).also { image.getPixels(it, 0, w, 0, 0, w, h) }
            val found = try {
                QRCodeMultiReader().decodeMultiple(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(w, h, pixels))))
                    .toList()
            } catch (e: NotFoundException) {
                emptyList()
            }
            val codes = found.map { r ->
                val xs = r.resultPoints.map { it.x.toInt() }
                val ys = r.resultPoints.map { it.y.toInt() }
                Barcode(QrSource(r.text, Rect(xs.min(), ys.min(), xs.max(), ys.max())))
            }
            onScanResultCallback(AnalyzeResult(ByteArray(0), ImageFormat.NV21, FrameMetadata(w, h, 0), codes))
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

    protected lateinit var previewView: PreviewView
    protected lateinit var viewfinderView: ViewfinderView
    val cameraScan = CameraDevice()

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initUI()
    }

    open fun initUI() {
        previewView = findViewById(com.king.camera.scan.R.id.previewView)
        viewfinderView = findViewById(resources.getIdentifier("viewfinderView", "id", packageName))
    }
}
