package com.syvonix.lib.applet.api.udp

import android.app.Application
import androidx.fragment.app.FragmentActivity
import bqtest.appletHost
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An applet sends datagrams through its UDP socket. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UdpApiTest {

    private fun errMsg(result: String?) = JSONObject(result!!).getString("errMsg")

    @Test
    fun messageFromAnOffsetWithoutLengthIsSentAndBadBase64Fails() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val udp = UdpApi(appletHost(activity))
        val socket = JSONObject().put("socketId", "u1")
        udp.invoke("createUDPSocket", socket)
        val port = JSONObject(udp.invoke("bindUDPPort", socket)!!).getInt("port")
        try {
            val send = JSONObject().put("socketId", "u1").put("address", "127.0.0.1").put("port", port)
            assertEquals("sendUDPMessage:ok", errMsg(udp.invoke("sendUDPMessage", send.put("message", "aGVsbG8=").put("offset", 2))))
            assertEquals("sendUDPMessage:fail message is not valid Base64", errMsg(udp.invoke("sendUDPMessage", send.put("message", "a"))))
        } finally {
            udp.invoke("closeUDPSocket", socket)
        }
    }
}
