/*
 * Exposes native helpers to JavaScript through @JavascriptInterface methods. One method logs a
 * test message. Another converts a numeric array, received as doubles, into a Java NIO buffer of
 * the named typed-array kind. A third returns a canvas by id from the activity's CanvasManager.
 */
package com.syvonix.lib.applet.service

import android.webkit.JavascriptInterface
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.canvas.CanvasManager
import com.syvonix.lib.applet.page.components.canvas.ICanvas
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.DoubleBuffer
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.nio.LongBuffer
import java.nio.ShortBuffer

/**
 * The constructor is private, and the activity is used only to obtain the CanvasManager.
 */
class NativeGlobal private constructor(private val activity: FinAppHomeActivity) {

    companion object {
        private const val TAG = "NativeGlobal"

        private val nativeGlobalCache = HashMap<String, NativeGlobal>()
    }

    @JavascriptInterface
    fun helloWorld() {
        FLog.d(TAG, "helloWorld")
    }

    /**
     * Each value is narrowed from double; for example, Int8Array with 300.0 gives toInt 300, then
     * toByte 44, and Uint8Array with 200.0 is stored as byte -56.
     */
    @JavascriptInterface
    fun createArrayBuffer(type: String, data: DoubleArray): Buffer {
        return when (type) {
            "Int8Array", "Uint8Array", "Uint8ClampedArray" -> {
                val rb = ByteArray(data.size) { data[it].toInt().toByte() }
                return ByteBuffer.wrap(rb)
            }
            "Int16Array", "Uint16Array" -> {
                val rb = ShortArray(data.size) { data[it].toInt().toShort() }
                return ShortBuffer.wrap(rb)
            }
            "Int32Array", "Uint32Array" -> {
                val rb = IntArray(data.size) { data[it].toInt() }
                return IntBuffer.wrap(rb)
            }
            "BigInt64Array", "BigUint64Array" -> {
                // toLong truncates toward zero, and doubles above 2^53 have already lost integer
                // precision before they reach this conversion.
                val rb = LongArray(data.size) { data[it].toLong() }
                return LongBuffer.wrap(rb)
            }
            "Float32Array" -> {
                val rb = FloatArray(data.size) { data[it].toFloat() }
                return FloatBuffer.wrap(rb)
            }
            "Float64Array" -> {
                // DoubleBuffer.wrap does not copy, so the buffer and the incoming array share the
                // same storage.
                return DoubleBuffer.wrap(data)
            }
            else -> {
                // Any other type name, including DataView, throws instead of returning a buffer.
                throw IllegalArgumentException("Unsupported argument type($type)")
            }
        }
    }

    @JavascriptInterface
    fun Canvas(canvasId: String): ICanvas {
        FLog.d(TAG, "Canvas create")
        // The cast throws if the canvas found for this id is not an ICanvas.
        return CanvasManager.obtain(activity).getCanvas(canvasId) as ICanvas
    }

}
