package com.syvonix.lib.applet.interfaces

import android.content.Intent
import org.json.JSONObject

/**
 * How an API answers the applet that called it: success, failure or cancel, each with an
 * optional result, or by starting an activity on the applet's behalf.
 */
interface ICallback {

    fun onSuccess(data: JSONObject?)

    fun onFail(data: JSONObject?)

    fun onFail()

    fun onCancel(data: JSONObject?)

    fun onCancel()

    fun startActivity(intent: Intent?)

    fun startActivityForResult(intent: Intent, requestCode: Int)
}
