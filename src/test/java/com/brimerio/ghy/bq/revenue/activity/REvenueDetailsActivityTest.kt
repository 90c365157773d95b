package com.brimerio.ghy.bq.revenue.activity

import bqtest.logIn
import android.widget.EditText
import android.widget.TextView
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.mine.adapter.BillAmountAdapter
import com.renvenia.commonLibrary.billing.BillSettleModel
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The driver's settled bills on the revenue screen, narrowed by the filter's plate. */
@RunWith(RobolectricTestRunner::class)
class REvenueDetailsActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = BackendStandIn.start()
        logIn(server)
        val me = server.state.accounts["13800138000"]!!.id
        for ((id, plate) in listOf("b1" to "京A12345", "b2" to "京A12345", "b3" to "沪B54321")) server.state.docs("billing").add(buildJsonObject {
            put("id", id); put("billId", id); put("vehiclePlate", plate); put("settlementAmount", 1200.5); put("_owner", me)
        })
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    /** Opens the screen with the stand-in's bill answers held until its two pages exist: on a device the pages come with the
     *  first frame, before any answer; an answer that comes first is dropped (the page makes its list when its view is made). */
    private fun open(): REvenueDetailsActivity = synchronized(server.state.docs("billing")) {
        Robolectric.buildActivity(REvenueDetailsActivity::class.java).setup().get().also { a -> bqtest.await(50) { a.fragmentList.all { it.view != null } } }
    }

    private fun REvenueDetailsActivity.settledRows(rows: Int): Int {
        bqtest.awaitSoft(50) { fragmentList[0].view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.data_rv)?.adapter?.itemCount == rows }
        return fragmentList[0].view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.data_rv)?.adapter?.itemCount ?: -1
    }

    @Test
    fun settledBillsAreListedAndFilteredByPlate() {
        val activity = open()
        activity.settledRows(3)
        activity.mBinding.filterLl.performClick()
        ShadowLooper.idleMainLooper()
        activity.findViewById<EditText>(R.id.carEt).setText("京A12345")
        activity.findViewById<TextView>(R.id.queryTv).performClick()
        assertEquals(2, activity.settledRows(2))
    }

    /** The totals count the bills and withdrawals held: settled and withdrawn amounts, then the list's count and sum. */
    @Test
    fun totalsAreComputedFromTheBillsHeld() {
        server.state.docs("withdrawRecord").add(buildJsonObject {
            put("id", "w1"); put("amount", "1000"); put("status", 1); put("_owner", server.state.accounts["13800138000"]!!.id)
        })
        val activity = open()
        activity.settledRows(3)
        bqtest.await { activity.mBinding.settlementTitlenumberTv.text.toString() == "￥3601.50" }
        assertEquals("￥1000.00", activity.mBinding.notSettlementTitlenumberTv.text.toString())
        val total = activity.fragmentList[0].view!!.findViewById<TextView>(R.id.topTitleTv)
        bqtest.await { total.text.toString() == "统计：3条 | ￥3601.5" }
    }

    /** On the account bill screen's list, a bill with its fuel amount but no settlement amount yet shows the fuel amount. */
    @Test
    fun billWithFuelAmountButNoSettlementAmountShowsTheFuel() {
        val context = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val adapter = BillAmountAdapter(context).apply { setData(mutableListOf(BillSettleModel(transportNumber = "YD1", fuelAmount = 300.0))) }
        val holder = adapter.onCreateViewHolder(android.widget.FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("+￥300.00", holder.itemView.findViewById<TextView>(R.id.other_money_number_tv).text.toString())
    }
}
