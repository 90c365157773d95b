/*
 * Turns a decoded barcode result into a scan message carrying its text, format name and a bounding
 * rectangle, then hands it to the page as an onCameraScanCode event through MainHandler.
 */
package com.syvonix.lib.applet.camera.embed

import android.graphics.RectF
import com.syvonix.lib.applet.api.device.ScanResultFactory
import com.syvonix.lib.applet.camera.Camera2
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.utils.MainHandler
import com.google.zxing.Result

internal class ScanResultListener(
        private val pageCore: PageCore
) : Camera2.ScanResultCallback {

    override fun onScanResult(result: Result) {
        // Corners come from x+y sums: for points (10,50), (40,40), (60,70) the sums 60, 80 and 130
        // give top-left (10,50) and bottom-right (60,70).
        val bottomRightPoint = result.resultPoints.maxBy { it.x + it.y }
        val leftTopPoint = result.resultPoints.minBy { it.x + it.y }
        val type = result.barcodeFormat.name

        val scanMsg = ScanResultFactory.create(result.text, type, null, RectF(leftTopPoint!!.x, leftTopPoint.y, bottomRightPoint!!.x, bottomRightPoint.y)).apply {
            put("type", type)
        }
        MainHandler.get().post {
            pageCore.notifyEvent("onCameraScanCode", scanMsg.toString())
        }
    }
}
