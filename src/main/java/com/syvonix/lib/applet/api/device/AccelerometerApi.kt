/*
 * Bridges the applet's accelerometer calls to a lazily built AccelerometerHandler and pushes each
 * reading to the service JS bridge as onAccelerometerChange with x, y and z. startAccelerometer
 * picks a rate, registers the sensor and installs the forwarding listener, but readings only flow
 * once enableAccelerometer has passed true. stopAccelerometer releases the handler, and the host's
 * pause, resume and destroy callbacks are passed on to it.
 */
package com.syvonix.lib.applet.api.device

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class AccelerometerApi(private val host: Host) : BaseApi(host.activity) {

    /**
     * Kept as a Lazy so the lifecycle callbacks can test isInitialized and skip building a handler
     * that was never used.
     */
    private val handlerHolder = lazy { AccelerometerHandler(host.activity) }
    private val accelerometerHandler by handlerHolder

    private fun registerListener() {
        accelerometerHandler.setListener(object : AccelerometerHandler.AccelerometerListener {
            override fun onAccelerometerChanged(x: Float, y: Float, z: Float) {
                val obj = JSONObject().apply {
                    // The handler has already divided the raw values by 10, and the sign is
                    // flipped here, so a phone lying flat (z about 9.8) sends z as about -0.98.
                    put("x", -x)
                    put("y", -y)
                    put("z", -z)
                }
                host.sendToServiceJSBridge("onAccelerometerChange", obj.toString(), 0, null)
            }
        })
    }

    override fun apis(): Array<String> {
        return arrayOf(
            "startAccelerometer",
            "stopAccelerometer",
            "enableAccelerometer"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d("InnerApi", "event: $event")
        when (event) {
            "startAccelerometer" -> {
                handleStart(param, callback)
            }
            "stopAccelerometer" -> {
                accelerometerHandler.release()
                callback.onSuccess(null)
            }
            "enableAccelerometer" -> {
                accelerometerHandler.setEnabled(param.optBoolean("enable"))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (handlerHolder.isInitialized()) {
            accelerometerHandler.release()
        }
    }

    override fun onPause() {
        super.onPause()
        if (handlerHolder.isInitialized()) {
            accelerometerHandler.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (handlerHolder.isInitialized()) {
            accelerometerHandler.resume()
        }
    }

    private fun handleStart(param: JSONObject, callback: ICallback) {
        if (accelerometerHandler.isAvailable()) {
            // A missing interval yields an empty string, which the handler maps to the normal rate
            // like any unknown value.
            accelerometerHandler.start(param.optString("interval") ?: "normal")
            // Installed after the sensor is registered; on a first start or after stop, readings
            // that arrive before this are dropped by the handler's null listener check.
            registerListener()
            callback.onSuccess(null)
        } else {
            callback.onFail()
        }
    }

}
