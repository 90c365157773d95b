package com.brimerio.ghy.bq.oilcardmanagement.activity

import bqtest.await
import bqtest.logIn
import bqtest.nextStarted
import bqtest.routeFrom
import androidx.recyclerview.widget.RecyclerView
import java.time.YearMonth
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import android.content.Intent
import android.view.View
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

/** Job 88: a fuel order's consumption details, a freight income's and a transfer's details from the stand-in; a refund needs a reason and reaches the order. */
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

    /** Job 88 from the start: a card's freight income opens with its waybill and the fuel part of its freight, a transfer with its payee. */
    @Test
    fun incomeAndTransferRowsOpenTheirDetails() {
        routeFrom(RuntimeEnvironment.getApplication())
        val me = server.state.accounts[phone]!!.id
        fun trade(vararg fields: Pair<String, Any>) = server.state.docs("oilTrade").add(buildJsonObject {
            put("id", server.state.nextId()); put("identifyNumber", server.state.nextId()); put("cardNumber", "9001"); put("energyType", 1)
            put("expenseDate", "${YearMonth.now()}-02 09:00:00"); put("dateTime", YearMonth.now().toString()); put("_owner", me)
            for ((k, v) in fields) if (v is Number) put(k, v) else put(k, v.toString())
        })
        trade("incomeExpenditureType" to 1, "transactionType" to 3, "transactionTypeValue" to "运费收入", "waybillNumber" to "YD202612140001",
            "waybillSettlementType" to 2, "waybillSettlementTypeName" to "油卡", "expenseAmount" to 800.0)
        trade("incomeExpenditureType" to 2, "transactionType" to 2, "transactionTypeValue" to "转出", "payeeCardNumber" to "9002",
            "payeeUserName" to "李四", "expenseAmount" to 100.0, "expenseDate" to "${YearMonth.now()}-01 09:00:00")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, IncomeExpensesFragment("9001", "1", "1", 1)).commitNow()
        val rows = host.findViewById<RecyclerView>(R.id.data_rv)
        await { rows.adapter!!.itemCount == 2 }
        fun row(i: Int) = rows.apply { // a row fills the list: scrolled to, one at a time
            scrollToPosition(i)
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }.findViewHolderForAdapterPosition(i)!!.itemView

        row(0).performClick() // the income, newest
        val income = Robolectric.buildActivity(OilCardIncomeDetailsActivity::class.java, nextStarted()).setup().get()
        await { income.mBinding.payAmountTextTv.text.toString() == "800.0元" }
        assertEquals("13m/重型半挂牵引车", income.mBinding.carTypeTextTv.text.toString())
        assertEquals("运费（油卡）", income.mBinding.waybillAmountInfoTv.text.toString())
        assertEquals("800.0元", income.mBinding.paymentOilCardTextTv.text.toString())

        row(1).performClick()
        val transfer = Robolectric.buildActivity(OilCardTransferAccountsDetailsActivity::class.java, nextStarted()).setup().get()
        await { transfer.mBinding.payAmountTextTv.text.toString() == "-100.0" }
        assertEquals("9002", transfer.mBinding.transferOilCardTextTv.text.toString())
    }
}
