package com.brimerio.ghy.bq.waybillmanager.activity

import android.view.View
import android.view.ViewGroup
import app.network2.JsonHolder
import bqserver.BackendStandIn
import bqtest.await
import bqtest.logIn
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.R
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.evtabex.regionhub.method.callDart
import com.tencent.mmkv.MMKV
import flutter.FlutterNavigator
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.util.concurrent.TimeUnit

/** An oil waybill's quantity is changed and sent while oil plus cash equals the freight; a freight they do not make is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WaybillChangeActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        ARouterHolder.init(RuntimeEnvironment.getApplication())
        BqApp.myApplicationContext = RuntimeEnvironment.getApplication()
        FlutterNavigator.initFlutterBoost(RuntimeEnvironment.getApplication())
        logIn(server, phone = "13800000000")
        // waybill 9002 as an oil waybill of shipper s1: freight 1000 = oil 300 + cash 700
        val docs = server.state.docs("waybill")
        val i = docs.indexOfFirst { it["id"].toString().trim('"') == "9002" }
        docs[i] = JsonObject(docs[i] + Json.parseToJsonElement("""{"fuelRateType": 1, "transportCostShow": 1,
            "cargoCalculateCostWay": 1, "newPrice": "1000", "keyFuel": 300.0, "newPriceCash": "700", "cargoLoadingWeight": 30.0,
            "maxTrainsAmount": 35.0, "shipperId": "s1", "cargo": [{"amountUnitVal": "吨"}], "arriveFlg": false}""").jsonObject)
    }

    @After
    fun stop() = server.stop()

    private fun waybill() = server.state.docs("waybill").first { it["id"].toString().trim('"') == "9002" }

    /** Opens the change screen through the Flutter details page's "waybillWithYDXG" call: the waybill detail as JSON. */
    private fun open(): WaybillChangeActivity {
        val detail = runBlocking { WaybillRequests.requestWaybillDetail("9002") }
        val intent = routed {
            callDart("com.brimerio.ghy.bq.settings", "waybillWithYDXG",
                mapOf("modelJson" to JsonHolder.json.encodeToString(WaybillDetail.serializer(), detail)))
        }
        val activity = Robolectric.buildActivity(WaybillChangeActivity::class.java, intent).setup().get()
        await { activity.mBinding.waybillChangeCl.cargoLoadingWeightEt.text.toString() == "30.0" }
        return activity
    }

    private fun okButtons(v: View): List<View> = (if (v.id == R.id.okTv) listOf(v) else emptyList()) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { okButtons(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aChangedQuantityIsSentWhenOilAndCashMakeTheFreight() {
        val activity = open()
        assertEquals("700", activity.mBinding.waybillChangeCl.oilCashEt.text.toString())
        activity.mBinding.waybillChangeCl.cargoLoadingWeightEt.setText("32")
        activity.mBinding.submitTv.performClick()
        ShadowLooper.idleMainLooper()
        okButtons(activity.window.decorView).last().performClick() // 是否确认修改运单
        await { activity.isFinishing }
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast())
        assertEquals("32", waybill()["cargoLoadingWeight"].toString().trim('"'))
        assertEquals(300.0, waybill()["newPriceFuel"].toString().trim('"').toDouble(), 0.0)
        assertEquals("700", waybill()["newPriceCash"].toString().trim('"'))
        assertEquals(1000.0, waybill()["newPrice"].toString().trim('"').toDouble(), 0.0)
    }

    @Test
    fun aFreightThatOilAndCashDoNotMakeIsRefused() {
        val activity = open()
        activity.mBinding.waybillChangeCl.actualFreightEt.setText("1100")
        activity.mBinding.submitTv.performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("油费与现金相加，需等于运费", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertEquals("1000", waybill()["newPrice"].toString().trim('"'))
    }

    @Test
    fun aWaybillWithAnEmptyCargoListOpens() {
        val detail = runBlocking { WaybillRequests.requestWaybillDetail("9002") }
        detail.cargo = emptyList()
        val intent = routed {
            callDart("com.brimerio.ghy.bq.settings", "waybillWithYDXG",
                mapOf("modelJson" to JsonHolder.json.encodeToString(WaybillDetail.serializer(), detail)))
        }
        val activity = Robolectric.buildActivity(WaybillChangeActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertFalse(activity.isFinishing)
    }
}
