/*
 * Binds one live pusher to its view and page and drives it: start and stop commands, a cache key,
 * and picture-in-picture. Each command asks the pusher for an event handler through
 * createEventHandler on every call, so stop and start do nothing when the pusher or view is null.
 * Picture-in-picture work is delegated to PlayerWindowManager, and enterPipMode acts only after
 * setPipEnabled(true). The cache key comes from buildCacheKey, which can leave it empty.
 */
package com.syvonix.lib.applet.media.video.livepusher.pip

import android.view.View

import com.syvonix.lib.applet.interfaces.ILivePusher
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.livecontainer.EmptyNativeViewCallback
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.LivePusherParams
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.utils.MD5Utils

class LivePusherContext(
        val host: Host,
        val pusher: ILivePusher?,
        val view: View?,
        val pageCore: PageCore?) {

    /**
     * Gate for enterPipMode; stays false until setPipEnabled(true).
     */
    private var pipEnabled = false
    private var fullscreen = false
    /**
     * Empty means not yet computed or not computable yet; once non-empty, computeCacheKey keeps it
     * unchanged.
     */
    var cacheKey: String = ""
        private set

    val nativeViewId: String?
        get() {
            return pusher?.showNativeViewParams?.nativeViewId
        }

    val params: LivePusherParams?
        get() = pusher?.livePusherParams

    val isFullscreen: Boolean
        get() = fullscreen

    /**
     * Queried from PlayerWindowManager by host only, so it holds no per-context state.
     */
    val isInPipMode: Boolean
        get() = PlayerWindowManager.isLivePusherInPipMode(host)

    private fun createEventHandler(): ILivePusher.EventHandler? {
        return if (view != null) {
            pusher?.let {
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
        createEventHandler()?.livePusherStop(mapOf(), EmptyNativeViewCallback())
    }

    fun computeCacheKey() {
        if (cacheKey.isNotEmpty()) {
            return
        }
        // buildCacheKey returns an empty string when the path or url is missing, which leaves
        // cacheKey empty so a later call tries again.
        cacheKey = buildCacheKey(pageCore, params?.url)
    }

    fun start(force: Boolean = false) {
        createEventHandler()?.apply {
            params?.apply {
                // Starts when forced or when autopush is false or null; with autopush true and
                // force false, nothing is sent.
                if (force || autopush != true) {
                    livePusherStart(mapOf(), EmptyNativeViewCallback())
                }
            }
        }
    }

    fun enterPipMode(animate: Boolean = true) {
        if (pipEnabled) {
            PlayerWindowManager.startLivePusherPipMode(this, animate)
        }
    }

    /**
     * Unlike LivePlayerContext, both the context and the animate flag must be supplied here.
     */
    fun stopPipMode(livePusherContext: LivePusherContext, animate: Boolean) {
        PlayerWindowManager.stopLivePusherPipMode(host, livePusherContext, animate)
    }

    fun closePipMode() {
        PlayerWindowManager.closeLivePusherPipMode(host)
    }

    companion object {
        fun buildCacheKey(pageCore: PageCore?, url: String?): String {
            // Path "pages/a" with url "u1" hashes the joined text "pages/au1", with no separator;
            // a null or empty path or url gives an empty string instead.
            return if (pageCore?.path.isNullOrEmpty() || url.isNullOrEmpty()) {
                ""
            } else {
                MD5Utils.getMD5String("${pageCore?.path}${url}")
            }
        }
    }
}
