/*
 * Routes keyboard and text-input events from the applet bridge to the page's text editor manager
 * or to KeyboardHelper. invoke dispatches by event name. The three update events go through
 * runOnWebView, which finds the page core from the payload's webviewId and reports success after
 * the update runs. hideKeyboard and getSelectedTextRange instead act directly on the current or
 * active page.
 */
package com.syvonix.lib.applet.api.handlers

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.KeyboardHelper
import com.syvonix.lib.applet.page.PageCore
import org.json.JSONObject

class KeyboardApi(private val host: Host) : BaseApi(host.getActivity()) {

    private fun runOnWebView(
        event: String,
        param: JSONObject,
        callback: ICallback,
        block: (PageCore) -> Unit
    ) {
        // getInt throws a JSONException when webviewId is missing or not numeric, so such calls
        // never reach the page lookup.
        val webviewId = param.getInt("webviewId")
        host.withPageCore(webviewId) {
            block(it)
            // Success is reported from inside the withPageCore block, after the update has run.
            callback.onSuccess(apiOk(event))
        }
    }

    private fun showKeyboard() {
        KeyboardHelper.show(host.getActivity())
    }

    override fun apis(): Array<String> = arrayOf(
        "hideKeyboard",
        "getSelectedTextRange",
        "updateInput",
        "showKeyboard",
        "updateNativeInput",
        "updateNativeTextArea"
    )

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d("KeyboardModule", "invoke event=$event params=$param")
        when (event) {
            "getSelectedTextRange" -> getSelectedTextRange(callback)
            "updateInput" -> runOnWebView(event, param, callback) {
                // The whole payload, webviewId included, is handed to the editor as a JSON string.
                it.textEditorManager.updateInput(param.toString(), null)
            }
            "showKeyboard" -> {
                showKeyboard()
                callback.onSuccess(apiOk(event))
            }
            "updateNativeInput" -> runOnWebView(event, param, callback) {
                it.textEditorManager.updateNativeInput(param.toString(), null)
            }
            "hideKeyboard" -> hideKeyboard(callback)
            "updateNativeTextArea" -> runOnWebView(event, param, callback) {
                it.textEditorManager.updateNativeTextArea(param.toString(), null)
            }
        }
    }

    private fun hideKeyboard(callback: ICallback) {
        host.getPageManager()?.getCurrentPage()?.pageCore?.textEditorManager?.hide()
        // Success with null data is reported whether or not a page or editor was found to hide.
        callback.onSuccess(null)
    }

    private fun getSelectedTextRange(callback: ICallback) {
        val range =
            host.getActivePage()?.pageCore?.textEditorManager?.getSelectionRange()
        if (range == null) {
            // A null range, from a missing page, page core, editor or selection, becomes a failure
            // instead of a start/end object.
            callback.fail("no focused input")
        } else {
            callback.onSuccess(
                JSONObject()
                    .put("start", range.first)
                    .put("end", range.second)
            )
        }
    }
}
