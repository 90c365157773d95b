package com.brimerio.ghy.bq.custom.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bqserver.BackendStandIn
import bqtest.startSignedIn
import bqtest.await
import bqtest.nextStarted
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.custom.fragment.CustomDataFragment
import com.renvenia.bq.home.fragment.OpenCustomManageAction
import com.renvenia.common.UserIdentifier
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
import org.robolectric.shadows.ShadowToast

/** The agent's customers, opened from the mine page's entry, one added through the app, listed with their review state, and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomManageActivityTest {
    private lateinit var server: BackendStandIn
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = startSignedIn(app, UserIdentifier.AGENT)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun customersAreListedAndOneIsDeleted() {
        server.state.docs("myCustomer").add(buildJsonObject {
            put("agentShipperId", "as1"); put("shipperName", "晋通货运有限公司"); put("shipperPhone", "13900000000"); put("examineStatus", 1)
        })
        OpenCustomManageAction()
        val screen = Robolectric.buildActivity(CustomManageActivity::class.java, nextStarted()).setup().get()
        await { screen.supportFragmentManager.fragments.isNotEmpty() }
        val list = (screen.supportFragmentManager.fragments.first() as CustomDataFragment).binding.dataRv
        await { list.adapter?.itemCount == 1 }

        // a shipper found by name and added through the add-customer screen, which answers the list with 1001
        screen.mBinding.addCustomOkTv.performClick()
        val asked = nextStarted()
        val add = Robolectric.buildActivity(CustomAddActivity::class.java, asked).setup().get()
        add.mBinding.searchEt.setText("物产")
        add.mBinding.searchTv.performClick()
        await { add.mBinding.dataRv.adapter?.itemCount == 1 }
        add.mBinding.dataRv.measure(0, 0); add.mBinding.dataRv.layout(0, 0, 1080, 1920)
        add.mBinding.dataRv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.select_iv).performClick()
        add.mBinding.addCustomOkTv.performClick()
        await { add.isFinishing }
        shadowOf(screen).receiveResult(asked, 1001, null)
        await { list.adapter?.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals("已通过", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.status_tv).text.toString())
        val added = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("山东物产集团", added.findViewById<TextView>(R.id.name_tv).text.toString())
        assertEquals("13906400001", added.findViewById<TextView>(R.id.phone_tv).text.toString()) // the shipper's phone
        assertEquals("审核中", added.findViewById<TextView>(R.id.status_tv).text.toString())

        added.findViewById<View>(R.id.delete_iv).performClick()
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        await { content.getChildAt(content.childCount - 1).findViewById<TextView?>(R.id.ok_tv)?.isShown == true }
        content.getChildAt(content.childCount - 1).findViewById<TextView>(R.id.ok_tv).performClick()
        await { ShadowToast.getTextOfLatestToast() == "删除成功!" && list.adapter?.itemCount == 1 }
        assertEquals(listOf("as1"), server.state.docs("myCustomer").map { it["agentShipperId"].toString().trim('"') })
    }

    @Test
    fun theCustomersComeBackWhenTheScreenIsRecreated() {
        server.state.docs("myCustomer").add(buildJsonObject {
            put("agentShipperId", "as1"); put("shipperName", "晋通货运有限公司"); put("shipperPhone", "13900000000"); put("examineStatus", 1)
        })
        OpenCustomManageAction()
        val screen = Robolectric.buildActivity(CustomManageActivity::class.java, nextStarted()).setup().recreate().get()
        await { screen.supportFragmentManager.fragments.isNotEmpty() }
        val tab = screen.supportFragmentManager.fragments.first() as CustomDataFragment
        assertEquals(0, tab.status) // the first tab, 全部
        await { tab.binding.dataRv.adapter?.itemCount == 1 }
    }
}
