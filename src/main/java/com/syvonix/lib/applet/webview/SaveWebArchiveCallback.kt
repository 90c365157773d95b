package com.syvonix.lib.applet.webview

import android.webkit.ValueCallback

/** Hands the saved archive's file name (null when saving failed) to the caller's callback. */
internal class SaveWebArchiveCallback(private val callback: ValueCallback<String>) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        callback.onReceiveValue(value)
    }
}
