package com.brimerio.ghy.bq.waybillmanager.activity

import bqtest.logIn
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.R
import com.tencent.mmkv.MMKV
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import router.ARouterHolder
import java.util.concurrent.TimeUnit

/** The receipt of a car-carrier waybill (two VIN slots) is uploaded; the VIN checks refuse bad input. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReceiptUploadActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        ARouterHolder.init(RuntimeEnvironment.getApplication())
        BqApp.myApplicationContext = RuntimeEnvironment.getApplication()
        logIn(server)
    }

    @After
    fun stop() = server.stop()

    private fun waitFor(check: () -> Boolean) {
        bqtest.awaitSoft(50, check)
    }

    private fun waybill() = server.state.docs("waybill").first { it["id"].toString().trim('"') == "9002" }

    /** Opens the upload screen with the route's extras for waybill 9002 and confirms with the two VINs. */
    private fun submit(vin1: String, vin2: String): ReceiptUploadActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReceiptUploadActivity::class.java)
            .putExtra("transportOrderId", "9002").putExtra("transportOrderType", 2).putExtra("transportStatus", 3)
            .putExtra("fillReceiptsType", "4").putExtra("isPreWaybill", false)
        val activity = Robolectric.buildActivity(ReceiptUploadActivity::class.java, intent).setup().get()
        waitFor { activity.mBinding.okTv.text == "确认" }
        activity.mBinding.vinView.vinOneEt.setText(vin1)
        activity.mBinding.vinView.vinTwoEt.setText(vin2)
        activity.mBinding.okTv.performClick()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun okButtons(v: View): List<View> = (if (v.id == R.id.ok_tv) listOf(v) else emptyList()) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { okButtons(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theReceiptIsUploadedWithBothVins() {
        val activity = submit("LSVAU2180N2183294", "LSVAU2180N2183295")
        okButtons(activity.window.decorView).last().performClick() // the confirm pop
        waitFor { activity.isFinishing }
        assertEquals("1", waybill()["receiptUploadIs"].toString())
        assertTrue(waybill()["vinInfo"].toString().contains("LSVAU2180N2183295"))
        assertTrue(server.state.docs("waybillDocument").any { it["vin"].toString() == "\"LSVAU2180N2183295\"" }) // listed among its documents
    }

    @Test
    fun vinsOfWrongLengthOrEqualAreRefused() {
        submit("LSVAU2180N218329", "LSVAU2180N2183295")
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("请填写正确的17位VIN1", ShadowToast.getTextOfLatestToast())
        submit("LSVAU2180N2183294", "LSVAU2180N2183294")
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("车架号VIN1与VIN2不能一致!", ShadowToast.getTextOfLatestToast())
        assertEquals("0", waybill()["receiptUploadIs"].toString())
    }
}
