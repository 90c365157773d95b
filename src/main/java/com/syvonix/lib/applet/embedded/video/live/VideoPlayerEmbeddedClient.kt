/*
 * Connects a same-layer embedded video widget to a VideoPlayer held by the player service. At
 * construction it reads PlayerOptions from the "data" JSON, asks the web view to insert the player
 * in same-layer mode, registers a fullscreen listener and polls until the player context exists.
 * The player and the widget's Surface can arrive in either order, and each arrival calls
 * bindSurface, which only binds once both are present. Player events go to the controller client
 * found in the shared VideoEmbeddedClients holder, which it waits for if that client is not there
 * yet. onDestroy unbinds the surface, removes the holder entry, unregisters the listener and
 * clears the player callback.
 */
package com.syvonix.lib.applet.embedded.video.live

import android.view.Surface
import com.syvonix.lib.applet.hooker.HookManager
import com.syvonix.lib.applet.hooker.ResizeHooker
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.media.video.VideoPlayer
import com.syvonix.lib.applet.media.video.VideoPlayerEvents
import com.syvonix.lib.applet.media.video.server.PlayerServiceManager
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.PlayerOptions
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.AppPage
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.embedded.AbsEmbeddedWidgetClient
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

class VideoPlayerEmbeddedClient(
    pageCore: PageCore,
    params: Map<String, String>,
    widget: IEmbeddedWidget,
    private val videoEmbeddedClients: VideoEmbeddedClients,
) :
    AbsEmbeddedWidgetClient(pageCore, params, widget) {

    companion object {
        private const val TAG = "VideoPlayerEmbeddedWC"
    }

    private var videoPlayer: VideoPlayer? = null

    private var surface: Surface? = null

    /**
     * Set only in onDestroy; it ends the polling loop in fetchVideoPlayer.
     */
    private var destroyed = false

    /**
     * Stays uninitialized when loadPlayerOptions returns early, such as on blank data, a parse
     * failure or a null videoPlayerId, which is why onDestroy checks isInitialized.
     */
    private lateinit var onFullscreenStateCallback: PlayerWindowManager.OnFullscreenStateCallback

    init {
        loadPlayerOptions()
    }

    private fun loadPlayerOptions() {
        val data = params["data"]
        if (data.isNullOrBlank()) {
            return
        }
        // A parse exception and a null result from the parser both end setup, so nothing is
        // inserted, registered or fetched.
        val playerOptions = try {
            getGSon().fromJson(data, PlayerOptions::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        } ?: return

        val videoPlayerId = playerOptions.videoPlayerId ?: return
        val appId = pageCore.host.appId

        pageCore.activity.runOnUiThread {
            // The options are changed to same-layer before they are serialized, so the web view
            // receives the modified JSON.
            playerOptions.setSameLayer(true)
            val playerOptionsData = getGSon().toJson(playerOptions)
            pageCore.notifyWebView(
                pageCore.pageWebView,
                "insertVideoPlayer",
                playerOptionsData,
                null
            )
        }

        onFullscreenStateCallback = object : PlayerWindowManager.OnFullscreenStateCallback {

            override fun onFullscreenStateChanged(
                windowId: Int,
                videoPlayer: VideoPlayer,
                playerId: String,
                fullscreen: Boolean,
                direction: Int
            ) {
                FLog.d(TAG, "onFullscreenStateChanged $windowId, $playerId, $fullscreen, $direction")
                // The listener is registered globally, so it sees fullscreen changes for every
                // player and must filter by id.
                if (playerId != videoPlayerId) {
                    FLog.d(TAG, "onFullscreenStateChanged playerId dose not matched!")
                    return
                }
                val host = pageCore.host
                val hooker = if (host is AppHost) {
                    HookManager.instance.getHooker(host) as? ResizeHooker
                } else {
                    null
                }

                // Locks resizing while in fullscreen. This only happens when the host is an
                // AppHost whose hooker is a ResizeHooker; otherwise the call is skipped.
                if (fullscreen) {
                    hooker?.lock()
                } else {
                    hooker?.unlock()
                }

                // Adopts the player instance passed by the window manager, so the bindSurface call
                // at the end attaches the current surface to it.
                this@VideoPlayerEmbeddedClient.videoPlayer = videoPlayer
                FLog.d(
                    TAG,
                    "onFullscreenStateChanged ${videoPlayer == PlayerWindowManager.obtainPlayerWindow(host).fullscreenPlayer}",
                )
                pageCore.setVideoEmbeddedFullScreen(fullscreen)
                val page = host.getCurrentPage()
                if (page is AppPage) {
                    page.updateLayout()
                    page.invalidateLayout()
                }
                bindSurface()
            }
        }
        PlayerWindowManager.registerOnFullscreenStateCallback(onFullscreenStateCallback)

        // A local function so that each retry captures appId and videoPlayerId from this setup.
        fun fetchVideoPlayer() {
            if (destroyed) {
                return
            }
            val videoPlayer = PlayerServiceManager.getPlayerContext(
                appId, pageCore.pageCoreId, videoPlayerId
            )
                ?.videoPlayer

            FLog.d(TAG, "getVideoPlayer videoPlayer: $videoPlayer")

            // Retries every 20 ms with no limit; it stops once a player context exists for
            // appId, pageCoreId and videoPlayerId, or once the client is destroyed.
            if (videoPlayer == null) {
                // Retry until the player context is available
                pageCore.postDelayed(
                    {
                        fetchVideoPlayer()
                    },
                    20
                )
            } else {
                this.videoPlayer = videoPlayer
                // The controller listener is wired before the surface is bound, so events from the
                // first frames reach the controller.
                setVideoPlayerCallback()
                bindSurface()
            }
        }

        fetchVideoPlayer()
    }

    /**
     * Does nothing until both a player and a surface are known.
     */
    private fun bindSurface() {
        val videoPlayer = videoPlayer ?: return
        val surface = surface ?: return
        videoPlayer.getSurfaceBinder().bind(surface)
    }

    private fun setVideoPlayerCallback() {
        val videoControllerEmbeddedClient = videoEmbeddedClients.getVideoControllerEmbeddedClient()
        FLog.d(TAG, "setVideoPlayerCallback videoControllerEmbeddedClient: $videoControllerEmbeddedClient")
        if (videoControllerEmbeddedClient == null) {
            // A one-shot wait: the callback removes itself from the holder before attaching the
            // controller as the player's listener.
            videoEmbeddedClients.setControllerCallback(object : VideoEmbeddedClients.ControllerCallback {
                override fun onVideoControllerEmbeddedClientAvailable(videoControllerEmbeddedClient: VideoControllerEmbeddedClient) {
                    FLog.d(
                        TAG,
                        "setVideoPlayerCallback onVideoControllerEmbeddedClientAvailable: $videoControllerEmbeddedClient"
                    )
                    videoEmbeddedClients.setControllerCallback(null)
                    setPlayerCallback(videoControllerEmbeddedClient)
                }
            })
        } else {
            setPlayerCallback(videoControllerEmbeddedClient)
        }
    }

    /**
     * Returns null until the player has been fetched or set by a fullscreen change.
     */
    override fun getViewId(): String? {
        return videoPlayer?.playerId
    }

    fun getVideoPlayer(): VideoPlayer? {
        return videoPlayer
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
        getVideoPlayer()?.getSurfaceBinder()?.unbind()

        videoPlayer?.also {
            // Only runs if a player was ever obtained; otherwise the holder entry for this id is
            // not removed here.
            pageCore.embeddedManager.videoEmbeddedClientsManager.removeClient(it.playerId)
        }
        if (::onFullscreenStateCallback.isInitialized) {
            PlayerWindowManager.unregisterOnFullscreenStateCallback(onFullscreenStateCallback)
        }
        // Detaches the controller as listener so the player stops sending it events after
        // destruction.
        setPlayerCallback(null)
    }

    override fun onSurfaceCreated(surface: Surface?) {
        super.onSurfaceCreated(surface)
        if (surface == null) {
            return
        }
        this.surface = surface

        // Binding is delayed by 1000 ms. For example, if the player is already fetched, frames
        // start about 1 s after the surface appears. If the player arrives later, the fetch path
        // binds immediately instead.
        pageCore.postDelayed(
            {
                bindSurface()
            },
            1 * 1000
        )
    }

    override fun onSurfaceDestroyed(surface: Surface?) {
        super.onSurfaceDestroyed(surface)
        // Only unbinds; the surface field still holds the destroyed surface.
        getVideoPlayer()?.getSurfaceBinder()?.unbind()
    }

    private fun setPlayerCallback(callback: VideoPlayerEvents.VideoPlayerListener?) {
        val videoPlayer = getVideoPlayer()
        FLog.d(TAG, "setVideoPlayerCallback videoPlayer: $videoPlayer, $callback")
        videoPlayer?.setCallback(callback)
    }

}
