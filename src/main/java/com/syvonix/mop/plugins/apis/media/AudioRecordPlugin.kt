/*
 * Exposes startRecord and stopRecord to an applet, recording audio through the shared RecordHelper
 * singleton after the "scope.record" scope and the RECORD_AUDIO permission are both granted. A
 * start request first passes the scope check, then the runtime permission prompt, then builds a
 * RecordConfig and installs state and result listeners that capture that call's callback before
 * starting. The isRecording flag blocks overlapping starts and is cleared by the result, error,
 * denied and disallowed paths. A scope listener and onDestroy both stop the recorder from outside
 * the normal stopRecord call.
 */
package com.syvonix.mop.plugins.apis.media

import android.media.MediaRecorder
import android.util.Log

import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.mop.plugins.common.utils.ext.createDirSafely
import com.syvonix.mop.plugins.common.utils.ext.formatDateTimeSafely
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.RecordConfig
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.RecordHelper
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.RecordHelper.RecordState
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.listener.RecordResultListener
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.listener.RecordStateListener

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import org.json.JSONObject

class AudioRecordPlugin(private val host: Host) : AppletApi(host.activity) {
    /**
     * The instance hash is the tag handed to notifyUsingRecord and cancelUsing, so the host can
     * match each "in use" notice to its release for this plugin.
     */
    private val pluginId = hashCode()
    /**
     * Lazy, so the temp directory provider is only built on the first recording that gets past the
     * permission step.
     */
    private val tempDirProvider by lazy {
        AppletTempDirProvider.createByAppConfig(context, host.appConfig)
    }
    private val scopeManager = AppletScopeManager(context, host.appId)
    /**
     * Set before the permission prompt, so a second startRecord during the prompt is also
     * rejected; only the listeners and the denial branches reset it.
     */
    private var isRecording = false

    override fun apis(): Array<String> {
        return arrayOf("startRecord", "stopRecord")
    }

    override fun invoke(appId: String, event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "startRecord" -> {
                // The scope check runs before the OS permission prompt; the scope-change listener
                // is registered only when this check passes.
                scopeManager.requestScope(host, ScopeRequest().apply {
                    addScope("scope.record")
                }) {
                    if (it) {
                        registerScopeListener()
                        startRecording(event, callback)
                    } else {
                        scopeManager.authResultCallback("scope.record", false)
                        callback.authDeny(event)
                    }
                }
            }
            "stopRecord" -> {
                // Stop needs no scope check; the file itself is delivered later to the start
                // call's callback through the result listener.
                stopRecording(param, callback)
            }
            else -> {
                //no op
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only stops a recorder that is not IDLE, then drops the scope listener so a later scope
        // change cannot reach a destroyed plugin.
        if (RecordHelper.getInstance().state != RecordState.IDLE) {
            RecordHelper.getInstance().stop()
        }
        scopeManager.unregisterScopeChange()
    }

    private fun registerScopeListener() {
        scopeManager.registerScopeChange(object : AppletScopeManager.AppletScopeListener {
            override fun onScopeChanged(scopeBean: AppletScopeBean) {
                // If the user revokes the record scope mid-recording, the recorder is stopped with
                // a null callback, so no extra reply is sent to the applet.
                if (scopeBean.scope == "scope.record" && scopeBean.isDisallow) {
                    stopRecording(JSONObject(), null)
                }
            }
        })
    }

    private fun startRecording(event: String, callback: ICallback) {
        if (isRecording) {
            callback.onFail(JSONObject().put("errMsg", "Recording in progress..."))
        } else {
            isRecording = true
            host.activity.askForPermissions("android.permission.RECORD_AUDIO")
                    .onGranted {
                        // Reports the scope as granted only after the OS permission is granted,
                        // not at the earlier scope check.
                        scopeManager.authResultCallback("scope.record", true)
                        val config = RecordConfig()
                        config.setSampleRate(8000)
                        // 音频源（输入设备）
                        config.setAudioSource(when ("auto") {
                            "mic" -> MediaRecorder.AudioSource.MIC
                            "camcorder" -> MediaRecorder.AudioSource.CAMCORDER
                            "voice_communication" -> MediaRecorder.AudioSource.VOICE_COMMUNICATION
                            "voice_recognition" -> MediaRecorder.AudioSource.VOICE_RECOGNITION
                            "auto" -> MediaRecorder.AudioSource.DEFAULT
                            else -> MediaRecorder.AudioSource.DEFAULT
                        })
                        // Recordings go into the applet's writable temp directory, which
                        // createRecordPath creates if it is missing.
                        config.setRecordDir(tempDirProvider.getDirForWrite().absolutePath)
                        // 音频格式
                        config.setFormat(when ("mp3") {
                            "aac" -> RecordConfig.RecordFormat.AAC
                            "wav" -> RecordConfig.RecordFormat.WAV
                            "pcm" -> RecordConfig.RecordFormat.PCM
                            "PCM" -> RecordConfig.RecordFormat.PCM
                            "mp3" -> RecordConfig.RecordFormat.MP3
                            else -> RecordConfig.RecordFormat.MP3
                        })
                        // The format switch has a fixed subject, so MP3 is always chosen here and
                        // the channel config is always 16; 12 is reached only by non-MP3 formats.
                        if (config.format === RecordConfig.RecordFormat.MP3) {
                            config.setChannelConfig(16)
                        } else {
                            config.setChannelConfig(12)
                        }
                        // min(60000, 600000) yields 60000, so the default cap is used while it
                        // stays below the larger limit.
                        val time = Math.min(DEFAULT_DURATION, MAX_DURATION).toLong()
                        config.setMaxDuration(time)
                        RecordHelper.getInstance().setRecordSoundSizeListener { }
                        RecordHelper.getInstance().setRecordStateListener(object : RecordStateListener {
                            override fun onStateChange(state: RecordState?) {
                                // Any state other than RECORDING releases the host's in-use mark,
                                // so pausing or stopping both clear it.
                                if (state == RecordState.RECORDING) {
                                    if (host is AppHost) {
                                        host.notifyUsingRecord(pluginId)
                                    }
                                } else {
                                    if (host is AppHost) {
                                        host.cancelUsing(pluginId, true)
                                    }
                                }
                            }

                            override fun onError(message: String?) {
                                if (host is AppHost) {
                                    host.cancelUsing(pluginId, true)
                                }
                                // A null message is sent as an empty errMsg string so the JSON
                                // always carries the key.
                                callback.onFail(JSONObject().put("errMsg", message ?: ""))
                                isRecording = false
                            }
                        })
                        RecordHelper.getInstance().setRecordResultListener(object : RecordResultListener {
                            override fun onResult(file: File, duration: Long) {
                                callback.onSuccess(JSONObject().put("tempFilePath",
                                        "finfile://${file.absolutePath.substringAfterLast("/")}"))
                                isRecording = false
                            }
                        })
                        // If the directory cannot be created, createRecordPath returns null and
                        // that null is passed straight to start.
                        RecordHelper.getInstance()
                                .start(createRecordPath(config.recordDir, config.format), config)
                    }
                    .onDenied {
                        scopeManager.authResultCallback("scope.record", false)
                        // Each refusal branch reports the scope as refused and clears isRecording
                        // so a later startRecord can try again.
                        callback.unauthorized(event, it)
                        isRecording = false
                    }
                    .onDisallowByApplet {
                        // 置关闭
                        scopeManager.authResultCallback("scope.record", false)
                        callback.disableAuthorized(event)
                        isRecording = false
                    }
                    .go()
        }
    }

    private fun stopRecording(param: JSONObject, callback: ICallback?) {
        // Answers success right after stop is called, so this reply does not mean the file is
        // ready yet.
        RecordHelper.getInstance().stop()
        callback?.onSuccess(JSONObject())
    }

    private fun createRecordPath(dir: String, format: RecordConfig.RecordFormat): String? {
        // Returns null and only logs when the directory cannot be created, leaving the caller to
        // handle a missing path.
        if (!dir.createDirSafely()) {
            Log.w("InnerApi", "文件夹创建失败：$dir")
            return null
        }

        // The timestamp has one-second resolution, so two recordings started within the same
        // second get the same file name.
        val sampleFormat = SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.SIMPLIFIED_CHINESE)

        val fileName = String.format(Locale.getDefault(), "tmp_record_%s", sampleFormat.formatDateTimeSafely())

        // Joins dir, "tmp_record_<timestamp>" and the format's extension, e.g. "/t" and MP3 give
        // "/t/tmp_record_<timestamp>" followed by that extension.
        return String.format(Locale.getDefault(), "%s/%s%s", dir, fileName, format.extension)
    }

    private companion object {
        /**
         * Both limits are written as 1000 times seconds and only compared through min before being
         * passed to setMaxDuration.
         */
        private const val DEFAULT_DURATION = 1000 * 60
        private const val MAX_DURATION = 1000 * 60 * 10
    }
}
