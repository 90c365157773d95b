package com.syvonix.lib.applet.webview;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;

import java.util.Map;

/**
 * One web view engine as the runtime uses it, whichever engine renders it (the system WebView or
 * another SDK's). Clients get this interface back in place of the engine's own view.
 */
public interface IWebView {

    /** Told whenever the page's content scrolls, with the new and the old scroll position. */
    interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    void addToInnerView(View view, int width, int height);

    void addToInnerView(View view, ViewGroup.LayoutParams params);

    void loadUrl(String url);

    void loadUrl(String url, Map<String, String> extraHeaders);

    void saveWebArchive(String filename);

    void saveWebArchive(String basename, boolean autoname, ValueCallback<String> callback);

    void setScrollBarStyle(int style);

    void addJavascriptInterface(Object obj, String interfaceName);

    boolean canGoBack();

    boolean canGoBackOrForward(int steps);

    boolean canGoForward();

    boolean canZoomIn();

    boolean canZoomOut();

    Picture capturePicture();

    void clearCache(boolean includeDiskFiles);

    void clearFormData();

    void clearHistory();

    void clearSslPreferences();

    void clearView();

    WebBackForwardList copyBackForwardList();

    Object createPrintDocumentAdapter(String documentName);

    void destroy();

    void documentHasImages(Message response);

    void executeJavaScript(String script, ValueCallback<String> callback);

    /** Runs script in the page, its result dropped. */
    default void executeJavaScript(String script) {
        executeJavaScript(script, null);
    }

    void flingScroll(int vx, int vy);

    void freeMemory();

    SslCertificate getCertificate();

    int getContentHeight();

    Bitmap getFavicon();

    String[] getHttpAuthUsernamePassword(String host, String realm);

    View getInnerView();

    String getOriginalUrl();

    int getProgress();

    boolean getRendererPriorityWaivedWhenNotVisible();

    int getRendererRequestedPriority();

    float getScale();

    WebSettings getSettings();

    String getTitle();

    String getUrl();

    /** The id the page's scripts and the service know this web view by; unique while it lives. */
    default int getViewId() {
        return System.identityHashCode(this);
    }

    int getVisibleTitleHeight();

    WebChromeClient getWebChromeClient();

    int getWebScrollX();

    int getWebScrollY();

    View getWebView();

    WebViewClient getWebViewClient();

    void goBack();

    void goBackOrForward(int steps);

    void goForward();

    HitTestResult hitTestResult();

    void invokeZoomPicker();

    boolean isDestroyed();

    boolean isPrivateBrowsingEnabled();

    boolean isTbsWebView();

    boolean isUseX5Core();

    boolean isWebViewShouldBeTouched();

    void loadData(String data, String mimeType, String encoding);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void onPause();

    void onResume();

    boolean overlayHorizontalScrollbar();

    boolean overlayVerticalScrollbar();

    boolean pageDown(boolean bottom);

    boolean pageUp(boolean top);

    void pauseTimers();

    void postUrl(String url, byte[] postData);

    void reload();

    void removeJavascriptInterface(String interfaceName);

    void requestFocusNodeHref(Message hrefMsg);

    void requestImageRef(Message msg);

    WebBackForwardList restoreState(Bundle inState);

    void resumeTimers();

    void savePassword(String host, String username, String password);

    WebBackForwardList saveState(Bundle outState);

    /** Hands an event to the page's own bridge (the page layer's scripts). */
    default void sendToPageJSBridge(String event, String params, Integer viewId, ValueCallback<String> callback) {
        executeJavaScript(bridgeCall("PageJSBridge", event, params, viewId), callback);
    }

    /** Hands an event to the service's bridge, when the service runs in this web view. */
    default void sendToServiceJSBridge(String event, String params, Integer viewId, ValueCallback<String> callback) {
        executeJavaScript(bridgeCall("ServiceJSBridge", event, params, viewId), callback);
    }

    /** Hands an event to the bridge of a web page (web-view component) shown in this web view. */
    default void sendToWebJSBridge(String event, String params, Integer viewId, ValueCallback<String> callback) {
        executeJavaScript(bridgeCall("WebJSBridge", event, params, viewId), callback);
    }

    /**
     * The script that calls bridge.subscribeHandler(event, params, viewId) once the bridge exists
     * in the page; params is JSON (or empty for none).
     */
    static String bridgeCall(String bridge, String event, String params, Integer viewId) {
        String data = params == null || params.isEmpty() ? "{}" : params;
        String eventName = org.json.JSONObject.quote(event == null ? "" : event);
        return "javascript:if(window." + bridge + "){" + bridge + ".subscribeHandler(" + eventName + ","
                + data + "," + (viewId == null ? 0 : viewId) + ")}";
    }

    void setCertificate(SslCertificate certificate);

    void setDestroyed(boolean destroyed);

    void setDownloadListener(DownloadListener listener);

    void setHorizontalScrollbarOverlay(boolean overlay);

    void setHttpAuthUsernamePassword(String host, String realm, String username, String password);

    void setInitialScale(int scaleInPercent);

    void setMapTrackballToArrowKeys(boolean setMap);

    void setNetworkAvailable(boolean networkUp);

    void setOnScrollListener(OnScrollListener l);

    void setPictureListener(android.webkit.WebView.PictureListener listener);

    void setRendererPriorityPolicy(int rendererRequestedPriority, boolean waivedWhenNotVisible);

    void setScrollBarEnabled(boolean horizontal, boolean vertical);

    void setVerticalScrollbarOverlay(boolean overlay);

    void setWebChromeClient(WebChromeClient client);

    void setWebViewClient(WebViewClient client);

    void setWebViewShouldBeTouched(boolean shouldBeTouched);

    void stopLoading();

    boolean zoomIn();

    boolean zoomOut();
}
