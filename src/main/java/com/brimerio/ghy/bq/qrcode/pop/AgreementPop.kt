/*
 * Shows a bottom sheet with a WebView that loads a signing page, using the signed-in user's
 * session data as query parameters built by buildUrl. onCreate binds the views, sets up the
 * WebView, registers the token bridge, wires the two buttons and then loads the URL. Each button
 * dismisses the sheet before running its callback, so callbacks should be set before the sheet is
 * shown.
 */
package com.brimerio.ghy.bq.qrcode.pop

import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import web.bridge.AuthTokenBridge
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.BottomPopupView
import app.platform.SessionManager

/**
 * enterpriseType defaults to 1 and is sent as a query parameter on both the normal URL and the
 * fallback URL.
 */
class AgreementPop(context: Context, private val enterpriseType: Int = 1) : BottomPopupView(context) {
    private var webView: WebView? = null
    private var cancelText: TextView? = null
    private var okText: TextView? = null

    private var itemClickListener: ItemClickListener? = null
    private var cancelListener: (() -> Unit)? = null
    private var okListener: (() -> Unit)? = null

    // 构建带参数的 URL
    fun buildUrl(baseUrl: String, params: Map<String, String>? = null): String {
        // A null or empty map returns baseUrl unchanged, so no bare '?' is ever appended.
        if (params.isNullOrEmpty()) return baseUrl
        val urlBuilder = StringBuilder(baseUrl)
        if (!urlBuilder.contains("?")) {
            urlBuilder.append("?")
        }
        params.forEach { (key, value) ->
            urlBuilder.append(Uri.encode(key)).append("=").append(Uri.encode(value)).append("&")
        }
        // Removes the trailing '&' left by the last pair; params is non-empty here, so at least
        // one pair was appended.
        urlBuilder.setLength(urlBuilder.length - 1)
        return urlBuilder.toString()
    }

    interface ItemClickListener {
        fun onItemClick(isOk: Boolean)
    }

    override fun getImplLayoutId(): Int = R.layout.pop_agreement_bottom

    override fun onCreate() {
        super.onCreate()
        webView = findViewById<WebView>(R.id.webView)
        cancelText = findViewById<TextView>(R.id.cancelTv)
        okText = findViewById<TextView>(R.id.okTv)

        // 配置 WebView
        webView?.settings?.apply {
            loadsImagesAutomatically = true
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptEnabled = true
            domStorageEnabled = true
            // Uses a cached copy of the page when one exists and goes to the network only
            // otherwise.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }

        // 注入H5的代码中的 window.getAuthTokens
        webView?.addJavascriptInterface(
            AuthTokenBridge(webView!!, "agreement.example"),
            "getAuthTokens"
        )

        okText?.setOnClickListener(this::onOkClick)
        cancelText?.setOnClickListener(this::onCancelClick)

        // 加载 URL
        webView?.apply {
            // Any exception while reading session data falls back to a URL that carries only
            // source and enterpriseType.
            val url = try {
                val user = SessionManager.driverUserData
                val year = user?.createYear
                val month = user?.createMonth
                val day = user?.createDay
                // The month in signData is not padded, so year 2023, month 5, day 7 gives
                // "2023年5月7日".
                val signData = "${year}年${month}月${day}日"
                val id = user?.id
                // The month is padded to two digits only for the signature number; year 2023,
                // month 5 and id 42 give "20230542".
                val paddedMonth = month.toString().padStart(2, '0')
                val signatureNum = "$year$paddedMonth$id"

                // A missing name, ID card or signature path is sent as an empty string rather than
                // left out.
                val params = mapOf(
                    "id" to (signatureNum),
                    "driverName" to (user?.driverName ?: ""),
                    "idCard" to (user?.idCardNumber ?: ""),
                    "signData" to signData,
                    "signaturePath" to (SessionManager.getFilePath() ?: ""),
                    "source" to "app",
                    "enterpriseType" to enterpriseType.toString()
                )
                buildUrl("https://agreement.example/a/m/driver/transportationServiceAllReSign.html", params)
            } catch (e: Exception) {
                "https://agreement.example/a/m/driver/transportationServiceAllReSign.html?source=app&enterpriseType=$enterpriseType"
            }
            loadUrl(url)
        }
    }

    /**
     * Dismisses first and then runs the ok callback; with no callback set, a tap only closes the
     * sheet.
     */
    private fun onOkClick(view: View) {
        dismiss()
        okListener?.invoke()
    }

    private fun onCancelClick(view: View) {
        dismiss()
        cancelListener?.invoke()
    }

    fun setOnCancelClick(cancelListener: () -> Unit) {
        this.cancelListener = cancelListener
    }

    fun setOnItemClick(onItemClick: ItemClickListener) {
        itemClickListener = onItemClick
    }

    fun setOnOkClick(okListener: () -> Unit) {
        this.okListener = okListener
    }
}
