package com.syvonix.lib.applet.api.device

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.syvonix.lib.applet.api.download.RequestModuleHandler
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.getStatusBarHeightInPixel
import org.json.JSONObject
import java.util.Locale

/**
 * What SystemInfoApi answers about the device, its screen, its settings and the applet's host app,
 * in the applet's units: lengths in dp, as the page lays them out.
 */
class SystemInfoHandler(private val host: Host) {

    private val context: Context get() = host.activity

    private val density get() = context.resources.displayMetrics.density

    private fun dp(pixels: Int) = (pixels / density).toInt()

    private fun language() = Locale.getDefault().let { "${it.language}${if (it.country.isEmpty()) "" else "_" + it.country}" }

    private fun theme() =
        if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) "dark" else "light"

    private fun orientation() =
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"

    fun getDeviceInfo(): JSONObject? = JSONObject()
        .put("brand", Build.BRAND)
        .put("model", Build.MODEL)
        .put("system", "Android ${Build.VERSION.RELEASE}")
        .put("platform", "android")
        .put("abi", Build.SUPPORTED_ABIS.firstOrNull().orEmpty())

    fun getWindowInfo(): JSONObject? {
        val metrics = context.resources.displayMetrics
        val decor = host.activity.window?.decorView
        val windowWidth = decor?.width?.takeIf { it > 0 } ?: metrics.widthPixels
        val windowHeight = decor?.height?.takeIf { it > 0 } ?: metrics.heightPixels
        val statusBarHeight = dp(context.getStatusBarHeightInPixel())
        return JSONObject()
            .put("pixelRatio", density.toDouble())
            .put("screenWidth", dp(metrics.widthPixels))
            .put("screenHeight", dp(metrics.heightPixels))
            .put("windowWidth", dp(windowWidth))
            .put("windowHeight", dp(windowHeight))
            .put("statusBarHeight", statusBarHeight)
            .put("safeArea", JSONObject().put("left", 0).put("right", dp(windowWidth)).put("top", statusBarHeight)
                .put("bottom", dp(windowHeight)).put("width", dp(windowWidth)).put("height", dp(windowHeight) - statusBarHeight))
    }

    fun getAppBaseInfo(): JSONObject? = JSONObject()
        .put("SDKVersion", host.finAppInfo.frameworkVersion.orEmpty())
        .put("language", language())
        .put("version", host.finAppInfo.appVersion.orEmpty())
        .put("theme", theme())
        .put("enableDebug", false)

    fun getSystemSetting(): JSONObject? {
        val bluetooth = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
        val location = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        return JSONObject()
            .put("bluetoothEnabled", try { bluetooth?.isEnabled == true } catch (e: SecurityException) { false })
            .put("locationEnabled", location?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true ||
                location?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true)
            .put("wifiEnabled", wifi?.isWifiEnabled == true)
            .put("deviceOrientation", orientation())
    }

    private fun authorized(vararg permissions: String) =
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) "authorized" else "denied"

    fun getAppAuthorizeSetting(): JSONObject? = JSONObject()
        .put("albumAuthorized", authorized(Manifest.permission.READ_EXTERNAL_STORAGE))
        .put("cameraAuthorized", authorized(Manifest.permission.CAMERA))
        .put("locationAuthorized", authorized(Manifest.permission.ACCESS_FINE_LOCATION))
        .put("microphoneAuthorized", authorized(Manifest.permission.RECORD_AUDIO))
        .put("notificationAuthorized", "authorized")

    fun getSystemInfo(): JSONObject? {
        val info = getDeviceInfo() ?: return null
        listOf(getWindowInfo(), getAppBaseInfo(), getSystemSetting()).forEach { part ->
            part?.keys()?.forEach { info.put(it, part.get(it)) }
        }
        return info.put("version", host.finAppInfo.appVersion.orEmpty()).put("fontSizeSetting", 16)
    }

    fun getRendererUserAgent(): JSONObject? = JSONObject().put("userAgent", RequestModuleHandler.getUserAgent())
}
