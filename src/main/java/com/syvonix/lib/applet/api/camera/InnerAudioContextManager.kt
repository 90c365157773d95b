/*
 * Keeps a list of InnerAudioContext objects keyed by string id and passes pause, seek, play,
 * source updates and teardown to the one matching an id. Calls with an unknown id do nothing.
 */
package com.syvonix.lib.applet.api.camera

import com.syvonix.lib.applet.main.host.Host

class InnerAudioContextManager(private val audioHandler: InnerAudioApi2?,
                               private val host: Host) {

    private val innerAudioContexts by lazy {
        ArrayList<InnerAudioContext>()
    }

    fun pause(id: String) {
        val context = getContextById(id)
        context?.pause(true)
    }

    /**
     * Unlike release, this also removes the context from the list, so a later getContextById for
     * the id returns null.
     */
    fun destroy(id: String) {
        getContextById(id)?.let {
            it.release()
            innerAudioContexts.remove(it)
        }
    }

    fun release(id: String) {
        // The released context stays in the list and is still found by its id.
        getContextById(id)?.release()
    }

    fun createContext(id: String,
                      src: String,
                      duration: Double,
                      loop: Boolean,
                      autoplay: Boolean,
                      volume: Float,
                      playbackRate: Float,
                      fileSize: Long? = null,
                      onEndedListener: InnerAudioContext.OnEndedListener? = null) {
        // Releases and drops any context with the same id first, keeping ids unique so getContextById
        // finds the new one.
        innerAudioContexts.filter { it.id == id }.forEach { it.release() }
        innerAudioContexts.removeAll {
            it.id == id
        }
        val context = InnerAudioContext(audioHandler, host.activity,
                host, id, src, duration, false, loop, autoplay, volume, playbackRate, fileSize, onEndedListener)
        innerAudioContexts.add(context)
    }

    /**
     * Returns the first match; createContext removes older entries with the same id, so it adds no
     * duplicate ids.
     */
    fun getContextById(id: String) = innerAudioContexts.firstOrNull { it.id == id }

    // 更新InnerAudioContext属性
    fun updateSource(id: String, src: String, StartTimeMust: Boolean, loop: Boolean, duration: Double,
                     autoPlay: Boolean, volume: Float, playbackRate: Float, fileSize: Long? = null) {
        getContextById(id)?.updateSource(src, StartTimeMust, loop, duration, autoPlay, volume, playbackRate, fileSize)
    }

    fun seek(id: String, position: Double) {
        getContextById(id)?.seek(true, position, true)
    }

    fun play(id: String) {
        val context = getContextById(id)
        context?.play()
    }

    fun releaseAll() {
        // Releases every context but leaves all of them in the list.
        innerAudioContexts.forEach {
            it.release()
        }
    }
}
