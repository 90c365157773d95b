/*
 * Binds one live player to its view and page and drives it: playback commands, a cache key, and
 * picture-in-picture. Each command asks the player for an event handler through createEventHandler
 * on every call, so stop and play do nothing when the player or view is null. Picture-in-picture
 * work is delegated to PlayerWindowManager. enterPipMode acts only after setPipEnabled(true) has
 * been called.
 */
package com.syvonix.lib.applet.media.video.livepusher.pip

import android.view.View

import com.syvonix.lib.applet.interfaces.ILivePlayer
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.livecontainer.EmptyNativeViewCallback
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.LivePlayerParams
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.utils.MD5Utils

class LivePlayerContext(
        val host: Host,
        val player: ILivePlayer?,
        val view: View?,
        val pageCore: PageCore?) {

    /**
     * Gate for enterPipMode; stays false until setPipEnabled(true).
     */
    private var pipEnabled = false
    private var fullscreen = false
    /**
     * Empty means not yet computed; once set, computeCacheKey keeps it unchanged.
     */
    var cacheKey: String = ""
        private set

    val nativeViewId: String?
        get() {
            return player?.showNativeViewParams?.nativeViewId
        }

    val params: LivePlayerParams?
        get() {
            return player?.livePlayerParams
        }

    val isFullscreen: Boolean
        get() {
            return fullscreen
        }

    /**
     * Queried from PlayerWindowManager by host only, so it holds no per-context state.
     */
    val isInPipMode: Boolean
        get() {
            return PlayerWindowManager.isLivePlayerInPipMode(host)
        }

    private fun createEventHandler(): ILivePlayer.EventHandler? {
        return if (view != null) {
            player?.let {
                it.onCreateEventHandler(host.activity, it.showNativeViewParams.nativeViewId, view)
            }
        } else {
            null
        }
    }

    fun setPipEnabled(enabled: Boolean) {
        pipEnabled = enabled
    }

    fun setFullscreen(isFullscreen: Boolean) {
        fullscreen = isFullscreen
    }

    fun stop() {
        createEventHandler()?.liveplayerStop(mapOf(), EmptyNativeViewCallback())
    }

    fun computeCacheKey() {
        if (cacheKey.isNotEmpty()) {
            return
        }
        // A Kotlin string template renders a null path or src as "null", so missing values still
        // hash to a non-empty key, and that key is then fixed.
        cacheKey = MD5Utils.getMD5String("${pageCore?.path}${params?.src}")
    }

    fun play(force: Boolean = false) {
        createEventHandler()?.apply {
            params?.apply {
                // Plays when forced or when autoplay is false or null; with autoplay true and
                // force false, nothing is sent.
                if (force || autoplay != true) {
                    livePlayerPlay(mapOf(), EmptyNativeViewCallback())
                }
            }
        }
    }

    fun enterPipMode(animate: Boolean = true) {
        if (pipEnabled) {
            PlayerWindowManager.startLivePlayerPipMode(this, animate)
        }
    }

    fun stopPipMode(livePlayerContext: LivePlayerContext? = null) {
        PlayerWindowManager.stopLivePlayerPipMode(host, livePlayerContext)
    }

    fun closePipMode() {
        PlayerWindowManager.closeLivePlayerPipMode(host)
    }
}
