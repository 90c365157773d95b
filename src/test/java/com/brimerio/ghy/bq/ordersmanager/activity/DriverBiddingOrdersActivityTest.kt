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
}
