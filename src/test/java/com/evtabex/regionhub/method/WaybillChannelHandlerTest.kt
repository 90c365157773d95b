package com.evtabex.regionhub.method

import android.app.Application
import flutter.FlutterNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The mop extension channel refuses a start or arrival without a transport number. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WaybillChannelHandlerTest {
    @Test
    fun startWithoutTransportNumberAnswersMinusOne() {
        FlutterNavigator.initFlutterBoost(RuntimeEnvironment.getApplication())

        val reply = callDart("com.brimerio.ghy.mop_extension_channel", "triggerStartOrArrive",
            mapOf("transportNumber" to "", "isStart" to true)).reply as Map<*, *>
        assertEquals("-1", reply["code"])
        assertEquals("运单号不能为空", reply["msg"])
    }
}
