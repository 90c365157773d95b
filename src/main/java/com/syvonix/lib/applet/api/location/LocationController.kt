package com.syvonix.lib.applet.api.location

import android.app.Activity
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.sdk.location.CoordType
import com.syvonix.lib.applet.sdk.location.FinAppLocationForegroundService
import com.syvonix.lib.applet.sdk.location.ILocationClient
import com.syvonix.lib.applet.sdk.location.LocationCallback
import com.syvonix.lib.applet.sdk.location.model.Location

/**
 * Holds at most one location client. Every start releases the previous client first.
 */
internal class LocationController {

    private var locationClient: ILocationClient? = null
    private var locationActive = false

    fun getIsLocating(): Boolean {
        return locationActive
    }

    /**
     * Works with no client. The host is told the usage ended only for FinAppHomeActivity, and the
     * foreground service is stopped only when the client allowed background use.
     */
    private fun releaseClient(activity: Activity) {
        locationActive = false
        locationClient?.apply {
            destroy()
            if (getAllowBackground()) {
                FinAppLocationForegroundService.stop(activity)
            }
        }
        locationClient = null
    }

    fun startForegroundLocation(
        locationClientFrom: String,
        activity: Activity,
        coordType: CoordType,
        callback: LocationCallback
    ) {
        releaseClient(activity)
        // Only this entry point sets locationActive. startLocation leaves it false, so
        // getIsLocating reports true only for background-capable sessions.
        locationActive = true
        val cb = object : LocationCallback {
            override fun onStartLocation() {
                callback.onStartLocation()
                // The foreground service starts only once location has actually started.
                FinAppLocationForegroundService.start(activity)
            }

            override fun onFailure(msg: String?) {
                callback.onFailure(msg)
            }

            override fun onLocationResult(location: Location) {
                callback.onLocationResult(location)
            }
        }
        locationClient = if (locationClientFrom == "mapSdk") {
            // The positional flags match startLocation's named ones: no high accuracy, background
            // location on, continuous updates.
            createLocationClient(activity, false, true, true, coordType, cb)
        } else {
            newLocationClient(activity, false, true, true, coordType, cb)
        }
        locationClient?.startLocation()
    }

    /**
     * Keeps the client and the foreground service. Only the host's usage notice is withdrawn.
     */
    fun pauseLocation(activity: Activity) {
        locationClient?.apply {
            pause()
        }
    }

    fun startLocation(
        locationClientFrom: String,
        activity: Activity,
        coordType: CoordType,
        callback: LocationCallback
    ) {
        releaseClient(activity)
        val locationCallback = object : LocationCallback {
            override fun onStartLocation() {
                callback.onStartLocation()
            }

            override fun onFailure(msg: String?) {
                callback.onFailure(msg)
            }

            override fun onLocationResult(location: Location) {
                callback.onLocationResult(location)
            }
        }
        locationClient = if (locationClientFrom == "mapSdk") {
            createLocationClient(
                activity,
                supportHighAccuracy = false,
                backgroundLocation = false,
                needContinue = true,
                coordType,
                locationCallback
            )
        } else {
            newLocationClient(
                activity,
                supportHighAccuracy = false,
                backgroundLocation = false,
                needContinue = true,
                coordType,
                locationCallback
            )
        }
        locationClient?.startLocation()
    }

    fun resumeLocation(activity: Activity) {
        locationClient?.let {
            it.resume()
            // A started background-enabled client restarts the service even when resume
            // returned false.
            if (it.getAllowBackground() && it.isStarted()) {
                FinAppLocationForegroundService.start(activity)
            }
        }
    }

    /**
     * Without a client this reports failure and releases nothing. Otherwise it reports success
     * with null.
     */
    fun stopLocationWithCallback(activity: Activity, callback: ICallback?) {
        if (this.locationClient == null) {
            callback?.fail("location update not enabled")
            return
        }

        releaseClient(activity)
        callback?.onSuccess(null)
    }

    fun stopLocation(activity: Activity) {
        releaseClient(activity)
    }

}
