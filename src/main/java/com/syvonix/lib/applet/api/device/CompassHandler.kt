/*
 * Derives a compass heading from the accelerometer and magnetic-field sensors. registerSensors
 * subscribes this object to both at the normal rate. While enabled, each event updates the
 * matching cached vector, builds a rotation matrix from both vectors and converts the azimuth to
 * degrees for the single CompassListener. The accuracy label comes from onAccuracyChanged and is
 * shared by both sensors, so it reflects whichever sensor reported last.
 */
package com.syvonix.lib.applet.api.device

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import org.json.JSONException

class CompassHandler(private val activity: Activity) : SensorEventListener {

    private val sensorManager: SensorManager? =
        activity.getSystemService(Context.SENSOR_SERVICE) as? SensorManager

    /**
     * Both vectors start as zeros; until each sensor has reported, getRotationMatrix cannot build
     * a matrix and returns false, so no heading is sent.
     */
    private var gravity = FloatArray(3)
    private var geomagnetic = FloatArray(3)
    /**
     * Empty until the first onAccuracyChanged call, so early headings carry an empty label.
     */
    private var accuracy: String = ""
    private var enabled = false
    private var paused = false
    private var listener: CompassListener? = null

    /**
     * getOrientation gives the azimuth in the range -π..π; adding 2π to negative values maps it
     * into 0..2π, so -π/2 becomes 3π/2, which is 270 degrees.
     */
    private fun normalizeAzimuth(d: Double): Double {
        var azimuth = d
        if (azimuth < 0) {
            azimuth += 2 * Math.PI
        }
        return azimuth
    }

    fun pause() {
        sensorManager?.unregisterListener(this)
        paused = true
    }

    fun resume() {
        if (paused) {
            registerSensors()
        }
    }

    fun registerSensors() {
        // Unregistering first keeps a repeated start from stacking registrations; both sensors
        // share this one listener and are told apart in onSensorChanged by type.
        sensorManager?.run {
            // 先移除原有监听器
            unregisterListener(this@CompassHandler)
            // 注册重力加速度传感器
            registerListener(
                this@CompassHandler,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL
            )

            registerListener(
                this@CompassHandler,
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
        paused = false
    }

    fun release() {
        pause()
        listener = null
    }

    override fun onAccuracyChanged(sensor: Sensor, acc: Int) {
        // Not gated by enabled, so the label keeps updating while forwarding is off.
        when(acc) {
            SensorManager.SENSOR_STATUS_NO_CONTACT -> accuracy = "no-contact"
            SensorManager.SENSOR_STATUS_UNRELIABLE -> accuracy = "unreliable"
            SensorManager.SENSOR_STATUS_ACCURACY_LOW -> accuracy = "low"
            SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM -> accuracy = "medium"
            SensorManager.SENSOR_STATUS_ACCURACY_HIGH -> accuracy = "high"
            else -> accuracy = "unknow"
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (!enabled) {
            return
        }

        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // Copied because the SensorEvent is not meant to be held after the callback, while
            // these vectors must survive until the other sensor reports.
            gravity = event.values.clone()
        } else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone()
        }

        val R = FloatArray(9)

        // The inclination matrix is not needed, so null is passed; a false result, such as zero
        // vectors or near free fall, skips this event.
        if (!SensorManager.getRotationMatrix(R, null, gravity, geomagnetic)) {
            return
        }
        val values = FloatArray(3)
        SensorManager.getOrientation(R, values)
        // values[0] is the azimuth in radians around the vertical axis, and it is normalized
        // before conversion, so the direction lies between 0 and 360.
        val direction = Math.toDegrees(normalizeAzimuth(values[0].toDouble()))

        listener?.onCompassChanged(direction, accuracy)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isAvailable(): Boolean {
        val accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val magneticField = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        return accelerometer != null && magneticField != null
    }

    fun setListener(listener: CompassListener) {
        this.listener = listener
    }

    interface CompassListener {
        @Throws(JSONException::class)
        fun onCompassChanged(direction: Double, accuracy: String)
    }

}
