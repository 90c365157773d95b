package com.syvonix.lib.applet.video.encoder

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.view.Surface
import com.syvonix.lib.applet.media.recorder.EventSink
import com.syvonix.lib.applet.media.recorder.Muxer

/**
 * Encodes what is drawn onto its input surface as H.264 into a [Muxer]. [prepare] picks the
 * device's encoder and asks the [ConfigFactory] for the config within its capabilities; [start]
 * hands out the input surface and writes the samples on a thread of its own; [stop] ends the
 * stream and tells the last sample's time (µs, 0 when none was written).
 */
class VideoEncoder(private val sink: EventSink) {

    interface ConfigFactory {
        fun createConfig(capabilities: MediaCodecInfo.VideoCapabilities): VideoConfig
    }

    private var codec: MediaCodec? = null
    private var drainThread: Thread? = null
    @Volatile
    private var lastTimeUs = 0L

    fun prepare(factory: ConfigFactory) {
        try {
            val info = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.firstOrNull {
                it.isEncoder && it.supportedTypes.any { type -> type.equals(MIME, true) }
            } ?: throw IllegalStateException("no $MIME encoder")
            val config = factory.createConfig(info.getCapabilitiesForType(MIME).videoCapabilities)
            val created = MediaCodec.createByCodecName(info.name)
            try {
                created.configure(config.createMediaFormat(MIME), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            } catch (e: Exception) {
                created.release()
                throw e
            }
            codec = created
        } catch (e: Exception) {
            sink.onError(e)
        }
    }

    fun start(muxer: Muxer, onPreStart: (Surface) -> Unit) {
        val encoder = codec ?: return
        onPreStart(encoder.createInputSurface())
        encoder.start()
        lastTimeUs = 0L
        drainThread = Thread({ drain(encoder, muxer) }, "VideoEncoder").apply { start() }
    }

    fun stop(onStopped: (Long) -> Unit) {
        val encoder = codec
        if (encoder == null) {
            onStopped(0L)
            return
        }
        try {
            encoder.signalEndOfInputStream()
            drainThread?.join(3000)
            encoder.stop()
        } catch (e: Exception) {
            sink.onError(e)
        } finally {
            encoder.release()
            codec = null
            drainThread = null
        }
        onStopped(lastTimeUs)
    }

    private fun drain(encoder: MediaCodec, muxer: Muxer) {
        try {
            drainEncoder(encoder, muxer, muxer::addVideoTrack) { lastTimeUs = it }
        } catch (e: Exception) {
            sink.onError(e)
        }
    }

    private companion object {
        const val MIME = MediaFormat.MIMETYPE_VIDEO_AVC
    }
}

/**
 * Writes [encoder]'s output into its [muxer] track until the stream ends; [beforeEach] runs before
 * each wait for output (the audio encoder feeds its input there), [onSample] gets each written
 * sample's time (µs).
 */
internal fun drainEncoder(
    encoder: MediaCodec,
    muxer: Muxer,
    addTrack: (MediaFormat) -> Int,
    beforeEach: () -> Unit = {},
    onSample: (Long) -> Unit
) {
    val info = MediaCodec.BufferInfo()
    var track = -1
    while (true) {
        beforeEach()
        val index = encoder.dequeueOutputBuffer(info, 10_000)
        when {
            index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                track = addTrack(encoder.outputFormat)
                muxer.startIfReady()
            }
            index >= 0 -> {
                val buffer = encoder.getOutputBuffer(index)
                val config = info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0
                if (buffer != null && track >= 0 && !config && info.size > 0) {
                    muxer.writeSample(track, buffer, info)
                    onSample(info.presentationTimeUs)
                }
                encoder.releaseOutputBuffer(index, false)
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) return
            }
        }
    }
}
