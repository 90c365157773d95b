package com.renvenia.commonLibrary.order

import bqtest.logIn
import bqserver.BackendStandIn
import com.renvenia.common.UserIdentifier
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** At the data layer (its screens wait on base/utils): a driver browses the order hall and takes an order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderRequestsTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun driverBrowsesTheHallAndTakesAnOrderIntoAWaybill() = runBlocking {
        val phone = "13800000000"
        logIn(server, UserIdentifier.DRIVER, phone)

        val hall = OrderRequests.requestDriverOrderList(DriverOrderListRequestModel(pageNum = 1, pageSize = 10))
        assertEquals(3, hall.list?.size)
        val order = hall.list!!.first()
        val taken = OrderRequests.requestOrderGeneralReceiving(
            OrderGeneralReceivingRequestModel(orderId = order.orderId, undertakeAmount = "33", vehiclePlate = "鲁A12345")
        )
        assertTrue(taken.transportOrderId != null)
        assertEquals(3960.0, com.renvenia.commonLibrary.waybill.WaybillRequests.requestWaybillDetail(taken.transportOrderId.toString()).driverUnitMulPrice) // 运费金额: its freight
    }
}
