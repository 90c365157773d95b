package com.brimerio.ghy.bq.mine.fragment

import bqtest.logIn
import bqserver.BackendStandIn
import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A failed settlement is settled again; a captain uploads an invoice, and cancels only what exists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettlementJobsTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800138000"

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        runBlocking {
            logIn(server, UserIdentifier.CAPTAIN, phone)
        }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun JsonObject.text(key: String) = (this[key] as JsonPrimitive).content

    @Test
    fun failedSettlementIsSettledAgain() = runBlocking {
        server.state.docs("withdrawRecord").add(buildJsonObject { put("id", "w1"); put("enterpriseId", "e1"); put("status", 2) })
        SettleAgainJob("e1")()
        assertEquals("0", server.state.docs("withdrawRecord").single().text("status"))
    }

    @Test
    fun invoiceIsUploadedAndUnknownOnesCannotBeCancelled() = runBlocking {
        server.state.docs("invoice").add(buildJsonObject { put("id", "i1"); put("outSettlementNo", "S1") })
        UploadInvoiceFileJob("i1", "http://127.0.0.1/files/invoice.pdf")()
        assertEquals("http://127.0.0.1/files/invoice.pdf", server.state.docs("invoice").single().text("invoiceUrl"))
        assertTrue(runCatching { CancelInvoiceJob("S9")() }.exceptionOrNull() is BQException)
    }
}
