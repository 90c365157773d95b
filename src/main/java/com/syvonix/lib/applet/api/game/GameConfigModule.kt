/*
 * Lets a game set the device orientation and sends it an onDeviceOrientationChange event when the
 * display rotation changes. Two sources watch for rotation: a configuration listener registered
 * with ActivityHooker from onCreate to onDestroy, and an OrientationEventListener enabled from
 * onResume to onPause. Both compare the display rotation with the shared lastRotation and report
 * only a change, so a turn that both sources see is sent once. Nothing is registered unless
 * isGameApp is true.
 */
package com.syvonix.lib.applet.api.game

import android.content.res.Configuration
import android.view.OrientationEventListener
import android.view.Surface
import com.syvonix.lib.applet.adaptive.ActivityHooker
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.interfaces.api.ApiHandler
import com.syvonix.lib.applet.interfaces.api.JsonObjectApiHandler
import com.syvonix.lib.applet.main.FinAppHomeActivity
import org.json.JSONObject

class GameConfigModule(activity: FinAppHomeActivity) : GameApi(activity) {

    override val supportedActions: Map<String, ApiHandler> by lazy {
        mapOf(
                "setDeviceOrientation" to object : JsonObjectApiHandler() {
                    override fun onInvokeAsync(event: String, data: JSONObject, callback: ICallback) {
                        try {
                            // Success is reported from the completion block given to the game
                            // manager; anything thrown while starting the change becomes a failure
                            // reply.
                            gameManager.setDeviceOrientation(data.optString("value")) {
                                callback.onSuccess(apiOk(event))
                            }
                        } catch (t: Throwable) {
                            t.printStackTrace()
                            callback.onFail(apiFail(event, t))
                        }
                    }
                }
        )
    }

    private val hooker by lazy {
        ActivityHooker.obtain(activity)
    }

    private val hookerCallback by lazy {
        object : ActivityHooker.ConfigChangeListener {
            private var orientation = context.resources.configuration.orientation

            override fun onConfigurationChanged(newConfig: Configuration) {
                // 旋转 180 度屏幕不会触发 orientation 的变化
                if (newConfig.orientation != orientation) {
                    val display = context.windowManager.defaultDisplay
                    val rotation = display.rotation
                    if (rotation != lastRotation) {
                        notifyOrientation(rotation)
                        lastRotation = rotation
                    }
                    // The stored orientation moves to the new value whether or not the rotation
                    // changed, so the next configuration change is compared with the latest
                    // orientation.
                    orientation = newConfig.orientation
                }
            }
        }
    }

    private val orientationEventListener by lazy {
        object : OrientationEventListener(activity) {
            override fun onOrientationChanged(orientation: Int) {
                // orientation 为 -1 表示方向不确定
                if (orientation == -1) {
                    return
                }
                val display = context.windowManager.defaultDisplay
                val rotation = display.rotation
                if (rotation != lastRotation) {
                    notifyOrientation(rotation)
                    lastRotation = rotation
                }
            }
        }
    }

    /**
     * Read once at construction; both listeners read and update it, and it is updated even for
     * rotations that send no event.
     */
    private var lastRotation: Int = context.windowManager.defaultDisplay.rotation

    override fun onCreate() {
        super.onCreate()
        if (isGameApp) {
            hooker.addCallback(hookerCallback)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isGameApp) {
            hooker.removeCallback(hookerCallback)
        }
    }

    override fun onPause() {
        super.onPause()
        if (isGameApp) {
            orientationEventListener.disable()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isGameApp) {
            orientationEventListener.enable()
        }
    }

    /**
     * For example, turning from ROTATION_0 to ROTATION_180 sends nothing but records the new
     * rotation, so turning back to ROTATION_0 sends portrait again.
     */
    private fun notifyOrientation(rotation: Int) {
        val orientation = when (rotation) {
            Surface.ROTATION_0 -> {
                "portrait"
            }
            Surface.ROTATION_90 -> {
                "landscape"
            }
            Surface.ROTATION_180 -> {
                return
            }
            Surface.ROTATION_270 -> {
                "landscapeReverse"
            }
            else -> {
                return
            }
        }
        // 不考虑事件返回值
        gameManager.notifyEvent("onDeviceOrientationChange", JSONObject()
                .put("value", orientation).toString())
    }
}
