/*
 * Wraps SensorManager for the default accelerometer. start picks a delay and registers this object
 * as the listener, pause unregisters it and sets a flag that resume checks before registering
 * again, and release also drops the listener. Each reading passes on only while enabled is true,
 * and it is scaled down by 10 before it goes to the single AccelerometerListener.
 */
package com.syvonix.lib.applet.api.device

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class AccelerometerHandler(private val mActivity: Activity) : SensorEventListener {

    /**
     * Null when the service is not a SensorManager; every use goes through a safe call, so the
     * handler then does nothing and isAvailable returns false.
     */
    private var sensorManager: SensorManager? =
        mActivity.getSystemService(Context.SENSOR_SERVICE) as? SensorManager

    private var sensorDelay = SensorManager.SENSOR_DELAY_NORMAL
    private var enabled = false
    private var paused = false
    private var listener: AccelerometerListener? = null

    private fun setSensorDelayFromType(type: String) {
        // Any string other than "game" or "ui", including an empty one, selects
        // SENSOR_DELAY_NORMAL.
        sensorDelay = when (type) { // normal, game, ui
            "game" -> SensorManager.SENSOR_DELAY_GAME
            "ui" -> SensorManager.SENSOR_DELAY_UI
            else -> SensorManager.SENSOR_DELAY_NORMAL
        }
    }

    private fun registerSensor() {
        // Unregistering first means a second start replaces the registration, with its new delay,
        // instead of adding another one.
        sensorManager?.let { manager ->
            // 先移除原有监听器
            manager.unregisterListener(this)
            // 注册新的监听器
            manager.registerListener(
                this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                sensorDelay
            )
        }
        paused = false
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun resume() {
        // Registers again only after pause or release has set the flag, so calling resume on a
        // handler that was never started leaves the sensor off.
        if (paused) {
            registerSensor()
        }
    }

    fun release() {
        pause()
        listener = null
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // ignore
    }

    override fun onSensorChanged(event: SensorEvent) {
        // enabled starts false and only setEnabled changes it, so a started sensor delivers
        // nothing until it is enabled.
        if (!enabled) {
            return
        }

        // Missing axes default to 0, and each value is divided by 10, so 9.81 m/s² becomes 0.981.
        val valuesOri = event.values ?: floatArrayOf()
        val x = valuesOri.getOrElse(0) { 0F } / 10
        val y = valuesOri.getOrElse(1) { 0F } / 10
        val z = valuesOri.getOrElse(2) { 0F } / 10

        listener?.onAccelerometerChanged(x, y, z)
    }

    fun isAvailable(): Boolean {
        val accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        return accelerometer != null
    }

    fun start(type: String) {
        setSensorDelayFromType(type)
        registerSensor()
    }

    fun setListener(listener: AccelerometerListener) {
        this.listener = listener
    }

    fun pause() {
        sensorManager?.unregisterListener(this)
        paused = true
    }

    interface AccelerometerListener {
        fun onAccelerometerChanged(x: Float, y: Float, z: Float)
    }

}
