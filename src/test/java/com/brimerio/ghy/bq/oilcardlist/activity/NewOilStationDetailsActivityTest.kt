package com.brimerio.ghy.bq.oilcardlist.activity

import bqtest.PlaceGeocoder
import bqtest.giveFix
import bqtest.logIn
import android.Manifest
import android.content.Intent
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

/** Job 86: the station details screen shows the stand-in's station and guns at the platform's location fix; a zero amount and an unknown station are refused. */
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
        var n = 0
        while (n++ < 100 && !activity.isFinishing && activity.mBinding.oilStationNameTv.text.isEmpty()) idle()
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
}
