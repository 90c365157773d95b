package com.evtabex.regionhub.method

import bqtest.logIn
import bqserver.BackendStandIn
import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An applet or Flutter page takes a waybill by its number (takeOrderWaybill). */
@RunWith(RobolectricTestRunner::class)
class TakeOrderSuspendTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() = runBlocking {
        server = BackendStandIn.start()
        val phone = "13800000000"
        logIn(server, UserIdentifier.DRIVER, phone)
        Unit
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun takesTheWaybillItsNumberNamesAndRefusesAnUnknownNumber() = runBlocking {
        server.state.docs("waybill").add(JsonObject(mapOf("id" to JsonPrimitive("9101"), "transportOrderId" to JsonPrimitive("9101"),
            "transportNumber" to JsonPrimitive("YD202612150001"), "status" to JsonPrimitive(1), "statusValue" to JsonPrimitive("待接单"))))
        takeOrderSuspend("YD202612150001", "2")
        assertEquals("2", server.state.docs("waybill").single { it["id"] == JsonPrimitive("9101") }["status"].toString())

        assertThrows(BQException::class.java) { runBlocking { takeOrderSuspend("YD000", "2") } }
        Unit
    }
}
