/*
 * Answers the "getNonBusinessDomainHtmlParams" call with a JSON object built from the host's app
 * info and its network domain checker. invoke sends the event to buildDomainParams, which fills
 * the result and calls the callback once: success normally, failure if a JSONException is thrown.
 */
package com.syvonix.lib.applet.api.domainparams

import android.content.Context
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONException
import org.json.JSONObject

/**
 * getNonBusinessDomainHtmlParams API
 */
internal class NonBusinessDomainParamsApi(context: Context, private val host: Host) :
    BaseApi(context) {

    companion object {

        private const val API_GET_NON_BUSINESS_DOMAIN_HTML_PARAMS =
            "getNonBusinessDomainHtmlParams"
    }

    override fun apis(): Array<String> {
        return arrayOf(
            API_GET_NON_BUSINESS_DOMAIN_HTML_PARAMS
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            API_GET_NON_BUSINESS_DOMAIN_HTML_PARAMS -> {
                buildDomainParams(callback)
            }
        }
    }

    private fun buildDomainParams(callback: ICallback) {
        val result = JSONObject()
        try {
            val appInfo = host.finAppInfo
            // The title falls back to appId when it is null, empty or only whitespace, so a title
            // of "  " yields the app id.
            result.put(
                "appName",
                if (appInfo.appTitle.isNullOrBlank())
                    appInfo.appId
                else
                    appInfo.appTitle
            )
            result.put("appAvatar", appInfo.appAvatar)
            val domainChecker = host.networkManager().domainChecker
            // With org.json, putting a null value removes the key, so "url" is absent when there
            // is no domain checker or it returns null; "appAvatar" likewise.
            result.put("url", domainChecker?.getCheckedUrl("business"))
            callback.onSuccess(result)
        } catch (e: JSONException) {
            e.printStackTrace()
            callback.onFail()
        }
    }
}
