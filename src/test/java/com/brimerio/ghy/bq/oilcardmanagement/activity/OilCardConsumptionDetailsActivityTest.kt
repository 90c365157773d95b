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
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import bqserver.BackendStandIn
import bqserver.text
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.oilcardmanagement.frgment.IncomeExpensesFragment
import com.renvenia.common.UserIdentifier
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonElement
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

/** A fuel order's consumption details and verification code, a freight income's and a transfer's details from the stand-in; a refund needs a reason and puts the order under review. */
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
        await(100) { activity.mBinding.oilNameTextTv.text.isNotEmpty() }
        assertEquals("中石化济南历下加油站", activity.mBinding.oilNameTextTv.text.toString())
    }

    @Test
    fun theCardsRecordsShowAgainWhenTheHostIsRecreated() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, IncomeExpensesFragment("9001", "1", "1", 1)).commitNow()
        val rows = host.recreate().get().findViewById<RecyclerView>(R.id.data_rv)
        await { (rows.adapter?.itemCount ?: 0) > 0 }
    }

    /** A row of a list: scrolled to and laid out, as a row fills the list one at a time. */
    private fun RecyclerView.row(i: Int): View {
        scrollToPosition(i)
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The stand-in's order 501 with [fields]. */
    private fun order(vararg fields: Pair<String, JsonElement>) = server.state.docs("fuelOrder").let { it[0] = JsonObject(it[0] + fields) }

    /** From the start: 申请退款 on a paid order's row needs a reason, then the order waits for review (待审核) with no refund offered. */
    @Test
    fun aRefundNeedsAReasonThenPutsTheOrderUnderReview() { // the order paid after the card's seeded income (2026-12-14), so listed above it
        order("cardNumber" to JsonPrimitive("9001"), "energyType" to JsonPrimitive(1), "createTime" to JsonPrimitive("2026-12-15 08:00:00"))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, IncomeExpensesFragment("9001", "1", "1", 1)).commitNow()
        val rows = host.findViewById<RecyclerView>(R.id.data_rv)
        await { rows.adapter!!.itemCount == 2 }
        fun status() = rows.row(0).findViewById<TextView>(R.id.order_status_tv).text.toString()
        assertEquals("已完成", status())
        rows.row(0).findViewById<View>(R.id.apply_refund_tv).performClick()
        val pop = host.window.decorView
        await { pop.findViewById<View?>(R.id.ok_tv)?.isShown == true }
        pop.findViewById<View>(R.id.ok_tv).performClick()
        idle()
        assertEquals("请输入退单原因", ShadowToast.getTextOfLatestToast())
        pop.findViewById<EditText>(R.id.edit).setText("加错油号")
        pop.findViewById<View>(R.id.ok_tv).performClick()
        await { status() == "待审核" }
        assertEquals(View.GONE, rows.row(0).findViewById<View>(R.id.apply_refund_tv).visibility)
        assertEquals("加错油号", server.state.docs("fuelOrder").single().text("refundReason"))
    }

    /** From the start: a paid order verified at the station shows its code with the seconds it is valid; 刷新 draws a fresh code, valid again. */
    @Test
    fun aVerifiedOrdersCodeShowsAndRefreshes() {
        order("showVerificationCertificate" to JsonPrimitive(2))
        val intent = Intent(RuntimeEnvironment.getApplication(), OilCardConsumptionDetailsActivity::class.java).putExtra("cardTradeStationId", "501")
        val controller = Robolectric.buildActivity(OilCardConsumptionDetailsActivity::class.java, intent).setup()
        val page = controller.get().mBinding
        fun left() = Regex("\\((\\d+)s\\)").find(page.qrcodeTimeTv.text)?.groupValues?.get(1)?.toInt() ?: 0
        fun code() = server.state.docs("fuelOrder").single().text("verificationUrl")
        await { page.qrcodeView.visibility == View.VISIBLE && left() > 0 }
        val first = code()
        await { left() in 1..58 } // some of its time has gone
        val before = left()
        page.qrcodeRefreshTv.performClick()
        await { code() != first }
        await { page.qrcodeView.visibility == View.VISIBLE && left() > before } // the fresh code's time
        assertEquals(View.GONE, page.qrcodeErrorTv.visibility)
        controller.pause().stop().destroy()
    }

    /** From the start: a card's (seeded) freight income opens with its waybill and the fuel part of its freight, a transfer with its payee. */
    @Test
    fun incomeAndTransferRowsOpenTheirDetails() {
        routeFrom(RuntimeEnvironment.getApplication())
        val me = server.state.accounts[phone]!!.id
        fun trade(vararg fields: Pair<String, Any>) = server.state.docs("oilTrade").add(buildJsonObject {
            put("id", server.state.nextId()); put("identifyNumber", server.state.nextId()); put("cardNumber", "9001"); put("energyType", 1)
            put("expenseDate", "${YearMonth.now()}-02 09:00:00"); put("dateTime", YearMonth.now().toString()); put("_owner", me)
            for ((k, v) in fields) if (v is Number) put(k, v) else put(k, v.toString())
        })
        trade("incomeExpenditureType" to 2, "transactionType" to 2, "transactionTypeValue" to "转出", "payeeCardNumber" to "9002",
            "payeeUserName" to "李四", "expenseAmount" to 100.0, "expenseDate" to "2026-12-01 09:00:00", "dateTime" to "2026-12") // before the income
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, IncomeExpensesFragment("9001", "1", "1", 1)).commitNow()
        val rows = host.findViewById<RecyclerView>(R.id.data_rv)
        await { rows.adapter!!.itemCount == 2 }
        fun row(i: Int) = rows.row(i)

        row(0).performClick() // the income, newest
        val income = Robolectric.buildActivity(OilCardIncomeDetailsActivity::class.java, nextStarted()).setup().get()
        await { income.mBinding.payAmountTextTv.text.toString() == "800.0元" }
        assertEquals(listOf("13m/重型半挂牵引车", "531902845710666"), listOf(income.mBinding.carTypeTextTv, income.mBinding.oppositeAccountTextTv).map { it.text.toString() })
        assertEquals("运费（油卡）", income.mBinding.waybillAmountInfoTv.text.toString())
        assertEquals("800.0元", income.mBinding.paymentOilCardTextTv.text.toString())

        row(1).performClick()
        val transfer = Robolectric.buildActivity(OilCardTransferAccountsDetailsActivity::class.java, nextStarted()).setup().get()
        await { transfer.mBinding.payAmountTextTv.text.toString() == "-100.0" }
        assertEquals("9002", transfer.mBinding.transferOilCardTextTv.text.toString())
    }

    /** A transfer the card's records do not hold (none come back) opens on the payment labels, not a crash. */
    @Test
    fun aTransferWithNoRecordsOpensEmpty() {
        val intent = Intent(RuntimeEnvironment.getApplication(), OilCardTransferAccountsDetailsActivity::class.java)
            .putExtra("identifyNumber", "999").putExtra("incomeExpenditureType", "2")
        val page = Robolectric.buildActivity(OilCardTransferAccountsDetailsActivity::class.java, intent).setup().get().mBinding
        await { page.payOilCardTitleTv.text.toString() == "付款油卡" }
    }
}
