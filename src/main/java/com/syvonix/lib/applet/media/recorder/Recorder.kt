/*
 * Drives one recording from an audio encoder and a video encoder that share an EventSink and a
 * Muxer. prepare builds both encoders and posts onPrepared once each has received its
 * capabilities. start sends both encoders into a Muxer writing a ".tmp" sibling of the output.
 * stop waits until both encoders report back, then stops and releases the muxer on the prepare
 * thread. It then renames the temporary file to the output or deletes it.
 */
package com.syvonix.lib.applet.media.recorder

import android.media.MediaCodecInfo
import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.syvonix.lib.applet.audio.AudioConfig
import com.syvonix.lib.applet.audio.AudioConfigs
import com.syvonix.lib.applet.video.encoder.VideoConfig
import com.syvonix.lib.applet.video.encoder.VideoEncoder
import java.io.File

class Recorder {

    private var handler: Handler? = null
    private val sink = EventSink()
    private var audioEncoder: AudioConfigs? = null
    private var videoEncoder: VideoEncoder? = null
    private var muxer: Muxer? = null
    private var outputFile: File? = null
    private var startTime: Long = 0

    fun prepare(
        onAudioConfig: AudioConfigs.AudioConfigSelector,
        onVideoConfig: VideoEncoder.ConfigFactory,
        onPrepared: (Recorder) -> Unit
    ) {
        // prepare must run on a thread with a Looper, or this throws. onPrepared and the stop work
        // are posted back to this thread.
        handler = Handler(Looper.myLooper()!!)
        audioEncoder = AudioConfigs(sink)
        videoEncoder = VideoEncoder(sink)
        var audioOk = false
        var videoOk = false

        // Each capability callback sets its flag before checking, so the second one to arrive
        // posts onPrepared.
        fun startCheck() {
            if (audioOk && videoOk) {
                handler?.post { onPrepared(this) }
            }
        }

        audioEncoder?.prepare(object : AudioConfigs.AudioConfigSelector {
            override fun onAudioCapabilities(capabilities: MediaCodecInfo.AudioCapabilities): AudioConfig {
                audioOk = true
                startCheck()
                return onAudioConfig.onAudioCapabilities(capabilities)
            }
        })

        videoEncoder?.prepare(object : VideoEncoder.ConfigFactory {
            override fun createConfig(capabilities: MediaCodecInfo.VideoCapabilities): VideoConfig {
                videoOk = true
                startCheck()
                return onVideoConfig.createConfig(capabilities)
            }
        })
    }

    fun start(output: File, onPreStart: (Surface) -> Unit) {
        if (audioEncoder != null && videoEncoder != null) {
            outputFile = output
            // For an output of clip.mp4, samples go to clip.mp4.tmp until stop decides whether to
            // keep them.
            val tmpFile = File(output.absolutePath + ".tmp")
            muxer = Muxer(tmpFile)
            sink.reset()
            audioEncoder?.start(muxer!!)
            videoEncoder?.start(muxer!!, onPreStart)
            // Taken after both encoders start, this is the baseline for the minimum-length check
            // in stop.
            startTime = System.currentTimeMillis()
        }
    }

    /**
     * Both encoder fields are cleared at once. A later start does nothing until prepare runs
     * again.
     */
    fun stop(onStopped: ((File) -> Unit)?) {
        var audioReady = false
        var videoReady = false
        var audioTime = 0L
        var videoTime = 0L

        // Only the second encoder callback gets past this check, so the muxer is finalized once,
        // after both tracks have finished.
        fun stopTask() {
            if (audioReady && videoReady) {
                handler?.post {
                    // Read before the finally block sets muxer to null.
                    val tmpFile = muxer!!.file
                    var ok = false
                    try {
                        muxer?.stopMuxer()
                        ok = true
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    } finally {
                        // Release runs even if stopMuxer threw. A failed release also marks the
                        // file as not usable.
                        try {
                            muxer?.release()
                        } catch (e: Throwable) {
                            ok = false
                            e.printStackTrace()
                        }
                        muxer = null
                    }

                    // Keep the recording only if it lasted at least 2 s and both tracks produced data
                    val duration = System.currentTimeMillis() - startTime
                    // A recording stopped 1500 ms after start is deleted even when both encoders
                    // report positive times. A zero time from either encoder deletes it too.
                    if (!ok || duration < 2000 || audioTime <= 0 || videoTime <= 0) {
                        tmpFile.delete()
                    } else {
                        tmpFile.renameTo(outputFile!!)
                    }
                    // onStopped gets the output path whether the file was renamed or deleted, so
                    // the file may not exist.
                    onStopped?.invoke(outputFile!!)
                    outputFile = null
                }
                // Cleared right after posting. The queued block still runs, but a new recording
                // needs prepare again.
                handler = null
            }
        }

        audioEncoder?.stop {
            audioTime = it
            audioReady = true
            stopTask()
        }
        audioEncoder = null

        videoEncoder?.stop {
            videoTime = it
            videoReady = true
            stopTask()
        }
        videoEncoder = null
    }

    companion object {
    }
}
