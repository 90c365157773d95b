package com.brimerio.ghy.bq.custom.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bqserver.BackendStandIn
import bqtest.await
import bqtest.logIn
import bqtest.nextStarted
import bqtest.routeFrom
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.custom.fragment.CustomDataFragment
import com.renvenia.bq.home.fragment.OpenCustomManageAction
import com.renvenia.common.UserIdentifier
import com.tencent.mmkv.MMKV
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import router.ARouterHolder

/** Job 37: the agent's customers, opened from the mine page's entry, listed with their review state, one deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomManageActivityTest {
    private lateinit var server: BackendStandIn
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(app)
        ARouterHolder.init(app)
        BqApp.myApplicationContext = app
        routeFrom(app)
        logIn(server, UserIdentifier.AGENT, "13800138000")
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun customersAreListedAndOneIsDeleted() {
        for ((id, name, status) in listOf(Triple("as1", "鲁运物流有限公司", 1), Triple("as2", "晋通货运有限公司", 2)))
            server.state.docs("myCustomer").add(buildJsonObject {
                put("agentShipperId", id); put("shipperName", name); put("shipperPhone", "13900000000"); put("examineStatus", status)
            })
        OpenCustomManageAction()
        val screen = Robolectric.buildActivity(CustomManageActivity::class.java, nextStarted()).setup().get()
        await { screen.supportFragmentManager.fragments.isNotEmpty() }
        val list = (screen.supportFragmentManager.fragments.first() as CustomDataFragment).binding.dataRv
        await { list.adapter?.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("鲁运物流有限公司", first.findViewById<TextView>(R.id.name_tv).text.toString())
        assertEquals("已通过", first.findViewById<TextView>(R.id.status_tv).text.toString())
        assertEquals("审核中", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.status_tv).text.toString())

        first.findViewById<View>(R.id.delete_iv).performClick()
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        await { content.getChildAt(content.childCount - 1).findViewById<TextView?>(R.id.ok_tv)?.isShown == true }
        content.getChildAt(content.childCount - 1).findViewById<TextView>(R.id.ok_tv).performClick()
        await { ShadowToast.getTextOfLatestToast() == "删除成功!" && list.adapter?.itemCount == 1 }
        assertEquals(listOf("as2"), server.state.docs("myCustomer").map { it["agentShipperId"].toString().trim('"') })
    }
}
