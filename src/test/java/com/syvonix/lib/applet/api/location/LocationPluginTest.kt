package com.syvonix.lib.applet.api.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.mop.plugins.apis.location.LocationPlugin
import org.json.JSONObject
import bqtest.appletHost
import bqtest.bridgeCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** An applet's getLocation, behind its scope and the runtime location permission. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationPluginTest {

    private val answers = mutableListOf<String>()
    private val callback = bridgeCallback(answers) { "${it?.optString("type")} ${it?.optDouble("latitude")},${it?.optDouble("longitude")}" }
    private lateinit var activity: FragmentActivity
    private lateinit var plugin: LocationPlugin
    private val locations get() = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    @Before
    fun setUp() {
        FinAppEnv.finAppConfig = FinAppConfig().apply { userId = "u1" }
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // the user allowed the applet's location scope in its scope dialog before
        AppletScopeManager(activity, "app1").authResultCallback("scope.userLocation", true)
        plugin = LocationPlugin(appletHost(activity, FinAppInfo().apply { appId = "app1" }))
    }

    private fun fix(provider: String, latitude: Double, longitude: Double) = Location(provider).apply {
        this.latitude = latitude
        this.longitude = longitude
        accuracy = 20f
        time = System.currentTimeMillis()
    }

    private fun grant() = shadowOf(activity.application).grantPermissions(*permissions)

    @Test
    fun getLocationAnswersTheFirstFix() {
        grant()
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)

        plugin.invoke("app1", "getLocation", JSONObject(), callback)
        shadowOf(locations).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 1.5, 103.8))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("wgs84 1.5,103.8"), answers)
    }

    @Test
    fun gcj02IsShiftedInsideChina() {
        grant()
        plugin.invoke("app1", "getLocation", JSONObject().put("type", "gcj02"), callback)
        shadowOf(locations).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 39.9087, 116.3975))
        shadowOf(Looper.getMainLooper()).idle()

        val (type, position) = answers.single().split(" ")
        val (lat, lng) = position.split(",").map { it.toDouble() }
        assertEquals("gcj02", type)
        assertTrue("lat $lat", lat - 39.9087 in 0.001..0.002)
        assertTrue("lng $lng", lng - 116.3975 in 0.005..0.007)
    }

    @Test
    fun refusedPermissionFailsAndTheScopeStaysRefused() {
        plugin.invoke("app1", "getLocation", JSONObject(), callback)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(permissions.toList(), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, permissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))

        grant()
        plugin.invoke("app1", "getLocation", JSONObject(), callback)

        assertEquals(listOf(
            "fail getLocation:fail unauthorized, permission ${permissions.joinToString()} not granted",
            "fail getLocation:fail auth deny"), answers)
    }

    @Test
    fun withoutNetworkOrFixItFails() {
        grant()
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        plugin.invoke("app1", "getLocation", JSONObject(), callback)
        assertEquals(listOf("fail getLocation:fail ERROR_NETWORK"), answers)

        answers.clear()
        shadowOf(connectivity).setActiveNetworkInfo(network)
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        plugin.invoke("app1", "getLocation", JSONObject(), callback)
        shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.SECONDS)
        assertEquals(listOf("fail getLocation:fail Location failed: please turn on location services"), answers)
    }
}
