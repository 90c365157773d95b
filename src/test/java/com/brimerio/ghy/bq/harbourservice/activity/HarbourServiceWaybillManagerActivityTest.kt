package com.brimerio.ghy.bq.harbourservice.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bqserver.BackendStandIn
import bqtest.await
import bqtest.logIn
import bqtest.routeFrom
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.harbourservice.fragment.WaybillInvalidFragment
import com.brimerio.ghy.bq.search.activity.SearchActivity
import com.renvenia.common.UserIdentifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The port-service waybill screen as its manifest line opens it lists the driver's waybills (each row shows its waybill's number, car and addresses), and its search comes back to the list. */
@RunWith(RobolectricTestRunner::class)
class HarbourServiceWaybillManagerActivityTest {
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
    fun listsTheDriversWaybillsAndTheSearchNarrowsThem() {
        val screen = Robolectric.buildActivity(HarbourServiceWaybillManagerActivity::class.java,
            Intent(app, HarbourServiceWaybillManagerActivity::class.java)).setup().get()
        await { screen.mBinding.tabsView.tabCount == 4 }
        // the first tab, 运作单, lists the waybills under way (statuses 2, 3, 4)
        lateinit var page: WaybillInvalidFragment
        await { screen.supportFragmentManager.fragments.filterIsInstance<WaybillInvalidFragment>().firstOrNull { it.statusList == "2,3,4" }?.also { page = it }?.listData?.size == 2 }
        // each row shows its waybill: its number, its car and where it loads
        val rv = page.requireView().findViewById<RecyclerView>(R.id.data_rv)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("YD202612140001  复制", row.findViewById<TextView>(R.id.waybill_number_tv).text.toString())
        assertEquals("鲁A12345", row.findViewById<TextView>(R.id.car_info_tv).text.toString())
        val loading = row.findViewById<RecyclerView>(R.id.address_data_rv).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("装 山西省太原市小店区", listOf(R.id.address_type_tv, R.id.address_text_tv).joinToString(" ") { loading.findViewById<TextView>(it).text })

        screen.mBinding.searchView.performClick()
        var asked: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        await { shadowOf(screen).nextStartedActivityForResult?.also { asked = it } != null }
        assertEquals("waybillHarbourService", asked!!.intent.getStringExtra("pageKey"))
        val search = Robolectric.buildActivity(SearchActivity::class.java, asked!!.intent).setup().get()
        search.mBinding.carNumberEd.setText("鲁B99999")
        search.mBinding.searchTv.performClick()
        shadowOf(screen).receiveResult(asked!!.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        await { page.listData.isEmpty() }
    }
}
