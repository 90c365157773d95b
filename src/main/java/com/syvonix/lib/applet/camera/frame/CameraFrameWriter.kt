/*
 * Captures camera frames for a JS-facing frame listener, either by passing each frame to the
 * engine's frame buffer or by appending the raw bytes to a temp file and publishing a temp URL
 * that points at that frame's byte range. start() prepares the file or the buffer mode and
 * launches a looper thread. onFrame() posts each frame to that thread, which writes it and queues
 * a (url, width, height) triple. takeFrame() takes one queued triple and sends it to the service
 * bridge. stopRecording() posts a shutdown message and deletes the file after a short delay.
 */
package com.syvonix.lib.applet.camera.frame

import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.StatFs
import com.syvonix.lib.applet.api.ApiModule
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.screenOrientation
import com.syvonix.lib.applet.service.j2v8.J2V8AsyncEngine
import com.syvonix.lib.applet.service.j2v8.J2V8Engine
import com.syvonix.lib.applet.utils.FinFileResourceUtil
import com.syvonix.lib.applet.utils.MainHandler
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingDeque
import kotlin.concurrent.thread

class CameraFrameWriter(private val host: Host, private val event: String) {

    private val activity = host.activity
    /**
     * The frame thread fills this queue and takeFrame() empties it, so the two run on different
     * threads without other locking.
     */
    private val pendingFrames = LinkedBlockingDeque<Triple<String, Int, Int>>()

    var recording = false
        private set

    private var handler: Handler? = null
    private var tempFile: File? = null
    private var availableSpace = 0L
    private var frameWidth = 0
    private var frameHeight = 0
    /**
     * Read once in start() and used by onFrame(); the frame thread reads the setting again for
     * each message.
     */
    private var useEngineBuffer = false

    /**
     * Volatile because start() assigns it on the caller's thread while the frame thread writes
     * through it and clears it on shutdown.
     */
    @Volatile
    private var outputStream: FileOutputStream? = null

    /**
     * Frames are handled one at a time on this looper thread. The caller waits until the thread
     * has set the handler, so frames that arrive before start() are dropped in onFrame.
     */
    private fun startFrameThread() {
        // Captures the stream that is current when this thread starts, so shutdown closes this
        // thread's stream even if a later start() has already put a new one in the field.
        val stream = outputStream
        val ready = CountDownLatch(1)
        thread(start = true) {
            Looper.prepare()
            val looper = Looper.myLooper()
            if (looper != null) {
                handler = object : Handler(looper) {
                    override fun handleMessage(msg: Message) {
                        // arg1 == -1 asks the frame thread to shut down
                        if (msg.arg1 == -1) {
                            if (host.runtime().cameraSettings().useEngineBuffer()) {
                                (host.jsEngine as J2V8AsyncEngine).releaseFrameBuffer()
                            }

                            val ou = stream
                            if (ou != null) {
                                // Clears the field only if it still holds this thread's stream, so
                                // a stream opened by a newer start() is kept.
                                if (outputStream === ou) {
                                    outputStream = null
                                }
                                ou.close()
                            }

                            val h = handler
                            // Clears the handler only if it is still this one, so a handler set up
                            // by a restart is kept.
                            if (h === this) {
                                handler = null
                            }
                            looper.quit()

                            return
                        }

                        val data = msg.obj as? ByteArray
                        val orientation = msg.data.getInt("deviceOrientation")
                        val width = msg.data.getInt("width")
                        val height = msg.data.getInt("height")

                        if (host.runtime().cameraSettings().useEngineBuffer()) {
                            if (data != null) {
                                sendFrameToEngine(data, width, height)
                            }
                        } else {
                            // The file may grow to half of the free space measured in start(); for
                            // example, with 2 GB free, frames stop being written once the file
                            // reaches 1 GB, and each later frame sends a fail message instead.
                            if ((tempFile?.length() ?: 0L) >= availableSpace / 2) {
                                val map = JSONObject()
                                map.put("errMsg", "$event:fail frame cache is up to limit")
                                sendToBridge(map)
                                return
                            }

                            if (data != null) {
                                outputStream?.write(data)
                                outputStream?.flush()

                                val file = tempFile
                                if (file != null) {
                                    // Frames are only appended, so after a write this frame's
                                    // offset is the file length minus its size: a first frame of
                                    // 100 bytes gives skip 0, and a second one gives skip 100.
                                    val skip = (file.length() - data.size)

                                    val url = FinFileResourceUtil.createTempUrl(
                                        file,
                                        "skip" to skip.toString(),
                                        "length" to data.size.toString(),
                                        "deviceOrientation" to orientation.toString(),
                                        "originWidth" to width.toString(),
                                        "originHeight" to height.toString(),
                                        "width" to width.toString(),
                                        "height" to height.toString(),
                                        "event" to event
                                    )

                                    pendingFrames.put(Triple(url, width, height))

                                    // An offset of zero marks the first frame in the file, which
                                    // is published at once without a caller.
                                    if (skip == 0L) {
                                        takeFrame(null)
                                    }
                                }
                            }
                        }
                    }
                }
                ready.countDown()
                Looper.loop()
            }
        }
        ready.await()
    }

    fun stopRecording() {
        val h = handler
        if (h != null) {
            val msg = h.obtainMessage()
            msg.arg1 = -1
            msg.sendToTarget()
        }

        // Set right after posting the shutdown message; the frame thread may still be handling
        // frames already in its queue.
        recording = false

        // delay file delete
        MainHandler.get().postDelayed({
            // Skips the delete if recording has restarted within the second, because start()
            // reuses the same temp file path.
            if (!recording) {
                tempFile?.delete()
            }
        }, 1000)
    }

    private fun sendFrameToEngine(data: ByteArray?, width: Int, height: Int) {
        host.jsEngine.let {
            val context = it as J2V8AsyncEngine
            if (data != null) {
                context.writeFrame("camera", data, width, height)
            }
        }
    }

    @Throws(FileNotFoundException::class)
    fun start() {
        // A second call while recording does nothing, so no extra thread or stream is created.
        if (recording) {
            return
        }

        useEngineBuffer = host.runtime().cameraSettings().useEngineBuffer()

        if (!useEngineBuffer) {
            val file = FinFileResourceUtil.getTempFinFile(activity, host.appConfig, "cameraframe.tmp")
            if (file.exists()) {
                // Deleted first because the stream opens in append mode, and skip offsets must
                // count from an empty file.
                file.delete()
            }

            outputStream = FileOutputStream(file, true)

            tempFile = file
            availableSpace = StatFs(Environment.getDataDirectory().absolutePath).availableBytes

            pendingFrames.clear()
        }

        // Blocks until the handler is set, so onFrame() calls made after start() returns are not
        // dropped.
        startFrameThread()
        recording = true
    }

    fun onFrame(data: ByteArray, width: Int, height: Int) {
        if (useEngineBuffer) {
            val context = host.jsEngine as J2V8Engine
            // The buffer only grows, to width times height times 4 bytes; a 640x480 frame asks for
            // 1,228,800 bytes, and a later smaller frame keeps that size.
            if (width > frameWidth || height > frameHeight) {
                context.resizeFrameBuffer(width * height * 4)
                frameWidth = width
                frameHeight = height
            }
        }

        val h = handler
        if (h != null) {
            val msg = h.obtainMessage()
            msg.obj = data
            msg.data = Bundle().apply {
                putInt("width", width)
                putInt("height", height)
                // Orientation is read on the caller's thread when the frame arrives, not when the
                // frame thread writes it.
                putInt("deviceOrientation", activity.screenOrientation())
            }
            msg.sendToTarget()
        }
    }

    fun takeFrame(callback: ICallback?) {
        thread {
            // Waits up to about two seconds, in 200 ms steps, while the queue is empty; take()
            // then blocks until a frame is present.
            for (i in 0 until 10) {
                if (pendingFrames.isEmpty()) {
                    Thread.sleep(200)
                }
            }

            val (url, width, height) = pendingFrames.take()
            val map = JSONObject()
            map.put("url", url)
            map.put("width", width)
            map.put("height", height)
            sendToBridge(map)

            activity.runOnUiThread {
                // Only an unfinished FrameListener callback is told the listener is removed, and
                // this happens on the UI thread after the frame has been sent.
                if (callback != null && callback is ApiModule.FrameListener && !callback.isCompleted()) {
                    callback.onSuccess(apiOk("cameraFrameListenerRemove"))
                }
            }
        }
    }

    private fun sendToBridge(map: JSONObject) {
        // Both frame results and errors go to the same "cameraFrameListener" bridge event as JSON
        // text.
        host.sendToServiceJSBridge("cameraFrameListener", map.toString(), 0, null)
    }

    companion object
}
