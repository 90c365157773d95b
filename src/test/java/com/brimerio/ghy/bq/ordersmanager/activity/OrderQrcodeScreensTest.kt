package com.brimerio.ghy.bq.ordersmanager.activity

import bqtest.await
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.login.LoginRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The agent order hall and a captain's published orders; an order's QR code is
 * refused while disabled, then switched on.
 */
@RunWith(RobolectricTestRunner::class)
class OrderQrcodeScreensTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() { server = BackendStandIn.start() }

    private fun signIn(role: UserIdentifier) = runBlocking {
        val phone = "13800000000"
        SessionManager.userIdentifier = role
        LoginRepository.requestMessageCaptcha(phone, CodeTemplateKey.DOWNSTREAM_USER)
        LoginRepository.requestDriverLoginWithCode(phone, null, server.state.codes[phone]!!, null, null, null)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
        SessionManager.userIdentifier = UserIdentifier.DRIVER
    }


    @Test
    fun agentHallRefusesADisabledCodeAndSendsEnabling() {
        signIn(UserIdentifier.AGENT)
        disabledCodeIsRefusedAndEnablingIsSentToTheServer(AgentOrdersActivity::class.java)
    }

    @Test
    fun captainOrdersRefuseADisabledCodeAndSendEnabling() {
        signIn(UserIdentifier.CAPTAIN)
        disabledCodeIsRefusedAndEnablingIsSentToTheServer(CaptainMineOrdersActivity::class.java)
    }

    private fun disabledCodeIsRefusedAndEnablingIsSentToTheServer(screen: Class<out Activity>) {
        val page = Robolectric.buildActivity(screen).setup().get()
        val rv = page.findViewById<RecyclerView>(R.id.data_rv)
        await { rv.adapter?.itemCount == 3 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView

        row.findViewById<View>(R.id.qrcode_iv).performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("二维码已禁用！", ShadowToast.getTextOfLatestToast())

        val switch = row.findViewById<TextView>(R.id.qrcode_tv)
        assertEquals("启用二维码" to true, switch.text.toString() to switch.isShown) // the seeded order has its mongoDataId
        switch.performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        val content = page.findViewById<ViewGroup>(android.R.id.content)
        content.getChildAt(content.childCount - 1).findViewById<View>(R.id.ok_tv).performClick()
        await { ShadowToast.getTextOfLatestToast() == "启用成功！" }
        // the list reloads with the order's code on
        await { rv.measure(0, 0); rv.layout(0, 0, 1080, 1920); rv.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.qrcode_tv)?.text == "暂停二维码" }
    }
}
