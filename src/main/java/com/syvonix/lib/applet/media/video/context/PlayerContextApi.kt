package com.syvonix.lib.applet.media.video.context

import android.graphics.Bitmap

/**
 * What a [PlayerContext] offers its listeners: the [VideoPlayer] view of the player and the
 * callbacks it dispatches on the main thread (the page events' listeners under these names).
 */
interface PlayerContextApi : VideoPlayer {

    typealias StateCallback = VideoPlayer.StateListener
    typealias PositionCallback = VideoPlayer.TimeUpdateListener
    typealias BufferingCallback = VideoPlayer.BufferListener
    typealias SeekCallback = VideoPlayer.SeekListener
    typealias InfoCallback = VideoPlayer.InfoListener
    typealias ErrorCallback = VideoPlayer.ErrorListener

    fun interface BackgroundCallback {
        fun onBackground(player: PlayerContext, inBackground: Boolean, frame: Bitmap?)
    }

    fun interface PreparedCallback {
        fun onPrepared(player: PlayerContext)
    }

    fun interface CompletionCallback {
        fun onCompletion(player: PlayerContext)
    }
}
