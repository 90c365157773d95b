package com.syvonix.lib.applet.api.download

import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import okhttp3.Call
import org.json.JSONObject
import java.io.IOException

/** Answers the applet's request with its response. */
internal class ResponseDispatch(private val callback: ICallback, private val result: JSONObject) : Runnable {
    override fun run() = callback.onSuccess(result)
}

/** Answers fail when the response could not be put into JSON. */
internal class ResponseErrorDispatch(private val e: Exception, private val callback: ICallback) : Runnable {
    override fun run() = callback.fail(e.localizedMessage ?: "")
}

/** Answers fail when the response could not be read. */
internal class ResponseErrorRunnable(private val owner: RequestCallback, private val e: Exception) : Runnable {
    override fun run() = owner.callback.fail(e.localizedMessage ?: "")
}

/** Answers fail when the request did not get a response: "abort" when the applet cancelled it. */
internal class FailureDispatch(private val owner: RequestCallback, private val e: IOException, private val call: Call) : Runnable {
    override fun run() = owner.callback.fail(if (call.isCanceled()) "abort" else e.localizedMessage ?: "")
}
