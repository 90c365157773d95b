package com.brimerio.ghy.bq.oilcardmanagement.activity

import bqtest.await
import bqtest.logIn
import bqtest.nextStarted
import bqtest.routeFrom
import android.widget.TextView
import com.brimerio.ghy.bq.oilcardlist.activity.createFuelOrderCoroutine
import com.brimerio.ghy.bq.oilcardlist.activity.requestFuelPayment
import com.brimerio.ghy.bq.oilcardmanagement.frgment.IncomeExpensesFragment
import com.renvenia.commonLibrary.oil.CreateFuelOrderRequestModel
import com.renvenia.commonLibrary.oil.FuelPaymentRequestModel
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.renvenia.common.UserIdentifier
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import router.ARouterHolder

/** The oil card screen lists the driver's cards from the stand-in, or shows the empty view; a card's records list what was paid with it and its income. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OilCardManagementActivityTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800000000"

    @Before
    fun start() = runBlocking {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        ARouterHolder.init(RuntimeEnvironment.getApplication())
        logIn(server, UserIdentifier.DRIVER, phone)
        Unit
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun open(): OilCardManagementActivity {
        val activity = Robolectric.buildActivity(OilCardManagementActivity::class.java).setup().get()
        await(0) { activity.findViewById<RecyclerView>(R.id.data_rv).let { it.visibility == View.GONE || it.adapter!!.itemCount > 0 } }
        return activity
    }

    @Test
    fun listsTheDriversOilCards() {
        val rv = open().findViewById<RecyclerView>(R.id.data_rv)
        assertEquals(2, rv.adapter!!.itemCount) // the seeded diesel and gas cards
        assertEquals(View.VISIBLE, rv.visibility)
    }

    @Test
    fun noCardsShowsTheEmptyView() {
        logIn(server, UserIdentifier.DRIVER) // a new driver
        val activity = open()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.data_rv).visibility)
    }

    /** From the start: a card reported lost (挂失) is listed in its loss records with its number, the applying driver, the dates and its status. */
    @Test
    fun aCardReportedLostIsListedWithItsNumberAndApplicant() {
        routeFrom(RuntimeEnvironment.getApplication())
        val activity = open()
        val cards = activity.findViewById<RecyclerView>(R.id.data_rv)
        cards.measure(0, 0); cards.layout(0, 0, 1080, 1920)
        val loss = cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.loss_tv)
        loss.performClick() // no records yet: the loss pop asks first
        await { activity.window.decorView.findViewById<View?>(R.id.ok_tv)?.isShown == true }
        activity.window.decorView.findViewById<View>(R.id.ok_tv).performClick()
        await { server.state.docs("cardPhysical").isNotEmpty() }
        loss.performClick() // now the card's records open
        val records = Robolectric.buildActivity(OilCardLossActivity::class.java, nextStarted()).setup().get()
        val rows = records.findViewById<RecyclerView>(R.id.data_rv)
        await { rows.adapter!!.itemCount == 1 }
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        fun text(id: Int) = row.findViewById<TextView>(id).text.toString()
        assertEquals("9001", text(R.id.oil_card_id_text_tv))
        assertEquals("测试司机", text(R.id.loss_driver_text_tv))
        assertTrue(text(R.id.loss_time_text_tv).startsWith(java.time.LocalDate.now().toString()))
        assertEquals("", text(R.id.apply_time_text_tv)) // 办理时间: the platform has not handled it yet
        assertEquals("已申请", text(R.id.apply_status_text_tv)) // status 2
    }

    private fun amounts(tab: IncomeExpensesFragment): List<String> {
        val rv = tab.requireView().findViewById<RecyclerView>(R.id.data_rv)
        return (0 until rv.adapter!!.itemCount).map { // a row fills the list: scrolled to, one at a time
            rv.scrollToPosition(it)
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 1920)
            rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.amount_tv).text.toString()
        }
    }

    /** From the start: a card's records are the fuel paid with it and its seeded freight income, each with its amount (a payment refused for too
     *  little balance is none of them); the income tab holds the income alone. */
    @Test
    fun aCardListsTheFuelPaidWithItAndItsIncome() {
        routeFrom(RuntimeEnvironment.getApplication())
        server.state.accounts[phone]!!.payPassword = "135790"
        runBlocking { // the seeded diesel card (800) pays 500, then has too little for another 500
            repeat(2) {
                val order = createFuelOrderCoroutine(CreateFuelOrderRequestModel(stationId = "st1", gunNumber = "1", gunMoney = "500", gunPrice = 7.35,
                    internalPrice = 7.35, priorityType = 2, energyType = 1, oilNumber = "0#", password = "135790"))
                runCatching { requestFuelPayment(FuelPaymentRequestModel(order.cardTradeStationId!!, "117.08", "36.66", "1")) }
            }
        }
        val cards = open().findViewById<RecyclerView>(R.id.data_rv)
        cards.measure(0, 0); cards.layout(0, 0, 1080, 1920)
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val records = Robolectric.buildActivity(OilCardIncomeAndExpensesActivity::class.java, nextStarted()).setup().visible().get()
        fun tab(status: Int) = records.supportFragmentManager.fragments.filterIsInstance<IncomeExpensesFragment>().firstOrNull { it.status == status && it.view != null }
        await { tab(1)?.let { amounts(it).size == 2 } == true }
        assertEquals(setOf("¥500.0", "¥800.0"), amounts(tab(1)!!).toSet())
        records.mBinding.incomeRb.performClick()
        await { tab(2)?.let { amounts(it).size == 1 } == true }
        assertEquals(listOf("¥800.0"), amounts(tab(2)!!))
    }
}
