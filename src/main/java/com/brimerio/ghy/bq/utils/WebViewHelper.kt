/*
 * Keeps a pool of at most two BqWebViews, each built on the application wrapped in a
 * MutableContextWrapper, so a caller can take a ready view and rebind it to its own context. init
 * stores the application and schedules filling; acquireWebViewInternal pops a cached view or
 * builds one.
 */
package com.brimerio.ghy.bq.utils

import android.app.Application
import android.content.Context
import android.content.MutableContextWrapper
import android.os.Looper
import android.util.Log
import com.brimerio.ghy.bq.widget.BqWebView
import java.util.Stack

object WebViewHelper {

  private lateinit var application: Application

  private val webViewCacheStack = Stack<BqWebView>()

  private const val CACHED_WEB_VIEW_MAX_NUM = 2

  private fun createWebView(context: Context) =
    BqWebView(context).apply {
      loadUrl("about:blank")
    }


  /**
   * Try to generate two WebView objects proactively That will be used
   * immediately when [acquireWebViewInternal] is called at the next time.
   */
  private fun prepareWebView() {
    if (webViewCacheStack.size < CACHED_WEB_VIEW_MAX_NUM) {
      // 在主线程空闲时创建 WebView
      Looper.myQueue().addIdleHandler {
        Log.e("WebViewCacheStack Size: ", webViewCacheStack.size.toString())
        if (webViewCacheStack.size < CACHED_WEB_VIEW_MAX_NUM) {
          webViewCacheStack.push(createWebView(MutableContextWrapper(application)))
        }
        false
      }
    }
  }

  fun acquireWebViewInternal(context: Context): BqWebView {
    return if (webViewCacheStack.isEmpty()) {
      createWebView(context)
    } else {
      val webView = webViewCacheStack.pop()
      // Only pooled views are built on a MutableContextWrapper, so swapping its base context ties
      // the reused view to the caller, while fresh views get the caller's context directly.
      val mutableContextWrapper = webView.context as MutableContextWrapper
      mutableContextWrapper.baseContext = context
      webView
    }
  }

  fun init(application: Application) {
    this.application = application
    // 提前创建 WebView
    prepareWebView()
  }
}
