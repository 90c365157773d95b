package com.syvonix.lib.applet.net

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * The runtime's shared HTTP client; [request] sends one request on it (or on the client given)
 * and hands the answer or the failure to the callbacks.
 */
class FinHttpManager private constructor() {

    val okhttpClient: OkHttpClient by lazy { OkHttpClient() }

    fun request(
        client: OkHttpClient?,
        request: Request,
        failureCallback: FinHttpFailureCallback?,
        responseCallback: FinHttpResponseCallback?
    ): Call {
        val call = (client ?: okhttpClient).newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                failureCallback?.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use { responseCallback?.onResponse(it) }
            }
        })
        return call
    }

    companion object {
        @get:JvmName("instanceValue")
        private val instance: FinHttpManager by lazy { FinHttpManager() }

        @JvmStatic
        fun getInstance(): FinHttpManager = instance
    }
}
