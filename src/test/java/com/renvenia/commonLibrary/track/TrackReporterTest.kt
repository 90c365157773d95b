package com.renvenia.commonLibrary.track

import bqtest.logIn
import bqserver.BackendStandIn
import com.renvenia.common.UserIdentifier
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A driver's position point (latitude, longitude as LocationHelper gives it) reaches the platform as longitude gpsX. */
@RunWith(RobolectricTestRunner::class)
class TrackReporterTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800138011"

    @Before fun start() { server = BackendStandIn.start() }
    @After fun stop() { server.stop() }

    @Test
    fun reportsThePositionOfTheLoggedInDriver() = runBlocking {
        logIn(server, UserIdentifier.DRIVER, phone)
        TrackReporter.reportTrackLocation(TrackRequestModel(40.84, 111.75, "2026-12-15 01:00:00", 30.0, 3, "内蒙古", "呼和浩特", "新城区", "某路", 1))
        val point = server.state.docs("track").single()
        assertEquals("111.75", point["gpsX"].toString())
        assertEquals("呼和浩特", point["city"]!!.jsonPrimitive.content)
    }

    @Test
    fun reportingTheSamePointAgainSendsTheSameLongitude() = runBlocking {
        logIn(server, UserIdentifier.DRIVER, phone)
        val model = TrackRequestModel(40.84, 111.75, "2026-12-15 01:00:00", 30.0, 3, "内蒙古", "呼和浩特", "新城区", "某路", 1)
        TrackReporter.reportTrackLocation(model)
        TrackReporter.reportTrackLocation(model)
        assertEquals(listOf("111.75", "111.75"), server.state.docs("track").map { it["gpsX"].toString() })
    }
}
