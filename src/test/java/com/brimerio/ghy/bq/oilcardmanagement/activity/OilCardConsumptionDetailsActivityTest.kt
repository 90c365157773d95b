package com.brimerio.ghy.bq.oilcardmanagement.activity

import bqtest.logIn
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import bqserver.BackendStandIn
import bqserver.text
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.oilcardmanagement.frgment.IncomeExpensesFragment
import com.brimerio.ghy.bq.oilcardmanagement.pop.OilOrderRefundPop
import com.lxj.xpopup.XPopup
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.oil.OilIncomeExpendHistoryModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import com.brimerio.ghy.bq.BqApp
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import router.ARouterHolder

/** Job 88: a fuel order's consumption details from the stand-in; a refund needs a reason and reaches the order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OilCardConsumptionDetailsActivityTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800000000"

    @Before
    fun start() = runBlocking {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        BqApp.myApplicationContext = RuntimeEnvironment.getApplication()
        ARouterHolder.init(RuntimeEnvironment.getApplication())
        logIn(server, UserIdentifier.DRIVER, phone)
        server.state.docs("fuelOrder").add(JsonObject(mapOf("id" to JsonPrimitive("501"), "cardTradeStationId" to JsonPrimitive(501),
            "stationName" to JsonPrimitive("中石化济南历下加油站"), "oilNumber" to JsonPrimitive("0#"), "status" to JsonPrimitive(2),
            "quantity" to JsonPrimitive(10), "driverPayAmount" to JsonPrimitive(73.5))))
        Unit
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun idle() = repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    @Test
    fun showsTheOrderOfTheStandIn() {
        val intent = Intent(RuntimeEnvironment.getApplication(), OilCardConsumptionDetailsActivity::class.java)
            .putExtra("cardTradeStationId", "501")
        val activity = Robolectric.buildActivity(OilCardConsumptionDetailsActivity::class.java, intent).setup().get()
        idle()
        assertEquals("中石化济南历下加油站", activity.mBinding.oilNameTextTv.text.toString())
    }

    @Test
    fun refundNeedsAReasonThenReachesTheOrder() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = IncomeExpensesFragment("9001", "1", "1", 1)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val pop = OilOrderRefundPop(host)
        XPopup.Builder(host).asCustom(pop).show()
        pop.findViewById<TextView>(R.id.ok_tv).performClick()
        idle()
        assertEquals("请输入退单原因", ShadowToast.getTextOfLatestToast())
        fragment.submitRefundAppeal(OilIncomeExpendHistoryModel(cardTradeStationId = 501), "加错油号")
        idle()
        assertEquals("加错油号", server.state.docs("fuelOrder").single().text("refundReason"))
    }
}
