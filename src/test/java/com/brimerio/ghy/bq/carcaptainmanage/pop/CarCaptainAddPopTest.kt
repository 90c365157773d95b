package com.brimerio.ghy.bq.carcaptainmanage.pop

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.XPopup
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.captain.BundlingCaptainModel
import com.renvenia.commonLibrary.captain.CaptainService
import com.renvenia.commonLibrary.common.PageListRequestModel
import com.renvenia.commonLibrary.login.LoginRepository
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Jobs 33 and 34: a driver finds and binds fleet captains on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CarCaptainAddPopTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800138000"

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        com.brimerio.ghy.bq.BqApp.myApplicationContext = RuntimeEnvironment.getApplication()
        runBlocking {
            SessionManager.userIdentifier = UserIdentifier.DRIVER
            LoginRepository.requestMessageCaptcha(phone, CodeTemplateKey.DOWNSTREAM_USER)
            LoginRepository.requestDriverLoginWithCode(phone, null, server.state.codes[phone]!!, null, null, null)
        }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun waitFor(check: () -> Boolean) {
        repeat(200) { if (check()) return; ShadowLooper.idleMainLooper(); Thread.sleep(50) }
    }

    @Test
    fun findsACaptainByPhoneThenBindingListsAndBlacklistsIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val picked = mutableListOf<BundlingCaptainModel>()
        val pop = CarCaptainAddPop(activity)
        pop.setOnItemClick(object : CarCaptainAddPop.OnItemClickListener {
            override fun onItemClick(captain: BundlingCaptainModel) { picked.add(captain) }
        })
        XPopup.Builder(activity).asCustom(pop).show()
        ShadowLooper.idleMainLooper()
        pop.findViewById<TextView>(R.id.search_tv).performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("请输入车队长手机号", ShadowToast.getTextOfLatestToast())

        pop.findViewById<EditText>(R.id.search_et).setText("13900000009")
        pop.findViewById<TextView>(R.id.search_tv).performClick()
        val list = pop.findViewById<RecyclerView>(R.id.data_rv)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).findViewById<TextView>(R.id.car_captain_apply_bind_tv).performClick()
        assertEquals("王队长", picked.single().carCaptainName)

        // After the face check the screen binds the picked captain, lists and can blacklist it.
        runBlocking { CaptainService.requestBindingCaptain(picked.single().id!!) }
        val bound = runBlocking { CaptainService.requestBundlingCaptain(PageListRequestModel(1, 10, 0)) }.list!!.single()
        assertEquals("13900000009", bound.carCaptainPhone)
        runBlocking { CaptainService.requestDriverVehicleCaptainDriverBlackCaptain(bound.id!!) }
        assertEquals(1, runBlocking { CaptainService.requestBundlingCaptain(PageListRequestModel(1, 10, 0)) }.list!!.single().blacklistIs)
    }

    /** Job 34: taking an order, the driver binds the order's captain as a temporary one. */
    @Test
    fun bindsTheOrdersCaptainAsATemporaryCaptain() {
        runBlocking { CaptainService.requestBindingTemporaryCaptain("c1", "order") }
        val temp = server.state.docs("captain").single()
        assertEquals("c1", temp["carCaptainId"].toString().trim('"'))
    }
}
