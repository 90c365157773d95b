package com.brimerio.ghy.bq.oilcardlist.activity

import bqtest.logIn
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.oil.CreateFuelOrderRequestModel
import com.renvenia.commonLibrary.oil.FuelPagingRequestModel
import com.renvenia.commonLibrary.oil.FuelPaymentRequestModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import bqserver.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import com.renvenia.networkManager.BQException
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The fuel screens' requests as far as their request helpers reach: station list, order, payment from the oil card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FuelRequestsTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800000000"

    @Before
    fun start() = runBlocking {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        logIn(server, UserIdentifier.DRIVER, phone)
        Unit
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun listsStationsThenOrdersFuelAtTheFirst() = runBlocking {
        val page = FuelListRequest(FuelPagingRequestModel(1, 10, null, null, null, null, null, "117.0", "36.6", null, null, null))()
        assertEquals(4, page.list!!.size) // the seeded stations
        val station = page.list!!.first()
        server.state.accounts[phone]!!.payPassword = "135790"
        val request = CreateFuelOrderRequestModel(stationId = station.stationId, stationName = station.stationName, gunNumber = "1",
            quantity = "100", money = "735.00", gunPrice = 7.35, price = 7.35, driverUid = SessionManager.getUid(), password = "000000")
        // the payment password is checked before an order is made
        assertEquals("支付密码错误", assertThrows(BQException::class.java) { runBlocking { createFuelOrderCoroutine(request) } }.message)
        val order = createFuelOrderCoroutine(request.copy(password = "135790"))
        val id = order.cardTradeStationId!!
        assertEquals("735.0", server.state.docs("fuelOrder").single().text("driverPayAmount"))
        val payment = requestFuelPayment(FuelPaymentRequestModel(id, "117.0", "36.6", "1"))
        assertEquals(id, payment.cardTradeStationId.toString())
        fun balance() = server.state.docs("card").single { it.text("cardNumber") == "9001" }.text("balance") // the seeded diesel card's
        assertEquals("65.0", balance())
        // a second order is more than the card holds: its payment is refused and the card keeps its balance
        val second = createFuelOrderCoroutine(request.copy(password = "135790")).cardTradeStationId!!
        assertEquals("油卡余额不足", assertThrows(BQException::class.java) {
            runBlocking { requestFuelPayment(FuelPaymentRequestModel(second, "117.0", "36.6", "1")) } }.message)
        assertEquals("65.0", balance())
    }
}
