package com.syvonix.lib.applet.embedded.video.live

/**
 * The two embedded widgets of one video component, which the web view creates in either order:
 * the player (the picture) and the controller (the controls drawn over it). A player that needs
 * the controller before it exists leaves a [ControllerCallback] that hears of it once it is set.
 */
class VideoEmbeddedClients {

    interface ControllerCallback {
        fun onVideoControllerEmbeddedClientAvailable(videoControllerEmbeddedClient: VideoControllerEmbeddedClient)
    }

    private var playerClient: VideoPlayerEmbeddedClient? = null
    private var controllerClient: VideoControllerEmbeddedClient? = null
    private var controllerCallback: ControllerCallback? = null

    fun getVideoPlayerClient(): VideoPlayerEmbeddedClient? = playerClient

    fun getVideoControllerEmbeddedClient(): VideoControllerEmbeddedClient? = controllerClient

    fun setVideoPlayerEmbeddedClient(client: VideoPlayerEmbeddedClient?) {
        playerClient = client
    }

    fun setVideoControllerEmbeddedClient(client: VideoControllerEmbeddedClient?) {
        controllerClient = client
        if (client != null) controllerCallback?.onVideoControllerEmbeddedClientAvailable(client)
    }

    fun setControllerCallback(callback: ControllerCallback?) {
        controllerCallback = callback
    }
}
