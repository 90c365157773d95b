package com.brimerio.ghy.bq.ordersmanager.activity

import bqtest.routeFrom
import bqtest.await
import bqtest.logIn
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.router.path.openCaptainOrdersActivity
import com.renvenia.common.UserIdentifier
import com.tencent.mmkv.MMKV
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
import router.ARouterHolder
import java.util.concurrent.TimeUnit

/** By the routes of the orders group: the captain's order hall from home, a bidding order's details from the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrdersRouteScreensTest {
    private lateinit var server: BackendStandIn
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(app)
        ARouterHolder.init(app)
        BqApp.myApplicationContext = app
        routeFrom(app)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
        SessionManager.userIdentifier = UserIdentifier.DRIVER
    }

    private fun next(): Intent {
        var next: Intent? = null
        await { next = shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun captainHallOpensByItsRouteAndRefusesADisabledCode() {
        logIn(server, UserIdentifier.CAPTAIN, "13800000000")
        openCaptainOrdersActivity()
        val route = next()
        assertEquals(CaptainOrdersActivity::class.java.name, route.component!!.className)
        val hall = Robolectric.buildActivity(CaptainOrdersActivity::class.java, route).setup().get()
        val rv = hall.findViewById<RecyclerView>(R.id.data_rv)
        await { rv.adapter?.itemCount == 3 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.qrcode_iv).performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("二维码已禁用！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun biddingOrderDetailsOpenFromTheListAndLeadToTheTake() {
        logIn(server, UserIdentifier.DRIVER, "13800000000")
        val list = Robolectric.buildActivity(DriverBiddingOrdersActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.data_rv)
        await { rv.adapter?.itemCount == 3 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val route = next()
        assertEquals(OrderBiddingDetailsActivity::class.java.name, route.component!!.className)
        val details = Robolectric.buildActivity(OrderBiddingDetailsActivity::class.java, route).setup().get()
        await { details.mBinding.orderOperateTv.text.toString() == "抢单" }
        details.mBinding.orderOperateTv.performClick()
        assertEquals(BiddingOrderListActivity::class.java.name, next().component!!.className)
    }

    /** With a 多车单 bid: from the list to the cargo's bid pop, which asks for a picked quantity, then sends the bid with it. */
    @Test
    fun aMultiCarBidIsSentWithAPickedQuantity() {
        logIn(server, UserIdentifier.DRIVER, "13800000000")
        server.state.docs("vehicle").add(JsonObject(mapOf("id" to "8001", "vehicleId" to "8001", "driverId" to "u1",
            "driverName" to "测试司机", "vehiclePlate" to "鲁A12345", "currentPayee" to "测试司机").mapValues { JsonPrimitive(it.value) }))
        val list = Robolectric.buildActivity(DriverBiddingOrdersActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.data_rv)
        await { rv.adapter?.itemCount == 3 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val details = Robolectric.buildActivity(OrderBiddingDetailsActivity::class.java, next()).setup().get()
        await { details.mBinding.orderOperateTv.text.toString() == "抢单" }
        details.mBinding.orderOperateTv.performClick()
        val cargo = Robolectric.buildActivity(BiddingOrderListActivity::class.java, next()).setup().get()
        val cargoRv = cargo.findViewById<RecyclerView>(R.id.data_rv)
        await { cargoRv.adapter?.itemCount == 1 }
        cargoRv.measure(0, 0); cargoRv.layout(0, 0, 1080, 1920)
        cargoRv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ok_tv).performClick()

        fun top() = cargo.findViewById<android.view.ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) }
        await { (top().findViewById<TextView?>(R.id.car_number_text_tv)?.text ?: "") == "——" }
        val bid = top()
        val quantity = bid.findViewById<TextView>(R.id.transportation_number_text_tv)
        bid.findViewById<View>(R.id.ok_tv).performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("请选择数量", ShadowToast.getTextOfLatestToast())

        quantity.performClick()
        await { top().findViewById<RecyclerView?>(R.id.selectNumRv)?.adapter != null }
        val picker = top().findViewById<RecyclerView>(R.id.selectNumRv)
        picker.measure(0, 0); picker.layout(0, 0, 1080, 1920)
        picker.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("2", quantity.text.toString())

        // Confirmed with car and payee, the bid goes out and its answer is shown.
        bid.findViewById<View>(R.id.ok_tv).performClick()
        await { top().findViewById<TextView?>(R.id.person_text_tv)?.isShown == true }
        assertEquals("测试司机", top().findViewById<TextView>(R.id.person_text_tv).text.toString())
        top().findViewById<View>(R.id.ok_tv).performClick()
        await { top().findViewById<TextView?>(R.id.info_tv)?.isShown == true }
    }
}
