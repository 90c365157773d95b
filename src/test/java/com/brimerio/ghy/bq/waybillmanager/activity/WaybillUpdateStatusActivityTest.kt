package com.brimerio.ghy.bq.waybillmanager.activity

import bqtest.routeFrom
import bqtest.nextStarted
import android.Manifest
import android.content.Context
import android.location.LocationManager
import androidx.core.view.isVisible
import app.network2.JsonHolder
import bqserver.BackendStandIn
import bqtest.await
import bqtest.logIn
import bqtest.PlaceGeocoder
import bqtest.giveFix
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.router.path.openWaybillUpdateStatusActivity
import com.renvenia.commonLibrary.waybill.EntrustCargoModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.util.concurrent.TimeUnit

/** Runs [navigate] and gives the intent of the screen the router started for it. */
internal fun routed(navigate: () -> Unit): android.content.Intent {
    val app = RuntimeEnvironment.getApplication()
    routeFrom(app)
    navigate()
    return nextStarted()
}

/** Through the status-update screen: departure and arrival at the platform's location fix; the refusals before it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [PlaceGeocoder::class])
class WaybillUpdateStatusActivityTest {
    private lateinit var server: BackendStandIn
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(app)
        ARouterHolder.init(app)
        BqApp.myApplicationContext = app
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        gps(true)
        logIn(server)
    }

    @After
    fun stop() = server.stop()

    private fun gps(on: Boolean) = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(on)

    private fun status(id: String) = server.state.docs("waybill").first { it["id"].toString().trim('"') == id }["status"].toString()

    /** Opens the screen by its route as the waybill details do: the waybill as JSON and the type. */
    private fun open(id: String, type: Int, edit: (WaybillDetail) -> WaybillDetail = { it }): WaybillUpdateStatusActivity {
        val detail = edit(runBlocking { WaybillRequests.requestWaybillDetail(id) })
        val intent = routed { openWaybillUpdateStatusActivity(JsonHolder.json.encodeToString<WaybillDetail?>(detail), type, false) }
        return Robolectric.buildActivity(WaybillUpdateStatusActivity::class.java, intent).setup().get()
    }

    /** Confirms at a fix the platform gives. */
    private fun confirm(activity: WaybillUpdateStatusActivity) {
        giveFix(37.8, 112.5, "山西省", "太原市", "小店区", "装货场")
        activity.mBinding.submitTv.performClick()
    }

    @Test
    fun departurePutsTheWaybillInTransport() {
        val activity = open("9001", 3)
        confirm(activity)
        await { status("9001") == "3" }
        // the track service first asks to be let off battery optimisation, then the success page opens
        assertEquals(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, nextStarted().action)
        assertEquals(WaybillDepartureSuccessActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun arrivalAfterTheFenceCheckEndsTheTransport() {
        val activity = open("9002", 4)
        confirm(activity)
        await { status("9002") == "4" }
        // the arrival's work ends in this test: left running, its success page would open in the next test's routing
        assertEquals(WaybillArriveSuccessActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun withoutAFixTheSubmitPopCloses() {
        val activity = open("9001", 3)
        activity.mBinding.submitTv.performClick()
        await { com.brimerio.ghy.bq.find(activity.window.decorView) { it == "提交中..." } != null }
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)
        await { com.brimerio.ghy.bq.find(activity.window.decorView) { it == "提交中..." } == null }
        assertEquals("2", status("9001"))
    }

    @Test
    fun confirmationIsRefusedWithoutDocumentsOrGps() {
        val activity = open("9001", 3) { it.copy(docketUploadIs = 1) }
        activity.mBinding.submitTv.performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("请上传发货单据", ShadowToast.getTextOfLatestToast())
        gps(false)
        val other = open("9002", 4)
        other.mBinding.submitTv.performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("GPS服务未开启，请开启GPS服务后重试。", ShadowToast.getTextOfLatestToast())
        assertEquals("2", status("9001"))
        assertEquals("3", status("9002"))
    }

    @Test
    fun anArrivedWaybillWithoutCargoOpens() {
        val activity = open("9002", 4) { it.copy(arriveFlg = true, cargoUnloadingWeight = 29.0, cargo = emptyList()) }
        assertEquals("29.0", activity.mBinding.waybillChangeCl.cargoUnloadingWeightEt.text.toString())
    }

    @Test
    fun arrivalRowsFollowTheWaybillsUnitPlatformAndDeductions() {
        val costs: (WaybillDetail) -> WaybillDetail = {
            it.copy(arriveFlg = true, cargoLoadingWeight = 30.0, cargoUnloadingWeight = 29.0, transportCostShow = 1,
                tonLossType = 1, tonLossUnit = 1.0, tonLossValue = 0.0, deductionTonLoss = 10.0,
                driverInsurance = 50.0, serviceInsuranceCoverType = 4, insured = true)
        }
        // a platform-made waybill (customizedType 1): both weights locked once the shipper's quantity rule is in
        val locked = open("9002", 4) { costs(it).copy(shipperId = "s1", customizedType = 1, cargo = listOf(EntrustCargoModel(amountUnitVal = "吨"))) }
        val change = locked.mBinding.waybillChangeCl
        await { !change.cargoUnloadingWeightEt.isFocusable }
        assertFalse(change.cargoLoadingWeightEt.isFocusable)
        assertEquals("29.0", change.cargoUnloadingWeightEt.text.toString())
        assertTrue(change.deductionTonLossTv.isVisible)
        assertEquals("货物保障 50.0 元", change.goodsProtection.text.toString())
        assertFalse(change.driverInsuranceTv.isVisible)

        // counted by the vehicle: the unloaded quantity is one vehicle and cannot be changed
        val byCar = open("9002", 4) { costs(it).copy(serviceInsuranceCoverType = 2, cargo = listOf(EntrustCargoModel(amountUnitVal = "车"))) }
        val car = byCar.mBinding.waybillChangeCl
        assertEquals("1", car.cargoUnloadingWeightEt.text.toString())
        assertFalse(car.cargoUnloadingWeightEt.isEnabled)
        assertTrue(car.cargoLoadingWeightLineDes.isVisible)
        assertEquals("货主扣款 50.0 元", car.driverInsuranceTv.text.toString())
        assertFalse(car.goodsProtection.isVisible)
    }
}
