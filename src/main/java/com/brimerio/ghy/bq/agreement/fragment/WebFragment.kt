/*
 * Hosts a WebView for one page whose URL arrives through the fragment arguments. operationIntent
 * reads the URL, operationView configures the WebView and attaches its clients, and operationData
 * starts the load. The host part of that same URL is handed to the script bridge and to the chrome
 * client, which uses it to limit location access.
 */
package com.brimerio.ghy.bq.agreement.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brimerio.ghy.bq.base.BaseFragmentWithBinding
import com.brimerio.ghy.bq.databinding.FragmentWebviewBinding
import web.bridge.AuthTokenBridge

class WebFragment : BaseFragmentWithBinding<FragmentWebviewBinding>() {
    private var url: String? = ""

    companion object{
        /**
         * @param url 网页链接
         */
        fun newInstance(url: String): WebFragment {
            val bundle = Bundle().apply {
                putString("showUrl", url)
            }
            return WebFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun operationData() {
        super.operationData()
        // A null URL, as when the argument is missing, loads nothing.
        url?.let {
            mBinding!!.webView.loadUrl(it)
        }

    }

    override fun operationIntent() {
        super.operationIntent()
        url = arguments?.getString("showUrl")
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun operationView() {
        val settings = mBinding!!.webView.settings
        settings.loadsImagesAutomatically = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Cached resources are used even when expired; the network is used only on a cache miss.
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        // The bridge is exposed to page scripts under the name getAuthTokens; an empty or missing
        // URL gives it a null host.
        mBinding!!.webView.addJavascriptInterface(AuthTokenBridge(mBinding!!.webView, Uri.parse(url ?: "").host), "getAuthTokens")
        mBinding!!.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoading()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showLoading()
            }

            // Every navigation is handled here and returns true: tel: links open the dialer with
            // the number filled in, and every other link is loaded into this same WebView rather
            // than handed to another app.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                if ((request?.url.toString()).startsWith("tel:")) {
                    val intent = Intent(Intent.ACTION_DIAL, request?.url);
                    startActivity(intent);
                    return true;
                }
                view?.loadUrl(request?.url.toString())

                return true
            }
        }
        mBinding!!.webView.webChromeClient = WebChromeClientImpl(Uri.parse(url ?: "").host)
    }

    class WebChromeClientImpl(private val host: String?) : WebChromeClient() {
        override fun onPermissionRequest(request: PermissionRequest?) {
            // 拒绝WebView权限请求
            request?.deny()
        }

        /**
         * Returning true marks the alert as handled, so no dialog appears and the page script
         * continues at once.
         */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            // 直接确认JS的alert，不弹出对话框
            result?.confirm()
            return true
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
            // Only the page this screen was opened for gets the location, no other origin.
            callback?.invoke(origin, host != null && Uri.parse(origin ?: "").host == host, false)
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }
    }

}
