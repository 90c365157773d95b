/*
 * Bridges an applet's "recorderManager" calls to the shared RecordHelper recorder and reports
 * results both through the ICallback and as "onRecorderManager" events. invoke dispatches on the
 * "method" field; start and resume first pass a scope check, and start also asks for the
 * RECORD_AUDIO permission. After that it builds a RecordConfig, creates and starts an
 * AudioFrameRecorder, registers the data, state and result callbacks on RecordHelper, and starts
 * recording into a timestamped temp file. Each operation checks RecordHelper's current state
 * first, so calls are only accepted in a valid order: start from IDLE, pause from RECORDING,
 * resume from PAUSE, and stop from RECORDING or PAUSE. onDestroy stops the recorder and every
 * frame recorder, and releases the host's record-usage marker.
 */
package com.syvonix.mop.plugins.apis.media

import android.Manifest
import android.media.AudioFormat
import android.media.MediaRecorder
import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.api.disableAuthorizedMsg
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.api.unauthorizedMsg
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.mop.plugins.common.utils.file.FileUtils
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.RecordConfig
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.RecordHelper
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.listener.RecordDataCallback
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.listener.RecordResultCallback
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.listener.RecordStateCallback
import com.google.gson.JsonObject
import org.json.JSONObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max

class RecordManagerPlugin(
    private val host: Host
) : AppletApi(host.activity) {

    companion object {
        /**
         * One scope key is used both to request authorization and to report the grant or denial
         * back to the scope manager.
         */
        private const val SCOPE_RECORD = "scope.record"
    }

    /**
     * This flag is overwritten on every invoke. sendEvent reads it when an event is sent, so
     * events from recorder callbacks go to whichever bridge the most recent call came from.
     */
    private var invokedByJsSdk = false

    override fun apis(): Array<String> {
        return arrayOf("recorderManager")
    }

    /**
     * This holds the frame recorder created by the latest start. The data and state callbacks read
     * this field when they fire, not when they are registered.
     */
    private lateinit var audioFrameManager: AudioFrameRecorder

    /**
     * Every frame recorder created is added here so that onDestroy can stop each one. Entries are
     * never removed in this class.
     */
    private val audioFrameManagers = ArrayList<AudioFrameRecorder>()

    /**
     * This is the key passed to the host's notifyUsingRecord and cancelUsing, so the host can
     * match the two calls.
     */
    private val usageId = hashCode()

    override fun invoke(
        appId: String,
        event: String,
        param: JSONObject,
        callback: ICallback
    ) {
        // optBoolean yields false when the key is absent, which routes events to the service
        // bridge.
        invokedByJsSdk = param.optBoolean("invokeByJSSDK")
        val method = param.optString("method")
        // This may be null. Only startRecord uses it; pause receives the whole param object
        // instead.
        val data = param.optJSONObject("data")
        when (method) {
            "start" -> {
                // The scope check runs here, before any state or parameter checks. The OS
                // permission request happens later, inside startRecord.
                authorizeThen(callback) {
                    startRecord(event, data, callback)
                }
            }
            "pause" -> {
                pauseRecord(param, callback)
            }
            "resume" -> {
                resumeRecord(callback)
            }
            "stop" -> {
                stopRecord(callback)
            }
            else -> {
                // An unknown method name fails the callback but sends no onError event.
                callback.onFail()
            }
        }
    }

    /**
     * Runs onGranted only if the record scope is granted. On denial it tells the scope manager the
     * scope was refused, fails the callback, and emits onError with errno 103.
     */
    private fun authorizeThen(callback: ICallback, onGranted: () -> Unit) {
        val request = ScopeRequest()
        request.addScope(SCOPE_RECORD)
        val scope = scopeManager
        scope.requestScope(host, request) { auth ->
            if (auth) {
                onGranted()
            } else {
                scope.authResultCallback(SCOPE_RECORD, false)
                callback.fail("auth deny")
                sendEvent("onError", JsonObject().apply {
                    addProperty("errMsg", "operateRecorder:fail auth deny")
                    addProperty("errno", 103)
                })
            }
        }
    }

    /**
     * This is lazy, so context and host.appId are read on first use rather than at construction.
     */
    private val scopeManager by lazy { AppletScopeManager(context, host.appId) }

    override fun onDestroy() {
        super.onDestroy()
        val recordHelper = RecordHelper.getInstance()
        // Stop is only issued when the recorder is not already IDLE.
        if (recordHelper.getState() != RecordHelper.RecordState.IDLE) {
            RecordHelper.getInstance().stop()
        }
        audioFrameManagers.forEach {
            it.stop()
        }
        // Only an AppHost tracks record usage, so other hosts skip this call.
        if (host is AppHost) {
            host.cancelUsing(usageId, true)
        }
    }

    /**
     * Validates the options and, only when the recorder is IDLE, asks for the microphone
     * permission. All configuration and the actual start happen asynchronously inside onGranted;
     * invalid input or a wrong state fails at once with an onError event.
     */
    private fun startRecord(event: String, data: JSONObject?, callback: ICallback) {
        if (data == null) {
            callback.fail("start record fail")
            sendEvent("onError", JsonObject().apply {
                addProperty("errMsg", "operateRecorder:fail start record fail")
            })
            return
        }
        // A null state, or any state other than IDLE or RECORDING (for example PAUSE), falls
        // through to the generic failure at the end.
        val state = RecordHelper.getInstance().getState()
        if (state != null) {
            when (state) {
                RecordHelper.RecordState.IDLE -> {
                    // The default is 60000. Values are later capped at 600000, and zero or
                    // negative values are rejected here.
                    val duration = data.optInt("duration", 60000)
                    if (duration <= 0) {
                        callback.fail("start record fail")
                        sendEvent("onError", JsonObject().apply {
                            addProperty("errMsg", "operateRecorder:fail start record fail")
                        })
                        return
                    }
                    val sampleRate = data.optInt("sampleRate", 8000)
                    val numberOfChannels = data.optInt("numberOfChannels", 2)
                    val format = data.optString("format", "mp3")
                    // This value is in KB (see alignFrameSize). The default of 0 turns off frame
                    // delivery in the data callback. The limit below checks the KB value, before
                    // it is multiplied by 1024.
                    val frameSize = data.optLong("frameSize", 0)
                    if (frameSize > Int.MAX_VALUE) {
                        callback.fail("start record fail frameSize is greater than ${Int.MAX_VALUE}")
                        sendEvent("onError", JsonObject().apply {
                            addProperty("errMsg", "operateRecorder:fail frameSize is greater than ${Int.MAX_VALUE}")
                        })
                        return
                    }
                    // Any value not matched below, including the default "auto", maps to
                    // MediaRecorder.AudioSource.DEFAULT.
                    val audioSource = data.optString("audioSource", "auto")

                    askForPermissions(
                        host.activity,
                        Manifest.permission.RECORD_AUDIO
                    ).onGranted {
                        // The scope is reported as granted only after the OS permission is
                        // granted.
                        scopeManager.authResultCallback(SCOPE_RECORD, true)
                        val config = RecordConfig()

                        config.sampleRate = sampleRate
                        config.audioSource = when (audioSource) {
                            "mic" -> MediaRecorder.AudioSource.MIC
                            "camcorder" -> MediaRecorder.AudioSource.CAMCORDER
                            "voice_recognition" -> MediaRecorder.AudioSource.VOICE_RECOGNITION
                            "voice_communication" -> MediaRecorder.AudioSource.VOICE_COMMUNICATION
                            else -> MediaRecorder.AudioSource.DEFAULT
                        }
                        config.recordDir = tempDirProvider.getDirForWrite().absolutePath
                        // Matching is case-sensitive: "PCM" and "pcm" both give PCM, but "AAC" or
                        // "WAV" fall to MP3.
                        config.format = when (format) {
                            "aac" -> RecordConfig.AudioFormat.AAC
                            "wav" -> RecordConfig.AudioFormat.WAV
                            "PCM" -> RecordConfig.AudioFormat.PCM
                            "pcm" -> RecordConfig.AudioFormat.PCM
                            "mp3" -> RecordConfig.AudioFormat.MP3
                            else -> RecordConfig.AudioFormat.MP3
                        }
                        // Any channel count other than 1, including 0 or 3, selects stereo.
                        config.channelConfig = if (numberOfChannels == 1) {
                            AudioFormat.CHANNEL_IN_MONO
                        } else {
                            AudioFormat.CHANNEL_IN_STEREO
                        }
                        // For example, a duration of 900000 becomes 600000, while 30000 is kept as
                        // is.
                        config.duration = Math.min(duration, 600000).toLong()

                        // A new frame recorder is created and started on every successful start,
                        // before prepare runs.
                        audioFrameManager = AudioFrameRecorder(host, invokedByJsSdk)
                        audioFrameManagers.add(audioFrameManager)
                        audioFrameManager.start()

                        // The buffer size returned by prepare is the unit that frame sizes are
                        // aligned to.
                        val bufferSize = RecordHelper.getInstance().prepare(config)
                        val alignedFrameSize = alignFrameSize(frameSize, bufferSize)

                        // Frames are dropped when no frame size was requested. They are also
                        // skipped once the recorder reaches FINISH, so no data frame is queued
                        // after the final call made in the state callback.
                        RecordHelper.getInstance().setDataCallback(RecordDataCallback { bs ->
                            if (frameSize <= 0) {
                                return@RecordDataCallback
                            }
                            val recordHelper = RecordHelper.getInstance()
                            if (recordHelper.getState() != RecordHelper.RecordState.FINISH) {
                                audioFrameManager.enqueueFrame(bs, alignedFrameSize, false)
                            }
                        })
                        // For an AppHost, RECORDING marks record usage and every other state,
                        // including PAUSE, cancels it.
                        RecordHelper.getInstance().setStateCallback(object : RecordStateCallback {
                            override fun onStateChanged(state: RecordHelper.RecordState?) {
                                if (host is AppHost) {
                                    when (state) {
                                        RecordHelper.RecordState.RECORDING -> {
                                            host.notifyUsingRecord(usageId)
                                        }
                                        else -> {
                                            host.cancelUsing(usageId, true)
                                        }
                                    }
                                }
                                if (state == RecordHelper.RecordState.FINISH) {
                                    // FINISH queues a null frame with the last argument true,
                                    // unlike data frames, which pass false.
                                    audioFrameManager.enqueueFrame(null, alignedFrameSize, true)
                                }
                            }

                            override fun onError(error: String?) {
                                if (host is AppHost) {
                                    host.cancelUsing(usageId, true)
                                }
                                sendEvent("onError", JsonObject().apply {
                                    // Recorder errors use errCode 10001, unlike the errno field
                                    // used for auth denial.
                                    addProperty("errCode", 10001)
                                    addProperty("errMsg", error)
                                })
                            }
                        })
                        RecordHelper.getInstance().setResultCallback(object : RecordResultCallback {
                            override fun onResult(result: File, duration: Long) {
                                val tempFilePath = result.absolutePath.let {
                                    it.substring(it.lastIndexOf("/") + 1).let { fileName -> "finfile://" + fileName }
                                }
                                sendEvent("onStop", JsonObject().apply {
                                    addProperty("tempFilePath", tempFilePath)
                                    addProperty("duration", duration)
                                    addProperty("fileSize", result.length())
                                })
                            }
                        })

                        // The path is built after the callbacks are set and the frame recorder is
                        // started. If it fails, only the onGranted lambda returns.
                        val path = createRecordPath(config.recordDir, config.format)
                        if (path == null) {
                            callback.fail("start record fail")
                            sendEvent("onError", JsonObject().apply {
                                addProperty("errMsg", "operateRecorder:fail start record fail")
                            })
                            return@onGranted
                        }

                        RecordHelper.getInstance().start(path, config)
                        // Success is reported right after start is called. The onStop event comes
                        // later, from the result callback.
                        callback.onSuccess(JSONObject())
                        sendEvent("onStart", JsonObject())
                    }.onDenied {
                        // The user refused the OS permission, so the scope is reported as denied
                        // and the unauthorized message names the permission passed to onDenied.
                        scopeManager.authResultCallback(SCOPE_RECORD, false)
                        callback.unauthorized(event, it)
                        sendEvent("onError", JsonObject().apply {
                            addProperty("errMsg", unauthorizedMsg("operateRecorder", it))
                        })
                    }.onDisallowByApplet {
                        // The applet itself is not allowed to use the permission, which is also
                        // reported to the scope manager as a denial.
                        scopeManager.authResultCallback(SCOPE_RECORD, false)
                        callback.disableAuthorized(event)
                        sendEvent("onError", JsonObject().apply {
                            addProperty("errMsg", disableAuthorizedMsg("operateRecorder"))
                        })
                    }.go()
                    // This return keeps the IDLE branch from reaching the generic failure below.
                    // The outcome is reported later, from the permission callbacks.
                    return
                }
                RecordHelper.RecordState.RECORDING -> {
                    callback.fail("audio is recording, don't start record again")
                    sendEvent("onError", JsonObject().apply {
                        addProperty("errMsg", "operateRecorder:fail audio is recording, don't start record again")
                    })
                    return
                }
                else -> {
                }
            }
        }
        callback.fail("start record fail")
        sendEvent("onError", JsonObject().apply {
            addProperty("errMsg", "operateRecorder:fail start record fail")
        })
    }

    /**
     * Converts the frame size from KB to bytes and rounds it up to a multiple of the recorder buffer size.
     */
    private fun alignFrameSize(frameSize: Long, bufferSize: Int): Long {
        // Clamping to at least 1 avoids dividing by zero when prepare returns 0 or a negative
        // size.
        val alignment = max(1, bufferSize)
        val frameSizeInBytes = frameSize * 1024
        // For example, frameSize 3 and bufferSize 1280 gives 3072 / 1280 = 2.4, which rounds up to
        // 3, so 3 × 1280 = 3840. A frameSize of 0 gives 0.
        return ceil(frameSizeInBytes / alignment.toDouble()).toLong() * alignment
    }

    /**
     * This is lazy because it needs context and the app config, and it is only used once recording
     * is configured.
     */
    private val tempDirProvider by lazy { AppletTempDirProvider.createByAppConfig(context, host.appConfig) }

    /**
     * Returns null if the folder cannot be created. Otherwise the path is
     * destFolder/tmp_record_<time><suffix>, where the time uses the pattern yyyyMMdd_HH_mm_ss and
     * the suffix comes from the chosen format.
     */
    private fun createRecordPath(destFolder: String, config: RecordConfig.AudioFormat): String? {
        if (!FileUtils.createDir(destFolder)) {
            FLog.w("RecordManagerPlugin", "文件夹创建失败：$destFolder")
            return null
        }
        return String.format(
            Locale.getDefault(),
            "%s/%s%s",
            destFolder,
            String.format(
                Locale.getDefault(),
                "tmp_record_%s",
                FileUtils.formatTime(SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.SIMPLIFIED_CHINESE))
            ),
            config.suffix
        )
    }

    /**
     * Stopping from RECORDING or PAUSE succeeds at once. This method emits no onStop itself; that
     * event comes from the result callback registered in startRecord.
     */
    private fun stopRecord(callback: ICallback) {
        val state = RecordHelper.getInstance().getState()
        if (state != null) {
            when (state) {
                RecordHelper.RecordState.RECORDING,
                RecordHelper.RecordState.PAUSE -> {
                    RecordHelper.getInstance().stop()
                    callback.onSuccess(JSONObject())
                    return
                }
                RecordHelper.RecordState.IDLE -> {
                    callback.fail("audio is stop, don't stop record again")
                    sendEvent("onError", JsonObject().apply {
                        addProperty("errMsg", "operateRecorder:fail audio is stop, don't stop record again")
                    })
                    return
                }
                else -> {
                }
            }
        }
        // A null state, or a state other than RECORDING, PAUSE or IDLE, fails with onFail and a
        // generic onError.
        callback.onFail()
        sendEvent("onError", JsonObject().apply {
            addProperty("errMsg", "operateRecorder:fail stop record fail")
        })
    }

    /**
     * Receives the whole invoke param rather than its "data" object, because the "type" field read
     * below sits at the top level.
     */
    private fun pauseRecord(data: JSONObject, callback: ICallback) {
        val state = RecordHelper.getInstance().getState()
        if (state != null) {
            when (state) {
                RecordHelper.RecordState.RECORDING -> {
                    RecordHelper.getInstance().pause()
                    callback.onSuccess(JSONObject())
                    sendEvent("onPause", JsonObject())
                    return
                }

                RecordHelper.RecordState.PAUSE -> {
                    callback.fail("audio is pause, don't pause record again")
                    sendEvent("onError", JsonObject().apply {
                        addProperty("errMsg", "operateRecorder:fail audio is pause, don't pause record again")
                    })
                    return
                }
                else -> {
                }
            }
        }
        // A pause triggered by the app entering the background, with nothing to pause, returns
        // without calling the callback or sending an event.
        if (data.has("type") && data.optString("type") == "onAppEnterBackground") {
            return
        }
        callback.onFail()
        sendEvent("onError", JsonObject().apply {
            addProperty("errMsg", "operateRecorder:fail pause record fail")
        })
    }

    /**
     * Unlike pause, resume goes through the scope check again before RecordHelper.resume is
     * called.
     */
    private fun resumeRecord(callback: ICallback) {
        val state = RecordHelper.getInstance().getState()
        if (state != null) {
            when (state) {
                RecordHelper.RecordState.RECORDING -> {
                    callback.fail("audio is recording, don't resume record again")
                    sendEvent("onError", JsonObject().apply {
                        addProperty("errMsg", "operateRecorder:fail audio is recording, don't resume record again")
                    })
                    return
                }
                RecordHelper.RecordState.PAUSE -> {
                    // The early return below runs right away, so the success callback and the
                    // onResume event only happen if the scope is granted.
                    authorizeThen(callback) {
                        RecordHelper.getInstance().resume()
                        callback.onSuccess(JSONObject())
                        sendEvent("onResume", JsonObject())
                    }
                    return
                }
                else -> {
                }
            }
        }
        // A null state, or any state other than RECORDING or PAUSE, fails with onFail and a
        // generic onError.
        callback.onFail()
        sendEvent("onError", JsonObject().apply {
            addProperty("errMsg", "operateRecorder:fail resume record fail")
        })
    }

    /**
     * Wraps the event as {"method": name, "data": payload}. It goes to the web bridge with -1 as
     * the third argument when the last call came from the JS SDK, and to the service bridge
     * otherwise.
     */
    private fun sendEvent(method: String, data: JsonObject) {
        val jsStr = JsonObject().apply {
            addProperty("method", method)
            add("data", data)
        }.toString()
        if (invokedByJsSdk) {
            host.sendToWebJSBridge("onRecorderManager", jsStr, -1)
        } else {
            host.sendToServiceJSBridge("onRecorderManager", jsStr)
        }
    }
}
