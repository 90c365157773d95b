package com.brimerio.ghy.bq.waybillmanager.activity

import bqtest.logIn
import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.BqApp
import com.tencent.mmkv.MMKV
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

/** Job 56: the departure success page shows the waybill and the bought guarantee; with GPS off it says so instead of finding fuel stations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WaybillDepartureSuccessActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        ARouterHolder.init(app)
        BqApp.myApplicationContext = app
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(false)
        logIn(server)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun showsTheDepartedWaybillAndRefusesStationsWithoutGps() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WaybillDepartureSuccessActivity::class.java)
            .putExtra("transportNumber", "YD202612140001").putExtra("transportOrderId", "9001").putExtra("checkType", "1")
        val activity = Robolectric.buildActivity(WaybillDepartureSuccessActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals(true, activity.mBinding.waybillNumberTv.text.startsWith("YD202612140001"))
        assertEquals("已购买", activity.mBinding.goodsGuaranteeTv.text.toString())
        assertEquals("GPS服务未开启，请开启GPS服务后重试。", ShadowToast.getTextOfLatestToast())
    }
}
