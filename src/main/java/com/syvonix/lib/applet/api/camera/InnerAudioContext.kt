package com.syvonix.lib.applet.api.camera

import android.app.Activity
import android.media.AudioAttributes
import android.media.MediaPlayer
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

/**
 * One audio an applet plays (InnerAudioContext): a media player for [src] that starts at
 * [startTime] seconds, loops, plays on its own once ready ([autoplay]) or when [play] is called,
 * and tells the applet's service each change of state as "onInnerAudioStateChange"
 * ({innerAudioContextId, state: canplay|play|pause|stop|seeked|ended|error}). The options of
 * [audioHandler] (speaker off) route the sound to the earpiece.
 */
class InnerAudioContext(
    private val audioHandler: InnerAudioApi2?,
    private val activity: Activity,
    private val host: Host,
    val id: String,
    private var src: String,
    private var startTime: Double,
    private var playWhenReady: Boolean,
    private var loop: Boolean,
    private var autoplay: Boolean,
    private var volume: Float,
    private var playbackRate: Float,
    private var fileSize: Long?,
    private val onEndedListener: OnEndedListener?
) {

    interface OnEndedListener {
        fun onEnded()
    }

    private var player: MediaPlayer? = null
    private var prepared = false
    private var notifySeek = true

    init {
        prepare()
    }

    private fun prepare() {
        prepared = false
        if (src.isBlank()) return
        val usage = if (audioHandler?.speakerOn == false) AudioAttributes.USAGE_VOICE_COMMUNICATION else AudioAttributes.USAGE_MEDIA
        player = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder().setUsage(usage).build())
            setOnPreparedListener { onPrepared() }
            setOnCompletionListener {
                if (!isLooping) {
                    notifyState("ended")
                    onEndedListener?.onEnded()
                }
            }
            setOnSeekCompleteListener { if (notifySeek) notifyState("seeked") }
            setOnErrorListener { _, what, extra ->
                notifyState("error", JSONObject().put("errCode", what).put("errMsg", "error $what/$extra"))
                true
            }
            try {
                setDataSource(src)
                prepareAsync()
            } catch (e: Exception) {
                FLog.e(TAG, "prepare $src failed", e)
                notifyState("error", JSONObject().put("errMsg", e.message))
            }
        }
    }

    private fun onPrepared() {
        val p = player ?: return
        prepared = true
        p.isLooping = loop
        p.setVolume(volume, volume)
        notifyState("canplay")
        if (startTime > 0) p.seekTo((startTime * 1000).toInt())
        if (playWhenReady || autoplay) play()
    }

    fun play() {
        val p = player
        if (p == null || !prepared) {
            playWhenReady = true
            return
        }
        try {
            p.playbackParams = p.playbackParams.setSpeed(playbackRate)
        } catch (e: Exception) {
            FLog.w(TAG, "playback rate $playbackRate not set")
        }
        p.start()
        notifyState("play")
    }

    /** Pauses; [notify] tells the applet. */
    fun pause(notify: Boolean) {
        playWhenReady = false
        val p = player ?: return
        if (prepared && p.isPlaying) {
            p.pause()
            if (notify) notifyState("pause")
        }
    }

    /** Seeks to [position] seconds; [notify] tells the applet when done, [play] plays on from there. */
    fun seek(notify: Boolean, position: Double, play: Boolean) {
        val p = player
        if (p == null || !prepared) {
            startTime = position
            return
        }
        notifySeek = notify
        p.seekTo((position * 1000).toInt())
        if (play && !p.isPlaying) play()
    }

    /** Stops and frees the player; a later [updateSource] makes a new one. */
    fun release() {
        player?.let {
            if (prepared && it.isPlaying) it.stop()
            it.release()
            notifyState("stop")
        }
        player = null
        prepared = false
        playWhenReady = false
    }

    /**
     * Takes new settings; a new [src] makes a new player. With [playNow] it plays from
     * [startTime], else it plays once ready only if [autoPlay].
     */
    fun updateSource(src: String, playNow: Boolean, loop: Boolean, startTime: Double, autoPlay: Boolean,
                     volume: Float, playbackRate: Float, fileSize: Long? = null) {
        this.loop = loop
        this.autoplay = autoPlay
        this.volume = volume
        this.playbackRate = playbackRate
        this.fileSize = fileSize ?: this.fileSize
        this.startTime = startTime
        this.playWhenReady = playNow
        if (src != this.src || player == null) {
            player?.release()
            player = null
            this.src = src
            prepare()
            return
        }
        val p = player ?: return
        if (!prepared) return
        p.isLooping = loop
        p.setVolume(volume, volume)
        if (playNow) {
            p.seekTo((startTime * 1000).toInt())
            play()
        }
    }

    private fun notifyState(state: String, extra: JSONObject = JSONObject()) {
        extra.put("innerAudioContextId", id).put("state", state)
        activity.runOnUiThread {
            host.sendToServiceJSBridge("onInnerAudioStateChange", extra.toString())
        }
    }

    companion object {
        private const val TAG = "InnerAudioContext"
    }
}
