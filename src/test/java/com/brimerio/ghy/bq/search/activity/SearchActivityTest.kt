package com.brimerio.ghy.bq.search.activity

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The region picker walks province, city and district from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() { server = BackendStandIn.start() }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun Activity.pick(name: String) {
        val rv = findViewById<RecyclerView>(R.id.data_rv)
        var row: android.view.View? = null
        bqtest.awaitSoft {
            rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
            row = (0 until (rv.adapter?.itemCount ?: 0)).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView }
                .firstOrNull { it.findViewById<TextView>(R.id.item_title_tv).text.toString() == name }
            row != null
        }
        (row ?: throw AssertionError("no row $name")).performClick()
    }

    @Test
    fun picksProvinceCityAndDistrictAndReturnsThem() {
        val controller = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<TextView>(R.id.from_address_ed).performClick()
        activity.pick("山东省"); activity.pick("青岛市"); activity.pick("黄岛区")
        assertEquals("山东省青岛市黄岛区", activity.findViewById<TextView>(R.id.from_address_ed).text.toString())

        activity.findViewById<android.view.View>(R.id.search_tv).performClick()
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("青岛市", result.getStringExtra("fromCity"))
        assertEquals("黄岛区", result.getStringExtra("fromArea"))
    }
}
