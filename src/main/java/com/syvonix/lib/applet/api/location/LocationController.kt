/*
 * Manages one location client for an applet page, which is created anew for each start request and
 * torn down before the next. Both start methods release any previous client, wrap the caller's
 * callback so the activity's app host is told location is in use once the client reports a start,
 * choose a client factory from the source string, and start it. Pause and resume keep the client
 * but withdraw or restore the host notice. Both stop methods, and every restart, go through
 * releaseClient, which also stops the foreground service for clients that allow background use.
 */
package com.syvonix.lib.applet.api.location

import android.app.Activity
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.sdk.location.CoordType
import com.syvonix.lib.applet.sdk.location.FinAppLocationForegroundService
import com.syvonix.lib.applet.sdk.location.ILocationClient
import com.syvonix.lib.applet.sdk.location.LocationCallback
import com.syvonix.lib.applet.sdk.location.model.Location

internal class LocationController {

    /**
     * Null before any start and after every release; pause keeps it so resume can reuse the same
     * client.
     */
    private var locationClient: ILocationClient? = null
    /**
     * Set true only by startForegroundLocation; startLocation leaves it false after its release,
     * so getIsLocating reports only the foreground-service mode.
     */
    private var locationActive = false

    // Identifies this controller when reporting location use to the app host.
    private val usageId = hashCode()

    fun getIsLocating(): Boolean {
        return locationActive
    }

    /**
     * With no client this only clears the flag. Whether the foreground service is stopped depends
     * on the client's own getAllowBackground, so releasing a client from startLocation leaves the
     * service as it is.
     */
    private fun releaseClient(activity: Activity) {
        locationActive = false
        locationClient?.apply {
            destroy()
            if (activity is FinAppHomeActivity) {
                activity.appHost?.cancelUsing(usageId)
            }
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
        // Releasing comes first so the old client and service are gone; locationActive is set
        // after it because releaseClient resets it to false.
        releaseClient(activity)
        locationActive = true
        val cb = object : LocationCallback {
            override fun onStartLocation() {
                if (activity is FinAppHomeActivity) {
                    activity.appHost?.notifyUsingLocation(usageId)
                }
                callback.onStartLocation()
                // The foreground service starts only once the client reports a start, after the
                // caller has been told, not when startLocation is called.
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
            // Passes true in the slot that startLocation names backgroundLocation; any source
            // other than "mapSdk" selects newLocationClient.
            createLocationClient(activity, false, true, true, coordType, cb)
        } else {
            newLocationClient(activity, false, true, true, coordType, cb)
        }
        locationClient?.startLocation()
    }

    /**
     * Keeps the client and locationActive and does not stop the foreground service; it only pauses
     * the client and withdraws the host notice.
     */
    fun pauseLocation(activity: Activity) {
        locationClient?.apply {
            pause()
            if (activity is FinAppHomeActivity) {
                activity.appHost?.cancelUsing(usageId)
            }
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
                if (activity is FinAppHomeActivity) {
                    activity.appHost?.notifyUsingLocation(usageId)
                }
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
            val result = it.resume()
            if (result) {
                if (activity is FinAppHomeActivity) {
                    activity.appHost?.notifyUsingLocation(usageId)
                }
            }
            // A started background-enabled client restarts the service even when resume
            // returned false.
            if (it.getAllowBackground() && it.isStarted()) {
                FinAppLocationForegroundService.start(activity)
                if (activity is FinAppHomeActivity) {
                    activity.appHost?.notifyUsingLocation(usageId)
                }
            }
        }
    }

    fun stopLocationWithCallback(activity: Activity, callback: ICallback?) {
        // With no client it reports failure and does nothing else; otherwise it releases the
        // client and reports success with a null result.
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
