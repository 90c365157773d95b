package com.syvonix.lib.applet.media.video

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.server.PlayerServiceManager
import java.io.File

/**
 * The view of one video component: the picture ([RenderView]), the [VideoControls] over it and a
 * layer of danmu (comments that pass over the picture). A [com.syvonix.lib.applet.media.video.context.PlayerContext]
 * binds it ([bind]) and takes its surface ([requestSurface]); the surface is the view's own or
 * one an embedding widget binds ([getSurfaceBinder]). Its tag tells the inline, the
 * "FullscreenPlayer" and the "FloatingPlayer" apart.
 */
@SuppressLint("ViewConstructor")
class VideoPlayer(private val host: Host) : FrameLayout(host.activity) {

    /** The picture: scales the video as the object-fit mode says and turns it as the screen does. */
    class RenderView(player: VideoPlayer) : TextureView(player.context) {
        private var videoWidth = 0
        private var videoHeight = 0
        private var objectFit = "contain"

        fun setCurrentRotation(rotation: Int) {
            this.rotation = rotation.toFloat()
        }

        fun setVideoSize(width: Int, height: Int) {
            videoWidth = width
            videoHeight = height
            applyFit()
        }

        fun setObjectFitMode(mode: String?) {
            objectFit = mode ?: "contain"
            applyFit()
        }

        /** The frame now shown, or null before any. */
        fun captureFrame(): Bitmap? = if (isAvailable) bitmap else null

        fun reset() {
            videoWidth = 0
            videoHeight = 0
            setTransform(null)
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            applyFit()
        }

        private fun applyFit() {
            if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0 || objectFit == "fill") {
                setTransform(null)
                return
            }
            val sx = width.toFloat() / videoWidth
            val sy = height.toFloat() / videoHeight
            val scale = if (objectFit == "cover") maxOf(sx, sy) else minOf(sx, sy)
            setTransform(Matrix().apply {
                setScale(videoWidth * scale / width, videoHeight * scale / height, width / 2f, height / 2f)
            })
        }
    }

    /** Lets an embedding widget hand the player its own surface instead of the view's. */
    inner class SurfaceBinder {
        fun bind(surface: Surface) {
            boundSurface = surface
            surfaceListener?.invoke(surface)
        }

        fun unbind() {
            boundSurface = null
            ownSurface?.let { surfaceListener?.invoke(it) }
        }
    }

    var pageId = -1
        private set
    var playerId = ""
        private set

    private val renderView = RenderView(this)
    val controller = VideoControls(context)
    private val danmuLayer = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val surfaceBinder = SurfaceBinder()
    private var ownSurface: Surface? = null
    private var boundSurface: Surface? = null
    private var surfaceListener: ((Surface) -> Unit)? = null
    private var callback: VideoPlayerEvents.VideoPlayerListener? = null
    private var sameLayer = false
    private var extractCallback: ((Bitmap, File?, Uri?, Int, Int, Boolean) -> Unit)? = null

    init {
        setBackgroundColor(Color.BLACK)
        addView(renderView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(danmuLayer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(controller, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        renderView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                val surface = Surface(texture)
                ownSurface = surface
                if (boundSurface == null) surfaceListener?.invoke(surface)
            }

            override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) = Unit

            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                ownSurface?.release()
                ownSurface = null
                return true
            }

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
                callback?.checkAutoHide()
            }
        }
    }

    /** Shows the player of [pageId]/[playerId]; [frame] stands in for the picture until it plays. */
    fun bind(pageId: Int, playerId: String, frame: Bitmap?) {
        this.pageId = pageId
        this.playerId = playerId
        if (tag == "FullscreenPlayer") visibility = VISIBLE
        controller.bindPlayer(PlayerServiceManager.getPlayerContext(host.appId, pageId, playerId))
        controller.onFrameReady(frame, "bind")
    }

    /** Hands [onSurface] the surface to play into, now if there is one and again when it changes. */
    fun requestSurface(onSurface: (Surface) -> Unit) {
        surfaceListener = onSurface
        (boundSurface ?: ownSurface)?.let(onSurface)
    }

    fun onSurfaceReady(onSurface: (Surface) -> Unit) = requestSurface(onSurface)

    /** Lets go of the player; the frame last shown. */
    fun detach(): Bitmap? {
        val frame = renderView.captureFrame()
        surfaceListener = null
        controller.bindPlayer(null)
        if (tag == "FullscreenPlayer") visibility = GONE
        return frame
    }

    fun getControlsView(): VideoControls = controller

    fun getRenderView(): RenderView = renderView

    fun getSurfaceBinder(): SurfaceBinder = surfaceBinder

    fun setCallback(callback: VideoPlayerEvents.VideoPlayerListener?) {
        this.callback = callback
    }

    fun isControllerVisible(): Boolean = !controller.isControlBarsHidden()

    /** Draws the controls onto the canvas of an embedded surface. */
    fun onDraw2(canvas: Canvas, surface: Surface?) {
        controller.draw(canvas)
    }

    fun isFloatingPlayer(): Boolean = tag == "FloatingPlayer"

    fun isSameLayer(): Boolean = sameLayer

    fun setSameLayer(sameLayer: Boolean) {
        this.sameLayer = sameLayer
    }

    /** A same-layer player is drawn by the web view's widget, so its own picture steps aside. */
    fun onSameLayerChanged(sameLayer: Boolean) {
        renderView.visibility = if (sameLayer) INVISIBLE else VISIBLE
    }

    fun setExtractCallback(callback: (Bitmap, File?, Uri?, Int, Int, Boolean) -> Unit) {
        extractCallback = callback
    }

    fun setDanmuEnable(enable: Boolean) {
        danmuLayer.visibility = if (enable) VISIBLE else GONE
    }

    /** Passes [text] over the picture in [color] ("#rrggbb") for a few seconds. */
    fun sendDanmu(text: String?, color: String?) {
        val line = TextView(context).apply {
            this.text = text
            setTextColor(runCatching { Color.parseColor(color) }.getOrDefault(Color.WHITE))
        }
        danmuLayer.addView(line)
        postDelayed({ danmuLayer.removeView(line) }, 5000)
    }

    /** The danmu list was replaced: what passes now is dropped. */
    fun updateDanmuList() {
        danmuLayer.removeAllViews()
    }
}
