package com.syvonix.lib.applet.api

import android.content.Context
import org.json.JSONObject

/**
 * An API that also answers some events at once ("...Sync"), returning the result as JSON text.
 */
abstract class SyncApi(context: Context) : BaseApi(context) {

    open fun invoke(event: String, param: JSONObject): String? = null

    fun getSuccessRes(event: String): JSONObject = apiOk(event)

    fun getFailureRes(event: String, message: String?): String = apiFail(event, message.orEmpty()).toString()
}
