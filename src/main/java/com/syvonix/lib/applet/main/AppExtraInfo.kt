package com.syvonix.lib.applet.main

import android.view.View
import android.widget.FrameLayout
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.page.AppPage
import com.syvonix.lib.applet.page.view.CapsuleView
import org.json.JSONObject

/**
 * The applet screen's navigation bar as the applet's scripts read it: where the capsule's buttons
 * are and how the top page's bar looks; [getView] is the layer over the pages it belongs to.
 */
class AppExtraInfo(private val appHost: AppHost) {

    private val layer: FrameLayout by lazy { FrameLayout(appHost.activity) }

    /** The layer over the applet's pages; it lets touches through. */
    fun getView(): View = layer

    fun getCapsuleView(): CapsuleView? = appHost.capsuleView

    /** Where the capsule's buttons are, in dp from the screen's top-left corner. */
    fun menuButtonBoundingClientRect(): JSONObject? {
        val buttons = getCapsuleView()?.buttonContainer ?: return null
        val density = buttons.resources.displayMetrics.density
        val location = IntArray(2)
        buttons.getLocationOnScreen(location)
        val left = (location[0] / density).toInt()
        val top = (location[1] / density).toInt()
        val width = (buttons.width / density).toInt()
        val height = (buttons.height / density).toInt()
        return JSONObject().put("left", left).put("top", top).put("width", width).put("height", height)
            .put("right", left + width).put("bottom", top + height)
    }

    /** The top page's bar, with the capsule's place. */
    fun toJSONObject(): JSONObject =
        ((appHost.getCurrentPage() as? AppPage)?.navigationBar?.toJSONObject() ?: JSONObject())
            .put("menuButtonBoundingClientRect", menuButtonBoundingClientRect())

    fun toJson(): String = toJSONObject().toString()

    /** The height (px) of the current page's navigation bar; 0 when the page shows none. */
    fun getNavigationBarHeight(): Int =
        (appHost.getCurrentPage() as? AppPage)?.navigationBar?.getNavigationBarHeight() ?: 0
}
