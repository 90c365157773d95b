package com.brimerio.ghy.bq.waybillmanager.activity

import bqtest.PlaceGeocoder
import bqtest.await
import bqtest.giveFix
import bqtest.logIn
import android.view.ViewGroup
import android.widget.TextView
import com.brimerio.ghy.bq.waybillmanager.pop.AddEnergyPop
import com.brimerio.ghy.bq.R
import com.renvenia.commonLibrary.oil.FuelNearbyRequestModel
import com.renvenia.commonLibrary.oil.FuelRequests
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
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

/** The departure success page shows the waybill and the bought guarantee; with GPS off it says so instead of finding fuel stations; with a fix it offers the stations near it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [PlaceGeocoder::class])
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

    @Test
    fun stationsNearTheFixAreOfferedWithTheLowerPrice() {
        server.state.docs("station").add(buildJsonObject {
            put("id", "st9"); put("stationId", "st9"); put("stationName", "中石化济南燕山加油站"); put("lng", 117.12); put("lat", 36.67)
            put("energyType", 1); put("oilNumber", "0#"); put("price", 7.2)
        })
        giveFix(36.665, 117.10, "山东省", "济南市", "历下区", "经十路200号") // about 2 km from st1 and st9
        val intent = Intent(RuntimeEnvironment.getApplication(), WaybillDepartureSuccessActivity::class.java)
            .putExtra("transportNumber", "YD202612140001").putExtra("transportOrderId", "9001")
        val activity = Robolectric.buildActivity(WaybillDepartureSuccessActivity::class.java, intent).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        await { content.getChildAt(content.childCount - 1) is AddEnergyPop }
        val pop = content.getChildAt(content.childCount - 1)
        assertEquals("搜索到距您10km内\n共有2个油站较优惠", pop.findViewById<TextView>(R.id.oil_station_info_tv).text.toString())
        assertEquals("7.2", pop.findViewById<TextView>(R.id.oil_station_min_price_number_tv).text.toString())
        // far from every station there are none to offer
        assertEquals(0, runBlocking { FuelRequests.requestNearbyOilStation(FuelNearbyRequestModel("116.40", "39.90", null)) }!!.stationCount)
    }
}
