package com.evtabex.regionhub.method

import android.app.Application
import flutter.FlutterNavigator
import java.io.File
import olympic.OlympicConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoggerMethodHandlerTest {
    private val channel = LoggerMethodHandler.CHANNEL_NAME

    @Test
    fun loggerWritesLocalLogFilesAndKeepsNickname() {
        val app = RuntimeEnvironment.getApplication()
        FlutterNavigator.initFlutterBoost(app)

        callDart(channel, "initLogger", null)
        callDart(channel, "writeLogger", mapOf("moduleName" to "waybill", "level" to "E", "message" to "start failed"))
        val log = File(app.filesDir, "tlog").listFiles()!!.single().readText()
        assertTrue(log, log.contains("waybill E: start failed"))

        callDart(channel, "updateNickName", mapOf("nickName" to "13800000000"))
        assertEquals("13800000000", OlympicConfig.getInstance().userNick)
    }
}
