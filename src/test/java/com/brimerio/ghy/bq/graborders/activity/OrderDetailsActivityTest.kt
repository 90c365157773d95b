package com.brimerio.ghy.bq.graborders.activity

import bqtest.await
import bqtest.topPop
import bqtest.clickGap
import bqtest.logIn
import bqtest.tapByTouch
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.idlefish.flutterboost.FlutterBoost
import com.renvenia.common.UserIdentifier
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** A driver reads an order's details and asks for navigation to the pickup. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailsActivityTest {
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


    private fun open(orderId: String, hidden: Boolean = true) = Robolectric.buildActivity(OrderDetailsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity::class.java)
            .putExtra("orderId", orderId).putExtra("hiddenButFlg", hidden)).setup().get()


    @Test
    fun showsTheOrderAndNavigationNeedsAMapApp() {
        val page = open("7001")
        val from = page.findViewById<TextView>(R.id.from_tv)
        await { from.text.isNotEmpty() }
        assertEquals("山西省太原市小店区", from.text.toString())
        assertEquals("太原市小店区煤炭物流园", page.findViewById<TextView>(R.id.from_all_address_tv).text.toString())
        assertEquals("抢单", page.findViewById<TextView>(R.id.order_operate_tv).text.toString())

        // No map app is installed here: the pop's Gaode entry says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        page.findViewById<View>(R.id.from_navigation_tv).performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        page.findViewById<View>(R.id.gaode_tv).performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("请先安装高德地图！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPausedOrderIsSaidToBePaused() {
        val docs = server.state.docs("order")
        synchronized(docs) { docs[0] = JsonObject(docs[0] + ("status" to JsonPrimitive(2))) }
        val page = open("7001")
        await { page.findViewById<TextView>(R.id.from_tv).text.isNotEmpty() }
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("该订单已暂停！", ShadowToast.getTextOfLatestToast())
    }

    /** On a small window, by touch: the details open the grab pop; the driver closes it, taps 抢单 at the foot of the
     *  details, and in the grab pop, whose form scrolls above its buttons, 确认接单, then 确定 on the payee check: the order is taken. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun aDriverGrabsFromTheDetailsOnASmallWindow() {
        server.state.docs("vehicle").add(JsonObject(mapOf("id" to "8001", "vehicleId" to "8001", "driverId" to "u1",
            "driverName" to "测试司机", "vehiclePlate" to "鲁A12345", "currentPayee" to "测试司机").mapValues { JsonPrimitive(it.value) }))
        val page = open("7001", hidden = false)
        val loaded = { (topPop(page).findViewById<TextView?>(R.id.car_number_text_tv)?.text ?: "") == "鲁A12345" }
        await(loaded)
        tapByTouch(topPop(page).findViewById(R.id.cole_iv))
        tapByTouch(page.findViewById(R.id.order_operate_tv))
        await(loaded)
        topPop(page).findViewById<EditText>(R.id.transportation_number_et).setText("10")
        clickGap()
        tapByTouch(topPop(page).findViewById(R.id.ok_tv))
        await { topPop(page).findViewById<TextView?>(R.id.person_text_tv)?.isShown == true }
        val waybills = server.state.docs("waybill").size
        val pages = FlutterBoost.instance().openedPages.size
        tapByTouch(topPop(page).findViewById(R.id.ok_tv))
        // taken, the driver goes to the new waybill
        await { FlutterBoost.instance().openedPages.size > pages }
        assertEquals(waybills + 1, server.state.docs("waybill").size)
        assertEquals(JsonPrimitive("7001"), server.state.docs("waybill").last()["orderId"])
    }
}
