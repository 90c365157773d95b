/*
 * Drives navigation and resource loading for applet H5 pages in a web view. onPageStarted stores
 * the start URL, records it with the page tracker and injects the H5 script. Resource requests
 * from apps that are not offline-web are first answered from local fin files. URL loads pass
 * through overrideUrlLoading, which lets offline-package files through and blocks URLs the domain
 * checker rejects. They then pass through isRedirect, which compares against the stored start URL,
 * and otherwise fall back to the base client.
 */
package com.syvonix.lib.applet.page.view.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.syvonix.lib.applet.domain.DomainCheckResult;
import com.syvonix.lib.applet.domain.DomainChecker;
import com.syvonix.lib.applet.main.FinAppEnv;
import com.syvonix.lib.applet.main.FinContext;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.main.host.Host;
import com.syvonix.lib.applet.main.offline.OfflineWebManager;
import com.syvonix.lib.applet.modules.log.FLog;
import com.syvonix.lib.applet.service.ScriptInjector;
import com.syvonix.lib.applet.utils.FinFileResourceUtil;
import com.syvonix.lib.applet.webview.IWebView;
import com.syvonix.lib.applet.webview.SslErrorHandler;

@Keep
public class FinHTMLWebViewClient extends AppWebViewClient {

    private static final String TAG = "FinHTMLWebViewClient";

    public static final String URL_FROM_WXGZH_IMG = "wx_fmt=jpeg";

    public static final String URL_PREFIX_TEL = "tel:";
    public static final String URL_PREFIX_SMS = "sms:";
    public static final String URL_PREFIX_MAILTO = "mailto:";
    public static final String URL_PREFIX_ALIPAY = "alipay";
    public static final String URL_PREFIX_WEIXIN = "weixin";

    /**
     * Set on each onPageStarted and read by isRedirect; it is null until the first page starts.
     */
    private String startUrl;

    public FinHTMLWebViewClient(Host host, UrlCallback callback) {
        super(host, callback);
    }

    public FinHTMLWebViewClient() {}

    private void injectJsIntoWindow(IWebView view) {

        if (view == null) return;

        String script = ScriptInjector.buildH5Script(false, null);
        view.executeJavaScript(script, null);
    }

    @Override
    public void onPageStarted(@NonNull IWebView view, String url, Bitmap favicon) {
        // startUrl is stored first so later navigation checks compare against this page. The false
        // flag marks an allowed URL, unlike the true passed when the domain check blocks one.
        startUrl = url;
        PageStateTracker.INSTANCE.recordUrl(host, url, false);
        injectJsIntoWindow(view);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedSslError(@NonNull IWebView view,
                                   @NonNull SslErrorHandler handler,
                                   SslError error) {
        if (FinAppEnv.INSTANCE.getFinAppConfig().isIgnoreWebviewCertAuth()) {
            // A web view pins nothing: its error is the platform's own check failing, so the load stops.
            handler.cancel();
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(IWebView view, String url) {
        // Offline-web apps skip the local fin-file lookup; for other apps a null lookup result
        // falls through to the base client.
        if (!host.getFinAppInfo().isOfflineWeb()) {
            WebResourceResponse response = FinFileResourceUtil.getFinFileResource(host, url);
            if (response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    @RequiresApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(IWebView view, WebResourceRequest request) {
        if (!host.getFinAppInfo().isOfflineWeb()) {
            Uri uri = request.getUrl();
            WebResourceResponse response = FinFileResourceUtil.getFinFileResource(host, uri.toString());
            if (response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull IWebView view, String url) {
        FLog.d(TAG, "shouldOverrideUrlLoading url : " + url);
        // A blocked or handled URL returns true before the redirect test. A URL that differs from
        // the start URL returns false, so the web view loads it itself.
        if (overrideUrlLoading(view, url)) {
            return true;
        }
        if (isRedirect(url)) return false;
        return super.shouldOverrideUrlLoading(view, url);
    }

    @RequiresApi(api = 21)
    @Override
    public boolean shouldOverrideUrlLoading(@NonNull IWebView view, @NonNull WebResourceRequest request) {
        Uri uri = request.getUrl();
        // Without a URI there is nothing to check, so the base client decides.
        if (uri == null) return super.shouldOverrideUrlLoading(view, request);

        String url = uri.toString();
        FLog.d(TAG, "shouldOverrideUrlLoading request url : " + url);
        if (overrideUrlLoading(view, url)) {
            return true;
        }
        if (isRedirect(url)) return false;
        return super.shouldOverrideUrlLoading(view, request);
    }

    private boolean overrideUrlLoading(IWebView view, String url) {
        if (view == null || url == null) return false;

        if (host.getFinAppInfo().isOfflineWeb()) {
            // The cast assumes offline-web hosts are AppHost; any other Host type throws
            // ClassCastException here.
            OfflineWebManager manager = ((AppHost) host).getOfflineWebManager();
            if (manager != null) {
                String baseUrl = manager.getBaseUrl();
                if (url.startsWith(baseUrl + "/finofflineweb")) return false;
                // 离线包中存在的本地资源不拦截
                if (url.startsWith(baseUrl)) {
                    String path = url.replaceFirst(manager.getBaseUrl(), "");
                    if (!path.matches("^/+$") && !TextUtils.isEmpty(host.getAppConfig().getLocalFileAbsolutePath(host.getActivity(), path))) {
                        return false;
                    }
                }
            }
        }
        FinContext finContext = host.finContext();
        DomainChecker domainChecker = finContext != null ? finContext.getDomainChecker() : null;
        // Without a domain checker nothing is blocked: the error is logged and loading is not
        // taken over.
        if (domainChecker == null) {
            FLog.e(TAG, "domainChecker not set");
            return false;
        }
        DomainCheckResult result = domainChecker.checkBusiness(url);
        // A rejected URL is recorded as blocked and reported to the callback, and returning true
        // stops the web view from loading it. An accepted URL goes to the checker's handleUrl,
        // whose result decides instead.
        if (!result.isLegal()) {
            PageStateTracker.INSTANCE.recordUrl(host, url, true);
            callback.onUrlBlocked(result, url);
            return true;
        } else {
            return domainChecker.handleUrl(view.getWebView().getContext(), url);
        }
    }

    private boolean isRedirect(String url) {
        if(startUrl == null) return false;
        return !startUrl.equals(url);
    }

}
