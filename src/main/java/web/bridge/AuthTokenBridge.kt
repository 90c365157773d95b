/*
 * Sends the session's access and refresh tokens into a WebView page by running a script there.
 * Page code can ask for them through postMessage, which answers only when host is set and matches
 * the page's current host.
 */
package web.bridge

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.platform.SessionManager
import org.json.JSONObject

class AuthTokenBridge(private val webView: WebView, private val host: String?) {

    fun pushAuthTokens() {
        val access = SessionManager.accessData
        // A missing session or token is sent as an empty string, never as null.
        val accessToken = access?.accessToken.orEmpty()
        val refreshToken = access?.refreshToken.orEmpty()

        val payload = JSONObject().apply {
            put("accessToken", accessToken)
            put("refreshToken", refreshToken)
        }

        // The payload is embedded as a JSON object literal. The global callback and the event each
        // run in their own try block, so if one throws, the other still runs.
        val js = """
            (function() {
              var payload = $payload;
              if (typeof window.onBqAuthTokens === 'function') {
                try { window.onBqAuthTokens(payload); } catch (e) { console.error(e); }
              }
              try {
                window.dispatchEvent(new CustomEvent('bqAuthTokens', { detail: payload }));
              } catch (e) { console.error(e); }
            })();
        """.trimIndent()
        webView.evaluateJavascript(js, null)
    }

    // A message answers with the current tokens on the main thread, only while the web view shows the host it was opened for
    @JavascriptInterface
    fun postMessage(message: String?) {
        Handler(Looper.getMainLooper()).post {
           if (host != null && Uri.parse(webView.url ?: "").host == host) pushAuthTokens()
        }
    }
}
