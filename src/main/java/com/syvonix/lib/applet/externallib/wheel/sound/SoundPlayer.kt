/*
 * Plays a single loaded raw sound through a SoundPool at a volume clamped to 0..1. Each
 * getInstance call builds a new player with its own pool. load must succeed before play makes any
 * sound, and release frees the pool.
 */
package com.syvonix.lib.applet.externallib.wheel.sound

import android.content.Context
import android.media.SoundPool
import androidx.annotation.RawRes
import kotlin.math.max
import kotlin.math.min

class SoundPlayer private constructor() {
    companion object {
        @JvmStatic
        fun getInstance(): SoundPlayer {
            return SoundPlayer()
        }
    }

    private val pool: SoundPool = SoundPool.Builder().build()
    private var soundId: Int = 0
    /**
     * Volume starts at 0, so play is silent until setVolume raises it.
     */
    private var volume: Float = 0f

    // Keeps the volume within 0..1
    fun setVolume(volume: Float) {
        this.volume = min(1f, max(volume, 0f))
    }

    fun getVolume(): Float {
        return this.volume
    }

    fun play() {
        // An id of 0 means nothing has been loaded, so play does nothing until load has stored a
        // nonzero id.
        if (soundId != 0) {
            pool.play(soundId, volume, volume, 1, 0, 1.0f)
        }
    }

    fun load(context: Context, @RawRes scrollingSoundResId: Int) {
        soundId = pool.load(context, scrollingSoundResId, 1)
    }

    fun release() {
        pool.release()
    }
}
