package com.brimerio.ghy.bq.waybillmanager.activity

import android.content.Intent
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.R
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.login.LoginRepository
import com.tencent.mmkv.MMKV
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
import org.robolectric.annotation.Config
import com.renvenia.commonLibrary.waybill.TransportingOrderLifecycleRequestModel
import com.renvenia.commonLibrary.waybill.WaybillRequests
import org.robolectric.shadows.ShadowLooper
import router.ARouterHolder

/** The detail screen shows the driver's waybill as the stand-in holds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WaybillDetailsActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        ARouterHolder.init(RuntimeEnvironment.getApplication())
        BqApp.myApplicationContext = RuntimeEnvironment.getApplication()
        runBlocking {
            SessionManager.userIdentifier = UserIdentifier.DRIVER
            LoginRepository.requestMessageCaptcha("13800000000", CodeTemplateKey.DOWNSTREAM_USER)
            LoginRepository.requestDriverLoginWithCode("13800000000", null, server.state.codes["13800000000"]!!, null, null, null)
        }
    }

    @After
    fun stop() = server.stop()

    private fun open(): WaybillDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WaybillDetailsActivity::class.java).putExtra("transportOrderId", "9001")
        val activity = Robolectric.buildActivity(WaybillDetailsActivity::class.java, intent).setup().get()
        waitFor { activity.mBinding.waybillInfoLayout.waybillOrderTextTv.text.isNotEmpty() }
        return activity
    }

    private fun waitFor(check: () -> Boolean) {
        bqtest.awaitSoft(0, check)
    }

    @Test
    fun showsTheWaybillNumberAndItsGoods() {
        val activity = open()
        assertTrue(activity.mBinding.waybillInfoLayout.waybillOrderTextTv.text.startsWith("YD202612140001"))
        val row = activity.mBinding.waybillGoodsLayout.goodsDataRv.apply { measure(0, 0); layout(0, 0, 1080, 1920) }.getChildAt(0) // 货物信息
        assertEquals(listOf("动力煤", "煤炭及制品", "3960.0元"), listOf(R.id.goods_info_name_tv, R.id.goods_info_type_text_tv_two, R.id.goods_amount_text_tv_two)
            .map { row.findViewById<android.widget.TextView>(it).text.toString() })
    }

    @Test
    fun aWholeGoodsAmountShowsWithoutADecimalPoint() {
        val row = open().mBinding.waybillGoodsLayout.goodsDataRv.apply { measure(0, 0); layout(0, 0, 1080, 1920) }.getChildAt(0)
        assertEquals("33吨", row.findViewById<android.widget.TextView>(R.id.goods_number_text_tv).text.toString())
    }

    @Test
    fun showsTheLoadingAndUnloadingPlaces() {
        val nav = open().mBinding.navigationView
        assertEquals(listOf("山西省太原市小店区", "太原市小店区煤炭物流园", "山东省青岛市黄岛区", "青岛港前湾港区"),
            listOf(nav.fromTv, nav.fromAllAddressTv, nav.toTv, nav.toAllAddressTv).map { it.text.toString() })
    }

    /** A waybill moved on another sign-in (another phone) opens with the cross-device notice and its appeal. */
    @Test
    fun aWaybillMovedOnAnotherPhoneShowsTheCrossDeviceNotice() {
        runBlocking {
            WaybillRequests.requestNewTransportingOrder(TransportingOrderLifecycleRequestModel(transportOrderId = "9001"))
            LoginRepository.requestMessageCaptcha("13800000000", CodeTemplateKey.DOWNSTREAM_USER)
            LoginRepository.requestDriverLoginWithCode("13800000000", null, server.state.codes["13800000000"]!!, null, null, null)
        }
        val root = open().window.decorView
        waitFor { com.brimerio.ghy.bq.find(root) { it.startsWith("因监管部门要求") } != null }
        assertTrue(com.brimerio.ghy.bq.find(root) { it == "申诉" } != null)
    }
}
