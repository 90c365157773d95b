package com.brimerio.ghy.bq.graborders.activity

import bqtest.startSignedIn
import bqtest.topPop
import bqtest.await
import bqtest.dragUntilShown
import bqtest.tapByTouch
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.network2.JsonHolder
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.order.AgentOrderListModel
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.coroutines.runBlocking
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.commonLibrary.waybill.WaybillListSearchModel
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
import java.util.concurrent.TimeUnit

/** An agent assigns an order to a driver and splits the freight with a service fee. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AgentAssignOrdersActivityTest {
    private lateinit var server: BackendStandIn
    private val app get() = RuntimeEnvironment.getApplication()

    /** Unit-price billing, 120 a ton: 10 t make 1200, of which 300 advance and 100 receipt. */
    private val order = JsonObject(mapOf("id" to "1001", "orderId" to "1001", "shipperId" to "s1", "cargoName" to "动力煤",
        "cargoTypeValue" to "煤炭及制品", "amountUnitValue" to "吨", "orderType" to 1, "cargoCalculateCostWay" to 2, "cargoAmount" to 33.0, "surplusAmount" to 33.0,
        "maxTrainsAmount" to "35", "carriageUnitPrice" to 120.0, "transportAdvanceCost" to 300.0, "transportReceiptCost" to 100.0,
        "transportOtherCost" to 0.0).mapValues { (_, v) -> if (v is String) JsonPrimitive(v) else JsonPrimitive(v as Number) })

    @Before
    fun start() {
        server = startSignedIn(app, UserIdentifier.AGENT)
        server.state.docs("order").add(order)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
        SessionManager.userIdentifier = UserIdentifier.DRIVER
    }

    private fun next(): Intent {
        var next: Intent? = null
        await { next = shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }


    private fun toastAfter(click: () -> Unit): String? {
        click()
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        return ShadowToast.getTextOfLatestToast()
    }

    private fun assignScreen(): AgentAssignOrdersActivity = Robolectric.buildActivity(AgentAssignOrdersActivity::class.java,
        Intent(app, AgentAssignOrdersActivity::class.java).putExtra("pageType", "orderDetail")
            .putExtra("detailsJson", JsonHolder.json.encodeToString(AgentOrderListModel.serializer(), JsonHolder.json.decodeFromJsonElement(AgentOrderListModel.serializer(), order))))
        .setup().get()

    /** The driver pop lists the agent's drivers; the one picked is checked against the order before it is taken. */
    private fun pickDriver(assign: AgentAssignOrdersActivity) {
        assign.mBinding.driverTv.performClick()
        await { topPop(assign).findViewById<RecyclerView?>(R.id.data_rv)?.adapter?.itemCount == 1 }
        val rv = topPop(assign).findViewById<RecyclerView>(R.id.data_rv)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1200)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.select_iv).performClick()
        topPop(assign).findViewById<View>(R.id.ok_tv).performClick()
        await { assign.mBinding.driverTextTv.text.toString() == "李司机" }
        assertEquals("13700000001", assign.mBinding.driverPhoneTextTv.text.toString())
    }

    private fun splitScreen(): AgentlFreightSpiltActivity {
        val intent = next()
        assertEquals(AgentlFreightSpiltActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(AgentlFreightSpiltActivity::class.java, intent).setup().get()
    }

    private fun taken(): JsonObject? = server.state.docs("waybill").lastOrNull { it["driverId"] == JsonPrimitive("u7") }

    /** On a small window the form scrolls to 备注 and 下一步 stays at the foot. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun agentAssignsAnOrderFromTheHallToADriverWithAServiceFee() {
        val hall = Robolectric.buildActivity(AgentGrabOrdersActivity::class.java).setup().get()
        val rv = hall.findViewById<RecyclerView>(R.id.data_rv)
        await { rv.adapter?.itemCount == 4 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 100000)
        rv.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.grab_orders_tv).performClick()
        val route = next()
        assertEquals(AgentAssignOrdersActivity::class.java.name, route.component!!.className)
        val assign = Robolectric.buildActivity(AgentAssignOrdersActivity::class.java, route).setup().get()

        pickDriver(assign)
        assign.mBinding.transportationNumberEt.setText("10")
        dragUntilShown(assign.mBinding.remarkEdit)
        assign.mBinding.remarkEdit.setText("夜间装货")
        tapByTouch(assign.mBinding.nextTv)
        val split = splitScreen()
        assertEquals("1200", split.mBinding.amountNumberTv.text.toString())

        split.mBinding.serviceChargeEt.setText("5")
        split.mBinding.waybillSpiltOkTv.performClick()
        assertEquals(AgentGrabOrdersSuccessActivity::class.java.name, next().component!!.className)
        val waybill = taken()!!
        assertEquals("10", waybill["undertakeAmount"].toString().trim('"'))
        assertEquals(5.0, waybill["commission"].toString().toDouble(), 0.0)
        assertEquals(795.0, waybill["transportSettleCost"].toString().toDouble(), 0.0)
        assertEquals(JsonPrimitive("夜间装货"), waybill["remark"])
    }

    /** 10 t of a seeded hall order (whole-freight billing, its id read as a number) are assigned with a fee: the driver's
     *  waybill carries the 10 t and the order's freight, the order keeps 23 t, and the driver's 运单管理 lists it. */
    @Test
    fun aSeededHallOrderIsAssigned() {
        val hall = Robolectric.buildActivity(AgentGrabOrdersActivity::class.java).setup().get()
        val rv = hall.findViewById<RecyclerView>(R.id.data_rv)
        await { rv.adapter?.itemCount == 4 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 100000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.grab_orders_tv).performClick()
        val assign = Robolectric.buildActivity(AgentAssignOrdersActivity::class.java, next()).setup().get()
        pickDriver(assign)
        assign.mBinding.transportationNumberEt.setText("10")
        assign.mBinding.nextTv.performClick()
        val split = splitScreen()
        split.mBinding.serviceChargeEt.setText("5")
        split.mBinding.waybillSpiltOkTv.performClick()
        assertEquals(AgentGrabOrdersSuccessActivity::class.java.name, next().component!!.className)
        val waybill = taken()!!
        assertEquals(JsonPrimitive("7001"), waybill["orderId"])
        assertEquals(listOf(10.0, 3960.0), listOf("cargoAmount", "shipperPayCost").map { waybill[it].toString().toDouble() })
        assertEquals(23.0, server.state.docs("order").first { it["id"] == JsonPrimitive("7001") }["surplusAmount"].toString().toDouble(), 0.0)
        bqtest.logIn(server, UserIdentifier.DRIVER, "13700000001")
        val listed = runBlocking { WaybillRequests.requestWaybillList(WaybillListSearchModel(pageNum = 1, pageSize = 10)).list.orEmpty() }
        assertTrue(listed.any { it.transportNumber == waybill["transportNumber"]?.jsonPrimitive?.content })
    }

    /** An order by trains (type 2) asks for a picked number and the picker opens on "nothing picked yet". */
    @Test
    fun anOrderByTrainsAsksForAPickedNumber() {
        val byTrains = JsonObject(order + ("orderType" to JsonPrimitive(2)))
        val assign = Robolectric.buildActivity(AgentAssignOrdersActivity::class.java,
            Intent(app, AgentAssignOrdersActivity::class.java).putExtra("pageType", "orderDetail")
                .putExtra("detailsJson", JsonHolder.json.encodeToString(AgentOrderListModel.serializer(), JsonHolder.json.decodeFromJsonElement(AgentOrderListModel.serializer(), byTrains))))
            .setup().get()
        pickDriver(assign)
        assertEquals("请选择数量", toastAfter { assign.mBinding.nextTv.performClick() })
        assign.mBinding.transportationNumberTextTv.performClick()
        await { topPop(assign).findViewById<RecyclerView?>(R.id.selectNumRv)?.adapter != null }
    }

    /** A search after a pick clears it: 确定 asks for a driver again rather than take one the new list doesn't hold. */
    @Test
    fun aSearchClearsThePickedDriver() {
        val assign = assignScreen()
        assign.mBinding.driverTv.performClick()
        await { topPop(assign).findViewById<RecyclerView?>(R.id.data_rv)?.adapter?.itemCount == 1 }
        val pop = topPop(assign)
        val rv = pop.findViewById<RecyclerView>(R.id.data_rv)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1200)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.select_iv).performClick()
        pop.findViewById<EditText>(R.id.search_et).setText("王")
        pop.findViewById<View>(R.id.search_tv).performClick()
        await { rv.adapter?.itemCount == 0 }
        assertEquals("请选择司机", toastAfter { pop.findViewById<View>(R.id.ok_tv).performClick() })
    }

    @Test
    fun driverQuantityFeeFormatAndSettlementAreChecked() {
        val assign = assignScreen()
        assertEquals("请选择司机", toastAfter { assign.mBinding.nextTv.performClick() })
        pickDriver(assign)
        assign.mBinding.transportationNumberEt.setText("34")
        assertEquals("承接数量不能大于货物数量", toastAfter { assign.mBinding.nextTv.performClick() })

        // 3 t make 360, less than the 400 of advance and receipt.
        assign.mBinding.transportationNumberEt.setText("3")
        assign.mBinding.nextTv.performClick()
        val split = splitScreen()
        split.mBinding.serviceChargeEt.setText(".5")
        assertEquals("经纪人服务费格式错误", toastAfter { split.mBinding.waybillSpiltOkTv.performClick() })
        split.mBinding.serviceChargeEt.setText("0")
        assertEquals("请输入经纪人服务费", toastAfter { split.mBinding.waybillSpiltOkTv.performClick() })
        split.mBinding.serviceChargeEt.setText("5")
        assertEquals("结付不能小于0", toastAfter { split.mBinding.waybillSpiltOkTv.performClick() })
        assertEquals(null, taken())
    }

    @Test
    fun aUnitPriceSplitByCodeTakesAFeeUpToTheUnitPrice() {
        val assign = assignScreen()
        await { assign.mBinding.spiltTypeView.visibility == View.VISIBLE }
        assign.mBinding.selectQrcodeView.performClick()
        assign.mBinding.selectUnitPriceView.performClick()
        assign.mBinding.nextTv.performClick()
        val split = splitScreen()
        split.mBinding.serviceChargeEt.setText("130")
        assertEquals("经纪人服务费单价不能超过订单单价", toastAfter { split.mBinding.waybillSpiltOkTv.performClick() })

        split.mBinding.serviceChargeEt.setText("120")
        split.mBinding.waybillSpiltOkTv.performClick()
        assertEquals(AgentGrabOrdersSuccessActivity::class.java.name, next().component!!.className)
        val waybill = server.state.docs("waybill").last { it["orderId"] == JsonPrimitive("1001") }
        assertEquals("2", waybill["splitType"].toString())
        assertEquals("2", waybill["receivingOrQrCoding"].toString())
    }
}
