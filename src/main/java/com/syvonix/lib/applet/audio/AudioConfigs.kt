package com.syvonix.lib.applet.audio

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import com.syvonix.lib.applet.media.recorder.EventSink
import com.syvonix.lib.applet.media.recorder.Muxer
import com.syvonix.lib.applet.video.encoder.drainEncoder

/**
 * Records the microphone and encodes it as AAC into a [Muxer], beside the video encoder of a
 * recording. [prepare] picks the device's encoder and asks the [AudioConfigSelector] for the
 * config within its capabilities; [start] records and writes the samples on a thread of its own;
 * [stop] ends the stream and tells the last sample's time (µs, 0 when none was written).
 */
class AudioConfigs(private val sink: EventSink) {

    /** Chooses the recording's config within the encoder's capabilities; implement either method. */
    interface AudioConfigSelector {
        fun onAudioCapabilities(capabilities: MediaCodecInfo.AudioCapabilities): AudioConfig =
            selectConfig(capabilities)

        fun selectConfig(capabilities: MediaCodecInfo.AudioCapabilities): AudioConfig =
            onAudioCapabilities(capabilities)
    }

    private var codec: MediaCodec? = null
    private var record: AudioRecord? = null
    private var encodeThread: Thread? = null

    @Volatile
    private var running = false

    @Volatile
    private var lastTimeUs = 0L

    @SuppressLint("MissingPermission")
    fun prepare(selector: AudioConfigSelector) {
        try {
            val info = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.firstOrNull {
                it.isEncoder && it.supportedTypes.any { type -> type.equals(MIME, true) }
            } ?: throw IllegalStateException("no $MIME encoder")
            val config = selector.onAudioCapabilities(info.getCapabilitiesForType(MIME).audioCapabilities)
            val format = config.createMediaFormat(MIME).apply {
                setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
            }
            val channelMask = if (format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) == 2) {
                AudioFormat.CHANNEL_IN_STEREO
            } else {
                AudioFormat.CHANNEL_IN_MONO
            }
            val bufferSize = AudioRecord.getMinBufferSize(config.sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT)
            record = AudioRecord(config.audioSource, config.sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2)
            codec = MediaCodec.createByCodecName(info.name).apply {
                configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            }
        } catch (e: Exception) {
            sink.onError(e)
        }
    }

    fun start(muxer: Muxer) {
        val encoder = codec ?: return
        val mic = record ?: return
        encoder.start()
        mic.startRecording()
        lastTimeUs = 0L
        running = true
        encodeThread = Thread({ encode(encoder, mic, muxer) }, "AudioEncoder").apply { start() }
    }

    fun stop(onStopped: (Long) -> Unit) {
        running = false
        try {
            encodeThread?.join(3000)
            record?.stop()
            codec?.stop()
        } catch (e: Exception) {
            sink.onError(e)
        } finally {
            record?.release()
            codec?.release()
            record = null
            codec = null
            encodeThread = null
        }
        onStopped(lastTimeUs)
    }

    /** Feeds the microphone to the encoder until stopped, then ends the stream and drains it. */
    private fun encode(encoder: MediaCodec, mic: AudioRecord, muxer: Muxer) {
        var endQueued = false
        try {
            drainEncoder(encoder, muxer, muxer::addAudioTrack, beforeEach = {
                if (!endQueued) {
                    val inIndex = encoder.dequeueInputBuffer(10_000)
                    if (inIndex >= 0) {
                        val buffer = encoder.getInputBuffer(inIndex)
                        buffer?.clear()
                        val read = if (running && buffer != null) mic.read(buffer, buffer.capacity()) else 0
                        endQueued = !running
                        val flags = if (endQueued) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0
                        encoder.queueInputBuffer(inIndex, 0, maxOf(read, 0), sink.timeUs(), flags)
                    }
                }
            }) { lastTimeUs = it }
        } catch (e: Exception) {
            sink.onError(e)
        }
    }

    private companion object {
        const val MIME = MediaFormat.MIMETYPE_AUDIO_AAC
    }
}
