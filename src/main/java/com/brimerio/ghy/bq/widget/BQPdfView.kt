package com.brimerio.ghy.bq.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import java.io.File
import java.net.URL
import java.util.concurrent.Executors

/**
 * Shows a PDF given by its URL: the file is downloaded once into the cache (again when refreshed)
 * and each page drawn as an image, one under the other. With zoom on, a double tap toggles 2x.
 */
class BQPdfView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    private val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var canZoom = false
    private val detector by lazy { GestureDetectorFactory(context, this)() }

    init {
        addView(pages, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun isCanZoom(canZoom: Boolean) {
        this.canZoom = canZoom
    }

    fun showPdfFromUrl(url: String, isRefresh: Boolean = false) {
        val file = File(context.cacheDir, "pdf_" + url.hashCode().toString() + ".pdf")
        val main = Handler(Looper.getMainLooper())
        worker.execute {
            val bitmaps = runCatching {
                if (isRefresh || !file.exists()) URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                render(file)
            }.onFailure { file.delete() }.getOrDefault(emptyList())
            main.post {
                pages.removeAllViews()
                bitmaps.forEach { bitmap ->
                    pages.addView(ImageView(context).apply { adjustViewBounds = true; setImageBitmap(bitmap) })
                }
            }
        }
    }

    private fun render(file: File): List<Bitmap> =
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).let { fd -> runCatching { PdfRenderer(fd) }.onFailure { fd.close() }.getOrThrow() }.use { renderer ->
            (0 until renderer.pageCount).map { index ->
                renderer.openPage(index).use { page ->
                    val width = resources.displayMetrics.widthPixels.coerceAtLeast(1)
                    val bitmap = Bitmap.createBitmap(width, (width.toLong() * page.height / page.width.coerceAtLeast(1)).toInt().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    bitmap
                }
            }
        }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (canZoom) detector.onTouchEvent(ev)
        return super.onTouchEvent(ev)
    }

    /** Double tap: 2x about the tap, or back to 1x. */
    class GestureListener(private val view: BQPdfView) : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            val scale = if (view.pages.scaleX > 1f) 1f else 2f
            view.pages.pivotX = e.x
            view.pages.pivotY = e.y + view.scrollY
            view.pages.scaleX = scale
            view.pages.scaleY = scale
            return true
        }
    }

    private companion object {
        val worker = Executors.newSingleThreadExecutor()
    }
}
