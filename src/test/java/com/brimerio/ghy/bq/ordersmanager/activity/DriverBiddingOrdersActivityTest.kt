package com.brimerio.ghy.bq.ordersmanager.activity

import bqtest.await
import bqtest.logIn
import bqtest.tapByTouch
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.robolectric.shadows.ShadowToast
import androidx.recyclerview.widget.RecyclerView
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.renvenia.common.UserIdentifier
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A driver lists the bidding orders and finds one by its number. */
@RunWith(RobolectricTestRunner::class)
class DriverBiddingOrdersActivityTest {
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
    fun listsBiddingOrdersAndSearchesByNumber() {
        val page = Robolectric.buildActivity(DriverBiddingOrdersActivity::class.java).setup().get()
        val rv = page.findViewById<RecyclerView>(R.id.data_rv)
        await { rv.adapter?.itemCount == 3 }
        page.findViewById<EditText>(R.id.search_et).setText("WT20261200002")
        page.findViewById<View>(R.id.search_tv).performClick()
        await { rv.adapter?.itemCount == 1 }
    }

    /** A bidding order's details show its places and cargo; on a small window 抢单 stays on the screen and opens the cargo list, which holds its cargo. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun theBiddingOrdersDetailsAndCargoListAreItsOwn() {
        router.ARouterHolder.init(org.robolectric.RuntimeEnvironment.getApplication())
        bqtest.routeFrom(org.robolectric.RuntimeEnvironment.getApplication())
        fun <T : android.app.Activity> open(type: Class<T>) = Robolectric.buildActivity(type,
            android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), type).putExtra("detailsJson", """{"orderId":"7001"}""")).setup().get()
        val details = open(OrderBiddingDetailsActivity::class.java)
        await { details.mBinding.navigationView.fromTv.text.toString() == "山西省太原市小店区" }
        assertEquals("3960元", details.mBinding.waybillGoodsLayout.goodsAmountTextTv.text.toString())
        assertEquals("动力煤", details.mBinding.waybillGoodsLayout.goodsViewTitleTv.text.toString())
        tapByTouch(details.mBinding.orderOperateTv)
        assertEquals(BiddingOrderListActivity::class.java.name, bqtest.nextStarted().component?.className)
        val cargo = runBlocking { com.renvenia.commonLibrary.order.OrderRequests.requestOrderBiddingCargoList("7001") }.entrustCargoList!!
        assertEquals(listOf("动力煤"), cargo.map { it.name })
    }

    /** From a bidding order's 抢单 list the driver takes its cargo twice, each take a waybill out of the order's surplus; a zero amount is refused. */
    @Test
    fun theDriverTakesABiddingOrdersCargoTwice() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        router.ARouterHolder.init(app)
        bqtest.routeFrom(app)
        server.state.docs("vehicle").add(JsonObject(listOf("_owner" to "u1", "id" to "7", "vehicleId" to "7", "driverId" to "u1", "vehiclePlate" to "鲁A12345",
            "currentPayee" to "测试司机").associate { (k, v) -> k to JsonPrimitive(v) }))
        fun <T> wait(get: () -> T?): T { var v: T? = null; await { get().also { v = it } != null }; return v!! }
        val page = Robolectric.buildActivity(DriverBiddingOrdersActivity::class.java).setup().get()
        val rv = page.findViewById<RecyclerView>(R.id.data_rv)
        await { rv.adapter?.itemCount == 3 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("动力煤 | 煤炭及制品(普通单)", row.findViewById<TextView>(R.id.goods_info_tv).text.toString())
        row.findViewById<View>(R.id.grab_orders_tv).performClick()
        val list = Robolectric.buildActivity(BiddingOrderListActivity::class.java, bqtest.nextStarted()).setup().get()
        val cargo = list.findViewById<RecyclerView>(R.id.data_rv)
        await { cargo.adapter?.itemCount == 1 }
        cargo.measure(0, 0); cargo.layout(0, 0, 1080, 1920)
        fun top(): View = list.findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) }
        fun take(amount: String) {
            cargo.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ok_tv).performClick()
            // once the pop has the driver's default vehicle
            wait { top().findViewById<TextView?>(R.id.car_number_text_tv)?.takeIf { it.text.toString() == "鲁A12345" } }
            top().findViewById<EditText>(R.id.transportation_number_et).setText(amount)
            top().findViewById<View>(R.id.ok_tv).performClick()
        }
        for (n in 1..2) {
            take("10")
            // the confirmation of vehicle and payee, then the result
            wait { top().takeIf { it.findViewById<View?>(R.id.transportation_number_et) == null }?.findViewById<View?>(R.id.ok_tv) }.performClick()
            assertEquals("抢单成功！", wait { top().findViewById<TextView?>(R.id.title_tv)?.text?.toString()?.takeIf { it.startsWith("抢单") } })
            top().findViewById<View>(R.id.ok_tv).performClick()
            assertEquals(n, server.state.docs("waybill").count { it["orderId"]?.toString() == "\"7001\"" })
        }
        assertEquals("13.0", server.state.docs("order").single { it["id"].toString() == "\"7001\"" }["surplusAmount"].toString())
        ShadowToast.reset()
        take("0")
        assertEquals("请输入正确的预计承运数量", wait { ShadowToast.getTextOfLatestToast() })
    }

    /** On a multi-car order whose freight goes by the car (cost way 2), the number picked sets the freight, so the bid goes on to its confirmation. */
    @Test
    fun aPickedNumberOfCarsSetsTheFreight() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        router.ARouterHolder.init(app)
        bqtest.routeFrom(app)
        server.state.docs("vehicle").add(JsonObject(listOf("_owner" to "u1", "id" to "7", "vehicleId" to "7", "driverId" to "u1", "vehiclePlate" to "鲁A12345",
            "currentPayee" to "测试司机").associate { (k, v) -> k to JsonPrimitive(v) }))
        val orders = server.state.docs("order")
        val i = orders.indexOfFirst { it["id"].toString() == "\"7002\"" }
        orders[i] = JsonObject(orders[i] + ("cargoCalculateCostWay" to JsonPrimitive(2)))
        fun <T> wait(get: () -> T?): T { var v: T? = null; await { get().also { v = it } != null }; return v!! }
        val page = Robolectric.buildActivity(DriverBiddingOrdersActivity::class.java).setup().get()
        val rv = page.findViewById<RecyclerView>(R.id.data_rv)
        page.findViewById<EditText>(R.id.search_et).setText("WT20261200002")
        page.findViewById<View>(R.id.search_tv).performClick()
        await { rv.adapter?.itemCount == 1 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.grab_orders_tv).performClick()
        val list = Robolectric.buildActivity(BiddingOrderListActivity::class.java, bqtest.nextStarted()).setup().get()
        val cargo = list.findViewById<RecyclerView>(R.id.data_rv)
        await { cargo.adapter?.itemCount == 1 }
        cargo.measure(0, 0); cargo.layout(0, 0, 1080, 1920)
        fun top(): View = list.findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) }
        cargo.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ok_tv).performClick()
        val pop = wait { top().takeIf { it.findViewById<TextView?>(R.id.payee_text_tv)?.text?.toString() == "测试司机" } }
        pop.findViewById<View>(R.id.transportation_number_text_tv).performClick()
        val numbers = wait { top().findViewById<RecyclerView?>(R.id.selectNumRv) }
        numbers.measure(0, 0); numbers.layout(0, 0, 1080, 1920)
        numbers.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("150.00", pop.findViewById<TextView>(R.id.driver_amount_text_tv).text.toString())
        pop.findViewById<View>(R.id.ok_tv).performClick()
        // the confirmation of vehicle and payee, not the zero-freight refusal
        wait { top().takeIf { it !== pop && it.findViewById<View?>(R.id.transportation_number_et) == null }?.findViewById<View?>(R.id.ok_tv) }
    }
}
