/*
 * Coordinates picture-in-picture and fullscreen states for video, live-player and live-pusher
 * components over a host activity. Each operation works through one overlay view, which
 * obtainPlayerWindow finds in or adds to the activity's content FrameLayout. That window's own
 * flags decide whether a PiP is active, while the three volatile fields remember which context
 * owns each mode. Fullscreen is tracked by pendingFullscreenInfo: startFullscreenMode saves the
 * prior orientation and hands playback to the window's fullscreen player, and stopFullscreenMode
 * restores the orientation and reattaches the page's own player, found through vpcMap. Registered
 * callbacks hear both transitions, and JS bridge events announce PiP enter and leave.
 */
package com.syvonix.lib.applet.media.video.server

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Build
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.hooker.HookManager
import com.syvonix.lib.applet.hooker.ResizeHooker
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.PlayerWindowView
import com.syvonix.lib.applet.media.video.VideoOrientationUtils
import com.syvonix.lib.applet.media.video.VideoPlayer
import com.syvonix.lib.applet.media.video.VideoPlayerContainer
import com.syvonix.lib.applet.media.video.context.PlayerContext
import com.syvonix.lib.applet.media.video.livepusher.pip.LivePlayerContext
import com.syvonix.lib.applet.media.video.livepusher.pip.LivePusherContext
import com.syvonix.lib.applet.modules.ext.LineUtils
import com.syvonix.lib.applet.modules.ext.copyForEach
import com.syvonix.lib.applet.page.AppPage
import com.syvonix.lib.applet.utils.MainHandler
import java.util.LinkedList
import org.json.JSONObject

object PlayerWindowManager {

    private const val TAG = "PlayerWindowManager"

    /**
     * Kept free of duplicates by registerOnFullscreenStateCallback, and walked with copyForEach on
     * entering and leaving fullscreen.
     */
    private val fullscreenStateCallbacks = LinkedList<OnFullscreenStateCallback>()

    /**
     * Keyed by pageCoreId. stopFullscreenMode reads it with the pending page id to find the page's
     * own player to hand playback back to.
     */
    private val vpcMap = SparseArray<VideoPlayerContainer>()

    /**
     * Non-null exactly while a fullscreen session is active. startFullscreenMode sets it before
     * the asynchronous context lookup, and stopFullscreenMode clears it first.
     */
    private var pendingFullscreenInfo: PendingFullscreenInfo? = null

    /**
     * Set by the matching start method and cleared by stop or close. PiP queries ask the window
     * itself rather than these fields.
     */
    @Volatile
    var videoPlayerInPipMode: PlayerContext? = null

    @Volatile
    var livePlayerInPipMode: LivePlayerContext? = null

    @Volatile
    var livePusherInPipMode: LivePusherContext? = null

    /**
     * Orientation restored on exit. Starts as portrait and is captured only when entering
     * fullscreen for a player that is not already fullscreen, so a repeated start that only
     * changes direction keeps the original value.
     */
    private var notFullscreenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    /**
     * Goes through obtainPlayerWindow, so a query alone can create and attach the overlay window.
     */
    fun isInPipMode(host: Host): Boolean {
        return isVideoInPipMode(host) || isLivePlayerInPipMode(host) || isLivePusherInPipMode(host)
    }

    fun isInFullscreenMode(): Boolean {
        return pendingFullscreenInfo != null
    }

    /**
     * Both ids must match; another player on the same page gives false.
     */
    fun isInFullscreenMode(pageId: Int, playerId: String): Boolean {
        return isInFullscreenMode() && pendingFullscreenInfo?.pageId == pageId && pendingFullscreenInfo?.playerId == playerId
    }

    /**
     * Does nothing if the window already shows a pusher, or if the context has no view; in the
     * second case the field stays untouched.
     */
    fun startLivePusherPipMode(livePusherContext: LivePusherContext, isFullscreen: Boolean) {
        val host = livePusherContext.host
        if (isLivePusherInPipMode(host)) {
            return
        }
        val playerWindowView = obtainPlayerWindow(host)
        val playerView = livePusherContext.view
        if (playerView != null) {
            // The PiP window animates from the player's bounds relative to the content view. For
            // example, a 300x200 view at (20,100) gives Rect(20,100,320,300).
            val pos = LineUtils.getRelativePositionTo(playerView, android.R.id.content)
            val clipRect = Rect(pos.x, pos.y, pos.x + playerView.width, pos.y + playerView.height)
            if (isFullscreen) {
                // Only ever sets fullscreen to true here; it is never cleared on this path.
                livePusherContext.setFullscreen(isFullscreen)
            }
            liveComponentNotifyEnterOrLeave(host, livePusherContext.nativeViewId, true)
            playerWindowView.showLivePusher(livePusherContext, clipRect)
            livePusherInPipMode = livePusherContext
        }
    }

    @Suppress("SameParameterValue")
    fun stopLivePusherPipMode(host: Host, livePusherContext: LivePusherContext, smooth: Boolean) {
        // A non-smooth call reschedules itself 500 ms later as a smooth one, using the context's
        // own host, and leaves the field as it is until then.
        if (!smooth) {
            MainHandler.get().postDelayed({
                stopLivePusherPipMode(livePusherContext.host, livePusherContext, true)
            }, 500L)
            return
        }
        livePusherInPipMode?.apply {
            // Returns from the whole method, so the field is not cleared when the stored context
            // reports it is not in PiP.
            if (!isInPipMode) return

            obtainPlayerWindow(host).hideLivePusher()
            liveComponentNotifyEnterOrLeave(this.host, nativeViewId, false)

            // The passed pusher is stopped now and started again 800 ms later.
            livePusherContext.stop()

            MainHandler.get().postDelayed({
                livePusherContext.start()
            }, 800L)
        }
        livePusherInPipMode = null
    }

    /**
     * Each close clears its field even when the window had nothing shown.
     */
    fun closeAllPipMode(host: Host) {
        closeVideoPipMode(host)
        closeLivePlayerPipMode(host)
        closeLivePusherPipMode(host)
    }

    fun pipViewScreenChange(host: Host) {
        // Only a video PiP triggers the notification; live components do not.
        if (videoPlayerInPipMode != null) {
            obtainPlayerWindow(host).notifyScreenChange()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun stopFullscreenMode(host: Host) {
        val activity = host.getActivity()
        val pendingFullscreenInfo = this.pendingFullscreenInfo
        // With no active session there is nothing to restore, and the call does nothing.
        if (pendingFullscreenInfo != null) {
            // Cleared before any callback runs, so listeners and re-entrant calls already see
            // fullscreen as off.
            this.pendingFullscreenInfo = null
            pendingFullscreenInfo.pendingFullscreen = false
            obtainPlayerWindow(host).let {
                val currentPlayer = it.currentPlayer
                activity.requestedOrientation = notFullscreenOrientation
                // The context is looked up through the window's current player, while the page's
                // player comes from vpcMap through the saved ids. Reattaching moves playback back
                // onto the embedded player before the lock is released.
                val realPlayerContext = PlayerServiceManager.getPlayerContext(host.getAppId(), currentPlayer.pageId, currentPlayer.playerId)
                val videoPlayerContainer = vpcMap[pendingFullscreenInfo.pageId]
                val videoPlayer = videoPlayerContainer?.getPlayer(pendingFullscreenInfo.playerId)
                if (realPlayerContext != null) {
                    if (videoPlayer != null) {
                        realPlayerContext.attachVideoPlayer(videoPlayer)
                    }
                    realPlayerContext.setLocking(false)
                }
                // Listeners are told only if the page's player was found, and they get orientation
                // 0.
                if (videoPlayer != null) {
                    fullscreenStateCallbacks.copyForEach {
                        it.onFullscreenStateChanged(pendingFullscreenInfo.pageId, videoPlayer, pendingFullscreenInfo.playerId, false, 0)
                    }
                }
                val pageContainer = host.getPageContainer()
                if (pageContainer is AppPage) {
                    // For embedded-video pages, this undoes the embedded fullscreen flag, rebuilds
                    // the page layout and, for an AppHost, unlocks the resize hooker.
                    if (pageContainer.pageCore.isVideoEmbedded()) {
                        pageContainer.pageCore.setVideoEmbeddedFullScreen(false)
                        pageContainer.clearPageLayout()
                        pageContainer.refreshPageLayout()
                        if (host is AppHost) {
                            val hooker = HookManager.getHooker(host)
                            (hooker as? ResizeHooker)?.unlock()
                        }
                    }
                    pageContainer.post { pageContainer.requestLayout() }
                }
                pipViewScreenChange(host)
                // Runs last, after layout is requested and the PiP window has been told about the
                // screen change.
                realPlayerContext?.applyPosition()
            }
        }

    }

    /**
     * Keeps the players in picture-in-picture mode marked as fullscreen when switching tabs.
     */
    fun keepPipMode(type: String) {
        // Only "switchTab" is handled; any other type does nothing.
        when (type) {
            "switchTab" -> {
                videoPlayerInPipMode?.fullscreen = true
                // The id hash is refreshed after fullscreen changes, as startVideoPipMode also
                // does for popped players.
                videoPlayerInPipMode?.updatePlayerIdHash()
                livePlayerInPipMode?.setFullscreen(true)
                livePusherInPipMode?.setFullscreen(true)
            }
        }
    }

    fun registerVideoPlayerContainer(vpc: VideoPlayerContainer) {
        // A container registered with an existing pageCoreId replaces the previous one.
        vpcMap.put(vpc.pageCoreId, vpc)
    }

    fun unregisterVideoPlayerContainer(vpc: VideoPlayerContainer) {
        // Removes by id, even if a different container was registered later under the same id.
        vpcMap.remove(vpc.pageCoreId)
    }

    fun startFullscreenMode(
        host: Host,
        pageId: Int,
        playerId: String,
        direction: Int = -1
    ) {
        val activity = host.getActivity()

        if (!isInFullscreenMode(pageId, playerId)) {
            notFullscreenOrientation = activity.requestedOrientation
        }

        // Unlike notFullscreenOrientation, this saves the current orientation on every call.
        val oldOrientationIfNeedRotate = activity.requestedOrientation
        var oldSystemUiVisibility: Int
        var cutoutMode: Int
        activity.window.apply {
            oldSystemUiVisibility = decorView.systemUiVisibility
            // Cutout mode exists only from API 28; 0 is stored on older releases.
            cutoutMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attributes.layoutInDisplayCutoutMode
            } else 0
        }
        // Recorded before the context lookup so that isInFullscreenMode is true at once.
        pendingFullscreenInfo = PendingFullscreenInfo(
            pageId,
            playerId,
            true,
            oldOrientationIfNeedRotate,
            oldSystemUiVisibility,
            cutoutMode
        )

        // The block runs with the player context as its receiver; videoPlayer and
        // attachVideoPlayer belong to it.
        PlayerServiceManager.obtainPlayerContext(host.appId, pageId, playerId) {
            val playerWindowView = obtainPlayerWindow(host)

            // -1 follows the video itself, -90 and 90 rotate to landscape, anything else is portrait
            val orientation = when (direction) {
                -1 -> VideoOrientationUtils.orientationOf(this)
                -90 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                90 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

            activity.requestedOrientation = orientation

            val fullscreenPlayer = playerWindowView.fullscreenPlayer

            // The fullscreen player mirrors the page player's same-layer setting, and a missing
            // player counts as false. It is changed only on a mismatch, so onSameLayerChanged
            // fires only on a real change.
            val sameLayer = videoPlayer?.isSameLayer() ?: false
            if (fullscreenPlayer.isSameLayer() != sameLayer) {
                fullscreenPlayer.setSameLayer(sameLayer)
                fullscreenPlayer.onSameLayerChanged(sameLayer)
            }
            // Playback moves to the window's fullscreen player; stopFullscreenMode attaches the
            // page's own player back.
            attachVideoPlayer(fullscreenPlayer)

            val pageContainer = host.getPageContainer()
            if (pageContainer is AppPage) {
                pageContainer.post { pageContainer.requestLayout() }
            }

            fullscreenStateCallbacks.copyForEach {
                // Listeners get the orientation read back from the activity, not the computed
                // value.
                it.onFullscreenStateChanged(pageId, fullscreenPlayer, playerId, true, activity.requestedOrientation)
            }

            pipViewScreenChange(host)

        }
    }

    /**
     * Does nothing if a video is already in PiP, if the context is missing or fails isAvailable
     * with 3, or if it has no videoPlayer.
     */
    fun startVideoPipMode(host: Host, pageId: Int, playerId: String, isPop: Boolean) {
        if (isVideoInPipMode(host)) return
        val playerWindowView = obtainPlayerWindow(host)
        PlayerServiceManager.getPlayerContext(host.appId, pageId, playerId)?.apply {
            if (!VideoOrientationUtils.isAvailable(this, 3)) return
            videoPlayer?.let {
                val pos = LineUtils.getRelativePositionTo(it, android.R.id.content)
                val clipRect = Rect(pos.x, pos.y, pos.x + it.width, pos.y + it.height)

                // A popped player is marked fullscreen and its id hash refreshed, the same as in
                // keepPipMode.
                if (isPop) {
                    fullscreen = true
                    updatePlayerIdHash()
                }
                videoNotifyEnterOrLeave(host, this, true)
                playerWindowView.showVideo(this, clipRect)
                startPlayback(true)
                videoPlayerInPipMode = this
            }

        }

    }

    fun stopVideoPipMode(host: Host) {
        videoPlayerInPipMode?.apply {
            // Returns from the whole method, leaving the field set when the context reports it is
            // not in PiP.
            if (!isInPipMode()) return

            obtainPlayerWindow(host).hideVideo()
            videoNotifyEnterOrLeave(host, this, false)
            // A non-fullscreen player gets its surface back from the page's view once that surface
            // is ready.
            if (!isFullscreen) {
                videoPlayer?.onSurfaceReady {
                    setSurface(it)
                }
            }
            fullscreen = false
        }
        videoPlayerInPipMode = null
    }

    fun closeVideoPipMode(host: Host) {
        if (videoPlayerInPipMode != null) {
            // The field is cleared whether or not the window had a video to close.
            obtainPlayerWindow(host).closeVideoPip()
        }
        videoPlayerInPipMode = null
    }

    fun isVideoInPipMode(host: Host): Boolean {
        return obtainPlayerWindow(host).isVideoInPipMode()
    }

    fun startLivePlayerPipMode(livePlayerContext: LivePlayerContext, isFullscreen: Boolean) {
        val host = livePlayerContext.host
        if (isLivePlayerInPipMode(host)) {
            return
        }
        val playerWindowView = obtainPlayerWindow(host)
        val playerView = livePlayerContext.view
        if (playerView != null) {
            val pos = LineUtils.getRelativePositionTo(playerView, android.R.id.content)
            val clipRect = Rect(pos.x, pos.y, pos.x + playerView.width, pos.y + playerView.height)
            if (isFullscreen) {
                livePlayerContext.setFullscreen(isFullscreen)
            }
            liveComponentNotifyEnterOrLeave(livePlayerContext.host, livePlayerContext.nativeViewId, true)
            playerWindowView.showLivePlayer(livePlayerContext, clipRect)
            livePlayerInPipMode = livePlayerContext
        }
    }

    /**
     * stopPipMode is called only when a context is passed; the default null skips it.
     */
    fun stopLivePlayerPipMode(host: Host, livePlayerContext: LivePlayerContext? = null) {
        livePlayerInPipMode?.apply {
            // Returns from the whole method, so the field is not cleared in this case.
            if (!isInPipMode) return

            obtainPlayerWindow(host).hideLivePlayer()

            liveComponentNotifyEnterOrLeave(host, nativeViewId, false)

            livePlayerContext?.stopPipMode()
        }
        livePlayerInPipMode = null
    }

    fun closeLivePlayerPipMode(host: Host) {
        if (livePlayerInPipMode != null) {
            obtainPlayerWindow(host).closeLivePlayerPip()
        }
        livePlayerInPipMode = null
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun isLivePlayerInPipMode(host: Host): Boolean {
        return obtainPlayerWindow(host).isLivePlayerInPipMode()
    }

    /**
     * The payload is, for example, {"type":"enter","nativeViewId":"x"}. A null id is left out,
     * because JSONObject.put with null removes the key.
     */
    fun liveComponentNotifyEnterOrLeave(host: Host, nativeViewId: String?, isStart: Boolean) {
        val paramsJson = JSONObject().apply {
            put("type", if (isStart) "enter" else "leave")
            put("nativeViewId", nativeViewId)
        }
        host.sendToServiceJSBridge("liveComponentPictureInPictureStatus", paramsJson.toString(), 0, null)
    }

    fun closeLivePusherPipMode(host: Host) {
        if (livePusherInPipMode != null) {
            obtainPlayerWindow(host).closeLivePusherPip()
        }
        livePusherInPipMode = null
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun isLivePusherInPipMode(host: Host): Boolean {
        return obtainPlayerWindow(host).isLivePusherInPipMode()
    }

    /**
     * The event name carries the player id and the type. A player resolving to "v1" entering PiP
     * sends "pictureInPictureStatus_v1_enter".
     */
    fun videoNotifyEnterOrLeave(host: Host, pContext: PlayerContext, enter: Boolean) {
        val paramsJson = JSONObject().apply {
            val type = if (enter) "enter" else "leave"
            put("type", type)
        }
        host.sendToServiceJSBridge("pictureInPictureStatus_${pContext.resolvePlayerId()}_${paramsJson.optString("type")}", paramsJson.toString(), 0, null)
    }

    /**
     * Looks the window up by its fixed id under the content FrameLayout. The first call creates a
     * match-parent window and adds it, and later calls reuse that same instance.
     */
    fun obtainPlayerWindow(host: Host): PlayerWindowView {
        val cv = (host.getActivity().findViewById<View>(android.R.id.content) as FrameLayout)
        return cv.findViewById<PlayerWindowView>(R.id.fin_applet_player_window)
                ?: PlayerWindowView(host).apply { id = R.id.fin_applet_player_window; }.also {
                    cv.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                }
    }

    /**
     * Returns the same window instance as obtainPlayerWindow, creating it if needed.
     */
    fun takeControl(host: Host): PlayerWindowView {
        return obtainPlayerWindow(host)
    }

    fun registerOnFullscreenStateCallback(callback: OnFullscreenStateCallback) {
        // Duplicates are ignored, so each listener is notified once per transition.
        if (fullscreenStateCallbacks.contains(callback)) {
            return
        }
        fullscreenStateCallbacks.add(callback)
    }

    fun unregisterOnFullscreenStateCallback(callback: OnFullscreenStateCallback) {
        if (!fullscreenStateCallbacks.contains(callback)) {
            return
        }
        fullscreenStateCallbacks.remove(callback)
    }

    /**
     * State saved on entering fullscreen. On exit, stopFullscreenMode reads only the ids and
     * resets pendingFullscreen; it restores orientation from notFullscreenOrientation.
     */
    data class PendingFullscreenInfo(
        val pageId: Int,
        val playerId: String,
        var pendingFullscreen: Boolean,
        var oldOrientationIfNeedRotate: Int,
        val oldSystemUiVisibility: Int,
        val cutoutMode: Int
    )

    /**
     * Called with true, the window's fullscreen player and the current orientation on entry, and
     * with false, the page's player and orientation 0 on exit.
     */
    interface OnFullscreenStateCallback {
        fun onFullscreenStateChanged(
            pageCoreId: Int,
            videoPlayer: VideoPlayer,
            playerId: String,
            isFullscreen: Boolean,
            orientation: Int
        )
    }
}
