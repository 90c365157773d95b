package com.evtabex.regionhub.method

import android.app.Application
import android.app.Activity
import flutter.FlutterNavigator
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** What the Dart side receives for one call. */
class DartReply : MethodChannel.Result {
    var reply: Any? = null
    var errorCode: String? = null
    override fun success(result: Any?) { reply = result }
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { this.errorCode = errorCode }
    override fun notImplemented() { errorCode = "notImplemented" }
}

fun callDart(channel: String, method: String, args: Any?) =
    DartReply().also { MethodChannel.handlerFor(channel).onMethodCall(MethodCall(method, args), it) }

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaceAuthMethodHandlerTest {
    private val channel = FaceAuthMethodHandler.CHANNEL_NAME

    @Test
    fun faceAuthNeedsVerifyTokenAndAnswersPassAsResultOne() {
        FlutterNavigator.initFlutterBoost(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(Activity::class.java).setup()

        callDart(channel, "bqFaceInit", null)
        assertEquals("-1", callDart(channel, "bqFaceAuth", mapOf<String, String>()).errorCode)
        val passed = callDart(channel, "bqFaceAuth", mapOf("verifyToken" to "t1")).reply as Map<*, *>
        assertEquals("1", passed["result"])
        assertEquals("notImplemented", callDart(channel, "bqFaceUnknown", null).errorCode)
    }
}
