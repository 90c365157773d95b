/*
 * Shows a live pusher in a small floating picture-in-picture window by building a second player
 * from copies of an existing player's settings. attachLivePlayer records the source context,
 * creates the second player with pipMode set and puts its view in the container. It then starts
 * playback and registers a lifecycle observer that stops the player on pause and plays it on
 * resume. Tapping the window steps back to the page that owns the player. The close button tears
 * down the second player, runs the close callback and clears the manager's record of the player in
 * picture-in-picture.
 */
package com.syvonix.lib.applet.media.video.livepusher.pip

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.LiveView
import com.syvonix.lib.applet.media.video.livecontainer.LivePlayerManager
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.LivePlayerParams
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.page.PageContainer

@SuppressLint("ViewConstructor")
class PipLivePlayerView(
        private val host: Host
) : LiveView(host) {

    companion object

    /**
     * Source context from the page; attachLivePlayer sets it before any early return, so close
     * still works when the second player was never created.
     */
    private var livePlayerContext: LivePlayerContext? = null
    /**
     * Context of the second player built for this window; it is null until attach succeeds and
     * again after detach.
     */
    private var pipLivePlayerContext: LivePlayerContext? = null
    private var internalCloseCallback: (() -> Unit)? = null
    /**
     * These lookups are deferred, so they must first run only after init has inflated the layout
     * that holds these ids.
     */
    private val pipLivePlayerContainerLazy = lazy { findViewById<FrameLayout>(R.id.pip_live_player_container) }
    private val closeBtnLazy = lazy { findViewById<ImageView>(R.id.pip_live_player_close_btn) }
    private val pipLivePlayerContainer: FrameLayout by pipLivePlayerContainerLazy
    private val closeBtn: ImageView by closeBtnLazy
    private val lifecycleObserver = object : LifecycleObserverAdapter() {
        override fun onPause() {
            super.onPause()
            pipLivePlayerContext?.stop()
        }

        override fun onResume() {
            super.onResume()
            pipLivePlayerContext?.play()
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.fin_applet_layout_pip_live_player, this, true)
        id = R.id.fin_applet_pip_live_player
        setBackgroundColor(Color.BLACK)

        setOnClickListener {
            livePlayerContext?.let {
                val orientationInfo = it.host.orientationInfo
                // With no page core, -1 is looked up; a null result skips the loop entirely.
                var target: PageContainer? = orientationInfo?.findPageContainer(it.pageCore?.pageId ?: -1)
                // Go back until the page that owns the live player is the current one
                while (target != null && target != orientationInfo?.currentPageContainer) {
                    // Each pass re-reads currentPageContainer, while target stays the same
                    // container.
                    it.host.navigateBack()
                }
            }
        }

        closeBtn.setOnClickListener {
            close()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering here as well means a window removed without detachLivePlayer no longer
        // gets pause and resume events.
        host.lifecycleRegistry.removeObserver(lifecycleObserver)
    }

    fun setOnInternalClose(callback: () -> Unit) {
        internalCloseCallback = callback
    }

    fun attachLivePlayer(livePlayerContext: LivePlayerContext) {
        this.livePlayerContext = livePlayerContext
        val player = livePlayerContext.player ?: return
        // If the source has no player or no new player can be made, only the context is recorded
        // and nothing is shown.
        val playerForPip = LivePlayerManager.instantiatePlayer(host) ?: return
        // The JSON round trip yields separate objects, so setting pipMode below leaves the source
        // player's settings unchanged.
        val livePlayerParams = gSon.fromJson(gSon.toJson(player.livePlayerParams), LivePlayerParams::class.java)
        val showNativeViewParams =
                gSon.fromJson(gSon.toJson(player.showNativeViewParams), ShowNativeViewParams::class.java)
        showNativeViewParams.pipMode = true
        val nativeView =
                playerForPip.onCreateLivePlayer(context, livePlayerParams, showNativeViewParams, EmptyLivePlayerCallback())
        // Keeps the source page core, which the click handler uses to find the owning page.
        pipLivePlayerContext = LivePlayerContext(host, playerForPip, nativeView, livePlayerContext.pageCore)
        pipLivePlayerContainer.addView(nativeView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
        })
        pipLivePlayerContext?.play()
        // The observer is added only once a player exists; detachLivePlayer and
        // onDetachedFromWindow remove it.
        host.lifecycleRegistry.addObserver(lifecycleObserver)
    }

    fun detachLivePlayer() {
        pipLivePlayerContext?.stop()
        pipLivePlayerContainer.removeAllViews()
        host.lifecycleRegistry.removeObserver(lifecycleObserver)
        pipLivePlayerContext = null
    }

    fun close() {
        // Does nothing when attachLivePlayer was never called.
        livePlayerContext?.let { ctx ->
            detachLivePlayer()
            internalCloseCallback?.invoke()
            // Reports leaving with the source context's view id, not the one for the second
            // player.
            PlayerWindowManager.liveComponentNotifyEnterOrLeave(ctx.host, ctx.nativeViewId, false)
            PlayerWindowManager.livePlayerInPipMode = null
        }
    }

}
