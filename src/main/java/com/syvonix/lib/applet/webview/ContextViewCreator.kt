/*
 * Builds a ConfigurationWebView with this creator and the factory's stored context.
 */
package com.syvonix.lib.applet.webview

import android.content.Context

internal class ContextViewCreator(val factory: ContextViewFactory) {

    fun createView(context: Context): ConfigurationWebView {
        return ConfigurationWebView(this, factory.context)
    }

}
