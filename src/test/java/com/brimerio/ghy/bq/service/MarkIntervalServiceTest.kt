package com.brimerio.ghy.bq.service

import android.Manifest
import android.content.Intent
import bqserver.BackendStandIn
import bqtest.PlaceGeocoder
import bqtest.await
import bqtest.giveFix
import bqtest.logIn
import com.brimerio.ghy.bq.BqApp
import com.tencent.mmkv.MMKV
import kotlinx.serialization.json.jsonPrimitive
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

/** The heartbeat service reports the platform's location fix as a track point. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [PlaceGeocoder::class])
class MarkIntervalServiceTest {
    private lateinit var server: BackendStandIn
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(app)
        BqApp.myApplicationContext = app
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        logIn(server)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aFixBecomesATrackPoint() {
        giveFix(40.84, 111.75, "内蒙古", "呼和浩特", "新城区", "某路")
        val service = Robolectric.buildService(MarkIntervalService::class.java, Intent().putExtra("time", 1.0)).create().startCommand(0, 1)
        await { server.state.docs("track").isNotEmpty() }
        service.destroy()
        val point = server.state.docs("track").single()
        assertEquals("111.75", point["gpsX"].toString())
        assertEquals("呼和浩特", point["city"]!!.jsonPrimitive.content)
    }
}
