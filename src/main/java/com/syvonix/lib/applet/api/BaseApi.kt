package com.syvonix.lib.applet.api

import android.content.Context
import android.content.Intent
import com.syvonix.lib.applet.interfaces.IApi
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

/**
 * The base of the applet APIs: each names the events it handles in [apis] and answers them in
 * [invoke]; lifecycle calls do nothing unless an API needs them.
 */
abstract class BaseApi(val context: Context) : IApi {

    abstract fun apis(): Array<String>

    open fun invoke(event: String, param: JSONObject, callback: ICallback) {
    }

    override fun getHandlerNames(): Array<String> = apis()

    override fun invokeAsync(event: String?, params: JSONObject?, callback: ICallback?) {
        if (event != null && callback != null) invoke(event, params ?: JSONObject(), callback)
    }

    override fun onCreate() {
    }

    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    override fun onNewIntent(intent: Intent?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
    }
}
