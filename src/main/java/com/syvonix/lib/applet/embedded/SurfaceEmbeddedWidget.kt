/*
 * Adds surface drawing and touch forwarding to the embedded-widget client. The surface from
 * onSurfaceCreated is kept until onSurfaceDestroyed clears it. Drawing into it goes through
 * drawToSurface, which calls the subclass's onDraw, or through the lockCanvas and postCanvas pair
 * for caller-side drawing. Incoming touches are rescaled for the TBS version and replayed on the
 * main thread through handleTouchEvent.
 */
package com.syvonix.lib.applet.embedded

import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.Surface
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.modules.ext.getDensity
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget
import com.tencent.smtt.sdk.QbSdk

abstract class SurfaceEmbeddedWidget(
        pageCore: PageCore,
        params: Map<String, String>,
        widget: IEmbeddedWidget
): AbsEmbeddedWidgetClient(pageCore, params, widget) {
    val activity: FragmentActivity = pageCore.activity
    private var surface: Surface? = null

    val density: Float by lazy { activity.getDensity() }
    val tbsVersion: Int by lazy { QbSdk.getTbsVersion(activity) }
    /**
     * Kept as a Lazy so onDestroy can tell whether the handler was ever created.
     */
    private val handlerDelegate = lazy { Handler(Looper.getMainLooper()) }
    val handler: Handler by handlerDelegate
    val embeddedManager: EmbeddedManager get() = pageCore.getEmbeddedManager()

    /**
     * A surface passed in overrides the stored one. Returns true whenever a canvas was obtained
     * and onDraw ran, even if posting threw or was skipped. Returns false when no valid surface
     * exists or locking failed.
     */
    fun drawToSurface(surface: Surface? = null): Boolean {
        val s = surface ?: this.surface
        if (s?.isValid == true) {
            var canvas: Canvas? = null
            try {
                canvas = s.lockCanvas(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (canvas != null) {
                onDraw(canvas, s)
                // The surface can be released while onDraw runs, so validity is checked again
                // before posting.
                if (s.isValid) {
                    try {
                        s.unlockCanvasAndPost(canvas)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * A null canvas is ignored. The canvas is posted to whichever surface is stored now, so it
     * must come from lockCanvas on that same surface.
     */
    fun postCanvas(canvas: Canvas?) {
        if (canvas == null) {
            return
        }

        val s = surface
        if (s?.isValid == true) {
            try {
                s.unlockCanvasAndPost(canvas)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds a new single-pointer event, so only the primary pointer's coordinates carry over.
     * Example: below version 46600 with density 3.0, a touch at (300,150) becomes (100,50).
     */
    fun scaleTouchEvent(event: MotionEvent): MotionEvent {
        val x: Float
        val y: Float
        // TBS versions below 46600 need the coordinates divided by the screen density
        if (tbsVersion >= 46600) {
            x = event.x
            y = event.y
        } else {
            x = event.x / density
            y = event.y / density
        }
        return MotionEvent.obtain(
                event.downTime,
                event.eventTime,
                event.action,
                x,
                y,
                event.pressure,
                event.size,
                event.metaState,
                event.xPrecision,
                event.yPrecision,
                event.deviceId,
                event.edgeFlags
        )
    }

    /**
     * Locks the whole stored surface. Returns null when the surface is missing or invalid, or when
     * locking throws. A non-null canvas is meant to be returned through postCanvas.
     */
    fun lockCanvas() : Canvas? {
        val s = surface
        return if (s?.isValid == true) {
            try {
                s.lockCanvas(null)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }

    abstract fun onDraw(canvas: Canvas, surface: Surface?)

    abstract fun handleTouchEvent(event: MotionEvent) : Boolean

    override fun onDestroy() {
        super.onDestroy()
        // Checking isInitialized avoids creating a Handler just to clear it. Any touch replays
        // still queued are dropped.
        if (handlerDelegate.isInitialized()) {
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onSurfaceCreated(surface: Surface?) {
        super.onSurfaceCreated(surface)
        this.surface = surface
    }

    override fun onSurfaceDestroyed(surface: Surface?) {
        super.onSurfaceDestroyed(surface)
        this.surface = null
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            val e = scaleTouchEvent(event)
            // Handling is deferred to the main thread, so the result of handleTouchEvent is never
            // used and false is always returned.
            handler.post { handleTouchEvent(e) }
        }
        return false
    }
}
