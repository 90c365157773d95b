package com.brimerio.ghy.bq.waybillmanager.activity

import android.Manifest
import android.content.Context
import android.location.LocationManager
import androidx.core.view.isVisible
import app.network2.JsonHolder
import bqserver.BackendStandIn
import bqtest.await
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

/** Job 57: after an arrival the arrive-success page opens with its mailing offer bound, and its back button closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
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
        // the stand-in's waybill has no mailing offer: the mailing card stays hidden and going back is offered
        await { !page.mBinding.mailView.root.isVisible }
        page.mBinding.backTextTv.performClick()
        assertEquals(true, page.isFinishing)
    }
}
