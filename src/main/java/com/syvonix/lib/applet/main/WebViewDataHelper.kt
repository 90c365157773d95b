package com.syvonix.lib.applet.main

import android.content.Context
import android.os.Build
import android.webkit.WebView
import com.syvonix.lib.applet.modules.log.FLog

/** Keeps the web views of each applet in a data folder of their own (cookies, storage). */
object WebViewDataHelper {

    /**
     * Sets the process's web view data folder suffix; it can only be set before the first web
     * view of the process, so a later call is logged and changes nothing. [disableTbs] names the
     * system web view in use, the only one here.
     */
    @JvmStatic
    fun setDataDirectorySuffix(context: Context, suffix: String?, disableTbs: Boolean) {
        if (suffix.isNullOrEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        try {
            WebView.setDataDirectorySuffix(suffix)
        } catch (e: IllegalStateException) {
            FLog.d("WebViewDataHelper", "data directory suffix of ${context.packageName} already set ($disableTbs)")
        }
    }
}
