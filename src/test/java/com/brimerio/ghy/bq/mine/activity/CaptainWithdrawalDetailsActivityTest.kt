package com.brimerio.ghy.bq.mine.activity

import bqtest.nextStarted
import android.content.Intent
import android.widget.TextView
import bqserver.BackendStandIn
import bqtest.await
import bqtest.logIn
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.mine.fragment.OtherSettlementFragment
import com.brimerio.ghy.bq.router.path.openCaptainWithdrawalActivity
import com.renvenia.common.UserIdentifier
import com.tencent.mmkv.MMKV
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.ARouterHolder

/** A captain's paid withdrawal records, and the bills of one record on its details screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CaptainWithdrawalDetailsActivityTest {
    private lateinit var server: BackendStandIn
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(app)
        ARouterHolder.init(app)
        BqApp.myApplicationContext = app
        logIn(server, UserIdentifier.CAPTAIN, "13800138000")
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }


    @Test
    fun paidRecordsAreListedAndOneOpensItsBills() {
        for ((id, status) in listOf("e1" to 1, "e2" to 2)) server.state.docs("withdrawRecord").add(buildJsonObject {
            put("id", "w$id"); put("enterpriseId", id); put("invoiceCode", "FP$id"); put("actualAmount", 800.0); put("status", status)
        })
        for ((bill, enterprise) in listOf("b1" to "e1", "b2" to "e2")) server.state.docs("withdrawDetail").add(buildJsonObject {
            put("billId", bill); put("enterpriseId", enterprise); put("transportNumber", "YD$bill"); put("settlementAmount", 800.0)
        })
        openCaptainWithdrawalActivity()
        val activity = Robolectric.buildActivity(CaptainWithdrawalActivity::class.java, nextStarted()).setup().get()
        activity.mBinding.tabsView.getTabAt(4)!!.select()
        lateinit var paid: OtherSettlementFragment
        await { (activity.supportFragmentManager.findFragmentByTag("f4") as? OtherSettlementFragment)?.also { paid = it } != null }
        val rv = paid.mBinding.dataRv
        await { rv.adapter!!.itemCount > 0 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        assertEquals(1, rv.adapter!!.itemCount)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("FPe1", row.findViewById<TextView>(R.id.item1Tv).text.toString())

        row.performClick()
        val intent = nextStarted()
        assertEquals(CaptainWithdrawalDetailsActivity::class.java.name, intent.component!!.className)
        val details = Robolectric.buildActivity(CaptainWithdrawalDetailsActivity::class.java, intent).setup().get().mBinding.dataRv
        await { (details.adapter?.itemCount ?: 0) > 0 }
        details.measure(0, 0); details.layout(0, 0, 1080, 1920)
        assertEquals(1, details.adapter!!.itemCount)
        assertTrue(details.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.order_number_tv).text.startsWith("YDb1"))
    }
}
