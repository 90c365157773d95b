package com.syvonix.lib.applet.api.camera

import android.webkit.URLUtil
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isEmpty
import org.json.JSONArray
import org.json.JSONObject

class InnerAudioApi(private val host: Host) : BaseApi(host.activity) {
    override fun apis(): Array<String> {
        return arrayOf("playVoice", "pauseVoice", "stopVoice", "getAvailableAudioSources")
    }

    /**
     * Lazy, so no manager exists until a voice call needs one, and it is built with a null audio
     * handler.
     */
    private val innerAudioContextManager by lazy {
        InnerAudioContextManager(null, host)
    }

    /**
     * Path of the last file passed to playVoice, which also serves as the context id in the
     * manager; it is null once stopped or destroyed.
     */
    private var currentFilePath: String? = null

    override fun onDestroy() {
        super.onDestroy()
        currentFilePath?.let {
            innerAudioContextManager.destroy(it)
            currentFilePath = null
        }
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // Unknown events fall through without any callback.
        when (event) {
            "playVoice" -> playVoice(param, callback)
            "pauseVoice" -> pauseVoice(callback)
            "stopVoice" -> stopVoice(callback)
            "getAvailableAudioSources" -> getAvailableAudioSources(callback)
        }
    }

    private fun stopVoice(callback: ICallback) {
        // Fails when nothing has been played or the path is blank; a successful stop clears the
        // path, so a second stopVoice fails.
        currentFilePath?.takeIf {
            it.isNotBlank()
        }?.let {
            innerAudioContextManager.destroy(it)
            currentFilePath = null
            callback.onSuccess(null)
        }
            ?: callback.onFail()
    }

    private fun getAvailableAudioSources(callback: ICallback) {
        JSONObject().apply {
            put("audioSources", JSONArray().apply {
                put("auto")
                put("mic")
                put("camcorder")
                put("voice_recognition")
                put("voice_communication")
            })
            put("errMsg", "getAvailableAudioSources:ok")
        }.let { callback.onSuccess(it) }
    }

    private fun pauseVoice(callback: ICallback) {
        // Pausing keeps currentFilePath, so a later playVoice with the same file finds the
        // existing context and updates it instead of creating a new one.
        currentFilePath?.takeIf {
            it.isNotBlank()
        }?.let {
            innerAudioContextManager.pause(it)
            callback.onSuccess(null)
        }
            ?: callback.onFail()
    }

    private fun playVoice(obj: JSONObject, callback: ICallback) {
        if (obj.isEmpty()) {
            callback.onFail()
            return
        }
        resolveLocalPath(obj.optString("filePath"))?.takeIf { it.isNotBlank() }?.let { localPath ->
            val duration = obj.optLong("duration")
            // duration is read with optLong, so a missing value gives 0 and is refused here.
            if (duration <= 0) {
                callback.fail("duration invalid")
                return
            }

            val context = innerAudioContextManager.getContextById(localPath)
            if (context == null) {
                // Only one context is kept alive: switching to a new file first destroys the
                // context for the previous path.
                currentFilePath?.let {
                    innerAudioContextManager.destroy(it)
                }
                currentFilePath = localPath
                // When playback ends the context is destroyed but currentFilePath keeps the path,
                // so a later stopVoice still reports success.
                val onEndedListener = object : InnerAudioContext.OnEndedListener {
                    override fun onEnded() {
                        innerAudioContextManager.destroy(localPath)
                    }
                }

                innerAudioContextManager.createContext(localPath, localPath, 0.0, false, false, 1f, 1f, duration, onEndedListener)
                innerAudioContextManager.updateSource(localPath, localPath, true, false, 0.0, false, 1f, 1f, duration)
                callback.onSuccess(null)
            } else {
                currentFilePath = localPath
                context.updateSource(localPath, true, false, 0.0, false, 1f, 1f, duration)
                callback.onSuccess(null)
            }
        } ?: callback.onFail()
    }

    private fun resolveLocalPath(filePath: String?): String? {
        filePath?.takeIf {
            it.isNotBlank()
        } ?: return null

        if (URLUtil.isNetworkUrl(filePath)) {
            return null
        }

        return if (filePath.startsWith("finfile://")) {
            host.appConfig.getLocalFileAbsolutePath(context, filePath)
        } else {
            null
        }
    }

    companion object
}
