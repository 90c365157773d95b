/*
 * Turns a decrypted QR-code start request into a DecryptFinAppletRequest and hands it to the
 * manager's decrypt dispatch. The decrypted info and the raw QR string build the new request, and
 * display and mode options are copied over from the original QR request. An error goes straight to
 * the caller's callback, and nothing is dispatched.
 */
package com.syvonix.lib.applet.client

import android.content.Context
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.sdk.api.request.DecryptFinAppletRequest
import com.syvonix.lib.applet.sdk.api.request.QrCodeFinAppletRequest
import com.syvonix.lib.applet.sdk.component.ComponentCallback
import com.syvonix.lib.applet.sdk.model.StartAppletDecryptRequest

internal class QrCodeDecryptCallback(
    private val manager: FinAppManager,
    private val context: Context,
    private val qrCode: String,
    private val qrCodeRequest: QrCodeFinAppletRequest,
    private val callback: FinCallback<*>?,
    private val componentCallback: ComponentCallback?
) : FinSimpleCallback<StartAppletDecryptRequest>() {

    override fun onSuccess(result: StartAppletDecryptRequest) {
        val request = DecryptFinAppletRequest(result.info, qrCode)
        request.processMode = qrCodeRequest.processMode
        request.taskMode = qrCodeRequest.taskMode
        request.forceUpdate_2 = qrCodeRequest.forceUpdate
        request.schemes = qrCodeRequest.schemes
        request.replaceUrlMap = qrCodeRequest.replaceUrlMap
        request.hideMiniProgramCloseButton = qrCodeRequest.hideMiniProgramCloseButton
        request.hideMiniProgramMoreButton = qrCodeRequest.hideMiniProgramMoreButton
        request.from = qrCodeRequest.from
        request.appTitle = qrCodeRequest.appTitle
        request.appAvatar = qrCodeRequest.appAvatar
        request.reLaunchMode = qrCodeRequest.reLaunchMode
        request.disableTbs = qrCodeRequest.disableTbs
        request.enableHoleRender = qrCodeRequest.enableHoleRender
        request.enableMultiComponent = qrCodeRequest.enableMultiComponent
        // enableMultiSameApplet is written by reflection on the superclass's declared field. Only
        // true is ever copied. If the field is not found nothing happens, and any reflection
        // exception is printed while the request is still dispatched.
        if (qrCodeRequest.enableMultiSameApplet) {
            runCatching {
                DecryptFinAppletRequest::class.java.superclass?.declaredFields?.firstOrNull {
                    it.name == "enableMultiSameApplet"
                }?.let {
                    it.isAccessible = true
                    it.set(request, true)
                }
            }.onFailure { it.printStackTrace() }
        }
        // themeStyle and backgroundColorContent are converted with toInt and set only when
        // non-null; otherwise the request keeps its own values.
        qrCodeRequest.themeStyle?.let { request.themeStyle = it.toInt() }
        qrCodeRequest.backgroundColorContent?.let { request.backgroundColorContent = it.toInt() }
        request._componentAllowLoadApplet = qrCodeRequest._componentAllowLoadApplet
        manager.dispatchToDecrypt(context, request, callback, componentCallback)
    }

    override fun onError(code: Int, error: String?) {
        callback?.onError(code, error)
    }
}
