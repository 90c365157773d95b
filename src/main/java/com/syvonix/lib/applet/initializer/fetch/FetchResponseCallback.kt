/*
 * Handles the HTTP result of a background fetch on OkHttp's callback thread. A failure reaches the
 * optional callback as error 9000 with the exception message, or an empty string if there is none.
 * A successful body is wrapped with the fetch type and saved into the store before onSuccess runs.
 */
package com.syvonix.lib.applet.initializer.fetch

import com.syvonix.lib.applet.cache.BackgroundFetchStore
import com.syvonix.lib.applet.db.entity.BackgroundFetchData
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.log.FLog
import java.io.IOException

internal class FetchResponseCallback(private val callback: FinCallback<BackgroundFetchData>?, private val type: String, private val name: BackgroundFetchStore): Callback {
    override fun onFailure(call: Call, e: IOException) {
        FLog.e("BackgroundFetchInitializer", "requestFetchData onFailure: ", e)
        if (callback != null) {
            callback.onError(9000, e.message ?: "")
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // string() reads the whole body and can only be consumed once; a missing body leaves
        // fetchedData null.
        val responseString = response.body?.string()
        FLog.d("BackgroundFetchInitializer", "requestFetchData onResponse: $responseString")
        // When isSuccessful is false, nothing is saved and neither onSuccess nor onError is called.
        if (response.isSuccessful) {
            val data = BackgroundFetchData(type, responseString)
            name.save(data)
            if (callback != null) {
                callback.onSuccess(data)
            }
        }
    }
}
