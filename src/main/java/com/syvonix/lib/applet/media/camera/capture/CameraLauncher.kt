/*
 * Collects capture settings through chained setters and opens the camera screen for a result.
 * startCapture branches on EasyCameraActivity.c(). When it is true, a listener that calls
 * launchCapture is passed to EasyCameraActivity.a. Otherwise an empty listener is passed and the
 * capture launches at once. launchCapture prepares the config and sends captureType and
 * storedDirPath as intent extras.
 */
package com.syvonix.lib.applet.media.camera.capture

import android.app.Activity
import android.content.Intent
import com.syvonix.lib.applet.externallib.easyphotos.easyphotos.ui.EasyCameraActivity
import com.syvonix.lib.applet.main.createEasyCameraIntent
import com.syvonix.lib.applet.media.camera.capture.config.CameraConfig

class CameraLauncher(private val activity: Activity) {

    /**
     * Created once per launcher; the setters change it, and prepare runs again on every launch.
     */
    private val config = CameraConfig.create(activity)

    /**
     * Each setter returns this launcher through apply, so the calls can be chained.
     */
    fun setMaxCount(maxCount: Int) = apply {
        config.maxCount = maxCount
    }

    fun setEnabled(enable: Boolean) = apply {
        config.enabled = enable
    }

    fun setCaptureType(captureType: String) = apply {
        config.captureType = captureType
    }

    fun setStoredDirPath(storedDirPath: String) = apply {
        config.storedDirPath = storedDirPath
    }

    fun startCapture(appId: String, requestCode: Int) {
        if (EasyCameraActivity.c()) {
            // Capture is launched later, from the listener
            EasyCameraActivity.a(object : EasyCameraActivity.d_2 {
                override fun a() {
                    launchCapture(appId, requestCode)
                }
            })
        } else {
            // The empty listener is registered before launching, so this path also makes the same
            // registration call.
            EasyCameraActivity.a(object : EasyCameraActivity.d_2 {
                override fun a() {
                }
            })
            launchCapture(appId, requestCode)
        }
    }

    fun launchCapture(appId: String, requestCode: Int) {
        config.prepare(activity)
        val intent: Intent = createEasyCameraIntent(activity, appId)
            .putExtra("captureType", config.captureType).putExtra("storedDirPath", config.storedDirPath)
        activity.startActivityForResult(intent, requestCode)
    }
}
