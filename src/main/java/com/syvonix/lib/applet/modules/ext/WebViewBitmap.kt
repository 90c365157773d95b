/*
 * Captures WebView content as bitmaps, and loads or shrinks bitmaps from files. snapshot chooses
 * the engine by the runtime type returned from getWebView(). It then draws the whole page or only
 * the visible area into an RGB_565 bitmap, or takes the drawing cache. compressToTargetSize scales
 * a bitmap down until its byte count fits a limit.
 */
package com.syvonix.lib.applet.modules.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import com.syvonix.lib.applet.webview.WebView
import java.io.File

fun WebView.snapshot(fullPage: Boolean): Bitmap? {
    // Any wrapped view that is neither the platform WebView nor the X5 WebView yields null.
    return when (val webView = this.getWebView()) {
        is android.webkit.WebView -> {
            if (fullPage) {
                // The full-page height is contentHeight times scale. For example, 2000 at scale
                // 2.625 gives 5250 px. RGB_565 stores 2 bytes per pixel with no alpha.
                val bitmap = Bitmap.createBitmap(webView.measuredWidth, (webView.contentHeight * webView.scale).toInt(), Bitmap.Config.RGB_565)
                webView.draw(Canvas(bitmap))
                bitmap
            } else {
                // The drawing cache is enabled only around the capture and switched off again
                // inside also.
                webView.isDrawingCacheEnabled = true
                Bitmap.createBitmap(webView.drawingCache).also {
                    webView.isDrawingCacheEnabled = false
                }
            }
        }
        is com.tencent.smtt.sdk.WebView -> {
            if (fullPage) {
                val bitmap = Bitmap.createBitmap(webView.measuredWidth, (webView.contentHeight * webView.scale).toInt(), Bitmap.Config.RGB_565)
                // The X5 full-page capture records the page as a Picture and plays it onto the
                // canvas.
                webView.capturePicture().draw(Canvas(bitmap))
                bitmap
            } else {
                val extension = webView.x5WebViewExtension
                // Without the X5 extension, capture falls back to the drawing cache as for the
                // platform view. With it, snapshotVisible draws the visible area at the view's
                // measured size.
                if (extension == null) {
                    webView.isDrawingCacheEnabled = true
                    Bitmap.createBitmap(webView.drawingCache).also {
                        webView.isDrawingCacheEnabled = false
                    }
                } else {
                    val bitmap = Bitmap.createBitmap(
                        webView.measuredWidth, webView.measuredHeight,
                        Bitmap.Config.RGB_565
                    )
                    extension.snapshotVisible(Canvas(bitmap), false, false, false, false)
                    bitmap
                }
            }
        }
        else -> null
    }
}

fun File?.decodeFile(options: BitmapFactory.Options?): Bitmap? {
    // A null or missing file gives null. BitmapFactory also returns null for data it cannot
    // decode.
    if (this == null || !this.exists()) return null
    return BitmapFactory.decodeFile(this.absolutePath, options)
}

fun Bitmap.compressToTargetSize(maxSize: Int): Bitmap {
    // A bitmap that already fits the limit is returned unchanged, not copied.
    if (byteCount <= maxSize) {
        return this
    }
    // Byte count grows with area, so the square root of the size ratio gives a per-side scale. For
    // example, 4,000,000 bytes with maxSize 1,000,000 gives 0.5, which the next step reduces to
    // 0.49.
    var scale: Float = Math.sqrt(maxSize.toDouble() / byteCount).toFloat()
    var mutableBitmap: Bitmap
    val matrix = Matrix()
    scale -= 0.01f
    matrix.setScale(scale, scale)
    mutableBitmap = Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    // Keep shrinking by 5% until the bitmap fits
    while (mutableBitmap.byteCount > maxSize) {
        matrix.setScale(0.95f, 0.95f)
        // Each pass rescales the previous result, so after n passes the extra factor is 0.95 to
        // the power n, with filtering on.
        mutableBitmap = Bitmap.createBitmap(mutableBitmap, 0, 0, mutableBitmap.width, mutableBitmap.height, matrix, true)
    }
    return mutableBitmap
}
