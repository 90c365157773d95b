package com.renvenia.commonLibrary.waybill

import app.platform.SessionManager
import bqserver.BackendStandIn
import com.renvenia.common.Environment
import com.renvenia.commonLibrary.login.AccessModel
import com.renvenia.networkManager.BQException
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/** The waybill calls against the backend stand-in, signed in as the seed driver. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WaybillRequestsTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        SessionManager.environment = Environment.PRODUCT
        signIn()
    }

    private fun signIn() {
        val c = URL(server.baseUrl + "login/driverLogin").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"userName":"13800000000","password":"Bq123456"}""".toByteArray()) }
        val token = Regex("\"accessToken\":\"(\\w+)\"").find(c.inputStream.reader().readText())!!.groupValues[1]
        SessionManager.accessData = AccessModel(accessToken = token, refreshToken = "r")
    }

    @After
    fun stop() = server.stop()

    private suspend fun list() = WaybillRequests.requestWaybillList(WaybillListSearchModel(pageNum = 1, pageSize = 10)).list.orEmpty()

    @Test
    fun listsTheDriversWaybillsAndShowsOneInDetail() = runBlocking {
        assertEquals(listOf(2, 3, 12), list().map { it.status })
        val transporting = WaybillRequests.requestWaybillList(WaybillListSearchModel(statusList = "3", pageNum = 1, pageSize = 10)).list
        assertEquals(listOf("9002"), transporting?.map { it.transportOrderId })
        assertEquals(2, WaybillRequests.requestWaybillDriverCount().incompleteCount)
        assertEquals("YD202612140001", WaybillRequests.requestWaybillDetail("9001").transportNumber)
    }

    @Test
    fun refusingADispatchedWaybillMarksItRefused() = runBlocking {
        WaybillRequests.refuseOrder("9001")
        assertEquals(9, WaybillRequests.requestWaybillDetail("9001").status)
    }

    @Test
    fun cancellationIsAskedThenTheOtherPartysRequestRefused() = runBlocking {
        WaybillRequests.requestCancelTransportOrder("车辆故障", "9002", false, emptyList())
        assertEquals(1, list().first { it.transportOrderId == "9002" }.cancelStatus)
        WaybillRequests.requestCancelTransportOrderConfirmReject("9002", "货已装车")
        assertEquals(0, list().first { it.transportOrderId == "9002" }.cancelStatus)
    }

    /** A depart's blank fields leave the waybill readable; the check before arriving moves nothing. */
    @Test
    fun aDepartedWaybillStaysReadableAndTheArrivalCheckMovesNothing() = runBlocking {
        WaybillRequests.requestNewTransportingOrder(TransportingOrderLifecycleRequestModel(transportOrderId = "9001", driverTransportIs = "", transportKilometers = "520"))
        val detail = WaybillRequests.requestWaybillDetail("9001")
        assertEquals(3, detail.status)
        assertEquals(null, detail.driverTransportIs)
        assertEquals(0, WaybillRequests.requestArriveDeviceCheck("9002").code)
        assertEquals(3, WaybillRequests.requestWaybillDetail("9002").status)
    }

    /** A waybill moved on one sign-in is another device to the next one, until its appeal is made. */
    @Test
    fun aWaybillMovedOnAnotherPhoneWantsAnAppeal() = runBlocking {
        WaybillRequests.requestNewTransportingOrder(TransportingOrderLifecycleRequestModel(transportOrderId = "9001"))
        assertEquals(0, WaybillRequests.requestDriverDeviceCheck("9001"))
        signIn()
        assertEquals(3, WaybillRequests.requestDriverDeviceCheck("9001"))
        assertEquals(3, WaybillRequests.requestArriveDeviceCheck("9001").code)
        WaybillRequests.requestDriverDeviceComplaint(DriverDeviceComplaintModel("9001", "换了手机"))
        assertEquals(4, WaybillRequests.requestDriverDeviceCheck("9001"))
    }

    @Test
    fun anUnknownWaybillIsAnError() = runBlocking {
        val e = runCatching { WaybillRequests.requestWaybillDetail("no-such") }.exceptionOrNull() as BQException
        assertEquals(404, e.code)
    }
}
