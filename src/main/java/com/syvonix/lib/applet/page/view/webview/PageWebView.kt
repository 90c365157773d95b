package com.syvonix.lib.applet.page.view.webview

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

/** The web view an applet's page renders in. */
@SuppressLint("ViewConstructor")
class PageWebView(val host: Host) :
    FinWebView(host.activity, host.finAppConfig, true, host.finAppInfo) {

    override fun tag(): String = "PageWebView"

    /**
     * html with the runtime's data for its scripts in its head: the navigation bar
     * (window.__fcjs_navigationBar), the applet's data (window.__fcjs_appData) and any extra
     * script. HTML without a head is returned as it is.
     */
    fun buildHtml(html: String, navigationBar: JSONObject?, appData: JSONObject?, extraScript: String?): String {
        val script = StringBuilder()
        navigationBar?.let { script.append("window.__fcjs_navigationBar = ").append(it).append(";") }
        appData?.let { script.append("window.__fcjs_appData = ").append(it).append(";") }
        extraScript?.let { script.append(it) }
        if (script.isEmpty()) return html
        return html.replaceFirst("<head>", "<head>\n  <script>$script</script>")
    }

    /** Keeps the soft keyboard up for the page (a game's keyboard) while held; null lets it go. */
    fun setHoldKeyboard(hold: Boolean?) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        val view = getWebView()
        if (hold == true) {
            view.isFocusableInTouchMode = true
            view.requestFocus()
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * A touch a cover over the page hands on: with scroll, the move reaches the page's web view
     * (in its own coordinates), so the page scrolls under the cover.
     */
    fun dispatchTouch(scroll: Boolean, event: MotionEvent?) {
        if (!scroll || event == null) return
        val target = getWebView()
        val location = IntArray(2)
        target.getLocationOnScreen(location)
        val copy = MotionEvent.obtain(event)
        copy.setLocation(event.rawX - location[0], event.rawY - location[1])
        target.dispatchTouchEvent(copy)
        copy.recycle()
    }
}
