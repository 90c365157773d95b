package com.syvonix.lib.applet.api.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.sdk.location.FinAppLocationForegroundService
import org.json.JSONObject
import bqtest.appletHost
import bqtest.bridgeCallback
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** An applet's location updates (start, stop, background), behind scope and permission. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationApiTest {

    private val answers = mutableListOf<String>()
    private val events = mutableListOf<String>()
    private val callback = bridgeCallback(answers)
    private lateinit var activity: FragmentActivity
    private val locations get() = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    @Before
    fun setUp() {
        FinAppEnv.finAppConfig = FinAppConfig().apply { userId = "u1" }
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // the user allowed the applet's location scope in its scope dialog before
        AppletScopeManager(activity, "app1").authResultCallback("scope.userLocation", true)
    }

    private fun api() = LocationApi(appletHost(activity, FinAppInfo().apply { appId = "app1" }) { event, params ->
            val json = JSONObject(params!!)
            events += "$event ${json.optDouble("latitude")},${json.optDouble("longitude")}"
    }).apply {
        assertEquals(listOf("startLocationUpdate", "startLocationUpdateBackground", "stopLocationUpdate"), apis().toList())
        onCreate()
    }

    private fun report(latitude: Double, longitude: Double) {
        shadowOf(locations).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis() + events.size * 1000L
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
    }

    @Test
    fun updatesRunFromStartToStop() {
        shadowOf(activity.application).grantPermissions(*permissions)
        val api = api()

        api.invoke("app1", "startLocationUpdate", JSONObject().put("type", "wgs84"), callback)
        report(48.85, 2.35)
        report(48.86, 2.36)
        api.invoke("app1", "stopLocationUpdate", JSONObject(), callback)
        report(48.87, 2.37)
        api.invoke("app1", "stopLocationUpdate", JSONObject(), callback)

        assertEquals(listOf("onLocationChange 48.85,2.35", "onLocationChange 48.86,2.36"), events)
        assertEquals(listOf("ok", "ok", "fail location update not enabled"), answers)
    }

    @Test
    fun refusedPermissionThenScopeFail() {
        val api = api()
        api.invoke("app1", "startLocationUpdate", JSONObject(), callback)
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, permissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        shadowOf(activity.application).grantPermissions(*permissions)
        api.invoke("app1", "startLocationUpdate", JSONObject(), callback)
        api.invoke("app1", "startLocationUpdateBackground", JSONObject(), callback)
        // the refused location scope no longer covers the background one: its dialog asks, the user allows
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.syvonix.lib.applet.R.id.finBtnAllow).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

        assertEquals(listOf(
            "fail startLocationUpdate:fail unauthorized, permission ${permissions.joinToString()} not granted",
            "fail unauthorized, The user has not granted location permissions",
            "ok"), answers)
    }

    @Test
    fun revokingTheScopeStopsUpdates() {
        shadowOf(activity.application).grantPermissions(*permissions)
        val api = api()
        api.invoke("app1", "startLocationUpdate", JSONObject(), callback)
        report(48.85, 2.35)

        AppletScopeManager(activity, "app1").authResultCallback("scope.userLocation", false)
        shadowOf(Looper.getMainLooper()).idle()
        report(48.86, 2.36)
        api.invoke("app1", "stopLocationUpdate", JSONObject(), callback)

        assertEquals(listOf("onLocationChange 48.85,2.35"), events)
        assertEquals(listOf("ok", "fail location update not enabled"), answers)
    }

    @Test
    fun oneAppletAtATimeLocatesInTheBackground() {
        shadowOf(activity.application).grantPermissions(*permissions)
        val first = api()
        val second = api()

        first.invoke("app1", "startLocationUpdateBackground", JSONObject(), callback)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        second.invoke("app1", "startLocationUpdateBackground", JSONObject(), callback)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        report(48.85, 2.35)

        assertEquals(listOf("ok", "fail reach max concurrent background count"), answers)
        assertEquals(listOf("onLocationChange 48.85,2.35"), events)
        assertEquals(FinAppLocationForegroundService::class.java.name,
            shadowOf(activity.application).nextStartedService.component?.className)
    }
}
