package com.brimerio.ghy.bq.mailingreceipt.activity

import bqtest.routeFrom
import bqtest.logIn
import adapter.SelectWaybillAdapter
import android.content.Context
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.router.path.openMailingReceiptManageActivity
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.waybill.WaybillListModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.util.concurrent.TimeUnit

/** Mailing paper receipts, the mail list with tracking and cancel, and the address book, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MailingReceiptTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800000000"

    @Before
    fun start() = runBlocking {
        server = BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        BqApp.myApplicationContext = app
        ARouterHolder.init(app)
        routeFrom(app)
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        logIn(server, UserIdentifier.DRIVER, phone)
        Unit
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun doc(vararg kv: Pair<String, Any>) =
        JsonObject(kv.associate { (k, v) -> k to (v as? JsonElement ?: if (v is Number) JsonPrimitive(v) else JsonPrimitive(v.toString())) })

    private val address = doc("id" to "a1", "name" to "测试司机", "phone" to phone, "province" to "山东省", "city" to "济南市",
        "district" to "历下区", "address" to "中山路2号")

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun await(what: String, done: () -> Boolean) {
        if (bqtest.awaitSoft(200, done)) return
        throw AssertionError("no $what; last toast: " + ShadowToast.getTextOfLatestToast())
    }

    /** The screen that a tap opened (ARouter starts it after its interceptors ran). */
    private fun started(next: () -> android.content.Intent?): android.content.Intent {
        var intent: android.content.Intent? = null
        await("next screen") { intent = next(); intent != null }
        return intent!!
    }

    private fun toastAfter(click: View): String? {
        val shown = ShadowToast.shownToastCount()
        click.performClick()
        await("toast") { ShadowToast.shownToastCount() > shown }
        return ShadowToast.getTextOfLatestToast()
    }

    /** The first row of [rv], laid out so that its views can be tapped. */
    private fun firstRow(rv: RecyclerView): View {
        await("rows") { (rv.adapter?.itemCount ?: 0) > 0 }
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        return rv.getChildAt(0)
    }

    @Test
    fun picksAWaybillAndMailsItsReceipt() {
        (RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .let { shadowOf(it).setLocationEnabled(false) }
        server.state.docs("expressAddress").add(address)
        val manage = Robolectric.buildActivity(MailingReceiptManageActivity::class.java).setup().get()
        await("mailing bar") { manage.mBinding.bottomView.isShown } // the platform's express rate is active
        bqtest.clickGap()
        bqtest.tapByTouch(manage.mBinding.mailingReceiptOkTv)
        val pick = Robolectric.buildActivity(SelectWaybillActivity::class.java, started { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }).setup().get()
        firstRow(pick.findViewById(R.id.data_rv)).findViewById<View>(R.id.ok_tv).performClick()

        val mail = Robolectric.buildActivity(MailingInformationActivity::class.java, started { shadowOf(pick).nextStartedActivity }).setup().get()
        await("recipient") { mail.mBinding.toNameTv.text.toString() == "鲁运物流" }
        assertEquals("GPS服务未开启，请开启GPS服务后重试。", ShadowToast.getTextOfLatestToast())
        // GPS is off, so the sender comes from the address book.
        mail.mBinding.fromAddressTv.performClick()
        val bookIntent = started { shadowOf(mail).nextStartedActivity }
        val book = Robolectric.buildActivity(AddressListActivity::class.java, bookIntent).setup().get()
        firstRow(book.findViewById(R.id.data_rv)).performClick()
        shadowOf(mail).receiveResult(bookIntent, shadowOf(book).resultCode, shadowOf(book).resultIntent)
        // the estimate (预估费用) is the price of the route, 济南市 to the receipt address's 济南市
        await("estimate") { mail.mBinding.estimateAmountTv.text.toString() == "￥12.0" }

        assertEquals("请阅读并同意《顺丰快递回单邮寄电子服务条款》", toastAfter(mail.mBinding.okTv))
        mail.mBinding.sfAgreementIv.performClick()
        mail.mBinding.numberTv.setText("0")
        assertEquals("请输入发货件数", toastAfter(mail.mBinding.okTv))
        mail.mBinding.numberTv.setText("2")
        mail.mBinding.okTv.performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        views(mail.window.decorView).first { it.id == R.id.ok_tv && it.isShown && it !== mail.mBinding.okTv }.performClick()
        await("express sent") { server.state.docs("express").isNotEmpty() }
        val sent = server.state.docs("express").single()
        assertEquals(listOf("\"2\"", "9001", "\"中山路2号\"", "\"经十路1号\""),
            listOf(sent["packageCount"], sent["transportOrderId"], sent["senderAddress"], sent["recipientAddress"]).map { it.toString() })
        // the list and details show the mailing's express number and the waybill's transport number
        val list = Robolectric.buildActivity(MailingReceiptManageActivity::class.java).setup().get()
        await("list") { views(list.window.decorView).any { it.id == R.id.data_rv && it.isShown } }
        val row = firstRow(views(list.window.decorView).first { it.id == R.id.data_rv && it.isShown } as RecyclerView)
        val number = row.findViewById<TextView>(R.id.waybill_number_tv).text.toString().removePrefix("顺丰标快:")
        assertEquals(true, number.matches(Regex("SF\\d+")))
        row.performClick()
        val details = Robolectric.buildActivity(MailDetailsActivity::class.java, started { shadowOf(list).nextStartedActivity }).setup().get()
        await("tracking") { details.mBinding.trackingNumberTextTv.text.toString() == number }
        assertEquals("YD202612140001", details.mBinding.courierFeeAmountTextTv.text.toString())
    }

    @Test
    fun listsAMailTracksItAndCancelsIt() {
        server.state.docs("express").add(doc("id" to 701, "status" to 1, "expressOrderId" to "EO701", "expressNumber" to "SF701",
            "transportNumber" to "YD9001", "transportOrderId" to 9001, "createTime" to "2026-12-14 10:00:00", "senderProvince" to "河北省",
            "senderCity" to "石家庄市", "senderAddress" to "中山路2号", "recipientProvince" to "山东省", "recipientCity" to "济南市",
            "recipientAddress" to "经十路1号", "expressRouteStatusVOList" to JsonArray(listOf(doc("routeStatusName" to "已揽收", "routeStatusCode" to 1)))))
        openMailingReceiptManageActivity() // the route that the mine page's "邮寄回单管理" takes
        val manage = Robolectric.buildActivity(MailingReceiptManageActivity::class.java, started { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }).setup().get()
        await("list") { views(manage.window.decorView).any { it.id == R.id.data_rv && it.isShown } }
        firstRow(views(manage.window.decorView).first { it.id == R.id.data_rv && it.isShown } as RecyclerView).performClick()

        val details = Robolectric.buildActivity(MailDetailsActivity::class.java, started { shadowOf(manage).nextStartedActivity }).setup().get()
        await("tracking") { details.mBinding.trackingNumberTextTv.text.toString() == "SF701" }
        assertEquals("复制成功！", toastAfter(details.mBinding.trackingNumberCopyTv))
        details.mBinding.cancelMailTv.performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        views(details.window.decorView).first { it.id == R.id.ok_tv && it.isShown }.performClick()
        await("cancel") { server.state.docs("express").isEmpty() }
    }

    @Test
    fun editsAndDeletesAnAddressOfTheBook() {
        server.state.docs("expressAddress").add(address)
        val book = Robolectric.buildActivity(AddressListActivity::class.java).setup().get()
        firstRow(book.findViewById(R.id.data_rv)).findViewById<View>(R.id.address_edit_tv).performClick()

        val edit = Robolectric.buildActivity(AddressEditActivity::class.java, started { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }).setup().get()
        assertEquals("请粘贴您需要识别的信息", toastAfter(edit.mBinding.pastedTv))
        edit.mBinding.toNameEt.setText("")
        assertEquals("请输入姓名", toastAfter(edit.mBinding.okTv))
        edit.mBinding.toNameEt.setText("王收件")
        // the phone check rests on a regex that the code hides, so no phone passes it
        assertEquals("请输入正确的手机号", toastAfter(edit.mBinding.okTv))
        assertEquals("\"测试司机\"", server.state.docs("expressAddress").single()["name"].toString())

        book.findViewById<RecyclerView>(R.id.data_rv).getChildAt(0).findViewById<View>(R.id.address_delete_tv).performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        views(book.window.decorView).first { it.id == R.id.ok_tv && it.isShown }.performClick()
        // deleted on the server, then gone from the book once it has reloaded
        await("deleted") { server.state.docs("expressAddress").isEmpty() && book.findViewById<RecyclerView>(R.id.data_rv).adapter?.itemCount == 0 }
    }

    /** A waybill row reused for a waybill whose cost is hidden from the driver shows no amount of the row before. */
    @Test
    fun aReusedWaybillRowDropsTheAmountOfTheRowBefore() {
        val app = RuntimeEnvironment.getApplication()
        val rows = listOf(WaybillListModel(transportNumber = "YD1", transportCostShow = 1, shipperPayCost = 800.0),
            WaybillListModel(transportNumber = "YD2", transportCostShow = 0, shipperPayCost = 900.0))
        val waybills = SelectWaybillAdapter(app, rows)
        val holder = waybills.onCreateViewHolder(android.widget.FrameLayout(app), 0)
        waybills.onBindViewHolder(holder, 0)
        waybills.onBindViewHolder(holder, 1)
        assertEquals("", holder.itemView.findViewById<TextView>(R.id.waybill_amount_tv).text.toString())
    }

    /** A tab paged out and back is built anew: its first page shows once, without the rows it had loaded before. */
    @Test
    fun aTabPagedBackShowsItsFirstPageOnce() {
        (1..25).forEach { server.state.docs("express").add(doc("id" to it, "status" to 1, "expressOrderId" to "EO$it", "transportNumber" to "YD$it", "transportOrderId" to it)) }
        val manage = Robolectric.buildActivity(MailingReceiptManageActivity::class.java).setup().get()
        fun shown() = views(manage.window.decorView).firstOrNull { it.id == R.id.data_rv && it.isShown } as RecyclerView?
        await("first page") { shown()?.adapter?.itemCount == 20 }
        views(manage.window.decorView).first { it.id == R.id.smr_layout && it.isShown }
            .let { (it as com.scwang.smart.refresh.layout.SmartRefreshLayout).autoLoadMore() }
        await("second page") { shown()?.adapter?.itemCount == 25 }
        (1..5).forEach { manage.mBinding.viewPager2.setCurrentItem(it, false); ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS) }
        manage.mBinding.viewPager2.setCurrentItem(0, false)
        await("tab back") { manage.mBinding.viewPager2.currentItem == 0 && (shown()?.adapter?.itemCount ?: 0) >= 20 }
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        assertEquals(20, shown()!!.adapter!!.itemCount)
    }
}
