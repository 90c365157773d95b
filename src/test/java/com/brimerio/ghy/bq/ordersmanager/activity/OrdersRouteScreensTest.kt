package com.brimerio.ghy.bq.ordersmanager.activity

import bqtest.routeFrom
import bqtest.await
import bqtest.logIn
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.router.path.openCaptainOrdersActivity
import com.renvenia.common.UserIdentifier
import com.tencent.mmkv.MMKV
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

/** Jobs 42 and 50 by the routes of the orders group: the captain's order hall from home, a bidding order's details from the list. */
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
}
