/*
 * Implements sendSms by opening an SMS composer through an ACTION_SENDTO intent to an smsto: URI,
 * with the content as the message body; success means the composer was started, not that a message
 * was sent.
 */
package com.syvonix.lib.applet.api.sms

import android.content.Intent
import android.net.Uri
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOkWithErrNumber
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class SmsModule(private val host: Host) : BaseApi(host.getActivity()) {
    override fun apis() = arrayOf("sendSms")

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "sendSms" -> sendSms(param, callback)
        }
    }

    private fun sendSms(param: JSONObject, callback: ICallback) {
        // Absent fields become empty strings, so the composer still opens without a recipient or
        // body.
        val phoneNumber = param.optString("phoneNumber")
        val content = param.optString("content")

        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber"))
        intent.putExtra("sms_body", content)
        try {
            host.getActivity().startActivity(intent)
            callback.onSuccess(apiOkWithErrNumber("sendSms"))
        } catch (e: Exception) {
            // When no app can take the intent, startActivity throws and the call is reported as
            // unsupported.
            e.printStackTrace()
            callback.onFail(apiFail("sendSms", "not support send sms"))
        }
    }
}
