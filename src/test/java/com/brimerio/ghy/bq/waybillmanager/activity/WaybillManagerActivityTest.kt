package com.brimerio.ghy.bq.waybillmanager.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.platform.SessionManager
import com.brimerio.ghy.bq.R
import bqserver.BackendStandIn
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.login.LoginRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import bqtest.await
import kotlinx.serialization.json.jsonPrimitive
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The waybill manager lists the signed-in driver's (or agent's) waybills by status tab; a dispatched one is accepted from its card. */
@RunWith(RobolectricTestRunner::class)
class WaybillManagerActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun signIn() = runBlocking {
        server = BackendStandIn.start()
        SessionManager.userIdentifier = UserIdentifier.DRIVER
        LoginRepository.requestMessageCaptcha("13800000000", CodeTemplateKey.DOWNSTREAM_USER)
        LoginRepository.requestDriverLoginWithCode("13800000000", null, server.state.codes["13800000000"]!!, null, null, null)
        Unit
    }

    @After
    fun stop() = server.stop()

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screen(): List<String> {
        val activity = Robolectric.buildActivity(WaybillManagerActivity::class.java).setup().get()
        await(0) { activity.findViewById<ViewPager2>(R.id.viewPager2).adapter != null } // the tabs, built from the counts
        activity.findViewById<ViewPager2>(R.id.viewPager2).currentItem = 1 // 运作单
        await(0) { texts(activity.window.decorView).any { it.contains("YD202612140001") } } // the seeded waybill 9001's card
        return texts(activity.window.decorView)
    }

    @Test
    fun operatingTabListsTheDriversWaybills() {
        val shown = screen()
        assertTrue(shown.toString(), shown.any { it.contains("YD202612140001") })
    }

    @Test
    fun anAgentSeesTheWaybillsWithTheAgentsAmounts() {
        bqtest.logIn(server, UserIdentifier.AGENT)
        val shown = screen()
        assertTrue(shown.toString(), shown.contains("预付 500元/车 |  结付 3455元/车 |  佣金 5元"))
    }

    /** 待接单 lists the waybill awaiting the driver's acceptance (status 12); accepted from its card (the payee's confirm pop), it leaves the tab. */
    @Test
    fun aWaybillAwaitingTheDriverIsAcceptedFromItsCard() {
        val root = Robolectric.buildActivity(WaybillManagerActivity::class.java).setup().get().window.decorView
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        fun shown(id: Int) = all(root).lastOrNull { it.id == id && it.isShown }
        await { texts(root).any { it.contains("YD202612140003") } && "待接单(1)" in texts(root) }
        shown(R.id.receive_order_tv)!!.performClick()
        await { shown(R.id.ok_tv) != null }
        shown(R.id.ok_tv)!!.performClick()
        await { "待接单(0)" in texts(root) && texts(root).none { it.contains("YD202612140003") } }
        assertTrue(server.state.docs("waybill").any { it["id"]?.jsonPrimitive?.content == "9003" && it["status"]?.jsonPrimitive?.content == "2" })
    }
}
