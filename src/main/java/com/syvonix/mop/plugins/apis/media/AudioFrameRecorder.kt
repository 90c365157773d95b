/*
 * Streams recorded audio frames to the JavaScript side on a dedicated looper thread. start() picks
 * a mode from the host's engine: either push fixed-size chunks straight into a J2V8 engine, or
 * append frames to a temp file and announce file ranges over the JS bridge. enqueueFrame() hands
 * frames to that thread's handler, which does all buffering and sending. stop() or a last frame
 * posts an arg1 -1 message that closes the stream and quits the looper. start() must run first,
 * because frames passed while the handler is null are dropped.
 */
package com.syvonix.mop.plugins.apis.media

import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.StatFs
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.service.j2v8.J2V8Engine
import com.syvonix.lib.applet.utils.FinFileResourceUtil
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread
import org.json.JSONObject

class AudioFrameRecorder(private val host: Host, private val invokeByJSSDK: Boolean) {
    private var recording: Boolean = false
    private var handler: Handler? = null
    private var tempFile:File? = null
    private var maxCacheSize: Long = 0L
    private var outputStream: FileOutputStream? = null
    private var isJ2V8Engine: Boolean = false
    private var frameBuffer: ByteBuffer? = null
    private val frameQueue = LinkedBlockingQueue<ByteArray?>()

    fun start() {
        // A second start() while recording is ignored; the flag is reset only by stop() or
        // finishRecording().
        if (recording) return
        recording = true

        isJ2V8Engine = host.jsEngine is J2V8Engine
        if (!isJ2V8Engine) {
            // Frames are cached in a temp file when the engine can't take the audio buffer directly
            val tempFile = FinFileResourceUtil.getTempFinFile(
                host.activity,
                host.appConfig,
                "${System.currentTimeMillis()}_audioframe.tmp"
            )
            if (tempFile.exists()) {
                tempFile.delete()
            }

            // The file is opened in append mode, so each handler write extends it and the
            // sentBytes offsets stay valid.
            outputStream = FileOutputStream(tempFile, true)
            this.tempFile = tempFile
            // This free space on the data partition is sampled once; the handler stops writing
            // once the temp file reaches half of it.
            maxCacheSize = Environment.getDataDirectory().absolutePath.let { path -> StatFs(path) }.availableBytes
        }
        frameQueue.clear()
        startRecordingThread()
    }

    fun stop() {
        handler?.obtainMessage()?.apply {
            arg1 = -1
            // The stream travels in the message because clearState() below nulls the field before
            // the looper thread may handle it, so the handler closes it from msg.obj.
            obj = outputStream
            this.sendToTarget()
        }
        recording = false
        tempFile?.delete()
        clearState()
    }

    private fun clearState() {
        frameQueue.clear()
        frameBuffer = null
        outputStream = null
        tempFile = null
        handler = null
    }

    private fun startRecordingThread(): Thread {
        return thread {
            Looper.prepare()
            Looper.myLooper()?.let { looper ->
                var sentBytes = 0L

                // The handler is assigned on the new thread, so enqueueFrame() sees null and drops
                // frames until this line has run.
                handler = object : Handler(looper) {
                    override fun handleMessage(msg: Message) {
                        if (msg.arg1 == -1) {
                            outputStream?.let {
                                outputStream = null
                                it.close()
                            }
                            (msg.obj as? FileOutputStream)?.close()
                            handler = null
                            looper.quit()
                            return
                        }

                        (msg.obj as? ByteArray)?.let { data ->
                            val frameSize = msg.data.getLong("frameSize")
                            val isLastFrame = msg.data.getBoolean("isLastFrame")

                            // The buffer is reallocated only when the frame size changes;
                            // otherwise it keeps its partial data across messages.
                            if (frameBuffer?.limit() != frameSize.toInt()) {
                                frameBuffer = ByteBuffer.allocate(frameSize.toInt())
                            }

                            if (isJ2V8Engine) {
                                when {
                                    isLastFrame -> {
                                        // This sends the bytes buffered so far plus the final
                                        // chunk, even when that is shorter than frameSize.
                                        val pending = copyBufferToBytes(frameBuffer!!).copyOf(frameBuffer!!.position())
                                        injectToJSEngine(pending + data, true)
                                    }
                                    frameBuffer!!.remaining() >= data.size -> {
                                        frameBuffer!!.put(data)
                                    }
                                    else -> {
                                        // Example: frameSize 4096, position 3000 and a 2048-byte
                                        // chunk: 1096 bytes fill the buffer, all 4096 are
                                        // injected, and the other 952 start the next frame at
                                        // position 0.
                                        val remaining = frameBuffer!!.remaining()
                                        frameBuffer!!.put(data, 0, remaining)
                                        val bytes = copyBufferToBytes(frameBuffer!!)
                                        injectToJSEngine(bytes, false)
                                        // rewind() only resets the position to 0, so the stale
                                        // bytes are overwritten as later chunks arrive.
                                        frameBuffer!!.rewind()
                                        frameBuffer!!.put(data, remaining, data.size - remaining)
                                    }
                                }
                            } else {
                                // Past the limit the chunk is not written and only an error event
                                // is sent; the return also skips finishRecording() for a last
                                // frame.
                                val maxCacheSizeReached: Boolean =
                                    (tempFile?.length() ?: 0L) >= maxCacheSize / 2
                                if (maxCacheSizeReached) {
                                    val jsonObject = JSONObject()
                                    jsonObject.put(
                                        "errMsg",
                                        "onFrameRecorded:fail frame cache is up to limit"
                                    )
                                    sendToJSBridge(jsonObject)
                                    return
                                }
                                outputStream?.write(data)
                                outputStream?.flush()

                                val file = tempFile ?: return
                                val len = file.length() - sentBytes
                                // Example: with frameSize 1000 and 600-byte chunks, the first call
                                // waits. After the second, 1200 bytes exist, so offset 0 and size
                                // 1000 are announced and 200 bytes carry over.
                                if (len < frameSize && !isLastFrame) {
                                    // 内容不够，等下一帧到来
                                    return
                                }

                                val expectedLen = if (isLastFrame) len else frameSize
                                val url = FinFileResourceUtil.createTempUrl(
                                    file,
                                    "offset" to "$sentBytes",
                                    "frameSize" to "$expectedLen",
                                    "event" to "onFrameRecorded"
                                )

                                val jsonObject = JSONObject()
                                val map = JSONObject()
                                map.put("url", url)
                                map.put("isLastFrame", isLastFrame)
                                jsonObject.put("data", map)
                                jsonObject.put("method", "onFrameRecorded")
                                sendToJSBridge(jsonObject)
                                // This advances by frameSize even on the last frame, where the
                                // announced size was len.
                                sentBytes += frameSize
                            }

                            if (isLastFrame) {
                                finishRecording()
                            }
                        }

                    }
                }

                Looper.loop()
            }
        }
    }

    private fun finishRecording() {
        // Unlike stop(), no stream is attached here; the handler closes the stream still held in
        // the field.
        handler?.obtainMessage()?.apply {
            arg1 = -1
            this.sendToTarget()
        }
        recording = false
        // Deleting the file and clearing state are deferred by one second on the main thread, so
        // the field is still set when the looper thread closes the stream.
        Handler(Looper.getMainLooper()).postDelayed({
            tempFile?.delete()
            clearState()
        }, 1000)
    }

    private fun injectToJSEngine(data: ByteArray, removeAfterRead: Boolean) {
        val jsEngine = host.jsEngine as J2V8Engine
        jsEngine.createAudioDataBuffer(data.size)
        jsEngine.injectAudioDataBuffer("recorderManager", data, removeAfterRead)
    }

    fun enqueueFrame(data: ByteArray?, frameSize: Long, isLastFrame: Boolean) {
        handler?.let {
            // The first non-null frame is held back without a message. Each later call queues its
            // frame and sends the oldest one, so delivery lags by one, and a final call with null
            // data still sends the held frame.
            if (frameQueue.isNullOrEmpty() && data != null) {
                frameQueue.add(data)
                return
            }

            if (data != null) {
                frameQueue.add(data)
            }

            val msg = it.obtainMessage()
            // The bytes are the oldest queued chunk, but frameSize and isLastFrame come from this
            // call; with an empty queue obj is null and the handler ignores the message.
            msg.obj = frameQueue.poll()
            val bundle = Bundle()
            bundle.putLong("frameSize", frameSize)
            bundle.putBoolean("isLastFrame", isLastFrame)
            msg.data = bundle
            msg.sendToTarget()
        }
    }

    private fun sendToJSBridge(jsonObject: JSONObject) {
        // invokeByJSSDK chooses the web bridge over the service bridge.
        if (invokeByJSSDK) {
            host.sendToWebJSBridge("onRecorderManager", jsonObject.toString(), -1)
        } else {
            host.sendToServiceJSBridge("onRecorderManager", jsonObject.toString())
        }
    }

    private fun copyBufferToBytes(buffer: ByteBuffer): ByteArray {
        // The copy reads by absolute index up to the limit and leaves the position unchanged, so
        // the buffer's fill state survives it.
        val length = buffer.limit()
        val bytes = ByteArray(length)
        for (i in 0 until length) {
            bytes[i] = buffer.get(i)
        }
        return bytes
    }


}
