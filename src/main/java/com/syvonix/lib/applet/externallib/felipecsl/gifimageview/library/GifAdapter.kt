package com.syvonix.lib.applet.externallib.felipecsl.gifimageview.library

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Movie
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/** Plays GIF bytes: draws the frame due now into a bitmap about every [FRAME_DELAY] ms and hands it on. */
@Suppress("DEPRECATION")
class GifAdapter {

    interface FrameListener {
        fun onFrame(bitmap: Bitmap)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var movie: Movie? = null
    private var frame: Bitmap? = null
    private var listener: FrameListener? = null
    private var startTime = 0L
    private var running = false

    val width: Int get() = movie?.width() ?: 0

    val height: Int get() = movie?.height() ?: 0

    private val tick = object : Runnable {
        override fun run() {
            val movie = movie ?: return
            val bitmap = frame ?: return
            val duration = movie.duration()
            val elapsed = SystemClock.uptimeMillis() - startTime
            movie.setTime(if (duration > 0) (elapsed % duration).toInt() else 0)
            bitmap.eraseColor(0)
            movie.draw(Canvas(bitmap), 0f, 0f)
            listener?.onFrame(bitmap)
            if (running && duration > 0) handler.postDelayed(this, FRAME_DELAY)
        }
    }

    fun setFrameListener(listener: FrameListener) {
        this.listener = listener
    }

    /** Takes new GIF bytes (the last frame bitmap is left to the view that may still show it); the first frame is shown when playing starts. */
    fun setData(data: ByteArray) {
        stop()
        movie = Movie.decodeByteArray(data, 0, data.size)
        frame = movie?.takeIf { it.width() > 0 && it.height() > 0 }
            ?.let { Bitmap.createBitmap(it.width(), it.height(), Bitmap.Config.ARGB_8888) }
    }

    fun start() {
        if (running || movie == null) return
        running = true
        startTime = SystemClock.uptimeMillis()
        handler.post(tick)
    }

    fun stop() {
        running = false
        handler.removeCallbacks(tick)
    }

    fun recycle() {
        stop()
        movie = null
        frame = null
    }

    private companion object {
        const val FRAME_DELAY = 40L
    }
}
