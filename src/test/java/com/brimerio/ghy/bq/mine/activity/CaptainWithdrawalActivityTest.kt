package com.brimerio.ghy.bq.mine.activity

import bqtest.routeFrom
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bqserver.BackendStandIn
import bqtest.await
import bqtest.logIn
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.mine.fragment.EndTimeSelectedAction
import com.brimerio.ghy.bq.mine.fragment.OtherSettlementFragment
import com.brimerio.ghy.bq.router.path.openCaptainWithdrawalActivity
import com.renvenia.common.UserIdentifier
import com.tencent.mmkv.MMKV
import kotlinx.serialization.json.JsonPrimitive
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import router.ARouterHolder
import java.io.File
import java.util.concurrent.TimeUnit

/** A captain's invoices by tab; a PDF invoice is uploaded and goes under review, an invoice under review is cancelled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CaptainWithdrawalActivityTest {
    private lateinit var server: BackendStandIn
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(app)
        ARouterHolder.init(app)
        routeFrom(app)
        BqApp.myApplicationContext = app
        logIn(server, UserIdentifier.CAPTAIN, "13800138000")
        for ((id, status) in listOf("i1" to 1, "i2" to 2)) server.state.docs("invoice").add(buildJsonObject {
            put("id", id); put("invoiceCode", "FP$id"); put("invoiceAmount", "500"); put("status", status)
        })
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun openScreen(): CaptainWithdrawalActivity {
        openCaptainWithdrawalActivity()
        var next: Intent? = null
        await { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(CaptainWithdrawalActivity::class.java.name, next!!.component!!.className)
        return Robolectric.buildActivity(CaptainWithdrawalActivity::class.java, next).setup().get()
    }

    /** Opens tab [index] and waits for its list to show [rows] rows. */
    private fun tab(activity: CaptainWithdrawalActivity, index: Int, rows: Int): OtherSettlementFragment {
        activity.mBinding.tabsView.getTabAt(index)!!.select()
        lateinit var fragment: OtherSettlementFragment
        await { (activity.supportFragmentManager.findFragmentByTag("f$index") as? OtherSettlementFragment)?.also { fragment = it } != null }
        fragment.refresh() // as the list's pull-to-refresh does: a page built beside the shown one loaded before the upload
        await { fragment.mBinding.dataRv.adapter!!.itemCount == rows }
        return fragment
    }

    private fun row(rv: RecyclerView, code: String): android.view.View {
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { code.isEmpty() || it.findViewById<TextView>(R.id.item2Tv).text.toString() == code }
    }

    private fun invoice(id: String) = server.state.docs("invoice").firstOrNull { (it["id"] as JsonPrimitive).content == id }

    @Test
    fun pdfInvoiceGoesUnderReviewAndAnInvoiceUnderReviewIsCancelled() {
        val activity = openScreen()
        assertEquals(listOf("待结算", "待开票", "审核中", "待支付", "已支付"),
            (0 until 5).map { activity.mBinding.tabsView.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tabName).text.toString() })

        val pending = tab(activity, 1, 1)
        row(pending.mBinding.dataRv, "").findViewById<TextView>(R.id.tab2).performClick()
        await { pending.invoicePop?.findViewById<TextView>(R.id.selectFile) != null }
        pending.invoicePop!!.findViewById<TextView>(R.id.selectFile).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val pdf = File(app.cacheDir, "invoice.pdf").apply { writeText("%PDF-1.4 invoice") }
        @Suppress("DEPRECATION") pending.onActivityResult(1, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        await { invoice("i1")?.get("invoiceUrl") != null }
        assertEquals("2", (invoice("i1")!!["status"] as JsonPrimitive).content)
        await { pending.mBinding.dataRv.adapter!!.itemCount == 0 }

        val review = tab(activity, 2, 2)
        row(review.mBinding.dataRv, "FPi2").findViewById<TextView>(R.id.tab3).performClick()
        ShadowLooper.idleMainLooper()
        val ok = activity.window.decorView.findViewById<TextView>(R.id.okTv)
        assertEquals("确认撤回当前发票吗？", activity.window.decorView.findViewById<TextView>(R.id.contentTv).text.toString())
        ok.performClick()
        await { server.state.docs("invoice").size == 1 }
        assertEquals("i1", (server.state.docs("invoice").single()["id"] as JsonPrimitive).content)
    }

    @Test
    fun anEndBeforeTheChosenStartIsRefused() {
        val activity = openScreen()
        val fragment = tab(activity, 1, 1)
        fragment.startDate = "2026-03-01 00:00"
        EndTimeSelectedAction(fragment)("2026-02-01 00:00")
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast())
        assertEquals("", fragment.endDate)
        EndTimeSelectedAction(fragment)("2026-03-02 00:00")
        assertEquals("2026-03-02 00:00", fragment.mBinding.endTimeTv.text.toString())
        assertTrue(fragment.endDate.isNotEmpty())
    }
}
