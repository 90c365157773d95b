package com.brimerio.ghy.bq.waybillmanager.activity

import bqtest.logIn
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.waybillmanager.pop.AgentAdvancePaymentInputPsdPop
import com.brimerio.ghy.bq.waybillmanager.pop.SelectTrailerContainChaoTrailerPop
import com.brimerio.ghy.bq.waybillmanager.pop.SelectTrailerPop
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.common.UserIdentifier
import com.tencent.mmkv.MMKV
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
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

/** Handling a waybill from its screens against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WaybillHandlingTest {
    private lateinit var server: BackendStandIn
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(app)
        ARouterHolder.init(app)
        BqApp.myApplicationContext = app
        logIn(server)
    }

    @After
    fun stop() {
        server.stop()
        SessionManager.userIdentifier = UserIdentifier.DRIVER
    }

    private fun waitFor(check: () -> Boolean) {
        bqtest.await(0, check)
    }

    private fun doc(coll: String, id: String) = server.state.docs(coll).first { it["id"]?.jsonPrimitive?.content == id }

    private fun field(coll: String, id: String, key: String) = doc(coll, id)[key]?.jsonPrimitive?.content

    private fun setWaybill(vararg f: Pair<String, Any>) {
        val docs = server.state.docs("waybill")
        val i = docs.indexOf(doc("waybill", "9001"))
        docs[i] = JsonObject(docs[i] + f.map { (k, v) -> k to (if (v is Number) JsonPrimitive(v) else JsonPrimitive(v.toString())) })
    }

    private fun detail(): WaybillDetailsActivity {
        val intent = Intent(app, WaybillDetailsActivity::class.java).putExtra("transportOrderId", "9001")
        return Robolectric.buildActivity(WaybillDetailsActivity::class.java, intent).setup().get().also { a ->
            waitFor { a.mBinding.waybillInfoLayout.waybillOrderTextTv.text.isNotEmpty() }
        }
    }

    /** Clicks the view [id] of the newest pop on [a] once it shows. */
    private fun tapPop(a: Activity, id: Int) {
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val shown = { all(a.window.decorView).lastOrNull { it.id == id && it.isShown } }
        waitFor { shown() != null }
        shown()!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun toastAfter(action: () -> Unit): String? {
        action(); ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun anAssignedWaybillIsAcceptedAfterBothConfirmations() {
        // the driver is bound to the assignment's captain
        server.state.docs("captain").add(JsonObject(mapOf("_owner" to JsonPrimitive(server.state.accounts["13800138000"]!!.id), "carCaptainId" to JsonPrimitive("c1"))))
        val intent = Intent(app, MessageWaybillDetailsActivity::class.java).putExtra("messageId", "as1")
        val a = Robolectric.buildActivity(MessageWaybillDetailsActivity::class.java, intent).setup().get()
        waitFor { a.messageWaybillDetailModel != null }
        a.findViewById<TextView>(R.id.waybill_ok_tv).performClick() // default car, captain binding, insurance cost
        tapPop(a, R.id.ok_tv)
        waitFor { a.findViewById<TextView>(R.id.title_tv)?.isShown == true }
        tapPop(a, R.id.ok_tv)
        waitFor { field("assignOrder", "as1", "status") == "2" }
    }

    @Test
    fun aDispatchedWaybillIsReceivedOnceItsPayeeIsChecked() {
        setWaybill("status" to 12)
        val a = detail()
        a.mBinding.waybillReceiveOrderTv.performClick()
        tapPop(a, R.id.ok_tv) // 确认接单？
        tapPop(a, R.id.ok_tv) // the payee's confirm pop
        waitFor { field("waybill", "9001", "status") == "2" }
    }

    @Test
    fun aTrailerMustBeChosenBeforeConfirming() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        var chosen: String? = null
        SelectTrailerPop(a, "9001").also { it.setConfirmClick { t -> chosen = t.plateNumber } }.defaultShow(a, true)
        val rv = { a.findViewById<RecyclerView>(R.id.recyclerView) }
        waitFor { (rv()?.adapter?.itemCount ?: 0) > 0 && rv().childCount > 0 }
        assertEquals("请选择相应的挂车", toastAfter { a.findViewById<TextView>(R.id.btnConfirm).performClick() })
        rv().getChildAt(0).performClick()
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS) // past the confirm button's double-click guard
        a.findViewById<TextView>(R.id.btnConfirm).performClick()
        assertEquals("鲁B1234挂", chosen)
    }

    @Test
    fun theOrderTrailerPopStaysOpenUntilATrailerIsChosen() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        var chosen: String? = null
        val pop = SelectTrailerContainChaoTrailerPop(a, "", "9001").also { it.setConfirmClick { t -> chosen = t.plateNumber } }
        pop.defaultShow(a, true)
        val rv = { a.findViewById<RecyclerView>(R.id.recyclerView) }
        waitFor { (rv()?.adapter?.itemCount ?: 0) > 0 && rv().childCount > 0 }
        assertEquals("请选择相应的挂车", toastAfter { a.findViewById<TextView>(R.id.btnConfirm).performClick() })
        assertTrue(pop.isShow)
        rv().getChildAt(0).performClick()
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS) // past the confirm button's double-click guard
        a.findViewById<TextView>(R.id.btnConfirm).performClick()
        assertEquals("鲁B1234挂", chosen)
    }

    @Test
    fun custodyIsSwitchedOnAfterConfirming() {
        setWaybill("driverTransportTrusteeshipConfig" to 1, "driverTransportTrusteeshipStatus" to 2)
        val a = detail()
        a.mBinding.transportationTrusteeshipSwitch.performClick()
        tapPop(a, R.id.ok_tv)
        waitFor { field("waybill", "9001", "driverTransportTrusteeshipStatus") == "1" }
    }

    @Test
    fun aDeviceChangeAppealNeedsItsTextAndIsSubmitted() {
        val a = detail()
        a.showChangeDeviceTipsPop()
        tapPop(a, R.id.okTv) // 申诉
        waitFor { a.findViewById<EditText>(R.id.edit)?.isShown == true }
        assertEquals("请输入申诉内容", toastAfter { a.findViewById<TextView>(R.id.ok_tv).performClick() })
        a.findViewById<EditText>(R.id.edit).setText("换了新手机")
        a.findViewById<TextView>(R.id.ok_tv).performClick()
        waitFor { server.state.docs("deviceComplaint").any { it.values.any { v -> (v as? JsonPrimitive)?.content == "换了新手机" } } }
    }

    @Test
    fun aCaptainChangesTheDispatchCarNumber() {
        SessionManager.userIdentifier = UserIdentifier.CAPTAIN
        setWaybill("type" to 2, "dispatchCarNumber" to "LA12345", "transportEntrustOrderId" to "e9001")
        val a = detail()
        a.mBinding.waybillUpdateCarNumberTv.performClick()
        waitFor { a.findViewById<EditText>(R.id.dispatchCarEt)?.isShown == true }
        a.findViewById<EditText>(R.id.dispatchCarEt).setText("LB54321")
        a.findViewById<TextView>(R.id.confirmTv).performClick()
        waitFor { field("waybill", "9001", "dispatchCarNumber") == "LB54321" }
    }

    @Test
    fun theAgentAdvancesAPaymentWithAWellFormedPassword() {
        SessionManager.userIdentifier = UserIdentifier.AGENT
        server.state.accounts.values.forEach { it.payPassword = "abc12345" }
        setWaybill("transportAdvanceCost" to 1500.0, "advanceAgentPayAbleIs" to 1, "settlementId" to "s9001")
        val a = detail()
        a.mBinding.waybillInfoLayout.waybillAgentDriverAdvancePayInTv.performClick()
        tapPop(a, R.id.okTv)
        waitFor { a.findViewById<EditText>(R.id.psdEt)?.isShown == true }
        a.findViewById<EditText>(R.id.psdEt).setText("abc_123")
        assertEquals("请填写8-20位字母或数字混合", toastAfter { a.findViewById<TextView>(R.id.confirmTv).performClick() })
        a.findViewById<EditText>(R.id.psdEt).setText("abc12345")
        a.findViewById<TextView>(R.id.confirmTv).performClick()
        waitFor { server.state.docs("advanceRecord").any { it["settlementId"]?.jsonPrimitive?.content == "s9001" } }
    }

    @Test
    fun theAdvancePasswordRefusesWhatIsNotEightToTwentyLettersOrDigits() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        var sent: String? = null
        AgentAdvancePaymentInputPsdPop(10.0, a).also { it.setConfirmClickListener { p -> sent = p } }.defaultShow(a, true)
        waitFor { a.findViewById<EditText>(R.id.psdEt)?.isShown == true }
        for (bad in listOf("abc1234", "abcdefghij1234567890x", "abcd 1234")) {
            a.findViewById<EditText>(R.id.psdEt).setText(bad)
            assertEquals("请填写8-20位字母或数字混合", toastAfter { a.findViewById<TextView>(R.id.confirmTv).performClick() })
        }
        assertEquals(null, sent)
    }

    @Test
    fun thePartnerAppThatIsNotInstalledIsReported() {
        shadowOf(app).checkActivities(true)
        setWaybill("customizedType" to 1)
        val a = detail()
        assertEquals("未安装相关应用程序.", toastAfter { a.mBinding.toolbar.uiToolbarBackIv.performClick() })
        assertTrue(!a.isFinishing)
    }

    @Test
    fun theDocumentsScreenShowsTheUploadedDeliveryDocument() {
        val intent = Intent(app, LookDocumentsActivity::class.java).putExtra("transportOrderId", "9001")
        val a = Robolectric.buildActivity(LookDocumentsActivity::class.java, intent).setup().get()
        waitFor { a.mBinding.deliveryDocumentsView.imgDataRv.adapter != null }
        assertEquals(1, a.mBinding.deliveryDocumentsView.imgDataRv.adapter!!.itemCount)
        assertTrue(a.mBinding.receiptAttachmentView.dataEmptyTv.root.isShown)
    }

    @Test
    fun theAgentServiceFeeIsRequiredAndSaved() {
        SessionManager.userIdentifier = UserIdentifier.AGENT
        bqtest.routeFrom(app)
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun texts(v: View): List<String> = views(v).filterIsInstance<TextView>().map { it.text.toString() }
        // the agent's card of the seeded waybill offers 拆分, which opens its split
        val list = Robolectric.buildActivity(WaybillManagerActivity::class.java).setup().get()
        bqtest.await { list.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager2)?.adapter != null }
        list.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager2).currentItem = 1
        val split = { views(list.window.decorView).firstOrNull { it.id == R.id.agent_split_waybill_tv && it.isShown } }
        bqtest.await { split() != null }
        bqtest.tapByTouch(split()!!)
        val a = Robolectric.buildActivity(WaybillFreightSpiltActivity::class.java, bqtest.nextStarted()).setup().get()
        waitFor { a.adjustmentWaybillDetail != null && (a.mBinding.amountDataRv.adapter?.itemCount ?: 0) > 0 }
        assertEquals("9001", a.transportOrderId)
        assertEquals(emptyList<String>(), texts(a.window.decorView).filter { "null" in it }) // goods type and amount, receipt, deposit, settlement
        assertEquals("3960", a.mBinding.amountNumberTv.text.toString()) // the whole freight before the split: advance 500 + settlement 3455 + commission 5
        for (bad in listOf("", "0")) {
            a.mBinding.serviceChargeEt.setText(bad)
            assertEquals("请输入经纪人服务费", toastAfter { a.mBinding.waybillSpiltOkTv.performClick() })
        }
        a.mBinding.serviceChargeEt.setText("120")
        a.mBinding.waybillSpiltOkTv.performClick()
        waitFor { field("waybill", "9001", "commission") == "120.0" }
        // the preview: the driver's settlement 3460 less 120, the commission less its fee at the rate 0.1
        a.mBinding.lookCostPreviewDownLayout.performClick()
        bqtest.await { "￥108" in texts(a.mBinding.amountDataRv) }
        val fee = views(a.mBinding.amountDataRv).filterIsInstance<TextView>().first { it.text.toString() == "￥108" }
        assertEquals("实际服务费", (fee.parent as View).findViewById<TextView>(R.id.item_title_tv).text.toString())
        assertTrue(fee.width > 0) // beside its label, not squeezed out by the row's other views
        assertEquals("￥3340", a.mBinding.itemJiefuAmountTv.text.toString())
        // reopened, the split reads the commission saved and the settlement it leaves
        val again = Robolectric.buildActivity(WaybillFreightSpiltActivity::class.java, Intent(app, WaybillFreightSpiltActivity::class.java).putExtra("transportOrderId", "9001")).setup().get()
        waitFor { again.adjustmentWaybillDetail != null && again.mBinding.itemJiefuAmountTv.text.isNotEmpty() }
        assertEquals(listOf("120.0", "3960", "3460元", "￥3340"), listOf(again.mBinding.serviceChargeEt, again.mBinding.amountNumberTv,
            again.mBinding.settlementAmountTv, again.mBinding.itemJiefuAmountTv).map { it.text.toString() })
    }
}
