package com.syvonix.lib.applet.media.video.server

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.view.Surface

/**
 * Hands out the engines of the player service. The runtime plays with the system's
 * [MediaPlayer]; no Ijk engine is bundled.
 */
object FinMediaPlayerClient {

    @JvmStatic
    fun getMediaPlayer(): AbsFinMediaPlayer = SystemMediaPlayer()

    /** Whether the Ijk engine (which loses its surface on reset) is the one in use. */
    @JvmStatic
    fun hasIjkPlayer(): Boolean = false

    private class SystemMediaPlayer : AbsFinMediaPlayer() {
        private val player = MediaPlayer().apply {
            setOnPreparedListener { listener?.onPrepared(this@SystemMediaPlayer) }
            setOnVideoSizeChangedListener { _, w, h -> listener?.onVideoSizeChanged(w, h) }
            setOnInfoListener { _, what, extra -> listener?.onInfo(this@SystemMediaPlayer, what, extra) ?: false }
            setOnSeekCompleteListener { listener?.onSeekComplete(this@SystemMediaPlayer) }
            setOnBufferingUpdateListener { _, percent -> listener?.onBufferingUpdate(this@SystemMediaPlayer, percent) }
            setOnCompletionListener { listener?.onCompletion(this@SystemMediaPlayer) }
            setOnErrorListener { _, what, extra ->
                listener?.onError(this@SystemMediaPlayer, what, extra, "MediaPlayer error $what/$extra") ?: false
            }
        }

        override val currentPosition: Int get() = player.currentPosition
        override val duration: Int get() = player.duration
        override val videoWidth: Int get() = player.videoWidth
        override val videoHeight: Int get() = player.videoHeight
        override val isPlaying: Boolean get() = player.isPlaying
        override var isLooping: Boolean
            get() = player.isLooping
            set(value) {
                player.isLooping = value
            }
        override var speed: Float = 1f
            set(value) {
                field = value
                if (player.isPlaying) player.playbackParams = player.playbackParams.setSpeed(value)
            }

        override fun getTag(): String = "MediaPlayer"

        override fun setAudioAttributes(attributes: AudioAttributes) = player.setAudioAttributes(attributes)

        override fun setDataSource(context: Context, path: String?) {
            val source = path ?: return
            if (source.startsWith("/")) player.setDataSource(source) else player.setDataSource(context, Uri.parse(source))
        }

        override fun setSurface(surface: Surface?) = player.setSurface(surface)
        override fun setVolume(left: Float, right: Float) = player.setVolume(left, right)
        override fun prepare() = player.prepare()
        override fun prepareAsync() = player.prepareAsync()
        override fun start() {
            player.start()
            if (player.playbackParams.speed != speed) player.playbackParams = player.playbackParams.setSpeed(speed)
        }
        override fun pause() = player.pause()
        override fun stop() = player.stop()
        override fun seekTo(msec: Long) = player.seekTo(msec, MediaPlayer.SEEK_PREVIOUS_SYNC)
        override fun reset() = player.reset()
        override fun release() = player.release()
    }
}
