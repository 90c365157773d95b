package com.brimerio.ghy.bq.combinedtransport

import android.content.Intent
import bqserver.BackendStandIn
import bqtest.await
import bqtest.logIn
import bqtest.routeFrom
import com.brimerio.ghy.bq.waybillmanager.fragment.WaybillInvalidFragment
import com.renvenia.common.UserIdentifier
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

/** The combined-transport screen as its manifest line opens it lists the stand-in's waybills under its tabs. */
@RunWith(RobolectricTestRunner::class)
class CombinedTransportActivityTest {
    private lateinit var server: BackendStandIn
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = BackendStandIn.start()
        logIn(server, UserIdentifier.DRIVER, "13800000000")
        routeFrom(app)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun tabsListTheDriversWaybills() {
        server.state.docs("waybill").add(JsonObject(server.state.docs("waybill").first() + mapOf("id" to JsonPrimitive("9009"), "status" to JsonPrimitive(5))))
        val screen = Robolectric.buildActivity(CombinedTransportActivity::class.java, Intent(app, CombinedTransportActivity::class.java)).setup().get()
        assertEquals("运单中", screen.mBinding.operationOrderRb.text.toString())
        // 运单中 lists the waybills under way (statuses 2, 3, 4), 已结束 the finished ones (5)
        fun page(status: String) = screen.supportFragmentManager.fragments.filterIsInstance<WaybillInvalidFragment>()
            .firstOrNull { it.arguments?.getString("statusList") == status }
        await { page("2,3,4")?.listData?.size == 2 }
        screen.mBinding.finishOrderRb.performClick()
        assertEquals(1, screen.mBinding.viewPager2.currentItem)
        await { page("5")?.listData?.size == 1 }
    }
}
