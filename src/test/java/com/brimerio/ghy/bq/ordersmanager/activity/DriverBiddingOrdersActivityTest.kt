package com.brimerio.ghy.bq.ordersmanager.activity

import bqtest.await
import bqtest.logIn
import android.view.View
import android.widget.EditText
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

/** Job 50: a driver lists the bidding orders and finds one by its number. */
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

    /** Job 50: a bidding order's details show its places and cargo; the cargo list behind 抢单 holds its cargo. */
    @Test
    fun theBiddingOrdersDetailsAndCargoListAreItsOwn() {
        router.ARouterHolder.init(org.robolectric.RuntimeEnvironment.getApplication())
        fun <T : android.app.Activity> open(type: Class<T>) = Robolectric.buildActivity(type,
            android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), type).putExtra("detailsJson", """{"orderId":"7001"}""")).setup().get()
        val details = open(OrderBiddingDetailsActivity::class.java)
        await { details.mBinding.navigationView.fromTv.text.toString() == "山西省太原市小店区" }
        assertEquals("3960元", details.mBinding.waybillGoodsLayout.goodsAmountTextTv.text.toString())
        assertEquals("动力煤", details.mBinding.waybillGoodsLayout.goodsViewTitleTv.text.toString())
        val cargo = runBlocking { com.renvenia.commonLibrary.order.OrderRequests.requestOrderBiddingCargoList("7001") }.entrustCargoList!!
        assertEquals(listOf("动力煤"), cargo.map { it.name })
    }
}
