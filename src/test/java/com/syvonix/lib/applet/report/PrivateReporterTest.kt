package com.syvonix.lib.applet.report

import android.app.Application
import android.os.Looper
import com.google.gson.JsonObject
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.report.model.ApmMonitorEvent
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A store's private reporter, as FinAppManager registers it at init. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivateReporterTest {
    private val server = bqserver.BackendStandIn.start()
    private val store = FinStoreConfig("bq-sdk-key", "s", server.baseUrl, server.baseUrl, "", "", "MD5")

    @After
    fun stop() = server.stop()

    private fun event(size: Int) = ApmMonitorEvent("applet_start", "load", System.currentTimeMillis(), "ma1", "1.0", 1, false,
        null, null, store.apiServer, JsonObject().apply { addProperty("trace", "x".repeat(size)) }, 1)

    /** A small event waits for the store's next batch; one above the size threshold goes alone at once. */
    @Test
    fun largeEventGoesAloneSmallOneWaits() {
        FinAppClient.init(RuntimeEnvironment.getApplication(), FinAppConfig().apply { finStoreConfigs = listOf(store) })

        eventRecorder.recordEvent(event(100))
        eventRecorder.recordEvent(event(20_000))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val reports = server.state.docs("mopPrivateReport")
        bqtest.awaitSoft(null) { reports.isNotEmpty() }

        assertEquals(1, reports.size)
        val sent = reports[0]["record"]!!.jsonObject["events"]!!.jsonArray.map {
            it.jsonObject["payload"]!!.jsonObject["trace"]!!.jsonPrimitive.content.length
        }
        assertEquals(listOf(20_000), sent)
        assertEquals(1, eventRecorder.getReportEvents(store.apiServer, 300)!!.size)
    }
}
