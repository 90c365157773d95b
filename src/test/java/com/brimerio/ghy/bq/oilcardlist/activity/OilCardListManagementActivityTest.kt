package com.brimerio.ghy.bq.oilcardlist.activity

import bqtest.PlaceGeocoder
import bqtest.giveFix
import bqtest.logIn
import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.renvenia.common.UserIdentifier
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import com.brimerio.ghy.bq.BqApp
import java.util.concurrent.TimeUnit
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

/** Job 85: the station list loads the stand-in's stations at the platform's location fix; no fix shows the no-location view; GPS off is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [PlaceGeocoder::class])
class OilCardListManagementActivityTest {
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
        logIn(server, UserIdentifier.DRIVER, phone)
        Unit
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun idle() = repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    private fun gps(on: Boolean) {
        val lm = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setLocationEnabled(on)
    }

    @Test
    fun aLocationFixListsTheStations() {
        giveFix(36.6, 117.0, "山东省", "济南市", "历下区", "经十路1号")
        val activity = Robolectric.buildActivity(OilCardListManagementActivity::class.java).setup().get()
        idle()
        val rv = activity.findViewById<RecyclerView>(R.id.data_rv)
        assertEquals(3, rv.adapter!!.itemCount)
        assertEquals(View.VISIBLE, rv.visibility)
        assertEquals("山东省济南市历下区经十路1号", activity.mBinding.currentLocationTextTv.text.toString())
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920) // the first station, st1, is about 9.8 km from the fix
        assertEquals("9.8公里", rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.oil_station_navigation_kilometer_tv).text.toString())
    }

    @Test
    fun noFixShowsTheNoLocationView() {
        gps(true)
        val activity = Robolectric.buildActivity(OilCardListManagementActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)
        idle()
        assertEquals(View.VISIBLE, activity.mBinding.noLocationView.visibility)
        assertEquals(View.GONE, activity.mBinding.listView.visibility)
    }

    @Test
    fun gpsOffIsRefused() {
        gps(false)
        Robolectric.buildActivity(OilCardListManagementActivity::class.java).setup()
        idle()
        assertEquals("GPS服务未开启，请开启GPS服务后重试。", ShadowToast.getTextOfLatestToast())
    }
}
