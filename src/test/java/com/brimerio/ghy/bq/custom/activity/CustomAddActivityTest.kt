package com.brimerio.ghy.bq.custom.activity

import bqtest.logIn
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.renvenia.common.UserIdentifier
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

/** An agent searches a shipper and adds it to the customers on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomAddActivityTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800138000"

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        router.ARouterHolder.init(RuntimeEnvironment.getApplication())
        com.brimerio.ghy.bq.BqApp.myApplicationContext = RuntimeEnvironment.getApplication()
        runBlocking {
            logIn(server, UserIdentifier.AGENT, phone)
        }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun waitFor(check: () -> Boolean) {
        bqtest.awaitSoft(0, check)
    }

    @Test
    fun refusesWithoutASelectionThenAddsTheFoundShipper() {
        val activity = Robolectric.buildActivity(CustomAddActivity::class.java).setup().get()
        val ok = activity.findViewById<TextView>(R.id.add_custom_ok_tv)
        ok.performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("请先选择客户", ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.search_et).setText("物产")
        activity.findViewById<TextView>(R.id.search_tv).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.data_rv)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals("山东物产集团", list.getChildAt(0).findViewById<TextView>(R.id.name_tv).text.toString())
        list.getChildAt(0).findViewById<android.view.View>(R.id.select_iv).performClick()
        ok.performClick()
        waitFor { activity.isFinishing }
        assertEquals("s1", server.state.docs("myCustomer").single()["shipperId"].toString().trim('"'))
    }

    @Test
    fun aNewSearchDropsTheEarlierSelection() {
        val activity = Robolectric.buildActivity(CustomAddActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.data_rv)
        activity.findViewById<EditText>(R.id.search_et).setText("物产")
        activity.findViewById<TextView>(R.id.search_tv).performClick()
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).findViewById<android.view.View>(R.id.select_iv).performClick()

        bqtest.clickGap()
        activity.findViewById<EditText>(R.id.search_et).setText("无此货主")
        activity.findViewById<TextView>(R.id.search_tv).performClick()
        waitFor { list.adapter?.itemCount == 0 }
        bqtest.clickGap()
        activity.findViewById<TextView>(R.id.add_custom_ok_tv).performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("请先选择客户", ShadowToast.getTextOfLatestToast())
    }
}
