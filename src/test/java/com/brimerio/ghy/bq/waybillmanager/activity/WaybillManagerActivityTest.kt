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
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Job 53: the waybill manager lists the signed-in driver's (or agent's) waybills by status tab. */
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
        repeat(10) { Thread.sleep(100); ShadowLooper.idleMainLooper() }
        activity.findViewById<ViewPager2>(R.id.viewPager2).currentItem = 1 // 运作单
        repeat(20) { Thread.sleep(100); ShadowLooper.idleMainLooper() }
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
}
