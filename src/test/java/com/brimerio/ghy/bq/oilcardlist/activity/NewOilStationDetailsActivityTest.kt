package com.brimerio.ghy.bq.oilcardlist.activity

import bqtest.PlaceGeocoder
import bqtest.giveFix
import bqtest.await
import bqtest.logIn
import bqtest.nextStarted
import bqtest.routeFrom
import bqtest.tapByTouch
import bqtest.topPop
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import bqserver.text
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.mine.pop.PayPwdSetPopupWindow
import com.brimerio.ghy.bq.oilcardlist.pop.DistanceTipsPop
import com.brimerio.ghy.bq.oilcardlist.pop.OilPayCodeInfoPop
import com.brimerio.ghy.bq.oilcardlist.pop.OilPayVerifyPop
import com.brimerio.ghy.bq.oilcardlist.pop.SelectOilGunsPop
import com.brimerio.ghy.bq.oilcardlist.pop.SelectOilPayTypesPop
import com.brimerio.ghy.bq.oilcardmanagement.activity.OilCardConsumptionDetailsActivity
import com.brimerio.ghy.bq.myview.codeview.VerificationCodeView
import android.Manifest
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.robolectric.annotation.GraphicsMode
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.BqApp
import com.renvenia.common.UserIdentifier
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import router.ARouterHolder

/** The station details screen shows the stand-in's station and guns at the platform's location fix and pays for fuel; a zero amount and an unknown station are refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [PlaceGeocoder::class])
class NewOilStationDetailsActivityTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800000000"

    @Before
    fun start() = runBlocking {
        server = BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        BqApp.myApplicationContext = app
        ARouterHolder.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        giveFix(36.6, 117.0, "山东省", "济南市", "历下区", "经十路1号")
        logIn(server, UserIdentifier.DRIVER, phone)
        Unit
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun open(stationId: String): NewOilStationDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewOilStationDetailsActivity::class.java)
            .putExtra("stationId", stationId).putExtra("supplierType", 1).putExtra("energyType", 1).putExtra("oilNumberId", 101)
        val activity = Robolectric.buildActivity(NewOilStationDetailsActivity::class.java, intent).setup().get()
        bqtest.awaitSoft(100) { activity.isFinishing || activity.mBinding.oilStationNameTv.text.isNotEmpty() }
        repeat(5) { idle() }
        return activity
    }

    private fun idle() {
        Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    @Test
    fun showsTheStationAtTheDriversLocationAndRefusesAZeroAmount() {
        val activity = open("st1")
        assertEquals("中石化济南历下加油站", activity.mBinding.oilStationNameTv.text.toString())
        assertEquals("营业中", activity.mBinding.oilStationTradeTv.text.toString())
        assertEquals("9.8公里", activity.mBinding.oilStationNavigationKilometerTv.text.toString()) // from the fix sent, as the list has it
        assertTrue(activity.mBinding.oilGunRv.adapter!!.itemCount > 0)
        activity.mBinding.oilInputPriceEt.setText("0")
        activity.mBinding.cheerOnTv.performClick()
        idle(); idle()
        assertEquals("输入金额不能为0!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anUnknownStationIsRefused() {
        val activity = open("st9")
        assertEquals("油站状态异常，请刷新后再试！", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    /** A seeded station takes an amount (trade type 3): its amount field shows, 300 typed there is priced once the driver
     *  picks the price (优惠价: its litres at the pump's 油站平价 7.65), the order takes that amount, and the pay pop and the card's balance
     *  what 配额 pays for it (those litres at the 优惠价 7.35). */
    @Test
    fun paysAnAmountTypedAtASeededStation() {
        val app = RuntimeEnvironment.getApplication()
        routeFrom(app)
        server.state.accounts[phone]!!.payPassword = "246810"
        val activity = open("st1")
        assertEquals(View.VISIBLE, activity.mBinding.oilSelectPriceView.visibility)
        activity.mBinding.oilInputPriceEt.setText("300")
        tapByTouch(activity.mBinding.oilRenveniaPriceTitleTv) // 优惠价
        await { activity.mBinding.oilNumberTv.text.startsWith("约39.22") }
        activity.mBinding.cheerOnTv.performClick()
        await { activity.window.decorView.findViewById<TextView?>(R.id.shifu_amount_tv)?.text == "288.24" }
        activity.window.decorView.findViewById<TextView>(R.id.active_ok_tv).performClick()
        await { shadowOf(app).latestPopupWindow is OilPayVerifyPop }
        (shadowOf(app).latestPopupWindow as OilPayVerifyPop).verificationCodeView!!.enter("246810")
        assertEquals(OilCardConsumptionDetailsActivity::class.java.name, nextStarted().component!!.className)
        assertEquals("300.0", server.state.docs("fuelOrder").single().text("gunAmount"))
        assertEquals("511.76", server.state.docs("card").single { it.text("cardNumber") == "9001" }.text("balance"))
    }

    /** On a small window: 油品/油枪 opens the pop, where the driver picks gun 2 and confirms with 确定; the station then shows gun 2 chosen. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun picksAGunInThePopAndConfirms() {
        val activity = open("st1")
        tapByTouch(activity.mBinding.oilTypeLayout)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val pop = content.getChildAt(content.childCount - 1) as SelectOilGunsPop
        fun gun(list: View, number: String) = all(list).filterIsInstance<TextView>().single { it.id == R.id.item_text_tv && it.text == number }
        tapByTouch(gun(pop.findViewById(R.id.oil_guns_rv), "2"))
        tapByTouch(pop.findViewById(R.id.ok_tv))
        assertTrue(!pop.isShow)
        assertEquals(0xFFFF6600.toInt(), gun(activity.mBinding.oilGunRv, "2").currentTextColor)
    }

    /** On a small window: in the pay-type pop, which opens with 配额 chosen, a finger tap on the 油卡 radio chooses the card,
     *  and the order paid then is the card's alone (priorityType 2). */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun aTapOnTheCardRadioPaysWithTheCard() {
        val app = RuntimeEnvironment.getApplication()
        routeFrom(app)
        server.state.accounts[phone]!!.payPassword = "246810"
        val activity = open("st1")
        activity.mBinding.oilInputPriceEt.setText("300")
        tapByTouch(activity.mBinding.oilRenveniaPriceTitleTv) // 优惠价
        await { activity.mBinding.oilNumberTv.text.startsWith("约39.22") }
        tapByTouch(activity.mBinding.cheerOnTv)
        await { topPop(activity) is SelectOilPayTypesPop && activity.findViewById<TextView?>(R.id.shifu_amount_tv)?.text == "288.24" } // 配额's
        val pop = topPop(activity)
        tapByTouch(pop.findViewById(R.id.youka_select_iv))
        assertEquals(R.mipmap.radio_select, shadowOf(pop.findViewById<ImageView>(R.id.youka_select_iv).drawable).createdFromResId)
        idle(); idle()
        tapByTouch(pop.findViewById(R.id.active_ok_tv))
        await { shadowOf(app).latestPopupWindow is OilPayVerifyPop }
        (shadowOf(app).latestPopupWindow as OilPayVerifyPop).verificationCodeView!!.enter("246810")
        nextStarted()
        assertEquals("2", server.state.docs("fuelOrder").single().text("priorityType"))
    }

    /** With 300 typed and 优惠价 priced, a tap on 挂牌价 prices the card alone: the pay-type pop asks the whole 300. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun theListingPriceTappedAfterAnAmountPricesTheCardAlone() {
        val activity = open("st1")
        activity.mBinding.oilInputPriceEt.setText("300")
        tapByTouch(activity.mBinding.oilRenveniaPriceTitleTv) // 优惠价
        await { activity.mBinding.oilNumberTv.text.startsWith("约39.22") }
        tapByTouch(activity.mBinding.oilListingPriceTitleTv) // 挂牌价
        idle(); idle()
        tapByTouch(activity.mBinding.cheerOnTv)
        await { topPop(activity) is SelectOilPayTypesPop && activity.findViewById<TextView?>(R.id.shifu_amount_tv)?.text == "300.0" }
    }

    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun VerificationCodeView.enter(code: String) = code.forEachIndexed { i, d -> (getChildAt(i) as EditText).setText(d.toString()) }

    /** From the start: the station shows the balance of the driver's seeded diesel card, a preset amount's figures show in the pay pop
     *  with that card (配额's: its litres at the pump's 油站平价 paid at the 优惠价), the first payment password is set there, that pay comes off
     *  the card and the paid order opens with its litres. */
    @Test
    fun paysAPresetAmountWithTheOilCardAfterSettingThePaymentPassword() {
        val app = RuntimeEnvironment.getApplication()
        routeFrom(app)
        val activity = open("st1")
        assertEquals("平价油卡余额 \n800.00元", activity.mBinding.oilListingPriceBalanceTv.text.toString())
        val presets = activity.mBinding.oilInputPriceRv
        presets.measure(0, 0); presets.layout(0, 0, 1080, 400)
        presets.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // 500
        await { activity.mBinding.oilNumberTv.text.startsWith("约65.36") }
        activity.mBinding.cheerOnTv.performClick()
        await { activity.window.decorView.findViewById<TextView?>(R.id.shifu_amount_tv)?.text == "480.39" }
        activity.window.decorView.findViewById<TextView>(R.id.active_ok_tv).performClick()

        await { shadowOf(app).latestPopupWindow is PayPwdSetPopupWindow } // no payment password yet
        (shadowOf(app).latestPopupWindow as PayPwdSetPopupWindow).verificationCodeView!!.enter("246810")
        await { shadowOf(app).latestPopupWindow is OilPayVerifyPop }
        assertEquals("246810", server.state.accounts[phone]!!.payPassword)
        val pay = shadowOf(app).latestPopupWindow as OilPayVerifyPop
        assertEquals("柴油卡", pay.contentView.findViewById<TextView>(R.id.pay_type_tv).text.toString())
        pay.verificationCodeView!!.enter("246810")
        val intent = nextStarted()
        assertEquals(OilCardConsumptionDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals("2", server.state.docs("fuelOrder").single().text("status"))
        assertEquals("319.61", server.state.docs("card").single { it.text("cardNumber") == "9001" }.text("balance"))
        val details = Robolectric.buildActivity(OilCardConsumptionDetailsActivity::class.java, intent).setup().get()
        await { details.mBinding.oilBuyNumberTextTv.text.toString() == " 65.36L" }
        assertEquals("¥ 480.39", details.mBinding.oilPayAmountTextTv.text.toString())
    }

    /** At a station that takes a pay code (st4, tradeType 1) 优惠价 shows the code, a QR of the fuel order's number; once the
     *  station has taken it (the order paid), the paid order opens. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the code's image is decoded from the PNG the server sends
    fun showsThePayCodeOfAStationThatTakesCodes() {
        routeFrom(RuntimeEnvironment.getApplication())
        val activity = open("st4")
        tapByTouch(activity.mBinding.oilRenveniaPriceTitleTv) // 优惠价
        fun code() = (topPop(activity) as? OilPayCodeInfoPop)?.findViewById<ImageView>(R.id.qrcode_iv)?.drawable
        await { code() is BitmapDrawable }
        val image = (code() as BitmapDrawable).bitmap
        val px = IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, px)))).text
        val orders = server.state.docs("fuelOrder")
        assertEquals(orders.single().text("identifyNumber"), read)
        synchronized(orders) { orders[0] = JsonObject(orders[0] + ("status" to JsonPrimitive(2))) }
        assertEquals(OilCardConsumptionDetailsActivity::class.java.name, nextStarted().component!!.className)
    }

    /** On a small window: a station's details opened from more than 10 km away show the distance pop, whose 确定 tapped by touch leaves the page. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun fromMoreThan10KmAwayTheDistancePopsOkLeavesThePage() {
        giveFix(36.45, 117.0, "山东省", "济南市", "长清区", "大学路1号")
        val activity = open("st1")
        await { topPop(activity) is DistanceTipsPop }
        val ok = topPop(activity).findViewById<TextView>(R.id.ok_tv)
        assertEquals("确定", ok.text.toString())
        tapByTouch(ok)
        assertTrue(activity.isFinishing)
    }
}
