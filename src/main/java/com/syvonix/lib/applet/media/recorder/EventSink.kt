package com.syvonix.lib.applet.media.recorder

/**
 * What a recording's encoders share: one clock, so audio and video samples line up in the file,
 * and the first error either of them meets. [reset] starts both anew for the next recording.
 */
class EventSink {

    @Volatile
    private var startNanos = System.nanoTime()

    @Volatile
    var error: Throwable? = null
        private set

    fun reset() {
        startNanos = System.nanoTime()
        error = null
    }

    /** Microseconds since the recording started. */
    fun timeUs(): Long = (System.nanoTime() - startNanos) / 1000

    @Synchronized
    fun onError(e: Throwable) {
        if (error == null) error = e
    }
}
