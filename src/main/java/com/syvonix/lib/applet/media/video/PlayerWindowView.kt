package com.syvonix.lib.applet.media.video

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.context.PlayerContext
import com.syvonix.lib.applet.media.video.livepusher.pip.LivePlayerContext
import com.syvonix.lib.applet.media.video.livepusher.pip.LivePusherContext
import com.syvonix.lib.applet.media.video.livepusher.pip.PipLivePlayerView
import com.syvonix.lib.applet.media.video.livepusher.pip.PipLivePusherView

/**
 * The layer over an activity's content that holds the fullscreen video player and the floating
 * (picture-in-picture) windows of a video, a live player and a live pusher. A floating window
 * takes a third of the screen's width, at the size ratio of the view it came from, in the
 * bottom-right corner.
 */
@SuppressLint("ViewConstructor")
class PlayerWindowView(private val host: Host) : FrameLayout(host.activity) {

    private val fullscreenLazy = lazy {
        VideoPlayer(host).apply { tag = "FullscreenPlayer" }.also {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            it.visibility = GONE
        }
    }

    /** The player shown in fullscreen, over the whole content. */
    val fullscreenPlayer: VideoPlayer by fullscreenLazy

    /** Whether the fullscreen player shows now. */
    fun isPlayerShowing(): Boolean = fullscreenLazy.isInitialized() && fullscreenPlayer.visibility == VISIBLE

    /** Where covers go that stand over the showing player. */
    fun coverParent(): FrameLayout = fullscreenPlayer

    /** Whether the layer covers the whole screen (a fullscreen player shows). */
    fun isInGlobalState(): Boolean = isPlayerShowing()

    /** The player that shows fullscreen or floating video now. */
    val currentPlayer: VideoPlayer
        get() = floatingVideo ?: fullscreenPlayer

    private var floatingVideo: VideoPlayer? = null
    private var floatingVideoContext: PlayerContext? = null
    private var floatingLivePlayer: PipLivePlayerView? = null
    private var floatingLivePusher: PipLivePusherView? = null

    init {
        // Touches pass through to the page where the layer shows nothing.
        isClickable = false
    }

    fun showVideo(player: PlayerContext, clipRect: Rect) {
        hideVideo()
        val view = VideoPlayer(host).apply { tag = "FloatingPlayer" }
        addView(view, floatingParams(clipRect))
        floatingVideo = view
        floatingVideoContext = player
        player.attachVideoPlayer(view)
    }

    fun hideVideo() {
        floatingVideo?.let {
            it.detach()
            removeView(it)
        }
        floatingVideo = null
        floatingVideoContext = null
    }

    /** Closes the floating video: its player pauses. */
    fun closeVideoPip() {
        floatingVideoContext?.pausePlayback()
        hideVideo()
    }

    fun isVideoInPipMode(): Boolean = floatingVideo != null

    fun showLivePlayer(player: LivePlayerContext, clipRect: Rect) {
        hideLivePlayer()
        val view = PipLivePlayerView(host)
        view.setOnInternalClose { hideLivePlayer() }
        addView(view, floatingParams(clipRect))
        view.attachLivePlayer(player)
        floatingLivePlayer = view
    }

    fun hideLivePlayer() {
        floatingLivePlayer?.let {
            it.detachLivePlayer()
            removeView(it)
        }
        floatingLivePlayer = null
    }

    fun closeLivePlayerPip() {
        floatingLivePlayer?.close()
        hideLivePlayer()
    }

    fun isLivePlayerInPipMode(): Boolean = floatingLivePlayer != null

    fun showLivePusher(pusher: LivePusherContext, clipRect: Rect) {
        hideLivePusher()
        val view = PipLivePusherView(host)
        view.setOnInternalClose { hideLivePusher() }
        addView(view, floatingParams(clipRect))
        view.attachLivePusher(pusher)
        floatingLivePusher = view
    }

    fun hideLivePusher() {
        floatingLivePusher?.let {
            it.detachLivePusher()
            removeView(it)
        }
        floatingLivePusher = null
    }

    fun closeLivePusherPip() {
        floatingLivePusher?.close()
        hideLivePusher()
    }

    fun isLivePusherInPipMode(): Boolean = floatingLivePusher != null

    /** The screen turned or changed size: the floating windows take their place again. */
    fun notifyScreenChange() {
        listOfNotNull<View>(floatingVideo, floatingLivePlayer, floatingLivePusher).forEach { view ->
            val lp = view.layoutParams as LayoutParams
            val ratio = if (lp.width > 0) lp.height.toFloat() / lp.width else 9f / 16
            lp.width = resources.displayMetrics.widthPixels / 3
            lp.height = (lp.width * ratio).toInt()
            view.layoutParams = lp
        }
    }

    private fun floatingParams(clipRect: Rect): LayoutParams {
        val width = resources.displayMetrics.widthPixels / 3
        val ratio = if (clipRect.width() > 0) clipRect.height().toFloat() / clipRect.width() else 9f / 16
        return LayoutParams(width, (width * ratio).toInt(), Gravity.BOTTOM or Gravity.END).apply {
            setMargins(0, 0, 24, 96)
        }
    }
}
