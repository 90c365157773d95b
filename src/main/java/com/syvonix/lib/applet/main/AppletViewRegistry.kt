package com.syvonix.lib.applet.main

import android.content.pm.ActivityInfo
import com.syvonix.lib.applet.canvas.v8.V8WebCanvasView
import com.syvonix.lib.applet.model.GameConfig
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.ActivityScope

/**
 * The views of a game applet on one applet screen: its on-screen canvas, and when the game can
 * start (its game.js injected and its service ready), with its game.json config applied.
 */
class AppletViewRegistry private constructor(private val activity: FinAppHomeActivity) {

    private var gameConfig: GameConfig? = null
    private var gameJsInjected = false
    private var gameServiceReady = false
    private var started = false
    private val canvasView: V8WebCanvasView by lazy { V8WebCanvasView(activity) }

    /** Shows the game: its canvas goes over the applet's container. */
    fun show() {
        val host = activity.appHost ?: return
        if (canvasView.parent == null) {
            host.appletContainer.addView(canvasView, android.widget.FrameLayout.LayoutParams(-1, -1))
        }
    }

    /** The game's on-screen canvas. */
    fun getGameCanvas(): Any = canvasView

    /** Runs [block] with the on-screen canvas, on the thread that draws it. */
    fun runOnCanvasView(block: (V8WebCanvasView) -> Unit) {
        android.os.Handler(android.os.Looper.getMainLooper()).post { block(canvasView) }
    }

    fun onGameJsInjected() {
        gameJsInjected = true
        startIfReady()
    }

    fun onGameServiceReady() {
        gameServiceReady = true
        startIfReady()
    }

    /** Applies the game's config (orientation); false when it names nothing the screen can do. */
    fun setGameConfig(config: GameConfig): Boolean {
        gameConfig = config
        val orientation = when (config.deviceOrientation) {
            "landscape" -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            "portrait" -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else -> return false
        }
        activity.requestOrientation(orientation)
        return true
    }

    /** The service's update of the game config, as JSON. */
    fun updateGameConfig(json: String) {
        try {
            setGameConfig(getGSon().fromJson(json, GameConfig::class.java))
        } catch (e: Exception) {
            FLog.e(TAG, "updateGameConfig $json", e)
        }
    }

    private fun startIfReady() {
        if (started || !gameJsInjected || !gameServiceReady) return
        started = true
        GameManager.getInstance(activity).container?.startGame()
    }

    companion object {
        private const val TAG = "AppletViewRegistry"
        private val registries = ActivityScope<AppletViewRegistry>()

        @JvmStatic
        fun obtain(activity: FinAppHomeActivity): AppletViewRegistry =
            registries.getOrCreate(activity) { AppletViewRegistry(activity) }

        @JvmStatic
        fun getInstance(activity: FinAppHomeActivity): AppletViewRegistry = obtain(activity)

        @JvmStatic
        fun get(activity: FinAppHomeActivity): AppletViewRegistry = obtain(activity)
    }
}
