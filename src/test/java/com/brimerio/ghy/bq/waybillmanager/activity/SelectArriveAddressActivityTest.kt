package com.brimerio.ghy.bq.waybillmanager.activity

import android.app.Activity
import app.network2.JsonHolder
import bqserver.BackendStandIn
import bqtest.await
import bqtest.logIn
import com.brimerio.ghy.bq.router.path.openSelectArriveAddressActivity
import com.renvenia.commonLibrary.mailingReceipt.AddressInfoModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The driver picks the arrival address on the map screen, which hands it back to its caller. */
@RunWith(RobolectricTestRunner::class)
class SelectArriveAddressActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = BackendStandIn.start()
        logIn(server)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun theSearchedAddressGoesBackToTheCaller() {
        val screen = Robolectric.buildActivity(SelectArriveAddressActivity::class.java, routed { openSelectArriveAddressActivity() }).setup().get()
        screen.mBinding.okTv.performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast())

        screen.mBinding.addressAllEt.setText("经十路1号")
        screen.mBinding.okTv.performClick()
        await { screen.isFinishing }
        assertEquals("山东省 济南市 历下区", screen.mBinding.addressTextTv.text.toString())
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val picked = JsonHolder.json.decodeFromString(AddressInfoModel.serializer(),
            shadowOf(screen).resultIntent.getStringExtra("addressInfoModel")!!)
        assertEquals("山东省济南市历下区经十路1号", picked.fullAddress)
        assertEquals("36.6512" to "117.0793", picked.latitude to picked.longitude)
    }
}
