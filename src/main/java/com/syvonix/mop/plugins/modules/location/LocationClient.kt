/*
 * Requests Android location updates from the network and GPS providers and reports fixes through
 * the callback inherited from AbstractLocationClient. startLocation registers locationListener
 * with one or both providers and, for single updates, arms a 25-second timeout. Each incoming fix
 * is ranked against lastLocation with isBetterLocation, and GPS altitude, speed and vertical
 * accuracy are copied onto a non-GPS best fix. The listener, the timeout and stopLocation share
 * lastLocation, the handler and the provider registration. stopLocation runs before any
 * single-update result is delivered. On timeout the best fix seen is returned, or else the
 * device's last known network or GPS location.
 */
package com.syvonix.mop.plugins.modules.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler

import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.location.AbstractLocationClient
import com.syvonix.lib.applet.sdk.location.CoordType
import com.syvonix.lib.applet.sdk.location.Coordinate
import com.syvonix.lib.applet.sdk.location.LocationCallback
import com.syvonix.lib.applet.sdk.location.model.Location as LocationModel
import com.syvonix.mop.plugins.R

import java.util.Locale

internal class LocationClient(
        private val context: Context,
        singleUpdate: Boolean,
        allowBackground: Boolean,
        highAccuracy: Boolean,
        coordType: CoordType?,
        callback: LocationCallback
) : AbstractLocationClient(singleUpdate, allowBackground, highAccuracy, coordType, callback) {

    companion object {
        private const val TAG = "LocationClient"
    }

    /**
     * Best fix seen since startLocation reset it to null. The timeout returns it in single-update
     * mode, and GPS extras are written into it in place.
     */
    private var lastLocation: Location? = null

    /**
     * Null when the location service is unavailable; startLocation checks this before the listener
     * or timeout can dereference it with !!.
     */
    private val locationManager by lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    }

    /**
     * Handler() binds to the Looper of the constructing thread, so the timeout runs on that
     * thread.
     */
    private val handler = Handler()

    /**
     * Posted only for single updates; stopping first unregisters the listener, so no later fix can
     * deliver a second result.
     */
    private val timeoutRunnable = Runnable {
        stopLocation()
        if (lastLocation != null) {
            FLog.d(TAG, "定位超时，取最优结果返回")
            callback.onLocationResult(lastLocation!!.toModelLocation())
        } else {
            FLog.d(TAG, "定位超时，从LastKnownLocation取结果")
            callbackLastKnownLocation(locationManager!!)
        }
    }

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location?) {
            FLog.d(TAG, "locationResult: provider:${location?.provider}," +
                    " latitude:${location?.latitude}, longitude:${location?.longitude}, " +
                    "accuracy:${location?.accuracy}, altitude:${location?.altitude}, speed:${location?.speed}" +
                    "${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ", verticalAccuracyMeters:${location?.verticalAccuracyMeters}" else ""}")
            location?.let {
                // Keeps the better of the new fix and the stored best, e.g. a fix 3 minutes newer
                // always replaces it while one 3 minutes older never does.
                if (isBetterLocation(it, lastLocation)) {
                    lastLocation = it
                }

                /**
                 * 当前最优结果不是GPS定位时，用GPS定位结果中的海拔、速度等数据补充最优结果
                 */
                if (it.provider == LocationManager.GPS_PROVIDER
                        && lastLocation!!.provider != LocationManager.GPS_PROVIDER) {
                    // Reached when a GPS fix did not replace a network best; lastLocation is
                    // non-null here because the first fix of a run always becomes it.
                    val networkLocation = lastLocation!!
                    if (it.hasAltitude()) {
                        networkLocation.altitude = it.altitude
                    }
                    if (it.hasSpeed()) {
                        networkLocation.speed = it.speed
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            && it.hasVerticalAccuracy()) {
                        networkLocation.verticalAccuracyMeters = it.verticalAccuracyMeters
                    }
                }

                // Continuous mode reports the current best on every update and never stops itself.
                if (!singleUpdate) {
                    callback.onLocationResult(lastLocation!!.toModelLocation())
                    return
                }

                // In high-accuracy mode with GPS present, network fixes are only recorded. The
                // first GPS fix with accuracy under 30 m ends the request: 25 m stops it, while 45
                // m waits for another fix or the timeout.
                if (highAccuracy && locationManager!!.allProviders.contains(LocationManager.GPS_PROVIDER)) {
                    if (it.provider == LocationManager.GPS_PROVIDER
                            && it.hasAccuracy() && it.accuracy < 30) {
                        FLog.d(TAG, "onLocationChanged，高精度模式定位，GPS定位成功，终止定位")
                        stopLocation()
                        callback.onLocationResult(lastLocation!!.toModelLocation())
                    }
                } else {
                    // Without high accuracy, or without a GPS provider, the first fix of either
                    // kind ends the request and is returned directly rather than the stored best.
                    if (!highAccuracy) {
                        FLog.d(TAG, "onLocationChanged，非高精度模式定位，定位成功，终止定位")
                    } else {
                        FLog.d(TAG, "onLocationChanged，高精度模式定位，设备不支持GPS定位，网络定位成功，终止定位")
                    }
                    stopLocation()
                    callback.onLocationResult(it.toModelLocation())
                }
            }
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

        override fun onProviderEnabled(provider: String?) {}

        override fun onProviderDisabled(provider: String?) {}
    }

    @SuppressLint("MissingPermission")
    override fun startLocation() {
        if (locationManager == null) {
            FLog.e(TAG, "location service is null!")
            callback.onFailure("location service is null!")
            return
        }

        // Records whether onStartLocation already fired, so it is called once per start even when
        // both providers are used.
        var supportNetwork = false
        // Clears the previous run's best fix so it is neither compared against nor returned.
        lastLocation = null

        if (locationManager!!.allProviders.contains(LocationManager.NETWORK_PROVIDER)) {
            supportNetwork = true
            onStartLocation()
            // 使用network定位
            locationManager!!.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 0F, locationListener)
        }

        // GPS is added for high-accuracy or continuous requests. A single low-accuracy request
        // uses the network alone and fails only when that provider is also absent.
        if ((highAccuracy || !singleUpdate)
                && locationManager!!.allProviders.contains(LocationManager.GPS_PROVIDER)) {
            // 使用gps定位，需要监听位置更新
            if (!supportNetwork) {
                onStartLocation()
            }
            // Single updates ask for GPS every 2 s, continuous ones every 1 s; a minimum distance
            // of 0 reports fixes regardless of movement.
            val gpsMinTime = if (singleUpdate) 2000L else 1000L
            locationManager!!.requestLocationUpdates(LocationManager.GPS_PROVIDER, gpsMinTime, 0F, locationListener)
        } else if (!supportNetwork) {
            callback.onFailure("all location providers not supported!")
            return
        }

        // Only single updates time out; continuous updates run until stopLocation.
        if (singleUpdate) {
            // 启动超时机制
            handler.postDelayed(timeoutRunnable, 25000)
        }
    }

    @SuppressLint("MissingPermission")
    override fun stopLocation() {
        // Removing the pending timeout here keeps it from firing after the listener has already
        // delivered a result.
        super.stopLocation()
        locationManager?.removeUpdates(locationListener)
        handler.removeCallbacks(timeoutRunnable)
    }

    @SuppressLint("MissingPermission")
    private fun callbackLastKnownLocation(locationManager: LocationManager) {

        var networkLocation: Location? = null
        try {
            networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            FLog.d(TAG, "callbackLastKnownLocation networkLocation:$networkLocation")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var gpsLocation: Location? = null
        try {
            gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            FLog.d(TAG, "callbackLastKnownLocation gpsLocation:$gpsLocation")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // With neither cached fix, the failure message tells apart location services switched off
        // from a plain failure with no message.
        if (networkLocation == null && gpsLocation == null) {
            FLog.d(TAG, "callbackLastKnownLocation failure!")
            if (!isAnyProviderEnabled(locationManager)) {
                val tip = context.getString(R.string.fin_mop_plugins_open_location_service_tip)
                FLog.d(TAG, tip)
                callback.onFailure(tip)
            } else {
                callback.onFailure()
            }
            return
        }
        // A missing network fix selects GPS. Otherwise isBetterLocation decides, and a null GPS
        // fix makes the network one win.
        val bastLocation = if (networkLocation == null) gpsLocation!!
        else if (isBetterLocation(networkLocation, gpsLocation)) networkLocation
        else gpsLocation
        FLog.d(TAG, "callbackLastKnownLocation bastLocation:$bastLocation")
        callback.onLocationResult(bastLocation!!.toModelLocation())
    }

    private fun isAnyProviderEnabled(locationManager: LocationManager): Boolean {
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Converts to the SDK model, using 0 for any missing accuracy, altitude, speed or vertical
     * accuracy. Vertical accuracy is also 0 below Android O.
     */
    private fun Location.toModelLocation(): LocationModel {
        val accuracy = if (hasAccuracy()) this.accuracy else 0F
        val altitude = if (hasAltitude()) this.altitude else 0.0
        val speed = if (hasSpeed()) this.speed else 0F
        val verticalAccuracy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (hasVerticalAccuracy()) this.verticalAccuracyMeters.toDouble() else 0.0
        } else {
            0.0
        }

        // Android fixes are WGS84, so conversion happens only when a target coordType is set. The
        // reported type name is lowercased and defaults to wgs84.
        var coordinate = Coordinate(latitude, longitude)
        // 坐标转换
        coordType?.let {
            coordinate = convertCoordinate(coordinate, CoordType.WGS84, it)
        }
        return LocationModel(coordType?.name?.lowercase(Locale.getDefault()) ?: "wgs84",
                coordinate.latitude, coordinate.longitude,
                accuracy.toDouble(), altitude, speed, verticalAccuracy, accuracy.toDouble())
    }

}
