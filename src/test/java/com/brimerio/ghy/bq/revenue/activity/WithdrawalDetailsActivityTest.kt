package com.brimerio.ghy.bq.revenue.activity

import bqtest.logIn
import android.content.Intent
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.BqApp
import com.renvenia.common.UserIdentifier
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import router.ARouterHolder

/** The bills of one withdrawal are listed on its details screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WithdrawalDetailsActivityTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800138000"

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        ARouterHolder.init(RuntimeEnvironment.getApplication())
        BqApp.myApplicationContext = RuntimeEnvironment.getApplication()
        runBlocking {
            logIn(server, UserIdentifier.DRIVER, phone)
        }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun billsOfTheWithdrawalAreListed() {
        for ((id, enterprise) in listOf("b1" to "e1", "b2" to "e2")) server.state.docs("withdrawDetail").add(buildJsonObject {
            put("billId", id); put("enterpriseId", enterprise); put("transportNumber", "YD$id"); put("settlementAmount", 800.0)
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), WithdrawalDetailsActivity::class.java).putExtra("enterpriseId", "e1")
        val rv = Robolectric.buildActivity(WithdrawalDetailsActivity::class.java, intent).setup().get().mBinding.dataRv
        bqtest.awaitSoft(0) { rv.adapter!!.itemCount > 0 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        assertEquals(1, rv.adapter!!.itemCount)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("YDb1", row.findViewById<android.widget.TextView>(com.brimerio.ghy.bq.R.id.order_number_tv).text.toString())
    }

    @Test
    fun aFuelBillWithoutSettlementAmountIsListed() {
        server.state.docs("withdrawDetail").add(buildJsonObject {
            put("billId", "b3"); put("enterpriseId", "e1"); put("transportNumber", "YDb3"); put("fuelAmount", "50")
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), WithdrawalDetailsActivity::class.java).putExtra("enterpriseId", "e1")
        val rv = Robolectric.buildActivity(WithdrawalDetailsActivity::class.java, intent).setup().get().mBinding.dataRv
        bqtest.awaitSoft(0) { rv.adapter!!.itemCount > 0 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("+￥50", row.findViewById<android.widget.TextView>(com.brimerio.ghy.bq.R.id.other_money_number_tv).text.toString())
    }
}
