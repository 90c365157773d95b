package com.brimerio.ghy.bq.biddingmanager.activity

import bqtest.await
import bqtest.logIn
import bqtest.tapByTouch
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.HorizontalItemView
import com.renvenia.common.UserIdentifier
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** A captain searches the tenders, opens one and submits a bid price. */
@RunWith(RobolectricTestRunner::class)
class BiddingManagerActivityTest {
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
    }

    /** Runs the main looper until [done] holds: the requests answer on IO threads. */

    /** On a small window the details scroll: the captain drags the price field and 提交 up and taps them. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun captainSearchesOpensATenderAndBids() {
        val list = Robolectric.buildActivity(BiddingManagerActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.advanceRv)
        await { rv.adapter?.itemCount == 2 }
        list.findViewById<EditText>(R.id.biddingNumLlEt).setText("ZB20261200001")
        list.findViewById<View>(R.id.searchTv).performClick()
        await { rv.adapter?.itemCount == 1 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("ZB20261200001", row.findViewById<TextView>(R.id.biddingNumTv).text.toString())

        // The row's button opens /tenders/biddingManagerDetails with the tender's id (ARouter's
        // start goes through the support library, which the test class path lacks).
        val intent = Intent(list, BiddingManagerDetailsActivity::class.java).putExtra("id", "b1")
        val details = Robolectric.buildActivity(BiddingManagerDetailsActivity::class.java, intent).setup().get()
        val commit = details.findViewById<View>(R.id.commitBtn)
        await { commit.visibility == View.VISIBLE }
        // Each row shows the title of its field beside the tender's value (they read "null").
        val rows = listOf(R.id.cargoName, R.id.biddingNumber, R.id.phone).map {
            details.findViewById<HorizontalItemView>(it).itemView!!.run { "${title.text}${contentTv.text}" }
        }
        assertEquals(listOf("货物名称：煤炭", "竞标编号：ZB20261200001", "联系方式：13900000001"), rows)
        val price = details.findViewById<EditText>(R.id.biddingStatusInputContentEt)
        tapByTouch(price)
        price.setText("500")
        tapByTouch(commit)
        await { details.findViewById<View>(R.id.successCl).visibility == View.VISIBLE }
        assertEquals("500.0", server.state.docs("bidding").single { it["id"].toString() == "\"b1\"" }["biddingPrice"].toString())
    }

    @Test
    fun refusesAnEmptySearchAndANonPositivePrice() {
        val list = Robolectric.buildActivity(BiddingManagerActivity::class.java).setup().get()
        list.findViewById<View>(R.id.searchTv).performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())

        val details = Robolectric.buildActivity(BiddingManagerDetailsActivity::class.java).setup().get()
        details.findViewById<EditText>(R.id.biddingStatusInputContentEt).setText("0")
        details.findViewById<View>(R.id.commitBtn).performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("输入竞标价格不能小于等于0", ShadowToast.getTextOfLatestToast())
        assertFalse(server.state.docs("bidding").any { it.containsKey("biddingPrice") })
    }
}
