/*
 * Pairs the player widget and the controller widget that carry the same "video-player-id"
 * parameter by keeping one VideoEmbeddedClients holder per id. The holder is created by whichever
 * create method runs first for that id and is reused by the other, so the two widgets can be
 * created in either order. Each create method builds its client around the shared holder and
 * stores the client in it. removeClient drops the holder for an id.
 */
package com.syvonix.lib.applet.embedded.video.live

import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.embedded.EmbeddedManager
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

class VideoEmbeddedClientsManager {

    companion object {
        private const val TAG: String = "VideoEmbeddedClientsManager"
    }

    /**
     * Keyed by the "video-player-id" value; a single entry holds both the player and the
     * controller client for that id.
     */
    private val clientsMap: HashMap<String, VideoEmbeddedClients> by lazy { HashMap() }

    fun createVideoPlayerClient(
        pageCore: PageCore,
        params: Map<String, String>,
        widget: IEmbeddedWidget
    ): VideoPlayerEmbeddedClient? {
        val videoPlayerId = params["video-player-id"]
        // A missing or blank id returns null before any holder is created, so no map entry is
        // added.
        if (videoPlayerId.isNullOrBlank()) {
            return null
        }
        val videoEmbeddedClients = clientsMap[videoPlayerId] ?: run {
            val videoEmbeddedClients = VideoEmbeddedClients()
            clientsMap[videoPlayerId] = videoEmbeddedClients
            videoEmbeddedClients
        }
        val videoPlayerEmbeddedClient = VideoPlayerEmbeddedClient(pageCore, params, widget, videoEmbeddedClients)
        // Creating a second player for the same id passes the new client to the existing holder
        // rather than making a new holder.
        videoEmbeddedClients.setVideoPlayerEmbeddedClient(videoPlayerEmbeddedClient)
        FLog.d(TAG, "createVideoPlayerEmbeddedClient $clientsMap")
        return videoPlayerEmbeddedClient
    }

    fun createVideoControllerClient(
        embeddedManager: EmbeddedManager,
        pageCore: PageCore, params: Map<String, String>,
        widget: IEmbeddedWidget
    ): VideoControllerEmbeddedClient? {
        val videoPlayerId = params["video-player-id"]
        if (videoPlayerId.isNullOrBlank()) {
            return null
        }
        val videoEmbeddedClients = clientsMap[videoPlayerId] ?: run {
            val videoEmbeddedClients = VideoEmbeddedClients()
            clientsMap[videoPlayerId] = videoEmbeddedClients
            videoEmbeddedClients
        }
        val videoControllerEmbeddedClient =
            VideoControllerEmbeddedClient(pageCore, params, widget, videoEmbeddedClients)
        videoEmbeddedClients.setVideoControllerEmbeddedClient(videoControllerEmbeddedClient)
        FLog.d(TAG, "createVideoControllerEmbeddedClient $clientsMap")
        return videoControllerEmbeddedClient
    }

    /**
     * Only the map entry is removed; clients already built still keep their reference to the
     * holder.
     */
    fun removeClient(videoPlayerId: String) {
        clientsMap.remove(videoPlayerId)
    }

}
