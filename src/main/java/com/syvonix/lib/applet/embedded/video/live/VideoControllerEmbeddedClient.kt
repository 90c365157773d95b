/*
 * Draws the controller of a shared VideoPlayer onto an embedded widget's surface and routes
 * touches to it. The player is never stored here. Each access to videoPlayer fetches it anew from
 * the VideoEmbeddedClients' player client, so it stays null until that client exists. Surface
 * creation records a timestamp that checkAutoHide uses to delay drawing.
 */
package com.syvonix.lib.applet.embedded.video.live

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.MotionEvent
import android.view.Surface
import com.syvonix.lib.applet.media.video.VideoPlayer
import com.syvonix.lib.applet.media.video.VideoPlayerEvents
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.embedded.SurfaceEmbeddedWidget
import com.syvonix.lib.applet.utils.MainHandler
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

class VideoControllerEmbeddedClient constructor(pageCore: PageCore, params: Map<String, String>, embeddedWidget: IEmbeddedWidget, videoEmbeddedClients: VideoEmbeddedClients) : SurfaceEmbeddedWidget(pageCore, params, embeddedWidget), VideoPlayerEvents.VideoPlayerListener {
    private val TAG = "VideoControllerEmbeddedWC"
    private val videoClients: VideoEmbeddedClients = videoEmbeddedClients
    private var lastSurfaceTime: Long = 0

    override fun getViewId(): String? {
        return videoPlayer?.playerId
    }

    override fun onSurfaceCreated(surface: Surface?) {
        super.onSurfaceCreated(surface)
        lastSurfaceTime = System.currentTimeMillis()
    }

    /**
     * Returns true only while the controller is visible, whatever handleTouchEvent decided.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            super.onTouchEvent(event)
            return videoPlayer?.isControllerVisible() ?: false
        }
        return false
    }

    override fun handleTouchEvent(event: MotionEvent): Boolean {
        FLog.d(TAG, "onTouchEvent event: $event")
        val videoPlayer = videoPlayer
        FLog.d(TAG, "onTouchEvent videoPlayer: $videoPlayer")
        if (videoPlayer == null) return false
        return videoPlayer.controller.dispatchTouchEvent(event)
    }

    /**
     * Stops the 16 ms polling in checkAutoHide; nothing here resets it.
     */
    private var autoHideDone = false

    // Re-checks every 16 ms until the surface has existed for over 500 ms, then draws once.
    override fun checkAutoHide() {
        if (System.currentTimeMillis() - lastSurfaceTime > 500) {
            drawToSurface()
            autoHideDone = true
        }
        if (!autoHideDone) {
            MainHandler.getHandler().postDelayed({ checkAutoHide() }, 16)
        }
    }

    override fun onDraw(canvas: Canvas, surface: Surface?) {
        if (videoPlayer == null) {
            videoClients.getVideoPlayerClient()?.getVideoPlayer()
        }
        // With no player the method returns before clearing, leaving the canvas as it was.
        if (videoPlayer == null) {
            return
        }
        // Wipes the previous frame to full transparency before the player paints its controls.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        try {
            // Exceptions from the player's drawing are printed and swallowed, so a failed frame
            // does not propagate out of onDraw.
            videoPlayer?.onDraw2(canvas, surface)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val videoPlayer: VideoPlayer?
        get() = videoClients.getVideoPlayerClient()?.getVideoPlayer()

}
