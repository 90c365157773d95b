package com.syvonix.lib.applet.net.tls

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException

/** Requests through the interceptor follow a server's redirects. */
class RedirectInterceptorTest {

    private val server = MockWebServer()
    private val client = OkHttpClient.Builder().followRedirects(false).addInterceptor(RedirectInterceptor()).build()

    @After
    fun stop() = server.shutdown()

    private fun get(path: String) = client.newCall(Request.Builder().url(server.url(path)).build()).execute()

    @Test
    fun aRedirectIsFollowedToItsPage() {
        server.enqueue(MockResponse().setResponseCode(302).setHeader("Location", "/b").setBody("moved"))
        server.enqueue(MockResponse().setBody("page b"))
        assertEquals("page b", get("/a").use { it.body!!.string() })
    }

    @Test(timeout = 20_000)
    fun redirectsThatLoopEndTheCall() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setResponseCode(302).setHeader("Location", if (request.path == "/a") "/b" else "/a")
        }
        val failure = try { get("/a").close(); null } catch (e: IOException) { e }
        assertEquals("Too many follow-up requests: 21", failure?.message)
    }
}
