package com.evtabex.regionhub.method

import android.app.Application
import com.tencent.mmkv.MMKV
import flutter.FlutterNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The user channel keeps the privacy status and refuses calls without their arguments. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserMethodChannelTest {
    private val channel = UserMethodChannel.channelName

    @Test
    fun userChannelKeepsPrivacyStatusAndRefusesMissingArguments() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        FlutterNavigator.initFlutterBoost(app)

        callDart(channel, "setPrivacyShowStatus", mapOf("privacyShowStatus" to true))
        assertEquals(true, callDart(channel, "getPrivacyShowStatus", null).reply)

        assertEquals("参数为空", callDart(channel, "syncUserAuthModel", null).errorCode)
        assertEquals("type传递类型错误", callDart(channel, "goToAuthentication", mapOf("type" to "Other")).errorCode)
    }
}
