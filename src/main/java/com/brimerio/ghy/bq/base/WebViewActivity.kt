/*
 * Hosts a routed full-screen web page: ARouter injects title and showUrl, operationView sets up
 * the edge-to-edge window, toolbar and WebView, operationData resolves showUrl and loads it, and
 * operationAction wires the back key. The WebView gets two JavaScript bridges, a client that shows
 * a loading state while pages load and decides which links leave the app, and a chrome client that
 * denies web permission requests and limits geolocation to showUrl's host. showUrl's host is the
 * shared reference for the AuthTokenBridge, link routing and location access.
 */
package com.brimerio.ghy.bq.base

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.util.Log
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.databinding.ActivityWebViewBinding
import com.brimerio.ghy.bq.utils.handleWebviewDir
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.onBackPressed

import kotlin.jvm.JvmField

import web.bridge.AuthTokenBridge

@Route(path = "/common/WebView")
class WebViewActivity : BaseActivityWithBinding<ActivityWebViewBinding>() {

    /**
     * Filled by the ARouter injector from the "title" extra and shown in the toolbar.
     */
    @Autowired(name = "title")
    @JvmField
    var title: String? = ""

    /**
     * Page to open; its host scopes the token bridge, in-view navigation and geolocation, and
     * operationData replaces it with the AgreementUrls.analysisUrl result before loading.
     */
    @Autowired(name = "showUrl")
    @JvmField
    var showUrl: String? = ""


    @SuppressLint("SetJavaScriptEnabled")
    override fun operationView() {
        super.operationView()
        // 设置Window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Transparent status bar with dark icons, since the window now draws under it.
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true

        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = title
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))

        handleWebviewDir(this)
        val settings = mBinding.commonWebView.settings
        settings.apply {
            loadsImagesAutomatically = true // 加载图片
            loadWithOverviewMode = true   //设置WebView是否使用预览模式加载页面
            useWideViewPort = true //设置webview推荐使用的窗口
            javaScriptEnabled = true   //设置webview支持javascript脚本
            domStorageEnabled = true   //设置启用或禁用 DOM 存储 API

            layoutAlgorithm =
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN   //设置布局，会引起WebView的重新布局
            loadWithOverviewMode = true
            setSupportZoom(false)
            builtInZoomControls = false

            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK     // 优先使用缓存
        }
        // 初始化混合交互Js
        mBinding.commonWebView.addJavascriptInterface(JsBridge(this), "jsToNative")
        // The bridge is given the WebView and the host parsed from showUrl as it stands when this
        // runs.
        mBinding.commonWebView.addJavascriptInterface(
            AuthTokenBridge(mBinding.commonWebView, Uri.parse(showUrl ?: "").host),
            "getAuthTokens"
        )

        // Page start and finish toggle the loading indicator, so every navigation, including the
        // in-view loads below, shows it.
        mBinding.commonWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showLoading()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoading()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request yields the string "null", which matches no prefix below and falls
                // through to the default handling.
                val url = request?.url.toString()
                if (url.startsWith("tel:")) {
                    startActivity(Intent(Intent.ACTION_DIAL, request?.url))
                    return true
                }
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    val base = Uri.parse(showUrl ?: "")
                    // Leaving showUrl's host, or dropping from https to http on it, hands the link
                    // to another app; e.g. with an https showUrl, an http link on the same host
                    // goes out, while an https link on that host stays in the WebView.
                    if (request?.url?.host != base.host
                        || (base.scheme == "https" && request?.url?.scheme != "https")
                    ) {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, request?.url))
                        } catch (e: Exception) {
                            Log.e("TAG", "shouldOverrideUrlLoading: 重定向跳转失败")
                        }
                        return true
                    }
                    //当重定向链接为同一站点的http或https时，表示页面还需要继续加载（本地网页）
                    view?.loadUrl(url);//所以这里只需要加载就可以了
                    return true;
                } else if (url.startsWith("weixin://") //微信
                    || url.startsWith("alipays://") //支付宝
                    || url.startsWith("tel://") //拨号
                    || url.startsWith("baiduboxapp://") //百度 app-scheme 协议
                ) {
                    // Opening these schemes needs an installed app that handles them; if none
                    // does, the exception is logged and the link is still consumed.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    } catch (e: Exception) {
                        Log.e("TAG", "shouldOverrideUrlLoading: 重定向跳转失败")
                    }
                    return true
                }
                // Any other scheme is left to WebView's default handling.
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // 证书校验失败时不继续加载
                handler.cancel()
            }
        }

        mBinding.commonWebView.webChromeClient = WebChromeClientImpl(Uri.parse(showUrl ?: "").host)
    }

    /**
     * Static nested client; it holds only the host, not the activity.
     */
    class WebChromeClientImpl(private val host: String?) : WebChromeClient() {
        /**
         * Every camera, microphone or other web permission request is refused.
         */
        override fun onPermissionRequest(request: PermissionRequest?) {
            request?.deny()
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?
        ) {
            // Only the page this screen was opened for gets the location, no other origin.
            callback?.invoke(origin, host != null && Uri.parse(origin ?: "").host == host, false)
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        /**
         * Confirms alerts at once and returns true, so the page continues without any dialog being
         * shown.
         */
        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            result?.confirm()
            return true
        }
    }

    override fun operationIntent() {
        super.operationIntent()
    }

    override fun operationData() {
        super.operationData()
        // The first lambda rewrites showUrl in place and returns it; the second loads the URL it
        // receives when non-empty and otherwise closes the screen.
        load({
            showUrl?.let {
                showUrl = AgreementUrls.analysisUrl(it)
            }
            showUrl
        }, {
            if (it?.isNotEmpty() == true) {
                mBinding.commonWebView.loadUrl(it)

            } else {
                finish()
            }
        }, isShowLoading = false)
    }

    override fun operationAction() {
        super.operationAction()
        // Back walks the WebView history, except that a previous entry of about:blank closes the
        // screen: with history [about:blank, page] at index 1, entry 0 is blank, so finish() runs
        // instead of going back to an empty page.
        onBackPressed(true) {
            var isLoginPageToHome = false;
            val webView = mBinding.commonWebView
            val backForwardList = webView.copyBackForwardList()
            val previousItem = backForwardList.currentIndex - 1
            if (previousItem >= 0) {
                val previousEntry = backForwardList.getItemAtIndex(previousItem)
                val url = previousEntry?.url
                if (url == "about:blank") { // 上一页为空白页时直接关闭
                    isLoginPageToHome = true
                }
            }
            if (isLoginPageToHome) finish() else if (webView.canGoBack()) webView.goBack() else finish()
        }
    }
}
