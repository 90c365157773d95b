/*
 * Serves the applet "getLocation" call in three gated steps. invoke first asks the scope manager
 * for the user-location scope, then requests the fine and coarse location permissions, and only
 * when both succeed calls requestLocation. requestLocation checks the network, normalizes the
 * coordinate type and starts a lazily created LocationClientManager. That manager reports back
 * through LocationResultCallback, which turns the fix into JSON for the applet callback. Each
 * refusal path records a false auth result and answers with its own error, and onDestroy releases
 * the shared client.
 */
package com.syvonix.mop.plugins.apis.location

import android.Manifest
import android.annotation.SuppressLint
import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.lib.applet.sdk.location.CoordType
import com.syvonix.lib.applet.sdk.location.LocationCallback
import com.syvonix.lib.applet.sdk.location.model.Location
import com.syvonix.lib.applet.modules.common.NetworkMonitor
import com.syvonix.mop.plugins.modules.location.LocationClientManager
import org.json.JSONObject
import java.util.Locale

class LocationPlugin(
    private val host: Host
) : AppletApi(host.activity) {

    /**
     * Stays null until the first request that passes every check, then is reused, so onDestroy
     * only tears it down if a location was ever requested.
     */
    private var locationModule: LocationClientManager? = null

    companion object {
        private const val TAG = "LocationPlugin"
    }

    @SuppressLint("CheckResult")
    override fun apis(): Array<String> {
        return arrayOf("getLocation")
    }

    override fun invoke(
        appId: String,
        event: String,
        param: JSONObject,
        callback: ICallback
    ) {
        FLog.d(TAG, "invoke(event=$event, params=$param)")

        AppletScopeManager(context, appId).apply {
            requestScope(host, ScopeRequest().apply {
                addScope("scope.userLocation")
            }) {
                // The scope result is false when the user-location scope was refused, and in that
                // case the runtime permission prompt is never shown.
                if (it) {
                    host.activity.askForPermissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ).onGranted {
                        // 已授予权限
                        authResultCallback("scope.userLocation", true)
                        // The scope is recorded as granted before the location request starts, so
                        // it stays granted even if the later fix fails.
                        requestLocation(event, param, callback)
                    }.onDenied { permissions ->
                        FLog.d(TAG, "定位失败，未授予定位权限!")
                        authResultCallback("scope.userLocation", false)
                        callback.unauthorized(event, permissions)
                    }.onDisallowByApplet {
                        FLog.d(TAG, "定位失败，SDK设置了禁止主动发起运行时权限申请!")
                        authResultCallback("scope.userLocation", false)
                        callback.disableAuthorized(event)
                    }.go()
                } else {
                    authResultCallback("scope.userLocation", false)
                    callback.authDeny(event)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        locationModule?.destroy()
    }

    private fun requestLocation(event: String, params: JSONObject, callback: ICallback) {
        // With no connection the call fails with ERROR_NETWORK before any client is created.
        if (!NetworkMonitor.isNetworkConnected(context)) {
            callback.onFail(event.apiFail("ERROR_NETWORK"))
            return
        }

        val tmpType = params.optString("type", "wgs84")
        // Only an exact "gcj02" is kept, so "GCJ02" or "bd09" both fall back to wgs84, and the
        // valueOf below only ever receives WGS84 or GCJ02.
        val type = if ("gcj02" == tmpType) {
            tmpType
        } else "wgs84"

        val location = CoordType.valueOf(type.uppercase(Locale.getDefault()))

        val highAccuracy = params.optBoolean("isHighAccuracy", false)
        // Repeated calls share one client, while each call passes a new result callback bound to
        // its own event.
        if (locationModule == null) locationModule = LocationClientManager(host)
        locationModule!!.startClient(highAccuracy, location, LocationResultCallback(callback, event))
    }

    class LocationResultCallback(
        private val callback: ICallback,
        private val event: String
    ) : LocationCallback {
        override fun onStartLocation() {}

        override fun onLocationResult(location: Location) {
            val obj = JSONObject()
            obj.put("type", location.coordType)
            obj.put("latitude", location.latitude)
            obj.put("longitude", location.longitude)
            obj.put("speed", location.speed)
            obj.put("accuracy", location.accuracy)
            obj.put("altitude", location.altitude)
            obj.put("verticalAccuracy", location.verticalAccuracy)
            // The horizontal accuracy repeats the accuracy value, since no separate horizontal
            // field is read.
            obj.put("horizontalAccuracy", location.accuracy)
            callback.onSuccess(obj)
        }

        override fun onFailure(reason: String?) {
            FLog.d(TAG, "getLocation failure: $reason")
            // A null or empty reason gives a bare failure, and otherwise the reason becomes this
            // event's error.
            if (reason.isNullOrEmpty()) {
                callback.onFail()
            } else {
                callback.onFail(event.apiFail(reason))
            }
        }
    }
}
