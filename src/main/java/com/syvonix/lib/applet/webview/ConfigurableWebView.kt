package com.syvonix.lib.applet.webview

import android.annotation.SuppressLint
import android.content.Context

/**
 * The X5 web view a TbsWebView wraps. Its touch and scroll handling can be taken over by a
 * WebViewCallbackClient, which reaches the view's own handling through the super_ calls.
 */
@SuppressLint("ViewConstructor")
internal class ConfigurableWebView(context: Context) : com.tencent.smtt.sdk.WebView(context)
