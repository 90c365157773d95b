/*
 * This class is the lazy initializer for SystemWebView's WebView. Each invoke hands a new
 * ContextViewCreator's createView to createWithConfigurationRestore on the stored context and
 * returns the resulting ConfigurationWebView.
 */
package com.syvonix.lib.applet.webview

import android.content.Context
import com.syvonix.lib.applet.modules.ext.createWithConfigurationRestore

internal class ContextViewFactory(val owner: SystemWebView, val context: Context,
                                  val isShowComponent: Boolean)
    : kotlin.Function0<ConfigurationWebView> {

    override fun invoke(): ConfigurationWebView {
        return context.createWithConfigurationRestore(ContextViewCreator(this)::createView)
    }

}
