package com.syvonix.lib.applet.api.tcp

import android.app.Application
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import org.json.JSONObject
import bqtest.appletHost
import bqtest.bridgeCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** An applet's TCP socket talks to a server; its events reach the applet's JS service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TcpSocketModuleTest {

    private val events = LinkedBlockingQueue<JSONObject>()
    private val answers = mutableListOf<String>()

    private val callback = bridgeCallback(answers)

    private fun module(): TcpSocketModule {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return TcpSocketModule(appletHost(activity) { _, params -> events.put(JSONObject(params!!)) })
    }

    @Test
    fun appletSocketMayNotReachThisMachine() {
        val tcp = module()
        tcp.invoke("createTCPSocket", JSONObject().put("socketId", "s1"), callback)
        tcp.invoke("createTCPSocket", JSONObject().put("socketId", "s1"), callback)
        tcp.invoke("connectTCPSocket", JSONObject().put("socketId", "s1").put("address", "127.0.0.1").put("port", 40000), callback)
        val error = events.poll(5, TimeUnit.SECONDS)!!
        assertEquals("onError", error.getString("type"))
        assertEquals(-4, error.getJSONObject("payload").getInt("errCode"))
        tcp.invoke("closeTCPSocket", JSONObject().put("socketId", "s1"), callback)
        tcp.invoke("sendTCPMessage", JSONObject().put("socketId", "s2").put("message", "aGk="), callback)
        assertEquals(listOf("ok", "fail TCP Socket with socketId s1 already exist", "ok", "ok",
            "fail TCP Socket with socketId s2 does not exist"), answers)
    }

    @Test
    fun messageThatIsMissingOrNotBase64FailsTheCall() {
        val tcp = module()
        tcp.invoke("createTCPSocket", JSONObject().put("socketId", "s1"), callback)
        tcp.invoke("sendTCPMessage", JSONObject().put("socketId", "s1"), callback)
        tcp.invoke("sendTCPMessage", JSONObject().put("socketId", "s1").put("message", "a"), callback)
        assertEquals(listOf("ok", "fail message is null", "fail message is not valid Base64"), answers)
    }
}
