package com.brimerio.ghy.bq.drivermanager.fragment

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bqserver.BackendStandIn
import bqtest.await
import bqtest.logIn
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.drivermanager.activity.DriverManagerActivity
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.captain.CaptainService
import com.renvenia.commonLibrary.message.AlertMessageModel
import com.renvenia.commonLibrary.message.MessageRequests
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import router.ARouterHolder

/** A captain adds a driver account by name and ID number, then unbinds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DriverManagerFragmentTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        ARouterHolder.init(RuntimeEnvironment.getApplication())
        BqApp.myApplicationContext = RuntimeEnvironment.getApplication()
        logIn(server, UserIdentifier.DRIVER, "13700000002")
        server.state.accounts["13700000002"]!!.profile.putAll(mapOf("driverName" to JsonPrimitive("李司机"), "idCardNumber" to JsonPrimitive("110101199003071234")))
        logIn(server, UserIdentifier.CAPTAIN)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun aDriverFoundByNameAndIdIsBoundThenUnbound() {
        val activity = Robolectric.buildActivity(DriverManagerActivity::class.java).setup().get()
        var fragment: DriverManagerFragment? = null
        await { fragment = activity.supportFragmentManager.fragments.filterIsInstance<DriverManagerFragment>().firstOrNull { it.view != null }; fragment != null }
        val list = fragment!!.requireView().findViewById<RecyclerView>(R.id.data_rv)
        fragment!!.addDriver("张三", "110101199003071234")
        await { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "未找到该司机，请核对姓名和身份证号" }
        fragment!!.addDriver("李司机", "110101199003071234")
        await { list.adapter?.itemCount == 1 }
        // applied until the driver answers the notice it gives him: 通过 binds him, 平台申诉 refuses
        assertEquals("申请中", badge(list))
        answer { runBlocking { CaptainService.requestBindingCaptain(it.carCaptainId!!) } }
        fragment!!.getData()
        await { badge(list) == "已绑定" }
        fragment!!.deleteDriver(0)
        await { list.adapter?.itemCount == 0 }
        assertEquals(0, server.state.docs("driverManagement").size)

        fragment!!.addDriver("李司机", "110101199003071234")
        await { badge(list) == "申请中" }
        answer { runBlocking { MessageRequests.requestConfirmAppeal(it.driverVehicleCaptainId!!, "不认识该车队长", 3) } }
        fragment!!.getData()
        await { badge(list) == "已拒绝" }
    }

    @Test
    fun theFormalTabComesBackWhenTheScreenIsRecreated() {
        val screen = Robolectric.buildActivity(DriverManagerActivity::class.java).setup().recreate().get()
        var fragment: DriverManagerFragment? = null
        await { fragment = screen.supportFragmentManager.fragments.filterIsInstance<DriverManagerFragment>().firstOrNull { it.view != null }; fragment != null }
        assertEquals(1, fragment!!.status)
    }

    /** The driver answers the captain's latest application on its notice, then the captain signs in again. */
    private fun answer(with: (AlertMessageModel) -> Unit) {
        logIn(server, UserIdentifier.DRIVER, "13700000002")
        with(runBlocking { MessageRequests.requestAlertMessageList() }.last())
        logIn(server, UserIdentifier.CAPTAIN)
    }

    private fun badge(list: RecyclerView): String? {
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return list.getChildAt(0)?.findViewById<TextView>(R.id.bind_status_tv)?.text?.toString()
    }
}
