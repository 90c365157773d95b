/*
 * Extension helpers on Activity that read and change the window's system UI bits, cutout mode and
 * background, and that choose storage or media permissions by SDK level before passing them to
 * checkPermissions. Status bar styling is forwarded to the Window extensions, and a null window
 * turns those forwarded calls into no-ops.
 */
package com.syvonix.lib.applet.modules.ext

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.modules.permission.checkPermissions

/**
 * isFinishing covers an activity that is closing; isDestroyed covers one whose onDestroy has
 * already run.
 */
fun Activity.isFinishingOrDestroyed() = isFinishing || isDestroyed

fun Activity.isFullScreenOn(): Boolean {
    // true when value contains every bit of flags
    val hasFlags = { value: Int, flags: Int -> (flags or (flags.inv() and value)) == value }
    // Checks the window's layout flags first, then the decor view's visibility bits; a null window
    // counts as not full screen.
    return window?.let {
        val attrFlags = it.attributes.flags
        val systemVisibility = it.decorView.systemUiVisibility
        // Example: value 0x500 with flag 0x400 gives 0x400 or 0x100 = 0x500, which is true; value
        // 0x100 gives 0x500, not 0x100, which is false.
        hasFlags(attrFlags, WindowManager.LayoutParams.FLAG_FULLSCREEN) ||
            hasFlags(systemVisibility, View.SYSTEM_UI_FLAG_FULLSCREEN)
    } ?: false
}

fun Activity.showStatusBar() {
    // Assigning 0 clears every system UI bit, including light status bar and layout bits, not just
    // the full screen bit.
    window.decorView.systemUiVisibility = 0
}

fun Activity.hideStatusBar() {
    // Replaces all current visibility bits with the full screen bit alone, so any other bits are
    // dropped.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
}

fun Activity.clearSystemUiFlags(flags: Int) {
    // A zero value under the mask clears just the masked bits and leaves the rest.
    setSystemUiFlags(0, flags)
}

fun Activity.addSystemUiFlags(flags: Int) {
    // Using the flags as their own mask sets those bits and leaves the rest unchanged.
    setSystemUiFlags(flags, flags)
}

/**
 * Only bits inside mask change; bits of flags outside mask are ignored. Example: current 0b1010,
 * mask 0b0011, flags 0b0001 gives 0b1000 or 0b0001 = 0b1001.
 */
fun Activity.setSystemUiFlags(flags: Int, mask: Int) {
    window?.decorView?.let {
        val vis = it.systemUiVisibility and mask.inv()
        it.systemUiVisibility = vis or (flags and mask)
    }
}

fun Activity.enableDisplayCutout() {
    // Cutout modes exist only from API 28, so older versions return without changes.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
    window?.let {
        val attributes = it.attributes
        attributes?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        // Assigning the attributes calls setAttributes, which hands the edited params back to the
        // window; editing the object alone would not apply them.
        it.attributes = attributes
    }
}

fun Activity.setWindowBackgroundTransparent() {
    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // 同时清除 decorView 的背景
    window.decorView.background = null
}

fun Activity.withWriteStoragePermissionsCompat(onGranted: () -> Unit, onDenied: (Array<String>) -> Unit, onDisabledRequest: () -> Unit) {
    // Below API 30 the write permission is requested; from API 30 on onGranted runs at once with
    // no request.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        checkPermissions(
            *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            onGranted = onGranted, onDenied = onDenied, onDisabledRequest = onDisabledRequest
        )
    } else {
        onGranted()
    }
}

/**
 * Only bit 2 of request is read. Example: request 3 gives 3 and 2 = 2, so image access is asked
 * for; request 1 gives 0, so the list is empty.
 */
fun Activity.withReadMediaPermission(request: Int, onGranted: () -> Unit, onDenied: (Array<String>) -> Unit, onDisabledRequest: () -> Unit) {
    val permissions = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            // flag 2 in request asks for image access
            val needImage = request and 2 == 2
            val list = mutableListOf<String>()
            if (needImage) {
                list.add(Manifest.permission.READ_MEDIA_IMAGES)
            }
            list.toTypedArray()
        }
        else -> {
            // Below API 33 the read permission is asked for whatever request holds.
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
    checkPermissions(*permissions, onGranted = onGranted, onDenied = onDenied, onDisabledRequest = onDisabledRequest)
}

fun Activity.setStatusBarTransparent(
    @ColorInt frontColor: Int?,
    @ColorInt backgroundColor: Int?
) {
    val window: Window? = window
    // drawSystemBarBackgrounds keeps its default of true here.
    window?.setStatusBarTransparent(frontColor, backgroundColor)
}

@JvmOverloads
fun Activity.updateStatusBar(
    config: FinAppConfig.UIConfig?,
    @ColorInt frontColor: Int?,
    @ColorInt backgroundColor: Int?,
    hideNavigationIfFullscreen: Boolean = false
) {
    // The activity is passed as the context for the orientation check.
    window?.updateStatusBar(this, config, frontColor, backgroundColor,
        hideNavigationIfFullscreen = hideNavigationIfFullscreen)
}

@JvmOverloads
fun Activity.fullScreenOnBySystemUiFlags(
    @ColorInt frontColor: Int? = null,
    @ColorInt backgroundColor: Int? = null,
    hideNavigation: Boolean = false
) {
    window?.fullScreenOnBySystemUiFlags(frontColor, backgroundColor, hideNavigation)
}

/** The window helpers as Java-style calls. */
object ActivityWindowUtils {

    /**
     * A null activity counts as finished, so callers can skip work with one check.
     */
    @JvmStatic
    fun isFinishingOrDestroyed(activity: Activity?): Boolean = activity == null || activity.isFinishingOrDestroyed()
}

/**
 * Same as withWriteStoragePermissionsCompat, with the activity passed as an argument.
 */
fun requestWriteStoragePermission(
    activity: Activity,
    onGranted: () -> Unit,
    onDenied: (Array<String>) -> Unit,
    onDisabledRequest: () -> Unit
) = activity.withWriteStoragePermissionsCompat(onGranted, onDenied, onDisabledRequest)
