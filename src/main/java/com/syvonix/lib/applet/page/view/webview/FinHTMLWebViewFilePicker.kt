package com.syvonix.lib.applet.page.view.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

/**
 * Picks files for a web page's file inputs with the system's document picker, and hands the
 * chosen ones (none when cancelled) to the page's callback.
 */
class FinHTMLWebViewFilePicker(private val activity: Activity, private val appId: String) {

    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var singleCallback: ValueCallback<Uri>? = null

    fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        val intent = fileChooserParams.createIntent()
        if (fileChooserParams.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        activity.startActivityForResult(intent, REQUEST_CODE)
        return true
    }

    fun openFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String) {
        singleCallback?.onReceiveValue(null)
        singleCallback = valueCallback
        val intent = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
            .setType(acceptType.ifEmpty { "*/*" })
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) return
        val uris = if (resultCode == Activity.RESULT_OK) {
            data?.clipData?.let { clip -> Array(clip.itemCount) { clip.getItemAt(it).uri } }
                ?: data?.data?.let { arrayOf(it) }
        } else {
            null
        }
        filePathCallback?.onReceiveValue(uris)
        singleCallback?.onReceiveValue(uris?.firstOrNull())
        filePathCallback = null
        singleCallback = null
    }

    companion object {
        private const val REQUEST_CODE = 0x5F1E
    }
}
