/*
 * Holds audio capture and encoding settings; channel count and bit rate are private and reach
 * callers only through the MediaFormat built here.
 */
package com.syvonix.lib.applet.audio

import android.media.MediaFormat

data class AudioConfig(
    val audioSource: Int,
    val sampleRate: Int,
    private val channelCount: Int,
    private val bitRate: Int,
) {
    fun createMediaFormat(mimeType: String): MediaFormat {
        return MediaFormat.createAudioFormat(mimeType, sampleRate, channelCount).apply {
            setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
        }
    }
}
