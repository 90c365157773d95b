/*
 * Handles two bridge events: "innerAudio", whose "method" field selects create, play, seek, stop,
 * pause or destroy on an audio context named by innerAudioContextId, and "setInnerAudioOption",
 * which records speaker and mixing flags. Each innerAudio handler checks the id, and for create,
 * play and seek also the data object, then reads options with defaults, forwards them to
 * InnerAudioContextManager and reports success. The manager is built only on first use and
 * receives this object and the host. onDestroy releases all contexts only if the manager was ever
 * built.
 */
package com.syvonix.lib.applet.api.camera

import android.webkit.URLUtil
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isEmpty
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class InnerAudioApi2(private val host: Host) : BaseApi(host.activity) {
    /**
     * Lazy so the manager exists only after the first innerAudio call; onDestroy relies on
     * isInitialized to avoid building one just to release it.
     */
    private val managerLazy = lazy { InnerAudioContextManager(this, host) }
    private val manager: InnerAudioContextManager
        get() = managerLazy.value

    /**
     * Changed only by setInnerAudioOption and readable from outside; it starts true until that
     * event arrives.
     */
    var speakerOn: Boolean = true
        private set
    var mixWithOther: Boolean = true
        private set

    override fun apis(): Array<String> {
        return arrayOf("innerAudio", "setInnerAudioOption")
    }

    /**
     * An event name outside apis() matches no branch, so no callback is made.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke $event, $param")
        when (event) {

            "innerAudio" -> dispatch(param, callback)

            "setInnerAudioOption" -> applyAudioOption(param, callback)
        }
    }

    override fun onDestroy() {
        if (managerLazy.isInitialized()) {
            manager.releaseAll()
        }
    }

    private fun create(param: JSONObject, callback: ICallback) {
        val innerAudioContextId = param.optString("innerAudioContextId")
        // optString returns an empty string for a missing key, so a missing, empty or
        // whitespace-only id fails here and the message shows that value.
        if (innerAudioContextId.isNullOrBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $innerAudioContextId"))
            return
        }
        val data = param.optJSONObject("data")
        // Fails when data is missing or isEmpty holds for it, before any option is read.
        if (data == null || data.isEmpty()) {
            callback.onFail(JSONObject().put("errMsg", "data is $data"))
            return
        }

        var src = data.optString("src")
        // Network URLs, as judged by URLUtil.isNetworkUrl, pass through unchanged; any other
        // non-empty src is resolved through appConfig to an absolute local path.
        if (src.isNotEmpty() && !URLUtil.isNetworkUrl(src)) {
            src = host.appConfig.getLocalFileAbsolutePath(context, src)
        }
        // A negative start is clamped to 0, so -3 becomes 0.0, and a missing value also gives 0.0.
        val startTime = data.optDouble("startTime", 0.0).coerceAtLeast(0.0)
        val autoplay = data.optBoolean("autoplay")
        val loop = data.optBoolean("loop")
        val volume = data.optDouble("volume", 1.0)
        // Clamped to the range 0.5 to 2.0: 3 becomes 2.0, 0.1 becomes 0.5, and a missing value
        // gives 1.0.
        val playbackRate = data.optDouble("playbackRate", 1.0).coerceAtLeast(0.5).coerceAtMost(2.0)
        manager.createContext(
            innerAudioContextId,
            src,
            startTime,
            loop,
            autoplay,
            volume.toFloat(),
            playbackRate.toFloat()
        )
        callback.onSuccess(null)
    }

    private fun play(param: JSONObject, callback: ICallback) {
        val innerAudioContextId = param.optString("innerAudioContextId")
        if (innerAudioContextId.isNullOrBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $innerAudioContextId"))
            return
        }
        val data = param.optJSONObject("data")
        if (data == null || data.isEmpty()) {
            callback.onFail(JSONObject().put("errMsg", "data is $data"))
            return
        }

        var src = data.optString("src")
        // Unlike create, this uses isNotBlank, so a whitespace-only src is passed on without path
        // resolution.
        if (src.isNotBlank() && !URLUtil.isNetworkUrl(src)) {
            src = host.appConfig.getLocalFileAbsolutePath(context, src)
        }
        // Unlike create, startTime is not clamped here, so a negative value reaches updateSource
        // as given.
        val startTime = data.optDouble("startTime", 0.0)
        // isPlayMethod is true when the key is absent; when the key is present, its boolean value
        // is used, or false if it cannot be read as one.
        val isPlayMethod =
            if (data.has("isPlayMethod")) data.optBoolean("isPlayMethod", false) else true
        val autoplay = data.optBoolean("autoplay")
        val loop = data.optBoolean("loop")
        val volume = data.optDouble("volume", 1.0)
        val playbackRate = data.optDouble("playbackRate", 1.0).coerceAtLeast(0.5).coerceAtMost(2.0)
        manager.updateSource(
            innerAudioContextId,
            src,
            isPlayMethod,
            loop,
            startTime,
            autoplay,
            volume.toFloat(),
            playbackRate.toFloat()
        )
        callback.onSuccess(null)
    }

    private fun seek(param: JSONObject, callback: ICallback) {
        val innerAudioContextId = param.optString("innerAudioContextId")
        if (innerAudioContextId.isNullOrBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $innerAudioContextId"))
            return
        }
        val data = param.optJSONObject("data")
        if (data == null || data.isEmpty()) {
            callback.onFail(JSONObject().put("errMsg", "data is $data"))
            return
        }

        // The data object must be non-empty even though only position is read; a missing position
        // seeks to 0.0.
        val position = data.optDouble("position", 0.0)
        manager.seek(innerAudioContextId, position)
        callback.onSuccess(null)
    }

    private fun stop(param: JSONObject, callback: ICallback) {
        val innerAudioContextId = param.optString("innerAudioContextId")
        if (innerAudioContextId.isNullOrBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $innerAudioContextId"))
            return
        }

        // stop needs no data and calls release on the manager for this id.
        manager.release(innerAudioContextId)
        callback.onSuccess(null)
    }

    private fun pause(param: JSONObject, callback: ICallback) {
        val innerAudioContextId = param.optString("innerAudioContextId")
        if (innerAudioContextId.isNullOrBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $innerAudioContextId"))
            return
        }

        manager.pause(innerAudioContextId)
        callback.onSuccess(null)
    }

    private fun destroy(param: JSONObject, callback: ICallback) {
        val innerAudioContextId = param.optString("innerAudioContextId")
        if (innerAudioContextId.isNullOrBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $innerAudioContextId"))
            return
        }

        manager.destroy(innerAudioContextId)
        callback.onSuccess(null)
    }

    private fun applyAudioOption(param: JSONObject, callback: ICallback) {
        speakerOn = param.optBoolean("speakerOn", true)
        mixWithOther = param.optBoolean("mixWithOther", true)
        // Turning the speaker off forces mixing off, so {speakerOn:false, mixWithOther:true}
        // leaves both false.
        if (!speakerOn) {
            mixWithOther = false
        }
        callback.onSuccess(null)
    }

    private fun dispatch(param: JSONObject, callback: ICallback) {
        // An empty request fails with no error message.
        if (param.isEmpty()) {
            callback.onFail()
            return
        }
        // Each matched branch returns after its handler, so the onFail below runs only for a
        // missing or unknown method.
        when (param.optString("method")) {

            "create" -> {
                create(param, callback)
                return
            }

            "play" -> {
                play(param, callback)
                return
            }

            "seek" -> {
                seek(param, callback)
                return
            }

            "stop" -> {
                stop(param, callback)
                return
            }

            "pause" -> {
                pause(param, callback)
                return
            }

            "destroy" -> {
                destroy(param, callback)
                return
            }

        }
        callback.onFail()
    }

    companion object {
        private const val TAG = "InnerAudioContextModule"
    }

}
