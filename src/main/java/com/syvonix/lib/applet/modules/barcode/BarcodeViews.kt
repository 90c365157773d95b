package com.syvonix.lib.applet.modules.barcode

import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.CameraPreview
import com.journeyapps.barcodescanner.camera.CameraParametersCallback

/** The scanner's camera view with its viewfinder: the barcode library's own. */
typealias DecoratedBarcodeView = com.journeyapps.barcodescanner.DecoratedBarcodeView

/** Decodes barcodes from camera frames or a picked image: the barcode library's decoder. */
typealias BarcodeDecoder = com.journeyapps.barcodescanner.Decoder

/** Collects the points a decoder finds while it looks for a barcode, for the viewfinder to show. */
typealias ResultPointCollector = com.journeyapps.barcodescanner.DecoderResultPointCallback

/**
 * Zooms the camera by [zoom] (above 1 in, below 1 out) from the zoom it had when the pinch
 * began ([begin] starts a pinch).
 */
fun BarcodeView.applyZoom(zoom: Double, begin: Boolean) {
    if (begin) pinchStartZoom.remove(this)
    changeCameraParameters(CameraParametersCallback { parameters ->
        if (parameters.isZoomSupported) {
            val start = pinchStartZoom.getOrPut(this) { parameters.zoom }
            parameters.zoom = (start * zoom).toInt().coerceIn(0, parameters.maxZoom)
        }
        parameters
    })
}

/** A double tap zooms in halfway, or back out when zoomed in. */
fun BarcodeView.handleDoubleTap() {
    changeCameraParameters(CameraParametersCallback { parameters ->
        if (parameters.isZoomSupported) {
            parameters.zoom = if (parameters.zoom > 0) 0 else parameters.maxZoom / 2
        }
        parameters
    })
}

private val pinchStartZoom = java.util.WeakHashMap<CameraPreview, Int>()
