package com.brimerio.ghy.bq.waybillmanager.activity

import android.Manifest
import android.content.Context
import android.location.LocationManager
import androidx.core.view.isVisible
import app.network2.JsonHolder
import bqserver.BackendStandIn
import bqtest.PlaceGeocoder
import bqtest.await
import bqtest.giveFix
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.brimerio.ghy.bq.waybillmanager.pop.AddEnergyPop
import com.brimerio.ghy.bq.R
import bqtest.logIn
import bqtest.nextStarted
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.router.path.openWaybillUpdateStatusActivity
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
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
import router.ARouterHolder

/** After an arrival the arrive-success page opens with its mailing offer, and its back button closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [PlaceGeocoder::class])
class WaybillArriveSuccessActivityTest {
    private lateinit var server: BackendStandIn
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(app)
        ARouterHolder.init(app)
        BqApp.myApplicationContext = app
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        logIn(server)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun arrivalOpensTheSuccessPage() {
        val detail = runBlocking { WaybillRequests.requestWaybillDetail("9002") }
        val intent = routed { openWaybillUpdateStatusActivity(JsonHolder.json.encodeToString<WaybillDetail?>(detail), 4, false) }
        val arrival = Robolectric.buildActivity(WaybillUpdateStatusActivity::class.java, intent).setup().get()
        arrival.mBinding.submitTv.performClick()
        // the location SDK gives no fix on this JVM: the fix it would hand over goes to the screen's callback
        LocationSubmitCallback(arrival).onCallback(
            TrackRequestModel(37.8, 112.5, "2026-12-15 08:00:00", 0.0, 3, "山西省", "太原市", "小店区", "太原市小店区卸货场", 2))
        val next = nextStarted()
        assertEquals(WaybillArriveSuccessActivity::class.java.name, next.component!!.className)
        assertEquals("9002", next.getStringExtra("transportOrderId"))

        val page = Robolectric.buildActivity(WaybillArriveSuccessActivity::class.java, next).setup().get()
        assertEquals("到达", page.mBinding.toolbar.uiToolbarTitleTv.text.toString())
        // the waybill's receipt is to be mailed to its receipt address: the card shows with 一键邮寄 chosen, then 暂不邮寄 offers going back
        await { !page.mBinding.backTextTv.isVisible }
        assertEquals(listOf(true, true), listOf(page.mBinding.mailView.root.isVisible, page.mBinding.gotoMailTv.isVisible))
        page.mBinding.mailView.notMailTv.performClick()
        assertEquals(listOf(false, true), listOf(page.mBinding.gotoMailTv.isVisible, page.mBinding.backTextTv.isVisible))
        page.mBinding.backTextTv.performClick()
        assertEquals(true, page.isFinishing)
    }

    /** A waybill not settled through Jilin Bank whose payee's card is a Jilin Bank card gets no mailing offer. */
    @Test
    fun aJilinBankPayeeOutsideItsChannelGetsNoMailingOffer() {
        server.state.docs("card").add(buildJsonObject {
            put("bankName", "吉林银行"); put("bankCardNumber", "6231880112345678"); put("_owner", server.state.accounts["13800138000"]!!.id)
        })
        val intent = Intent(app, WaybillArriveSuccessActivity::class.java).putExtra("transportOrderId", "9002")
        val page = Robolectric.buildActivity(WaybillArriveSuccessActivity::class.java, intent).setup().get()
        await { !page.mBinding.mailView.root.isVisible }
        assertEquals(true, page.mBinding.backTextTv.isVisible)
    }

    /** With a fix in Taiyuan the arrival page offers the one station within 10 km and its price. */
    @Test
    fun theStationNearTheFixIsOffered() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION) // the pages ask for all three
        giveFix(37.74, 112.55, "山西省", "太原市", "小店区", "长风街1号")
        val intent = Intent(app, WaybillArriveSuccessActivity::class.java).putExtra("transportNumber", "YD202612140002").putExtra("transportOrderId", "9002")
        val page = Robolectric.buildActivity(WaybillArriveSuccessActivity::class.java, intent).setup().get()
        val content = page.findViewById<ViewGroup>(android.R.id.content)
        await { content.getChildAt(content.childCount - 1) is AddEnergyPop }
        val pop = content.getChildAt(content.childCount - 1)
        assertEquals("到达补能", pop.findViewById<TextView>(R.id.title_tv).text.toString())
        assertEquals("搜索到距您10km内\n共有1个油站较优惠", pop.findViewById<TextView>(R.id.oil_station_info_tv).text.toString())
        assertEquals("7.28", pop.findViewById<TextView>(R.id.oil_station_min_price_number_tv).text.toString())
    }
}
