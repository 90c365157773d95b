package com.syvonix.lib.applet.media.video.cast

import android.content.Context
import com.syvonix.lib.applet.media.video.cast.bean.CastMediaDevice
import com.syvonix.lib.applet.media.video.cast.bean.CastVideo
import com.syvonix.lib.applet.media.video.cast.listener.DLNACastEventListener
import com.syvonix.lib.applet.media.video.cast.listener.DLNAPauseEventListener
import com.syvonix.lib.applet.media.video.cast.listener.DLNAPlayEventListener
import com.syvonix.lib.applet.media.video.cast.listener.DLNASeekToEventListener
import com.syvonix.lib.applet.media.video.cast.listener.DLNAStopEventListener
import com.syvonix.lib.applet.media.video.cast.listener.OnCastMediaDeviceRegistryListener

/**
 * The screen-cast (DLNA) handler of the runtime. Stand-in for the network cast devices: the
 * runtime carries no UPnP stack, so a search finds no renderer, a cast or a command fails with
 * "no cast device" and polling reports nothing; the listeners and calls are the runtime's own.
 */
object DLNACastHandlerHelper {

    private val handler = DLNACastHandler()

    @JvmStatic
    fun getDLNACastHandler(): DLNACastHandler = handler

    class DLNACastHandler internal constructor() {
        private val deviceListeners = LinkedHashSet<OnCastMediaDeviceRegistryListener>()
        private var castListener: DLNACastEventListener? = null
        private var pauseListener: DLNAPauseEventListener? = null
        private var playListener: DLNAPlayEventListener? = null
        private var seekListener: DLNASeekToEventListener? = null
        private var stopListener: DLNAStopEventListener? = null
        private var bound = false

        fun init(context: Context) = Unit

        fun bindCastService(context: Context) {
            bound = true
        }

        fun unbindCastService(context: Context) {
            bound = false
        }

        fun registerDeviceListener(listener: OnCastMediaDeviceRegistryListener) {
            deviceListeners.add(listener)
        }

        fun registerActionCallbacks(
            cast: DLNACastEventListener, pause: DLNAPauseEventListener, play: DLNAPlayEventListener,
            seekTo: DLNASeekToEventListener, stop: DLNAStopEventListener
        ) {
            castListener = cast
            pauseListener = pause
            playListener = play
            seekListener = seekTo
            stopListener = stop
        }

        /** Looks for renderers on the network; none answer the stand-in. */
        fun searchDevice() = Unit

        fun cast(device: CastMediaDevice, video: CastVideo) {
            castListener?.onFailed(NO_DEVICE)
        }

        fun play() {
            playListener?.onFailed(NO_DEVICE)
        }

        fun pause() {
            pauseListener?.onFailed(NO_DEVICE)
        }

        fun stop() {
            stopListener?.onFailed(NO_DEVICE)
        }

        fun seekTo(position: Long) {
            seekListener?.onFailed(NO_DEVICE)
        }

        /** Asks the cast device where it is; no device answers the stand-in. */
        fun getInfo(listener: DLNALoopGetInfoListener) = Unit

        fun release() {
            deviceListeners.clear()
            castListener = null
            pauseListener = null
            playListener = null
            seekListener = null
            stopListener = null
            bound = false
        }

        private companion object {
            const val NO_DEVICE = "no cast device"
        }
    }
}
