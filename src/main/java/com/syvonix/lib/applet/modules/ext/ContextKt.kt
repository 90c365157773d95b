/*
 * Context extensions for display metrics, device type, toasts, broadcast receivers and localized
 * strings. Several have @JvmName top-level twins that take the Context as a parameter. The device
 * type is read once from UiModeManager and cached in a top-level variable; isPhone, isTablet,
 * isCar and isTelevision all derive from that cached value. The status bar height helper corrects
 * for resources whose density differs from the system density.
 */
@file:JvmName("ContextKt")

package com.syvonix.lib.applet.modules.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.ThemeModeUtil

/**
 * Snapshots a copy of the current configuration and runs creator. It then writes the copy back, so
 * any configuration changes creator made on this context's resources are undone. Returns creator's
 * result.
 */
fun <T> Context.createWithConfigurationRestore(creator: Context.() -> T): T {
    val origConfig = Configuration(resources.configuration)
    return creator().run {
        resources.updateConfiguration(origConfig, null)
        this
    }
}

fun Context.getNavBarInteractionMode(): Int {
    // A name lookup returns 0 when the framework has no such resource, so the function then
    // returns 0.
    val id = resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
    return if (id > 0) {
        resources.getInteger(id)
    } else {
        0
    }
}

fun Context.isRtlMode() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * Returns 0 when the status_bar_height resource does not exist.
 */
fun Context.getStatusBarHeightInPixel(): Int {
    var result = 0
    val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        // 应用真实加载的资源ID，即当前资源的高度
        result = resources.getDimensionPixelSize(resourceId)
        // 系统真实高度
        val systemHeight = Resources.getSystem().getDimensionPixelSize(resourceId)

        // 状态栏的高度与resource资源上下文的密度有关系，通过raw/dp换算矫正
        val resourceDensity = resources.displayMetrics.density
        val systemDensity = Resources.getSystem().displayMetrics.density
        if (resourceDensity != systemDensity) {
            // For example, with a resource density of 2.0, a system density of 3.0 and a raw 48
            // px, the result is 48 * 3 / 2 = 72 px.
            val scaled = (result * systemDensity) / resourceDensity
            // Rounds half away from zero.
            result = (if (scaled >= 0) scaled + 0.5f else scaled - 0.5f).toInt()
        }

        // With a system density of 3.0 the threshold is 60 px. A smaller result falls back to the
        // system value; if that is also below 60, the next step gives 25 * 3 + 0.5 truncated,
        // which is 75 px.
        if (result < (20 * systemDensity)) {
            // 如果获取的结果是一个特别小的值，那么取系统资源的高度
            result = systemHeight
        }

        // 如果随便转换一个值都小 20d，那么取25d
        if (result < (20 * systemDensity)) {
            result = (25 * systemDensity + 0.5f).toInt()
        }
    }
    return result
}

fun Context.dp2pixelsF(dp: Number): Float = resources.displayMetrics.density * dp.toFloat()

/**
 * Truncates toward zero: 3 dp at density 1.5 gives 4.5, which becomes 4.
 */
fun Context.dp2pixels(dp: Number): Int = dp2pixelsF(dp).toInt()

fun Context.getDensity(): Float = resources.displayMetrics.density

/**
 * FinAppHomeActivity reports its delegate's orientation. Other contexts use the configuration's
 * orientation, and portrait when it is unavailable.
 */
fun Context.screenOrientation(): Int {
    return if (this is FinAppHomeActivity) {
        this.delegate.getScreenOrientation()
    } else {
        resources?.configuration?.orientation
                ?: Configuration.ORIENTATION_PORTRAIT
    }
}

fun Context.longToastOnUiThread(message: CharSequence) {
    runOnUiThread { longToast(message) }
}

fun Context.toastOnUiThread(message: CharSequence) {
    runOnUiThread { toast(message) }
}

fun Context.longToastOnUiThread(@StringRes resId: Int) {
    runOnUiThread { longToast(resId) }
}

fun Context.toastOnUiThread(@StringRes resId: Int) {
    runOnUiThread { toast(resId) }
}

@SuppressLint("UnspecifiedRegisterReceiverFlag")
fun Context.registerReceiverCompat(
        receiver: BroadcastReceiver,
        filter: IntentFilter,
        broadcastPermission: String?,
        scheduler: Handler?
): Intent? {
    // From API 33, a flag is passed and the receiver is registered as exported. Older versions use
    // the overload without flags, which is why the lint warning is suppressed.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(receiver, filter, broadcastPermission, scheduler, Context.RECEIVER_EXPORTED)
    } else {
        registerReceiver(receiver, filter, broadcastPermission, scheduler)
    }
}

fun Context.isPermissionDeclared(permission: String): Boolean {
    val pkgInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
    // A package that requests no permissions has a null array, so the result is false.
    return pkgInfo.requestedPermissions?.contains(permission) ?: false
}

fun Context.windowWidth(): Int {
    // getRealMetrics reports the full display size, including system decoration areas, rather than
    // the app window's area.
    val metrics = DisplayMetrics()
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getRealMetrics(metrics)
    return metrics.widthPixels
}

fun Context.windowHeight(): Int {
    val metrics = DisplayMetrics()
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getRealMetrics(metrics)
    return metrics.heightPixels
}

private fun isTablet(context: Context, deviceType: Int): Boolean {
    // A tablet here means normal UI mode with a screen layout size of large or larger.
    return deviceType == Configuration.UI_MODE_TYPE_NORMAL &&
            (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
}

/** Whether the device is a tablet: normal UI mode with a large screen or bigger. */
@JvmName("isTabletOf")
fun isTablet(context: Context): Boolean = isTablet(context, getDeviceType(context))

private fun isCar(deviceType: Int) = deviceType == Configuration.UI_MODE_TYPE_CAR

private fun isTelevision(deviceType: Int) = deviceType == Configuration.UI_MODE_TYPE_TELEVISION

fun Context.isNightMode() = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

fun Context.isDayMode() = !isNightMode()

/**
 * True only in landscape; a null uiConfig defaults to hiding the status bar.
 */
fun Context.isHideLandscapeStatusBar(uiConfig: FinAppConfig.UIConfig?): Boolean {
    return (screenOrientation() == Configuration.ORIENTATION_LANDSCAPE &&
            (uiConfig?.isHideLandscapeStatusBar ?: true))
}

fun Context.overridePendingTransition(enterAnim: Int, exitAnim: Int) {
    (this as? Activity)?.overridePendingTransition(enterAnim, exitAnim)
}

/**
 * Holds the first mode type read. After that, every call returns it regardless of which context is
 * passed, for the rest of the process.
 */
private var deviceTypeInternal: Int? = null
fun getDeviceType(context: Context): Int {
    val deviceType = deviceTypeInternal
    return if (deviceType == null) {
        context.getSystemService(Context.UI_MODE_SERVICE).justAs<UiModeManager>().currentModeType
    } else {
        deviceType
    }.also { deviceTypeInternal = it }
}

fun Context.isPhone(): Boolean {
    val deviceType = getDeviceType(this)
    // Any mode type other than car or television that is not a large normal-mode screen counts as
    // a phone, including watch or desk modes.
    return !isCar(deviceType) && !isTelevision(deviceType) && !isTablet(this, deviceType)
}

fun Context.isTablet(): Boolean = isTablet(this, getDeviceType(this))

fun Context.isCar(): Boolean = isCar(getDeviceType(this))
fun Context.isTelevision(): Boolean = isTelevision(getDeviceType(this))

@JvmName("getLocalResStringOf")
fun getLocalResString(context: Context, @StringRes resId: Int, vararg formatArgs: Any): String =
    context.getLocalResString(resId, *formatArgs)

/**
 * Resolves the string from this context if it is an Activity, otherwise from
 * FinAppEnv.appletActivity, otherwise from this context. Any exception, such as a missing id or
 * mismatched format arguments, is logged and yields an empty string.
 */
fun Context.getLocalResString(@StringRes resId: Int, vararg formatArgs: Any): String {
    return try {
        (this as? Activity ?: FinAppEnv.appletActivity ?: this).getString(resId, *formatArgs)
    } catch (e: Exception) {
        FLog.d("getLocalResString", "getLocalResString exception, ${e.message}")
        ""
    }
}

val Context.density: Float
    @JvmName("density") get() = getDensity()

fun getConfigNightModeName(configuration: Configuration): String =
        ThemeModeUtil.getNightModeString(configuration.uiMode)


fun Context.getConfigNightModeName(): String {
    // The hashCode prefix tells apart log lines coming from different contexts.
    return "ctx(${this.hashCode()})-${getConfigNightModeName(resources.configuration)}"
}

@JvmName("statusBarHeightInPixelOf")
fun getStatusBarHeightInPixel(context: Context): Int = context.getStatusBarHeightInPixel()

@JvmName("screenOrientationOf")
fun screenOrientation(context: Context): Int = context.screenOrientation()
