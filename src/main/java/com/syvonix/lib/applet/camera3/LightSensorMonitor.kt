/*
 * Takes a single ambient light reading per request. startListening keeps the callback weakly and
 * registers the sensor listener. The first event reports the lux value and whether it is low, then
 * drops the callback and unregisters.
 */
package com.syvonix.lib.applet.camera3

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import java.lang.ref.WeakReference

class LightSensorMonitor(
    context: Context,
    val threshold: Int
) {

    interface LuxCallback {
        fun onLuxChanged(low: Boolean, lux: Float)
    }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)

    /**
     * Held weakly, so a callback that has been garbage collected simply misses its reading.
     */
    private var callbackRef: WeakReference<LuxCallback>? = null
    private val listener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            event?.let {
                val currentLux = it.values[0]
                callbackRef?.apply {
                    // Low means at or below the threshold. For example, with threshold 50, a
                    // reading of 50.0 reports true and 50.5 reports false.
                    this.get()?.onLuxChanged(currentLux <= threshold, currentLux)
                    this.clear()
                }
                // Only a single reading is needed per request
                sensorManager.unregisterListener(this)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    fun startListening(callback: LuxCallback) {
        // A second call replaces the earlier callback, which will then never be called.
        callbackRef = WeakReference(callback)
        // The 10000 passed here is the sampling period in microseconds, that is 10 ms.
        sensorManager.registerListener(
            listener,
            lightSensor,
            10000
        )
    }
}
