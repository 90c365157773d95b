package com.brimerio.ghy.bq.common.http

import android.app.Application
import com.brimerio.ghy.bq.common.http.request.AccreditRequest
import com.brimerio.ghy.bq.common.http.request.PushIdSendRequest
import com.brimerio.ghy.bq.entity.BaseResponse
import com.brimerio.ghy.bq.entity.SysFile
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/** The older screens' RPC client against a small server on this machine (bq.api.base). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClientAPITest {
    private lateinit var server: HttpServer
    private val seen = mutableListOf<Map<String, String>>()

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/rpc") { ex ->
            val form = ex.requestBody.readBytes().toString(Charsets.UTF_8).split("&").filter { it.contains("=") }
                .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            seen += form
            val (code, body) = if (form["token"] == "t1") 200 to """{"flag":true,"code":200,"description":"ok","data":{"id":"7","guid":"g7"}}"""
            else 401 to """{"flag":false,"code":401,"description":"token required"}"""
            val bytes = body.toByteArray()
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty("bq.api.base", "http://" + server.address.hostString + ":" + server.address.port)
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty("bq.api.base")
    }

    private fun call(send: (ClientAPIAbstract.MyHttpRequestCallback) -> Unit = {
        ClientAPI.requestAPIServer(RuntimeEnvironment.getApplication(), AccreditRequest("3", "9", true, "1,5").map, it)
    }): Pair<Int, String> {
        var result: Pair<Int, String>? = null
        send(object : ClientAPIAbstract.MyHttpRequestCallback {
            override fun onStart() {}
            override fun onSuccess(responseString: String) { result = 200 to responseString }
            override fun onFailure(statusCode: Int, message: String) { result = statusCode to message }
            override fun onFinish() {}
        })
        bqtest.awaitSoft(0) { result != null }
        return result!!
    }

    @Test
    fun requestCarriesMethodAndTokenAndAnswerIsRead() {
        ClientAPI.setCurrentToken(RuntimeEnvironment.getApplication(), "t1")
        val (code, body) = call()
        assertEquals(200, code)
        assertEquals("AppAgentService.accredit", seen.single()["methodIdentifier"])
        assertEquals("9", seen.single()["id"])
        val res = BaseResponse(body)
        assertTrue(res.flag)
        assertEquals(200, res.code)
        assertEquals("g7", res.getObj(SysFile::class.java).guid)
    }

    @Test
    fun refusedCallReachesOnFailureWithServerCode() {
        ClientAPI.setCurrentToken(RuntimeEnvironment.getApplication(), "")
        val (code, body) = call()
        assertEquals(401, code)
        assertFalse(seen.single().containsKey("token"))
        assertEquals("token required", BaseResponse(body).description)
    }

    @Test
    fun aNullParameterMapIsStillSent() {
        val (code, _) = call { ClientAPIAbstract.requestServer(RuntimeEnvironment.getApplication(), ClientAPI.getUrl("rpc"), null, it) }
        assertEquals(401, code)
        assertEquals(1, seen.size)
    }

    @Test
    fun pushIdUploadCallsThePushIdMethod() {
        ClientAPI.setCurrentToken(RuntimeEnvironment.getApplication(), "t1")
        call { ClientAPI.requestAPIServer(RuntimeEnvironment.getApplication(), PushIdSendRequest("r1").map, it) }
        assertEquals("sendPushId", seen.single()["methodIdentifier"])
        assertEquals("r1", seen.single()["push_id"])
    }
}
