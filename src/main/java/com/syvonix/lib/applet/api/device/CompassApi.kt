/*
 * Exposes startCompass, stopCompass and enableCompass to applets through a lazily created
 * CompassHandler, and pushes each heading to the service JS bridge as onCompassChange with the
 * direction in degrees and the latest accuracy label. Start needs both the accelerometer and the
 * magnetometer, and it registers the sensors before it installs the forwarding listener. Headings
 * flow only after enableCompass has passed true. Host pause, resume and destroy reach the handler
 * only once it exists.
 */
package com.syvonix.lib.applet.api.device

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONException
import org.json.JSONObject

class CompassApi(private val host: Host) : BaseApi(host.activity) {

    /**
     * Kept as a Lazy so the lifecycle callbacks can check isInitialized instead of creating a
     * handler.
     */
    private val handlerHolder = lazy { CompassHandler(host.activity) }
    private val compassHandler by handlerHolder

    private fun registerListener() {
        compassHandler.setListener(object : CompassHandler.CompassListener {
            @Throws(JSONException::class)
            override fun onCompassChanged(direction: Double, accuracy: String) {
                val obj = JSONObject().apply {
                    put("direction", direction)
                    put("accuracy", accuracy)
                }
                host.sendToServiceJSBridge("onCompassChange", obj.toString(), 0)
            }
        })
    }

    override fun apis(): Array<String> {
        return arrayOf(
            "startCompass",
            "stopCompass",
            "enableCompass"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d("InnerApi", "event: $event")
        when (event) {
            "startCompass" -> {
                handleStart(callback)
            }
            "stopCompass" -> {
                // release unregisters both sensors and clears the listener; a later startCompass
                // installs a new one.
                compassHandler.release()
                callback.onSuccess(null)
            }
            "enableCompass" -> {
                // optBoolean gives false when "enable" is missing, which turns forwarding off.
                compassHandler.setEnabled(param.optBoolean("enable"))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (handlerHolder.isInitialized()) {
            compassHandler.release()
        }
    }

    override fun onPause() {
        super.onPause()
        if (handlerHolder.isInitialized()) {
            compassHandler.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (handlerHolder.isInitialized()) {
            compassHandler.resume()
        }
    }

    private fun handleStart(callback: ICallback) {
        // Fails when either sensor is absent, as CompassHandler.isAvailable requires both.
        if (compassHandler.isAvailable()) {
            compassHandler.registerSensors()
            registerListener()
            callback.onSuccess(null)
        } else {
            callback.onFail()
        }
    }

}
