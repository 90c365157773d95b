package com.syvonix.lib.applet.media.video.server

import android.content.Context
import android.media.AudioAttributes
import android.view.Surface

/**
 * The engine under a [MediaPlayerProxy]: plays one source onto a surface and reports to one
 * [PlayerListener]. [FinMediaPlayerClient] says which engine is used.
 */
abstract class AbsFinMediaPlayer {

    interface PlayerListener {
        fun onPrepared(mp: AbsFinMediaPlayer)
        fun onVideoSizeChanged(width: Int, height: Int)
        fun onInfo(mp: AbsFinMediaPlayer, what: Int, extra: Int): Boolean
        fun onSeekComplete(mp: AbsFinMediaPlayer)
        fun onBufferingUpdate(mp: AbsFinMediaPlayer, percent: Int)
        fun onCompletion(mp: AbsFinMediaPlayer)
        fun onError(mp: AbsFinMediaPlayer, what: Int, extra: Int, error: String?): Boolean
    }

    protected var listener: PlayerListener? = null

    fun setPlayerListener(listener: PlayerListener?) {
        this.listener = listener
    }

    abstract val currentPosition: Int
    abstract val duration: Int
    abstract val videoWidth: Int
    abstract val videoHeight: Int
    abstract val isPlaying: Boolean
    abstract var isLooping: Boolean
    abstract var speed: Float

    /** Which engine this is, for logs. */
    abstract fun getTag(): String

    abstract fun setAudioAttributes(attributes: AudioAttributes)
    abstract fun setDataSource(context: Context, path: String?)
    abstract fun setSurface(surface: Surface?)
    abstract fun setVolume(left: Float, right: Float)
    abstract fun prepare()
    abstract fun prepareAsync()
    abstract fun start()
    abstract fun pause()
    abstract fun stop()
    abstract fun seekTo(msec: Long)
    abstract fun reset()
    abstract fun release()
}
