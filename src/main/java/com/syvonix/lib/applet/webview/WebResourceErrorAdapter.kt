package com.syvonix.lib.applet.webview

import android.os.Build
import androidx.annotation.RequiresApi

/** The framework's resource error as the library's. */
@RequiresApi(Build.VERSION_CODES.M)
class WebResourceErrorAdapter(private val error: android.webkit.WebResourceError) : WebResourceError {
    override val errorCode: Int
        get() = error.errorCode

    override val description: CharSequence?
        get() = error.description
}
