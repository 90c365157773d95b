package com.syvonix.lib.applet.api.download

import android.app.Application
import android.content.Intent
import android.webkit.ValueCallback
import androidx.fragment.app.FragmentActivity
import bqtest.await
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.domain.DomainChecker
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.rest.model.AppRuntimeDomain
import com.syvonix.lib.applet.sdk.api.DelegateResult
import com.syvonix.lib.applet.sdk.api.IAppletNetWorkRequestHandler
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An applet's request reaches a server and its answer (status, headers, data) reaches the applet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestApiTest {

    private val server = bqserver.BackendStandIn.start()
    private val events = java.util.Collections.synchronizedList(mutableListOf<Pair<String, JSONObject>>())
    private val answers = mutableListOf<Pair<String, JSONObject?>>()

    private val callback = object : ICallback {
        override fun onSuccess(data: JSONObject?) { answers += "ok" to data }
        override fun onFail(data: JSONObject?) { answers += "fail" to data }
        override fun onFail() { answers += "fail" to null }
        override fun onCancel(data: JSONObject?) {}
        override fun onCancel() {}
        override fun startActivity(intent: Intent?) {}
        override fun startActivityForResult(intent: Intent, requestCode: Int) {}
    }

    @After
    fun stop() = server.stop()

    /** The request API of an applet that may reach the stand-in's address only. */
    private fun api(requestHandler: String? = null): RequestApi {
        FinAppEnv.finAppConfig = FinAppConfig().apply { header = mapOf("X-Host" to "bq"); netWorkRequestHandlerClass = requestHandler }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = object : Host(activity, FinAppInfo(), false, false, mutableListOf(), mutableListOf(), null, null) {
            override fun sendToServiceJSBridge(event: String, params: String?, viewId: Int?, callback: ValueCallback<String>?) {
                events += event to JSONObject(params!!)
            }
        }
        val service = AppRuntimeDomain.Service(listOf(server.baseUrl, "http://127.0.0.1:1/"), null, null, null)
        host.finContext.domainChecker = DomainChecker(host, AppRuntimeDomain(null, service, null, null), false)
        return RequestApi(host)
    }

    private fun answer(): Pair<String, JSONObject?> {
        await { answers.isNotEmpty() }
        return answers.removeAt(0)
    }

    @Test
    fun appletPostsToServerAndGetsItsAnswer() {
        val request = api()
        request.invoke("request", JSONObject().put("url", server.baseUrl + "login/captchaSendRegistration")
            .put("method", "POST").put("taskId", "t1").put("data", JSONObject().put("phone", "13800138000").toString())
            .put("header", JSONObject().put("content-type", "application/json")), callback)
        val (kind, result) = answer()
        assertEquals("ok", kind)
        assertEquals(200, result!!.getInt("statusCode"))
        val header = result.getJSONObject("header")
        assertEquals("application/json;charset=utf-8", header.getString(header.keys().asSequence().first { it.equals("Content-Type", true) }))
        assertEquals("/login/captchaSendRegistration", JSONObject(result.getString("data")).getString("path"))
        assertNotNull(server.state.codes["13800138000"])
        assertTrue(result.getJSONObject("profile").getLong("responseEnd") > 0)
        assertEquals("onTaskHeadersReceived" to "t1", events.single().let { it.first to it.second.getString("taskId") })
    }

    @Test
    fun statusAnswersErrorsFailAndOtherDomainsAreRefused() {
        val request = api()
        request.invoke("request", JSONObject().put("url", server.baseUrl + "files/none"), callback)
        val (kind, missing) = answer()
        assertEquals("ok" to 404, kind to missing!!.getInt("statusCode"))
        assertEquals("not found", missing.getString("data"))

        request.invoke("request", JSONObject().put("url", "http://localhost:${server.port}/files/none"), callback)
        assertEquals("request:fail url not in domain list", answer().second!!.getString("errMsg"))

        request.invoke("request", JSONObject().put("url", "http://127.0.0.1:1/x"), callback)
        assertEquals("fail", answer().first)

        request.invoke("other", JSONObject(), callback)
        assertEquals("fail" to null, answer())
    }

    @Test
    fun chunkedBodiesReachTheServiceAndHostHandlerTakesRequests() {
        api().invoke("request", JSONObject().put("url", server.baseUrl + "files/none").put("taskId", "t2").put("enableChunked", true), callback)
        assertEquals("", answer().second!!.getString("data"))
        val chunks = events.filter { it.first == "onTaskChunkReceived" }.map { it.second }
        assertEquals("[110, 111, 116, 32, 102, 111, 117, 110, 100]", chunks.first().getString("data"))
        assertTrue(chunks.last().getBoolean("isLastChunk"))

        val delegated = api(EchoRequestHandler::class.java.name)
        delegated.invoke("request", JSONObject().put("url", "http://elsewhere/")
            .put("__nativeBuffers__", JSONArray().put(JSONObject().put("key", "data").put("base64", "aGk="))), callback)
        val result = answer().second!!
        assertEquals(201 to "hi", result.getInt("statusCode") to result.getString("data"))
        assertEquals("a=1, b=2", result.getJSONObject("header").getString("Set-Cookie"))
        assertEquals(2, result.getJSONArray("cookies").length())
        delegated.invoke("request", JSONObject(), callback)
        assertEquals("fail" to "no url", answer().let { it.first to it.second!!.getString("errMsg") })
    }
}

/** A host's handler that answers requests itself: the body it was given, or a failure without a url. */
class EchoRequestHandler : IAppletNetWorkRequestHandler() {
    override fun getRequestResult(appInfo: FinAppInfo, param: JSONObject, callback: ResultDispatchCallback, chunked: ChunkedDispatchCallback) {
        if (param.optString("url").isEmpty()) callback.dispatchResult(DelegateResult.FAILURE, 0, null, null, "no url")
        else callback.dispatchResult(DelegateResult.SUCCESS, 201, param.optString("arrayBufferData"), mapOf("Set-Cookie" to listOf("a=1", "b=2")), null)
    }

    override fun getUploadFileResult(appInfo: FinAppInfo, param: JSONObject, callback: ResultDispatchCallback, progress: ProgressDispatchCallback) = Unit

    override fun getDownloadFileResult(appInfo: FinAppInfo, param: JSONObject, callback: ResultDispatchCallback, progress: ProgressDispatchCallback) = Unit
}
