/*
 * Bridges WebView chrome events to the host activity. It answers location, camera and microphone
 * requests through runtime permission helpers and dialogs, sends file choosing to a lazily built
 * picker, confirms JavaScript alerts at once, and raises storage quotas. Progress and title events
 * run the base handling first and then go to an optional PageCallback. The owning code must pass
 * activity results into onActivityResult so the picker receives them.
 */
package com.syvonix.lib.applet.page.view.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebStorage

import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.permission.askForPermissions
import com.syvonix.lib.applet.modules.permission.checkPermissions
import com.syvonix.lib.applet.modules.permission.isPermissionGranted
import com.syvonix.lib.applet.webview.IWebView
import com.syvonix.lib.applet.webview.JsResult

@Keep
open class FinHTMLWebChromeClient(activity: Activity) : BaseWebChromeClient(activity) {

    /**
     * Built on first use, so host is read then rather than at construction; a null host or appId
     * falls back to an empty string.
     */
    private val filePicker: FinHTMLWebViewFilePicker by lazy {
        FinHTMLWebViewFilePicker(activity, host?.appId.orEmpty())
    }

    interface PageCallback {
        fun onProgressChanged2(webView: IWebView, progress: Int)
        fun onReceivedTitle2(webView: IWebView, title: String?)
    }

    /**
     * Optional listener; when it is null, progress and title events get only the base class
     * handling.
     */
    internal var callback: PageCallback? = null

    internal var webview: IWebView? = null

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        filePicker.onActivityResult(requestCode, resultCode, data)
    }

    override fun onExceededDatabaseQuota(url: String?, databaseIdentifier: String?, quota: Long, estimatedDatabaseSize: Long, totalQuota: Long, quotaUpdater: WebStorage.QuotaUpdater) {
        // Grants double the current total quota each time, so a 10 MB total becomes 20 MB.
        quotaUpdater.updateQuota(totalQuota * 2)
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback) {
        // The location dialog appears only once the activity holds both location permissions, and
        // this cast requires the activity to be a FragmentActivity.
        askForPermissions(activity as FragmentActivity, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .onGranted {
                    // Allowing grants the origin without retaining the choice (retain is false),
                    // so it is not remembered; the negative button has no listener and never
                    // invokes the callback.
                    AlertDialog.Builder(activity)
                            .setMessage(origin + activity.getString(R.string.fin_applet_request_location_information))
                            .setPositiveButton(activity.getString(R.string.fin_applet_allow)) { _, _ ->
                                callback.invoke(origin, true, false)
                            }
                            .setNegativeButton(activity.getString(R.string.fin_applet_scope_location_disallow), null)
                            .create()
                            .show()
                }
                .go()
    }

    override fun onJsAlert(webView: IWebView, url: String?, message: String?, result: JsResult): Boolean {
        // 立刻将 result 的结果设置为成功
        result.confirm()
        return super.onJsAlert(webView, url, message, result)
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        val resources = request.resources
        val permissions = hashSetOf<String>()
        // Maps the requested web resources to Android permissions; a request for only video
        // capture yields just CAMERA, and other resource types add nothing.
        if (resources.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
            permissions.add("android.permission.RECORD_AUDIO")
        }
        if (resources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
            permissions.add("android.permission.CAMERA")
        }
        val perms = permissions.toTypedArray()
        if (isPermissionGranted(activity, *perms)) {
            // Grants the whole resources array as requested, not only the mapped types.
            request.grant(resources)
        } else {
            // Otherwise the helper decides the outcome: requireDialogContinue grants, while
            // onDenied and denyDialogContinue both deny.
            activity.checkPermissions(*perms,
                    requireDialogContinue = {
                        request.grant(resources)
                    },
                    onDenied = {
                        request.deny()
                    },
                    denyDialogContinue = {
                        request.deny()
                    }
            )
        }
    }

    override fun onProgressChanged(webView: IWebView, newProgress: Int) {
        super.onProgressChanged(webView, newProgress)
        callback?.onProgressChanged2(webView, newProgress)
    }

    override fun onReceivedTitle(webView: IWebView, title: String?) {
        super.onReceivedTitle(webView, title)
        callback?.onReceivedTitle2(webView, title)
    }

    override fun onShowFileChooser(webView: IWebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        return filePicker.onShowFileChooser(filePathCallback, fileChooserParams)
    }

    override fun openFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String, capture: String) {
        filePicker.openFileChooser(valueCallback, acceptType)
    }

}
