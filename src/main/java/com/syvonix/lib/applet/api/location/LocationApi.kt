/*
 * Provides the applet location APIs: starting location updates, starting them in the background
 * and stopping them, all on top of a lazily created LocationController. A start request first asks
 * for the applet scope and then for the fine and coarse runtime permissions; only after both
 * succeed do updates begin, and each fix or error is sent to the JS bridge as onLocationChange or
 * onLocationChangeError. A background start also runs a broadcast handshake in which other
 * LocationApi instances that are currently locating reply, and the start is refused if any reply
 * arrives within 200 ms. apis() must run before invoke, because it sets sdkType, which the start
 * methods read with !!. onCreate and onDestroy register and unregister the broadcast receiver,
 * while host stop and start pause and resume any running updates.
 */
package com.syvonix.lib.applet.api.location

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.common.broadcastPermission
import com.syvonix.lib.applet.modules.ext.registerReceiverCompat
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.lib.applet.sdk.location.CoordType
import com.syvonix.lib.applet.sdk.location.LocationCallback
import com.syvonix.lib.applet.sdk.location.model.Location
import com.syvonix.lib.applet.utils.MainHandler

import org.json.JSONObject

import java.util.Locale

class LocationApi(
    private val host: Host
) : AppletApi(host.activity) {

    private val activity = host.activity
    private var locationManager: LocationController? = null
    private var scopeManager: AppletScopeManager? = null

    /**
     * Identifies this instance in broadcasts, so it can skip its own check requests and keep only
     * the replies addressed to it.
     */
    private val senderId by lazy { return@lazy hashCode().toString() }
    /**
     * Incremented before each background check, so the first check uses 1. A reply that lacks
     * KEY_TIMES reads as 0 and so never matches a real check.
     */
    private var checkTimes = 0
    /**
     * Check numbers for which another instance replied that it is locating. Each entry is removed
     * when the 200 ms wait reads it, so the list does not grow over time.
     */
    private val backgroundTimes by lazy { mutableListOf<Int>() }

    /**
     * Holds "mapSdk", "extSdk" or null, and is passed to the controller to choose the location
     * backend.
     */
    private var sdkType: String? = null

    init {
        // Both calls are null-safe, so lifecycle events that occur before the first invoke do
        // nothing.
        host.lifecycleRegistry.addObserver(object : LifecycleObserverAdapter() {
            override fun onStop() {
                locationManager?.pauseLocation(activity)
            }

            override fun onStart() {
                locationManager?.resumeLocation(activity)
            }
        })
    }

    override fun apis(): Array<String> {
        // The usable map client is checked first, so it wins when both clients are available.
        when {
            hasLocationClientCanUse(activity) -> sdkType = "mapSdk"
            isLocationClientPresent() -> sdkType = "extSdk"
        }

        return if (sdkType != null) {
            arrayOf(API_START_LOCATION_UPDATE,
                API_START_LOCATION_UPDATE_BACKGROUND,
                API_STOP_LOCATION_UPDATE
            )
        } else {
            arrayOf()
        }
    }

    override fun invoke(appId: String, event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke(event=$event, params=$param)")

        // Created once and reused, so a stop call reaches the same controller that started the
        // updates.
        if (locationManager == null) {
            locationManager = LocationController()
        }

        when (event) {
            API_START_LOCATION_UPDATE -> {
                requestScopeAndStart(event, appId, false, callback) {
                    // Success is reported before updates start, so later location failures reach
                    // the applet only through onLocationChangeError.
                    callback.onSuccess(null)
                    startLocation(parseCoordType(param))
                    // If the user later revokes scope.userLocation, updates stop with no callback;
                    // changes to any other scope are ignored.
                    scopeManager?.registerScopeChange(object :
                        AppletScopeManager.AppletScopeListener {
                        override fun onScopeChanged(scopeBean: AppletScopeBean) {
                            if (scopeBean.scope == "scope.userLocation") {
                                if (scopeBean.status != AppletScopeBean.Status.ALLOW) {
                                    stopLocation(null)
                                }
                            } else {
                                return
                            }
                        }
                    })
                }
            }
            API_STOP_LOCATION_UPDATE -> {
                stopLocation(callback)
            }
            API_START_LOCATION_UPDATE_BACKGROUND -> {
                requestScopeAndStart(event, appId, true, callback) {
                    // The scope and permissions are already granted at this point; the handshake
                    // decides only whether another instance is already locating.
                    checkLocationBackground { isAllowStart ->
                        if (isAllowStart) {
                            callback.onSuccess(null)
                            startBackgroundLocation(parseCoordType(param))
                            scopeManager?.registerScopeChange(object :
                                AppletScopeManager.AppletScopeListener {
                                override fun onScopeChanged(scopeBean: AppletScopeBean) {
                                    if (scopeBean.scope == "scope.userLocationBackground") {
                                        if (scopeBean.status != AppletScopeBean.Status.ALLOW) {
                                            stopLocation(null)
                                        }
                                    } else {
                                        return
                                    }
                                }
                            })
                        } else {
                            // Sent when another instance answered the check within the 200 ms
                            // window.
                            fail(
                                    callback,
                                    "reach max concurrent background count"
                            )
                        }
                    }
                }
            }
        }
    }

    private fun parseCoordType(json: JSONObject): CoordType {
        // Only the exact lowercase "wgs84" is kept. For example, "WGS84", "bd09" or a missing type
        // all become "gcj02", which is then uppercased to match the CoordType constant names.
        val type = json.optString("type", "gcj02").let {
            if (it == "wgs84") it else "gcj02"
        }.uppercase(Locale.getDefault())

        return CoordType.valueOf(type)
    }

    private fun checkLocationBackground(onResult: (isAllowStart: Boolean) -> Unit) {
        checkTimes++
        val times = checkTimes
        activity.sendBroadcast(Intent(ACTION_CHECK_LOCATION_BACKGROUND).also {
            it.putExtra(KEY_SENDER, senderId) //发送者
            it.putExtra(KEY_TIMES, times)
        }, broadcastPermission(activity))

        // Replies that arrive after 200 ms are never read, so a slow responder does not block the
        // start.
        MainHandler.get().postDelayed({
            val isAllowStart = !backgroundTimes.contains(times)
            backgroundTimes.remove(times)
            onResult.invoke(isAllowStart)
        }, 200)
    }

    private fun requestScopeAndStart(
        event: String,
        appId: String,
        isBackground: Boolean,
        callback: ICallback,
        action: () -> Unit
    ) {
        if (scopeManager == null) {
            // Built from host.appId rather than the appId argument, and only once, so scope
            // listeners stay registered on a single manager.
            scopeManager = AppletScopeManager(context, host.appId)
        }
        val mScopeRequest = ScopeRequest()
        if (isBackground) {
            mScopeRequest.addScope("scope.userLocationBackground")
        } else {
            mScopeRequest.addScope("scope.userLocation")
        }
        // Each outcome is reported through authResultCallback for the one requested scope, which
        // is why first() is used. The action runs only when the scope and the runtime permissions
        // are both granted.
        scopeManager?.requestScope(host, mScopeRequest) { result ->
            if (result) {
                val permissions = arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                askForPermissions(activity, *permissions)
                    .onGranted {
                        scopeManager?.authResultCallback(mScopeRequest.requestScopeList.first().scope, true)
                        action()
                    }
                    .onDenied {
                        FLog.d(TAG, "定位失败，未授予定位权限!")
                        scopeManager?.authResultCallback(
                            mScopeRequest.requestScopeList.first().scope,
                            false
                        )
                        callback.unauthorized(event, it)
                    }
                    .onDisallowByApplet {
                        FLog.d(TAG, "定位失败，SDK设置了禁止主动发起运行时权限申请!")
                        scopeManager?.authResultCallback(
                            mScopeRequest.requestScopeList.first().scope,
                            false
                        )
                        callback.disableAuthorized(event)
                    }
                    .go()
            } else {
                // When the scope is refused, the runtime permission prompt is never shown.
                scopeManager?.authResultCallback(mScopeRequest.requestScopeList.first().scope, false)
                fail(
                    callback,
                    "unauthorized, The user has not granted ${if (isBackground) "background " else ""}location permissions"
                )
            }
        }
    }

    private fun startLocation(type: CoordType) {
        // Both !! assume invoke has created the controller and apis() has set sdkType.
        locationManager!!.startLocation(
            sdkType!!,
            activity,
            type,
            object : LocationCallback {
                // Left empty: the start is already acknowledged in invoke.
                override fun onStartLocation() {
                }

                override fun onLocationResult(location: Location) {
                    notifyLocationChange(location)
                }

                override fun onFailure(message: String?) {
                    FLog.d(TAG, "startLocationUpdate failure: $message")
                    notifyLocationError(message)
                }
            })

    }

    private fun startBackgroundLocation(type: CoordType) {
        // Background updates use the controller's foreground location mode rather than plain
        // startLocation.
        locationManager!!.startForegroundLocation(
            sdkType!!,
            activity,
            type,
            object : LocationCallback {
                override fun onStartLocation() {
                }

                override fun onLocationResult(location: Location) {
                    notifyLocationChange(location)
                }

                override fun onFailure(message: String?) {
                    FLog.d(TAG, "startLocationUpdateBackground failure: $message")
                    notifyLocationError(message)
                }
            })
    }

    private fun stopLocation(callback: ICallback?) {
        // The scope listener is unregistered first, so a scope change that arrives during the stop
        // does not call stopLocation again. The callback is null when the stop comes from a scope
        // revocation.
        scopeManager?.unregisterScopeChange()
        locationManager?.stopLocationWithCallback(activity, callback)
    }

    override fun onCreate() {
        val filter = IntentFilter()
        filter.addAction(ACTION_CHECK_LOCATION_BACKGROUND)
        filter.addAction(ACTION_IS_LOCATION_BACKGROUND)
        // Both actions are protected by broadcastPermission, so only senders holding it reach this
        // receiver.
        activity.registerReceiverCompat(
            receiver, filter,
            broadcastPermission(activity), null
        )
    }

    override fun onDestroy() {
        // Undoes onCreate and stops updates without any applet callback.
        activity.unregisterReceiver(receiver)
        scopeManager?.unregisterScopeChange()
        locationManager?.stopLocation(activity)
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val sender = intent.getStringExtra(KEY_SENDER)
            when (intent.action) {
                ACTION_CHECK_LOCATION_BACKGROUND -> {
                    // Replies only to other instances and only while this instance is locating.
                    // Otherwise it stays silent, which lets the requester start.
                    if (sender != senderId && locationManager?.getIsLocating() == true) {
                        val times = intent.getIntExtra(KEY_TIMES, 0)
                        val resp = Intent(ACTION_IS_LOCATION_BACKGROUND)
                            .also {
                                // Keeps the requester's id, not this instance's, so only the
                                // original requester records the reply.
                                it.putExtra(KEY_SENDER, sender)
                                it.putExtra(KEY_TIMES, times)
                            }
                        context.sendBroadcast(resp, broadcastPermission(activity))
                    }
                }

                ACTION_IS_LOCATION_BACKGROUND -> {
                    // Every instance receives the reply broadcast, so only the addressed requester
                    // records its check number.
                    if (sender == senderId) {
                        val times = intent.getIntExtra(KEY_TIMES, 0)
                        backgroundTimes.add(times)
                    }
                }
            }
        }
    }

    private fun notifyLocationChange(location: Location) {
        val json = JSONObject().apply {
            put("type", location.coordType)
            put("latitude", location.latitude)
            put("longitude", location.longitude)
            put("speed", location.speed)
            put("accuracy", location.accuracy)
            put("altitude", location.altitude)
            put("verticalAccuracy", location.verticalAccuracy)
            // horizontalAccuracy repeats the accuracy value, because Location has no separate
            // horizontal field here.
            put("horizontalAccuracy", location.accuracy)
        }
        host.sendToServiceJSBridge("onLocationChange", json.toString(), 0)
    }

    private fun notifyLocationError(message: String?) {
        val json = JSONObject().apply {
            // message may be null, and it is passed to the bridge as it is.
            put("errMsg", message)
        }
        host.sendToServiceJSBridge("onLocationChangeError", json.toString(), 0)
    }

    companion object {
        private const val TAG = "LocationModule"

        private const val API_START_LOCATION_UPDATE = "startLocationUpdate"
        private const val API_START_LOCATION_UPDATE_BACKGROUND = "startLocationUpdateBackground"
        private const val API_STOP_LOCATION_UPDATE = "stopLocationUpdate"

        /**
         * These action strings are the same for every instance, which is what lets separate
         * LocationApi instances reach one another through broadcasts.
         */
        private const val ACTION_CHECK_LOCATION_BACKGROUND = "LocationModule.CHECK_LOCATION_BACKGROUND"
        private const val ACTION_IS_LOCATION_BACKGROUND = "LocationModule.IS_LOCATION_BACKGROUND"

        private const val KEY_SENDER = "sender"
        private const val KEY_TIMES = "times"
    }

}
