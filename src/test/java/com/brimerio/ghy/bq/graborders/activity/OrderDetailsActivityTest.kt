package com.brimerio.ghy.bq.graborders.activity

import bqtest.await
import bqtest.logIn
import android.content.Intent
import android.view.View
import android.widget.TextView
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Job 40: a driver reads an order's details and asks for navigation to the pickup. */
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


    private fun open(orderId: String) = Robolectric.buildActivity(OrderDetailsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity::class.java)
            .putExtra("orderId", orderId).putExtra("hiddenButFlg", true)).setup().get()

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
}
