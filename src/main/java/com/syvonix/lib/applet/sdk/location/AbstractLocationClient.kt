package com.syvonix.lib.applet.sdk.location

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** The base of a location client: its options, its started state and coordinate conversion. */
abstract class AbstractLocationClient(
    protected val singleUpdate: Boolean,
    private val allowBackground: Boolean,
    protected val highAccuracy: Boolean,
    protected val coordType: CoordType?,
    protected val callback: LocationCallback
) : ILocationClient {
    private var started = false
    private var paused = false

    open fun stopLocation() {
        started = false
    }

    override fun destroy() {
        paused = false
        stopLocation()
    }

    override fun isStarted() = started

    override fun getAllowBackground() = allowBackground

    override fun pause() {
        if (started) {
            stopLocation()
            paused = true
        }
    }

    /** Starts again after [pause]; false when it was not paused. */
    override fun resume(): Boolean {
        if (!paused) return false
        paused = false
        startLocation()
        return true
    }

    protected fun onStartLocation() {
        started = true
        callback.onStartLocation()
    }

    /** WGS84 to GCJ02 by the published offset formula; points outside China stay as they are. */
    protected fun convertCoordinate(coordinate: Coordinate, from: CoordType, to: CoordType): Coordinate {
        if (from == to || from != CoordType.WGS84 || outOfChina(coordinate)) return coordinate
        val x = coordinate.longitude - 105.0
        val y = coordinate.latitude - 35.0
        var dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x)) +
            (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0 +
            (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0 +
            (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        var dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x)) +
            (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0 +
            (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0 +
            (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        val radLat = coordinate.latitude / 180.0 * PI
        val magic = 1 - EE * sin(radLat) * sin(radLat)
        dLat = dLat * 180.0 / (A * (1 - EE) / (magic * sqrt(magic)) * PI)
        dLng = dLng * 180.0 / (A / sqrt(magic) * cos(radLat) * PI)
        return Coordinate(coordinate.latitude + dLat, coordinate.longitude + dLng)
    }

    private fun outOfChina(c: Coordinate) =
        c.longitude < 72.004 || c.longitude > 137.8347 || c.latitude < 0.8293 || c.latitude > 55.8271

    private companion object {
        const val A = 6378245.0
        const val EE = 0.00669342162296594323
    }
}
