package com.syvonix.lib.applet.video.encoder

import android.media.MediaCodecInfo
import android.media.MediaFormat

/** How a video is encoded: its size, bitrate (bits/s), frame rate and key-frame interval (s). */
data class VideoConfig(
    val width: Int,
    val height: Int,
    val bitRate: Int,
    val frameRate: Int = 30,
    val iFrameInterval: Int = 1
) {
    fun createMediaFormat(mimeType: String): MediaFormat =
        MediaFormat.createVideoFormat(mimeType, width, height).apply {
            setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
            setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
            setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval)
        }
}
