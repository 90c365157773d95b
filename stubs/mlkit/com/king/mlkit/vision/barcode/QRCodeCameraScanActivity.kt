// Stand-in for jenly MLKit's QRCodeCameraScanActivity (com.github.jenly1314.MLKit, not served), a
// host for the camera device: it shows the layout, finds the preview and the viewfinder overlay and
// hands scan results to onScanResultCallback. The camera itself is a device and is not opened: a frame
// is an image handed to CameraDevice.frame, which ML Kit's scanner (the BarcodeScanning stand-in, ZXing
// core) reads for QR codes; the activity's own handling of a result or a picked image runs as written.
package com.king.mlkit.vision.barcode

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.view.PreviewView
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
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

        /** The camera sees [image]: while analyzing, the codes ML Kit's scanner finds in it go to onScanResultCallback. */
        fun frame(image: Bitmap) {
            if (!isAnalyzeImage) return
            BarcodeScanning.getClient().process(InputImage.fromBitmap(image, 0)).addOnSuccessListener { codes ->
                onScanResultCallback(AnalyzeResult(ByteArray(0), ImageFormat.NV21, FrameMetadata(image.width, image.height, 0), codes))
            }
        }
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
