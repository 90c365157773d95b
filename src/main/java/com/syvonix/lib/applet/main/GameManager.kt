package com.syvonix.lib.applet.main

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvonix.lib.applet.api.ApisManager
import com.syvonix.lib.applet.main.container.Container
import com.syvonix.lib.applet.main.container.WebViewContainer
import com.syvonix.lib.applet.service.AppServiceView
import com.syvonix.lib.applet.utils.ActivityScope
import java.io.File

/**
 * A game applet on one applet screen: its container (the web view the game draws in), its
 * service, the fonts it loads and the orientation it asks for.
 */
class GameManager private constructor(private val activity: Activity) {

    var container: Container? = null
        private set

    private var gameService: AppServiceView? = null
    private val statusListeners = mutableListOf<(Boolean) -> Unit>()
    private val typefaces = mutableMapOf<String, Typeface>()

    /** Makes the game's container over its service and APIs. */
    fun init(gameService: AppServiceView, apisManager: ApisManager) {
        this.gameService = gameService
        val home = activity as? FinAppHomeActivity ?: return
        container = WebViewContainer(home, home.getAppHost(), apisManager)
    }

    fun attachTo(root: ViewGroup) {
        val view = container?.container ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        root.addView(view, 0, FrameLayout.LayoutParams(-1, -1))
    }

    /** Hands an event to the game's service. */
    fun sendEvent(event: String, params: String) {
        gameService?.sendToServiceJSBridge(event, params, 0, null)
    }

    fun notifyEvent(event: String, params: String) = sendEvent(event, params)

    fun addStatusListener(listener: (Boolean) -> Unit) {
        statusListeners.add(listener)
    }

    fun removeStatusListener(listener: (Boolean) -> Unit) {
        statusListeners.remove(listener)
    }

    /** Turns the screen to [value] (landscape, portrait, auto), then runs [done]. */
    fun setDeviceOrientation(value: String, done: () -> Unit) {
        activity.requestedOrientation = when (value) {
            "landscape" -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            "portrait" -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        done()
    }

    /** Loads a font file for the game; its family name (the file's name) is what the game draws with. */
    fun createGameTypeface(file: File): String {
        val family = file.nameWithoutExtension
        typefaces[family] = Typeface.createFromFile(file)
        return family
    }

    /** A picture of what the game shows. */
    fun capturePicture(snapShotWholePage: Boolean, onGet: (Bitmap?) -> Unit) {
        val view = container?.container
        if (view == null || view.width <= 0 || view.height <= 0) {
            onGet(null)
            return
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        onGet(bitmap)
    }

    companion object {
        private val managers = ActivityScope<GameManager>()

        @JvmStatic
        fun getInstance(activity: Activity): GameManager = managers.getOrCreate(activity) { GameManager(activity) }
    }
}
