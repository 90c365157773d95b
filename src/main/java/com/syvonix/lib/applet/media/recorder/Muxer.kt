/*
 * Wraps an Android MediaMuxer that writes one MPEG-4 file, accepting one audio and one video
 * track. The muxer starts only once both tracks are registered, and samples written before then
 * are dropped. The caller then stops and releases it, in that order.
 */
package com.syvonix.lib.applet.media.recorder

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import java.nio.ByteBuffer

class Muxer(output: File) {

    private val muxer: MediaMuxer = MediaMuxer(output.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
    private var videoTrackAdded = false
    private var audioTrackAdded = false
    private var trackCount = 0
    private var started = false
    val file = output

    fun addAudioTrack(format: MediaFormat): Int {
        audioTrackAdded = true
        return addTrack(format)
    }

    fun addVideoTrack(format: MediaFormat): Int {
        videoTrackAdded = true
        return addTrack(format)
    }

    private fun addTrack(format: MediaFormat): Int {
        trackCount++
        return muxer.addTrack(format)
    }

    /**
     * MediaMuxer needs every track added before start, so this does nothing until both add methods
     * have run.
     */
    fun startIfReady() {
        if (videoTrackAdded && audioTrackAdded) {
            muxer.start()
            started = true
        }
    }

    fun stopMuxer() {
        muxer.stop()
        started = false
    }

    fun release() {
        muxer.release()
    }

    fun writeSample(trackIndex: Int, buffer: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
        // Samples that arrive before startIfReady succeeds are discarded rather than passed to
        // MediaMuxer, which rejects writes before start.
        if (!started) return
        muxer.writeSampleData(trackIndex, buffer, bufferInfo)
    }
}
