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

/** Job 115: an applet's request reaches a server and its answer (status, headers, data) reaches the applet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestApiTest {

    private val server = bqserver.BackendStandIn.start()
    private val events = mutableListOf<Pair<String, JSONObject>>()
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
    private fun api(): RequestApi {
        FinAppEnv.finAppConfig = FinAppConfig().apply { header = mapOf("X-Host" to "bq") }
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
}
