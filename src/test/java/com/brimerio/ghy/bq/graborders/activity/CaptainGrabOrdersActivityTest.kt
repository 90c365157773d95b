package com.brimerio.ghy.bq.graborders.activity

import bqtest.clickGap
import bqtest.topPop
import bqtest.await
import bqtest.logIn
import bqtest.nextStarted
import bqtest.tapByTouch
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.renvenia.common.UserIdentifier
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** A captain's order hall; grabbing for the fleet first asks for a driver. */
@RunWith(RobolectricTestRunner::class)
class CaptainGrabOrdersActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() = runBlocking {
        server = BackendStandIn.start()
        val phone = "13800000000"
        logIn(server, UserIdentifier.CAPTAIN, phone)
        Unit
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
        SessionManager.userIdentifier = UserIdentifier.DRIVER
    }


    /** On a small window the pop's form scrolls above 确定, which a tap reaches. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun hallListsOrdersAndGrabbingWithoutADriverIsRefused() {
        val pop = grabPop(Robolectric.buildActivity(CaptainGrabOrdersActivity::class.java).setup().get())
        // the confirm button takes one click a second (ViewDoubleCheck, wall clock); the main looper runs meanwhile
        clickGap()
        tapByTouch(pop.findViewById(R.id.ok_tv))
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertEquals("请选择司机", ShadowToast.getTextOfLatestToast())
    }

    /** The pop's pickers list the captain's bound driver (not one still 申请中) and vehicle; 确定 assigns the picked ones. The 二维码 tab shows: no code is made yet. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun theCaptainAssignsAPickedDriverAndVehicle() {
        logIn(server, UserIdentifier.DRIVER, "13700000002")
        val driver = server.state.accounts["13700000002"]!!.apply { profile["driverName"] = JsonPrimitive("李司机") }
        logIn(server, UserIdentifier.CAPTAIN, "13800138000") // a captain's account, whose vehicles are his fleet's
        val me = JsonPrimitive(server.state.accounts["13800138000"]!!.id)
        // a driver the captain applied to bind who has not accepted yet, then the bound one
        server.state.docs("driverManagement").add(JsonObject(mapOf("_owner" to me, "id" to JsonPrimitive("4"), "driverId" to JsonPrimitive("u9"),
            "driverName" to JsonPrimitive("王司机"), "driverPhone" to JsonPrimitive("13700000003"), "status" to JsonPrimitive("申请中"))))
        server.state.docs("driverManagement").add(JsonObject(mapOf("_owner" to me, "id" to JsonPrimitive("5"), "driverId" to JsonPrimitive(driver.id),
            "driverName" to JsonPrimitive("李司机"), "driverPhone" to JsonPrimitive("13700000002"), "status" to JsonPrimitive("已绑定"))))
        server.state.docs("vehicle").add(JsonObject(mapOf("_owner" to me, "id" to JsonPrimitive("8"), "plateNumber" to JsonPrimitive("鲁A12345"))))
        val hall = Robolectric.buildActivity(CaptainGrabOrdersActivity::class.java).setup().get()
        val pop = grabPop(hall)
        for ((row, shown) in listOf(R.id.driver_text_tv to "李司机", R.id.car_text_tv to "鲁A12345")) {
            tapByTouch(pop.findViewById(row))
            // the picker over the hall (the hall's own list is the content's first child), once its first row is in
            val content = hall.findViewById<ViewGroup>(android.R.id.content)
            var picker: View? = null
            await { (1 until content.childCount).map { content.getChildAt(it) }.lastOrNull { it.findViewById<RecyclerView?>(R.id.data_rv)
                ?.findViewHolderForAdapterPosition(0) != null }.also { picker = it } != null }
            assertEquals(1, picker!!.findViewById<RecyclerView>(R.id.data_rv).adapter!!.itemCount) // the driver 申请中 is not offered
            tapByTouch(picker!!.findViewById<RecyclerView>(R.id.data_rv).findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.select_iv))
            tapByTouch(picker!!.findViewById(R.id.ok_tv))
            await { pop.findViewById<TextView>(row).text.toString() == shown && topPop(hall) === pop }
        }
        assertTrue(pop.findViewById<View>(R.id.tab_view).isShown)
        pop.findViewById<EditText>(R.id.transportation_number_et).setText("10")
        clickGap()
        tapByTouch(pop.findViewById(R.id.ok_tv))
        await { topPop(hall) !== pop }
        val before = server.state.docs("waybill").size
        tapByTouch(topPop(hall).findViewById(R.id.ok_tv)) // 是否确认抢单
        await { server.state.docs("waybill").size > before }
        val waybill = server.state.docs("waybill").last()
        assertEquals(listOf(driver.id, "李司机", "8", "鲁A12345"), listOf("driverId", "driverName", "vehicleId", "vehiclePlate").map { (waybill[it] as JsonPrimitive).content })
        // the app's answer to the take: its success screen
        assertEquals(GrabOrdersSuccessActivity::class.java.name, nextStarted().component!!.className)
    }

    /** The 二维码 tab's 确定 makes the captain's code of the order, and the success page says so and shows the code. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun theCaptainMakesTheOrdersCode() {
        val hall = Robolectric.buildActivity(CaptainGrabOrdersActivity::class.java).setup().get()
        val pop = grabPop(hall)
        tapByTouch(pop.findViewById(R.id.select_qrcode_view))
        clickGap()
        tapByTouch(pop.findViewById(R.id.ok_tv))
        await { topPop(hall) !== pop }
        tapByTouch(topPop(hall).findViewById(R.id.ok_tv)) // 是否生成二维码
        var next: android.content.Intent? = null
        await { org.robolectric.Shadows.shadowOf(hall).nextStartedActivity?.also { next = it } != null }
        assertEquals(1, server.state.docs("captainQrcode").size)
        val page = Robolectric.buildActivity(GrabOrdersSuccessActivity::class.java, next).setup().get()
        assertEquals("指派二维码已生成", page.findViewById<TextView>(R.id.success_info_tv).text.toString())
        tapByTouch(page.findViewById(R.id.look_qrcode_tv))
        await { topPop(page).findViewById<android.widget.ImageView?>(R.id.qrcode_iv) != null }
    }

    /** The grab pop of the hall's first order. */
    private fun grabPop(hall: android.app.Activity): View {
        val rv = hall.findViewById<RecyclerView>(R.id.data_rv)
        await { rv.adapter?.itemCount == 3 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.grab_orders_tv).performClick()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        return topPop(hall)
    }
}
