package com.brimerio.ghy.bq.qrcode.activity

import bqtest.clickGap
import bqtest.topPop
import bqtest.routeFrom
import bqtest.logIn
import bqtest.nextStarted
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.identification.FaceAuthenticationState
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.authentication.activity.FaceAuthenticationActivity
import com.brimerio.ghy.bq.authentication.activity.FaceExplainActivity
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.graborders.activity.GrabOrdersSuccessActivity
import com.brimerio.ghy.bq.graborders.pop.QrcodeOrderPop
import com.brimerio.ghy.bq.ordersmanager.activity.AgentMineOrdersActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.order.OrderRequests
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.robolectric.shadows.ShadowToast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Base64
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/** A driver scans a captain's order code, sees the order and takes it under that captain. */
@RunWith(RobolectricTestRunner::class)
class QrcodeCaptainOrderDetailsActivityTest {
    private lateinit var server: BackendStandIn
    private lateinit var me: String

    @Before
    fun start() {
        server = BackendStandIn.start()
        logIn(server)
        me = server.state.accounts["13800138000"]!!.id
        fun doc(vararg f: Pair<String, Any>) = JsonObject(f.associate { (k, v) -> k to if (v is Int) JsonPrimitive(v) else JsonPrimitive(v.toString()) })
        server.state.docs("riskSign").add(doc("_owner" to me, "type" to 1, "signStatus" to 1, "phoneRealIs" to 1, "idCardStatus" to 1, "licenseStatus" to 1))
        server.state.docs("vehicle").add(doc("_owner" to me, "id" to "7", "vehicleId" to "7", "driverId" to me, "vehiclePlate" to "鲁A12345", "currentPayee" to "测试司机"))
        server.state.docs("captainQrcode").add(doc("id" to "7001", "uid" to "c9", "undertakeName" to "王队长", "phone" to "13900000009"))
        routeFrom(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun <T> await(get: () -> T?): T {
        var got: T? = null
        bqtest.await { get()?.also { got = it } != null }
        return got!!
    }


    /** Confirms the grab pop once it has loaded the driver's car (the click needs it) and, with the main looper running, a second has passed: the confirm button takes one click a second. */
    private fun confirmGrab(page: android.app.Activity) {
        await { topPop(page).findViewById<TextView?>(R.id.car_number_text_tv)?.takeIf { it.text.toString() == "鲁A12345" } }
        clickGap()
        topPop(page).findViewById<View>(R.id.ok_tv).performClick()
    }

    @Test
    fun scannedCaptainCodeOpensTheOrderAndTheDriverTakesIt() {
        // the driver already rides for the captain who shares the code
        server.state.docs("captain").add(JsonObject(mapOf("_owner" to JsonPrimitive(me), "carCaptainId" to JsonPrimitive("c9"))))
        val scan = Robolectric.buildActivity(NewScanQrCodeActivity::class.java).setup().get()
        scan.cameraScan.frame(qrImage("captainUndertakeQrcodeId=7001"))
        val intent: Intent = await { shadowOf(scan).nextStartedActivity }
        assertEquals(QrcodeCaptainOrderDetailsActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(QrcodeCaptainOrderDetailsActivity::class.java, intent).setup().get()
        await { page.mBinding.navigationView.fromAllAddressTv.text.takeIf { it.isNotEmpty() } }
        assertEquals("太原市小店区煤炭物流园", page.mBinding.navigationView.fromAllAddressTv.text.toString())

        page.mBinding.receiveOrderOkTv.performClick()
        val amount = await { topPop(page).findViewById<EditText?>(R.id.transportation_number_et) }
        amount.setText("10")
        confirmGrab(page)
        // The captain's payee notice: the freight goes to the captain who shared the code.
        await { topPop(page).findViewById<View?>(R.id.info_tv) }
        topPop(page).findViewById<View>(R.id.ok_tv).performClick()

        val waybill = await { server.state.docs("waybill").lastOrNull { it["orderId"]?.toString() == "\"7001\"" } }
        assertEquals("\"10\"", waybill["undertakeAmount"].toString())
        // The take comes out of what is left of the order, and the scanning driver drives the waybill
        assertEquals("23.0", server.state.docs("order").single { it.text("id") == "7001" }.text("surplusAmount"))
        assertEquals("13800138000", waybill.text("driverPhone"))
        // the app's answer to the take: its success screen
        assertEquals(GrabOrdersSuccessActivity::class.java.name, nextStarted().component!!.className)
    }

    /** A driver not bound to the code's captain binds them as a temporary captain after the face check, then takes the order. */
    @Test
    fun anUnboundDriverBindsTheCodesCaptainAsATemporaryOne() {
        val intent = Intent(RuntimeEnvironment.getApplication(), QrcodeCaptainOrderDetailsActivity::class.java)
            .putExtra("captainUndertakeQrcodeId", "7001")
        val page = Robolectric.buildActivity(QrcodeCaptainOrderDetailsActivity::class.java, intent).setup().get()
        await { page.mBinding.navigationView.fromAllAddressTv.text.takeIf { it.isNotEmpty() } }

        page.mBinding.receiveOrderOkTv.performClick()
        val title = await { topPop(page).findViewById<TextView?>(R.id.title_tv)?.takeIf { it.text.startsWith("当前运单车队长") } }
        assertEquals("当前运单车队长：王队长", title.text.toString())
        topPop(page).findViewById<View>(R.id.ok_tv).performClick()
        val face = await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(FaceExplainActivity::class.java.name, face.component!!.className)
        FaceAuthenticationState.callback!!.success(FaceCallback("sign/c9.png"))
        val bound = await { server.state.docs("captain").lastOrNull() }
        assertEquals("c9", bound.text("carCaptainId"))
        assertEquals("sign/c9.png", bound.text("signFilePath"))

        // bound now: taking the order goes on to the grab pop
        page.mBinding.receiveOrderOkTv.performClick()
        await { topPop(page).findViewById<EditText?>(R.id.transportation_number_et) }
        await { topPop(page).findViewById<TextView?>(R.id.car_number_text_tv)?.takeIf { it.text.toString() == "鲁A12345" } } // its loading done
    }

    /** Taking a shipper's QR order, the driver agrees to the order's contract; the signing is sent, then the grab pop opens. */
    @Test
    fun takingAQrOrderSignsItsContractFirst() {
        val intent = Intent(RuntimeEnvironment.getApplication(), QrcodeOrderDetailsActivity::class.java).putExtra("orderId", "7001")
        val page = Robolectric.buildActivity(QrcodeOrderDetailsActivity::class.java, intent).setup().get()
        await { page.orderDetailModel }
        page.mBinding.receiveOrderOkTv.performClick()
        await { topPop(page).findViewById<View?>(R.id.okTv) }.performClick()
        assertEquals("3001", await { server.state.docs("contractSign").lastOrNull() }.text("enterpriseId"))
        await { topPop(page).findViewById<EditText?>(R.id.transportation_number_et) }
        await { topPop(page).findViewById<TextView?>(R.id.car_number_text_tv)?.takeIf { it.text.toString() == "鲁A12345" } } // its loading done
    }

    /** A driver scans an agent's order code and takes part of the order under the agent's terms, twice; a third take above what is left is refused.
     *  The seeded driver, from the seed alone (his driving licence, his default car 鲁A12345 paid to himself), signs at his first take. */
    @Test
    fun aDriverTakesAnAgentsOrderThroughItsCode() {
        logIn(server, phone = "13800000000")
        val sign = { page: android.app.Activity ->
            // not signed yet: 去签署 opens the signature screen, whose signature the app sends; the take goes on
            await { topPop(page).findViewById<TextView?>(R.id.okTv)?.takeIf { it.text.toString() == "去签署" } }.performClick()
            assertEquals(FaceAuthenticationActivity::class.java.name, await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.component!!.className)
            FaceAuthenticationState.callback!!.success(FaceCallback("sign/u1.png"))
        }
        for (n in 1..2) {
            val page = takeThroughAgentCode("agentUndertakeQrcodeId=7101", "10", before = if (n == 1) sign else { _ -> })
            // the confirmation of vehicle and payee: his car, paid to himself
            val confirm = await { topPop(page).takeIf { it.findViewById<View?>(R.id.transportation_number_et) == null && it.findViewById<View?>(R.id.ok_tv) != null } }
            assertEquals(listOf("鲁A12345", "测试司机"), listOf(R.id.car_number_text_tv, R.id.person_text_tv).map { confirm.findViewById<TextView>(it).text.toString() })
            confirmPayee(page)
            await { server.state.docs("waybill").filter { it["orderId"]?.toString() == "\"7001\"" }.takeIf { it.size == n } }
            assertEquals(GrabOrdersSuccessActivity::class.java.name, nextStarted().component!!.className)
        }
        val taken = server.state.docs("waybill").filter { it["orderId"]?.toString() == "\"7001\"" }
        assertEquals(listOf("\"10\"", "\"10\""), taken.map { it["undertakeAmount"].toString() })
        assertEquals(listOf("13800000000", "鲁A12345"), listOf("driverPhone", "vehiclePlate").map { taken.last().text(it) })
        assertEquals("5.0", taken.last()["commission"].toString())
        assertEquals("13.0", server.state.docs("order").single { it["id"].toString() == "\"7001\"" }["surplusAmount"].toString())

        takeThroughAgentCode("agentUndertakeQrcodeId=7101", "20")
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "承接数量不能大于货物数量" } }
        assertEquals(2, server.state.docs("waybill").count { it["orderId"]?.toString() == "\"7001\"" })
    }

    /** Once the order's code is paused (暂停) a scan of the agent's card is refused: no order opens, no waybill is made. */
    @Test
    fun aPausedCardsScanIsRefused() {
        runBlocking { OrderRequests.requestUpdateOrderQrcodeStatus("7001", 2) }
        val scan = Robolectric.buildActivity(NewScanQrCodeActivity::class.java).setup().get()
        scan.cameraScan.frame(qrImage("agentUndertakeQrcodeId=7101"))
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "二维码已禁用" } }
        assertNull(shadowOf(scan).nextStartedActivity)
        assertEquals(0, server.state.docs("waybill").count { it["orderId"]?.toString() == "\"7001\"" })
    }

    /** The driver scans [code], an agent's order code, sees the [agent]'s terms on the order and takes [amount] of it ([before] the grab pop:
     *  what 确认接单 asks first). */
    private fun takeThroughAgentCode(code: String, amount: String, agent: String = "赵经纪", before: (android.app.Activity) -> Unit = {}): QrcodeCaptainOrderDetailsActivity {
        val scan = Robolectric.buildActivity(NewScanQrCodeActivity::class.java).setup().get()
        scan.cameraScan.frame(qrImage(code))
        val opened = await { shadowOf(scan).nextStartedActivity?.takeIf { it.component!!.className == QrcodeCaptainOrderDetailsActivity::class.java.name } }
        val page = Robolectric.buildActivity(QrcodeCaptainOrderDetailsActivity::class.java, opened).setup().get()
        await { page.orderDetailModel }
        assertEquals(agent, page.orderDetailModel!!.agentQrcodeContent?.undertakeName)
        page.mBinding.receiveOrderOkTv.performClick()
        before(page)
        await { topPop(page).findViewById<EditText?>(R.id.transportation_number_et) }.setText(amount)
        confirmGrab(page)
        return page
    }

    private fun confirmPayee(page: android.app.Activity) =
        await { topPop(page).takeIf { it.findViewById<View?>(R.id.transportation_number_et) == null }?.findViewById<View?>(R.id.ok_tv) }.performClick()

    /** The card an agent shares from 我的订单 holds the agent's own code, and a driver who scans it takes the order through
     *  that agent: 赵经纪's seeded code, then 钱经纪's for the same order. */
    @Test
    fun aDriverTakesTheOrderOnTheCardAnAgentSharesFromMyOrders() {
        server.state.docs("contractSign").add(JsonObject(mapOf("_owner" to JsonPrimitive(me), "enterpriseId" to JsonPrimitive("3001"))))
        val orders = server.state.docs("order")
        synchronized(orders) { orders[0] = JsonObject(orders[0] + ("qrCodeStatus" to JsonPrimitive(1))) }
        val code = sharedCard("13700000009")
        assertEquals("agentUndertakeQrcodeId=7101", code)

        logIn(server) // the driver
        confirmPayee(takeThroughAgentCode(code, "10"))
        val waybill = await { server.state.docs("waybill").lastOrNull { it["orderId"]?.toString() == "\"7001\"" } }
        assertEquals("5.0", waybill["commission"].toString()) // the agent's fee
        assertEquals(GrabOrdersSuccessActivity::class.java.name, nextStarted().component!!.className)

        val second = sharedCard("13700000008", "钱经纪")
        logIn(server)
        confirmPayee(takeThroughAgentCode(second, "10", "钱经纪"))
        await { server.state.docs("waybill").filter { it["orderId"]?.toString() == "\"7001\"" }.takeIf { it.size == 2 } }
        assertEquals("钱经纪", server.state.docs("waybill").last().text("undertakeName"))
        assertEquals(GrabOrdersSuccessActivity::class.java.name, nextStarted().component!!.className)
    }

    /** The code on the card of order 7001 that the agent of [phone] (named [name] where given) shares from 我的订单. */
    private fun sharedCard(phone: String, name: String? = null): String {
        logIn(server, UserIdentifier.AGENT, phone)
        name?.let { server.state.accounts[phone]!!.profile["driverName"] = JsonPrimitive(it) }
        val mine = Robolectric.buildActivity(AgentMineOrdersActivity::class.java).setup().get()
        val rv = mine.findViewById<RecyclerView>(R.id.data_rv)
        await { rv.adapter?.itemCount?.takeIf { it > 0 } }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.qrcode_iv).performClick()
        val card = await { mine.findViewById<View?>(R.id.qrcode_view)?.takeIf { it.isShown } }
        // the card's image: the PNG the server sent for it
        val png = generateSequence(card) { it.parent as? View }.filterIsInstance<QrcodeOrderPop>().first().orderQrcodeModel.qrCode
            .let { ImageIO.read(Base64.getDecoder().decode(it).inputStream()) }
        val px = png.getRGB(0, 0, png.width, png.height, null, 0, png.width)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(png.width, png.height, px)))).text
    }

    private fun JsonObject.text(key: String) = (this[key] as? JsonPrimitive)?.content
}
