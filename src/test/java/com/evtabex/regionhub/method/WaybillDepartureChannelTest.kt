package com.evtabex.regionhub.method

import bqtest.PlaceGeocoder
import bqtest.giveFix
import bqtest.logIn
import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.BqApp
import com.tencent.mmkv.MMKV
import flutter.FlutterNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A departure asked by Flutter (triggerStartOrArrive, isStart) at the platform's fix puts the waybill in transport and answers the submit's code; no fix and GPS off refuse it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [PlaceGeocoder::class])
class WaybillDepartureChannelTest {
    private lateinit var server: BackendStandIn
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(app)
        BqApp.myApplicationContext = app
        FlutterNavigator.initFlutterBoost(app)
        Robolectric.buildActivity(Activity::class.java).setup()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        logIn(server)
    }

    @After
    fun stop() = server.stop()

    private fun waitFor(check: () -> Boolean) {
        bqtest.awaitSoft(50, check)
    }

    private fun depart() = callDart("com.brimerio.ghy.mop_extension_channel", "triggerStartOrArrive",
        mapOf("transportNumber" to "YD202612140001", "isStart" to true, "startTime" to "2026-12-15 08:00:00"))

    private fun status() = server.state.docs("waybill").first { it["id"].toString().trim('"') == "9001" }["status"].toString()

    @Test
    fun departureAtTheLocationFixStartsTransport() {
        giveFix(37.8, 112.5, "山西省", "太原市", "小店区", "装货场")
        val reply = depart()
        waitFor { reply.reply != null }
        assertEquals("0", (reply.reply as Map<*, *>)["code"])
        assertEquals("3", status())
    }

    @Test
    fun noFixRefusesTheDeparture() {
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        val reply = depart()
        waitFor { ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS); reply.reply != null }
        assertEquals("无法获取定位信息", (reply.reply as Map<*, *>)["msg"])
        assertEquals("2", status())
    }

    @Test
    fun gpsOffRefusesTheDeparture() {
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(false)
        val reply = depart()
        waitFor { reply.reply != null }
        assertEquals("GPS服务未开启，请开启GPS服务后重试。", (reply.reply as Map<*, *>)["msg"])
        assertEquals("2", status())
    }
}
