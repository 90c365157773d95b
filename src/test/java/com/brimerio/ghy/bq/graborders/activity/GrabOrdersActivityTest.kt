package com.brimerio.ghy.bq.graborders.activity

import bqtest.await
import bqtest.topPop
import bqtest.clickGap
import bqtest.logIn
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.renvenia.common.UserIdentifier
import kotlinx.coroutines.runBlocking
import com.renvenia.commonLibrary.order.OrderGeneralReceivingRequestModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.networkManager.BQException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import com.idlefish.flutterboost.FlutterBoost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** A driver browses the order hall and grabs an order with the default car (through the payee check to the new waybill). */
@RunWith(RobolectricTestRunner::class)
class GrabOrdersActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() = runBlocking {
        server = BackendStandIn.start()
        val phone = "13800000000"
        logIn(server, UserIdentifier.DRIVER, phone) // the seeded driver, with his default car 鲁A12345
        Unit
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }



    private fun toastAfter(click: () -> Unit): String? {
        clickGap()
        click()
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun hallListsOrdersAndTheGrabChecksQuantityThenTakesTheOrder() {
        val hall = Robolectric.buildActivity(GrabOrdersActivity::class.java).setup().get()
        val rv = hall.findViewById<RecyclerView>(R.id.data_rv)
        await { rv.adapter?.itemCount == 3 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        // A row carries the order's unit and advance.
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("共33吨/余33吨", row.findViewById<TextView>(R.id.car_info_tv).text.toString())
        assertEquals("动力煤 | 煤炭及制品 | 预付500.0元", row.findViewById<TextView>(R.id.goods_info_tv).text.toString())
        row.findViewById<View>(R.id.grab_orders_tv).performClick()
        // The grab pop loads the driver's default car before it takes input.
        await { (topPop(hall).findViewById<TextView?>(R.id.car_number_text_tv)?.text ?: "") == "鲁A12345" }

        val amount = hall.findViewById<EditText>(R.id.transportation_number_et)
        val ok = topPop(hall).findViewById<View>(R.id.ok_tv)
        assertEquals("确认接单", (ok as TextView).text.toString())
        assertEquals("请输入预计承运数量", toastAfter { amount.setText(""); ok.performClick() })
        assertEquals("请输入正确的预计承运数量", toastAfter { amount.setText("0"); ok.performClick() })
        assertEquals("承接数量不能大于货物数量", toastAfter { amount.setText("34"); ok.performClick() })

        amount.setText("10")
        clickGap()
        ok.performClick()
        assertEquals("3960.00", hall.findViewById<TextView>(R.id.driver_amount_text_tv).text.toString()) // the order's freight (整单计算)
        // Valid input leads on to the confirmation of car and payee before the payee check.
        await { topPop(hall).findViewById<TextView?>(R.id.person_text_tv)?.isShown == true }
        assertEquals("鲁A12345", topPop(hall).findViewById<TextView>(R.id.car_number_text_tv).text.toString())
        assertEquals("测试司机", topPop(hall).findViewById<TextView>(R.id.person_text_tv).text.toString())
        assertEquals(listOf("确定", "取消"), listOf(R.id.ok_tv, R.id.cancel_tv).map { topPop(hall).findViewById<TextView>(it).text.toString() })

        // Confirmed, the payee check passes and the order is taken: the driver goes to the new waybill.
        val pages = FlutterBoost.instance().openedPages.size
        val waybills = server.state.docs("waybill").size
        topPop(hall).findViewById<View>(R.id.ok_tv).performClick()
        await { FlutterBoost.instance().openedPages.size > pages }
        assertEquals("flutter_waybill_detail", FlutterBoost.instance().openedPages.last().pageName())
        assertEquals(waybills + 1, server.state.docs("waybill").size)
        // The order prices the whole of it (整单计算): the 10 t waybill carries that freight and the 10 t taken.
        assertEquals(listOf(3960.0, 10.0), listOf("shipperPayCost", "cargoAmount").map { server.state.docs("waybill").last()[it].toString().toDouble() })
    }

    /** With an order whose advance comes partly on an energy card (7003, 300 of its 800): the take first opens the energy-card
     *  pop with the freight, cash and card parts the stand-in computes for it (oil/waybillEnergyAmount); agreed to, it takes the order. */
    @Test
    fun aTakeOfAnOrderWithAFuelPartOpensTheEnergyCardPop() {
        val hall = Robolectric.buildActivity(GrabOrdersActivity::class.java).setup().get()
        val rv = hall.findViewById<RecyclerView>(R.id.data_rv)
        await { rv.adapter?.itemCount == 3 }
        rv.scrollToPosition(2) // the third order's row
        await { rv.measure(0, 0); rv.layout(0, 0, 1080, 1920); rv.findViewHolderForAdapterPosition(2) != null }
        clickGap()
        rv.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.grab_orders_tv).performClick()
        await { (topPop(hall).findViewById<TextView?>(R.id.car_number_text_tv)?.text ?: "") == "鲁A12345" }
        hall.findViewById<EditText>(R.id.transportation_number_et).setText("10")
        clickGap()
        topPop(hall).findViewById<View>(R.id.ok_tv).performClick()
        await { topPop(hall).findViewById<TextView?>(R.id.person_text_tv)?.isShown == true }
        val waybills = server.state.docs("waybill").size
        topPop(hall).findViewById<View>(R.id.ok_tv).performClick()
        await { topPop(hall).findViewById<TextView?>(R.id.energyAmountTv)?.isShown == true }
        val pop = topPop(hall)
        assertEquals(listOf("¥5760.0", "¥5460.0", "¥300.0"), listOf(R.id.totalAmountTv, R.id.cashAmountTv, R.id.energyAmountTv).map { pop.findViewById<TextView>(it).text.toString() })
        assertEquals(waybills, server.state.docs("waybill").size) // nothing taken before the pop is confirmed
        pop.findViewById<View>(R.id.agreement_checkBox).performClick()
        clickGap()
        val pages = FlutterBoost.instance().openedPages.size
        pop.findViewById<View>(R.id.okTv).performClick()
        // taken, the driver goes to the new waybill
        await { FlutterBoost.instance().openedPages.size > pages }
        assertEquals(waybills + 1, server.state.docs("waybill").size)
        assertEquals(JsonPrimitive("7003"), server.state.docs("waybill").last()["orderId"])
    }

    /** With a 多车单 order: its quantity is picked, not typed; the grab asks for one until it is, then takes that many. */
    @Test
    fun aMultiCarOrderIsTakenWithAPickedQuantity() {
        val hall = Robolectric.buildActivity(GrabOrdersActivity::class.java).setup().get()
        val rv = hall.findViewById<RecyclerView>(R.id.data_rv)
        await { rv.adapter?.itemCount == 3 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        val row = rv.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("共30吨/余30吨", row.findViewById<TextView>(R.id.car_info_tv).text.toString())
        clickGap() // the grab button too, counted across the whole app
        row.findViewById<View>(R.id.grab_orders_tv).performClick()
        // A 多车单 shows no plate; its quantity starts unpicked.
        await { (topPop(hall).findViewById<TextView?>(R.id.car_number_text_tv)?.text ?: "") == "——" }
        val grab = topPop(hall)
        val quantity = grab.findViewById<TextView>(R.id.transportation_number_text_tv)
        assertEquals("请选择数量", toastAfter { grab.findViewById<View>(R.id.ok_tv).performClick() })

        quantity.performClick()
        await { topPop(hall).findViewById<RecyclerView?>(R.id.selectNumRv)?.adapter != null }
        val picker = topPop(hall).findViewById<RecyclerView>(R.id.selectNumRv)
        picker.measure(0, 0); picker.layout(0, 0, 1080, 1920)
        picker.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("1", quantity.text.toString())

        clickGap()
        grab.findViewById<View>(R.id.ok_tv).performClick()
        await { topPop(hall).findViewById<TextView?>(R.id.person_text_tv)?.isShown == true }
        val pages = FlutterBoost.instance().openedPages.size
        topPop(hall).findViewById<View>(R.id.ok_tv).performClick()
        await { FlutterBoost.instance().openedPages.size > pages }
        val waybill = server.state.docs("waybill").last()
        assertEquals(JsonPrimitive("7002"), waybill["orderId"])
        assertEquals(JsonPrimitive("1"), waybill["undertakeAmount"])
    }

    /** A take lowers what is left of the order: the hall shows it, the grab refuses more than that, and so does the server. */
    @Test
    fun aTakeLowersWhatIsLeftOfTheOrder() {
        fun take(amount: String) = runBlocking {
            OrderRequests.requestOrderGeneralReceiving(OrderGeneralReceivingRequestModel(driverId = "u1", orderId = "7001", undertakeAmount = amount))
        }
        take("10")
        val hall = Robolectric.buildActivity(GrabOrdersActivity::class.java).setup().get()
        val rv = hall.findViewById<RecyclerView>(R.id.data_rv)
        await { rv.adapter?.itemCount == 3 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("共33吨/余23吨", row.findViewById<TextView>(R.id.car_info_tv).text.toString())
        clickGap() // the grab button takes one click a second, counted across the whole app
        row.findViewById<View>(R.id.grab_orders_tv).performClick()
        await { (topPop(hall).findViewById<TextView?>(R.id.car_number_text_tv)?.text ?: "") == "鲁A12345" }
        val amount = hall.findViewById<EditText>(R.id.transportation_number_et)
        assertEquals("承接数量不能大于货物数量", toastAfter { amount.setText("24"); topPop(hall).findViewById<View>(R.id.ok_tv).performClick() })
        assertEquals("承接数量不能大于剩余数量", (runCatching { take("24") }.exceptionOrNull() as BQException).message)
    }

    /** The hall asks for 10 orders a page; a driver who drags the list past its last row gets the next page. */
    @Test
    fun draggingPastTheLastRowLoadsTheNextPage() {
        val orders = server.state.docs("order")
        val first = orders.first()
        (1..9).forEach { orders.add(JsonObject(first + mapOf("id" to JsonPrimitive("71$it"), "orderId" to JsonPrimitive("71$it"), "cargoName" to JsonPrimitive("货物$it")))) }
        val hall = Robolectric.buildActivity(GrabOrdersActivity::class.java).setup().get()
        val rv = hall.findViewById<RecyclerView>(R.id.data_rv)
        await { rv.adapter?.itemCount == 10 }
        val screen = hall.window.decorView
        fun touch(action: Int, y: Float) =
            screen.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, screen.width / 2f, y, 0))
        // A row is taller than the screen here: the driver drags the list up, from the bottom of the screen to its upper third,
        // again and again, to its end and on past it.
        val (from, to) = screen.height - 20f to screen.height / 3f
        var drags = 0
        while (rv.adapter?.itemCount == 10 && drags++ < 60) {
            touch(MotionEvent.ACTION_DOWN, from)
            (1..20).forEach { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); touch(MotionEvent.ACTION_MOVE, from + (to - from) * it / 20) }
            touch(MotionEvent.ACTION_UP, to)
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        }
        await { rv.adapter?.itemCount == 12 }
        rv.scrollToPosition(11)
        await { rv.findViewHolderForAdapterPosition(11) != null }
        assertEquals("货物9 | 煤炭及制品 | 预付500.0元", rv.findViewHolderForAdapterPosition(11)!!.itemView.findViewById<TextView>(R.id.goods_info_tv).text.toString())
    }
}
