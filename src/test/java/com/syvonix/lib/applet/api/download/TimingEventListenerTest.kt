package com.syvonix.lib.applet.api.download

import android.app.Application
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A request's profile tells the applet how long it took and how many bytes it sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimingEventListenerTest {

    @Test
    fun postOnAPooledConnectionIsTimedFromItsStartAndCountsItsBodyOnce() {
        val request = Request.Builder().url("http://127.0.0.1/").post("hello".toRequestBody()).build()
        val call = OkHttpClient().newCall(request)
        val timing = TimingEventListener()
        // No DNS lookup and no connect: the connection comes from the pool.
        timing.callStart(call)
        timing.requestHeadersEnd(call, request)
        timing.requestBodyEnd(call, 5)
        timing.responseHeadersStart(call)
        timing.responseBodyEnd(call, 2)

        val profile = timing.toMap(RuntimeEnvironment.getApplication())
        assertEquals(5L, profile["sendBytesCount"])
        assertEquals(2L, profile["receivedBytedCount"])
        assertTrue(profile["rtt"] as Long in 0L..60_000L)
    }
}
