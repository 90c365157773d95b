package com.brimerio.ghy.bq.traffic

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.platform.SessionManager
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.google.gson.Gson
import com.hdgq.locationlib.LocationOpenApi
import com.hdgq.locationlib.entity.ShippingNoteInfo
import com.renvenia.commonLibrary.traffic.RequestTrafficErrorModel
import com.renvenia.commonLibrary.traffic.TrafficRequests
import com.renvenia.commonLibrary.traffic.TrafficSubjectModel
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimelyDeliveryHelperTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /** The helper's calls switch to the main thread, so the main looper runs while they wait. */
    private fun <T> onMain(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        return runBlocking { job.await() }
    }

    private fun note(number: String) = ShippingNoteInfo().apply {
        shippingNoteNumber = number
        serialNumber = "0000"
        vehicleNumber = "V1"
        driverName = "D"
    }

    @Test
    fun authStartSendAndStopOneWaybill() {
        LocationOpenApi.running.clear()
        val info = note("T1")
        onMain { TimelyDeliveryHelper2.trafficAuth(context, TrafficSubjectModel(appAndroidSecurity = "s", enterpriseSenderCode = "c")) }
        assertEquals("T1", onMain { TimelyDeliveryHelper2.trafficStart(context, "V1", "D", "", info) }!!.single().shippingNoteNumber)
        assertEquals("T1", onMain { TimelyDeliveryHelper2.trafficSend(context, "V1", "D", "", info) }!!.single().shippingNoteNumber)
        onMain { TimelyDeliveryHelper2.trafficStop(context, "V1", "D", "", info) }
        try {
            onMain { TimelyDeliveryHelper2.trafficSend(context, "V1", "D", "", info) }
            fail("a stopped waybill is not sent")
        } catch (e: BqTrafficException) {
            assertEquals("100002", e.code)
        }
    }

    /** A waybill's network-freight subject, asked after an error report, carries credentials the location SDK accepts. */
    @Test
    fun theWaybillsSubjectAuthorisesTheLocationSdk() {
        val server = bqserver.BackendStandIn.start()
        try {
            MMKV.initialize(context)
            bqtest.logIn(server)
            val detail = onMain { WaybillRequests.requestWaybillDetail("9001") }
            onMain { TrafficRequests.requestUploadTrafficErrorDetail(RequestTrafficErrorModel(operationType = "start", transportOrderId = "9001")) }
            val subject = onMain { FreightDetailFetcher(ShippingNoteInfoExpand().apply { invoiceEnterpriseName = detail.invoiceEnterpriseName.orEmpty() })() }!!
            assertEquals("37010200000001", subject.enterpriseSenderCode)
            onMain { TimelyDeliveryHelper2.trafficAuth(context, subject) }
        } finally {
            server.stop()
        }
    }

    @Test
    fun retryReportsEachFailureAndGivesNullAfterTheLast() {
        val failures = mutableListOf<Int>()
        var calls = 0
        val ok = runBlocking {
            TimelyDeliveryHelper2.retryWithNetworkRequest(block = { if (++calls < 3) error("down") else "ok" }) { _, i -> failures += i }
        }
        assertEquals("ok", ok)
        assertEquals(listOf(0, 1), failures)
        failures.clear()
        val none = runBlocking {
            TimelyDeliveryHelper2.retryWithNetworkRequest<String>(block = { error("down") }) { _, i -> failures += i }
        }
        assertNull(none)
        assertEquals(listOf(0, 1, 3), failures)
    }

    @Test
    fun storedWaybillsStartTheServiceAndNoneStopIt() {
        MMKV.initialize(context)
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val stored = ShippingNoteInfoExpand().apply { shippingNoteInfo = note("T2") }
        SessionManager.saveShippingNoteInfo(Gson().toJson(listOf(stored)))
        val list = TimelyDeliveryHelper.getLocalTrafficList()
        assertEquals("T2", list.single().shippingNoteInfo.shippingNoteNumber)
        TimelyDeliveryHelper.startTrafficWithCheck(activity, list, true)
        assertNull("no location permission, no service", shadowOf(activity).nextStartedService)
        TimelyDeliveryHelper.startTrafficWithCheck(activity, list, false)
        val started = shadowOf(activity).nextStartedService
        assertEquals(TimelyDeliveryService::class.java.name, started.component!!.className)
        TimelyDeliveryHelper.startTrafficWithCheck(activity, emptyList(), false)
        assertEquals(TimelyDeliveryService::class.java.name, shadowOf(activity).nextStoppedService.component!!.className)
    }
}
