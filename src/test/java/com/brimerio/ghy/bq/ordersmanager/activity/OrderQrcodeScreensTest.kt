package com.brimerio.ghy.bq.ordersmanager.activity

import bqtest.await
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.login.LoginRepository
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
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
 * Jobs 43 and 45: the agent order hall and a captain's published orders; an order's QR code is
 * refused while disabled, then enabled.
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

        row.findViewById<View>(R.id.qrcode_tv).performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        val content = page.findViewById<ViewGroup>(android.R.id.content)
        // an order published meanwhile shows once the list reloads after the enabling, so the reload is not left in flight
        server.state.docs("order").add(JsonObject(server.state.docs("order").last() + mapOf("id" to JsonPrimitive("7004"), "orderId" to JsonPrimitive("7004"))))
        content.getChildAt(content.childCount - 1).findViewById<View>(R.id.ok_tv).performClick()
        await { ShadowToast.getTextOfLatestToast() == "启用成功！" }
        await { rv.adapter?.itemCount == 4 }
        val sent = server.state.docs("orderQrcode").single()
        assertEquals(JsonPrimitive("7001"), sent["orderId"])
        assertEquals("1", sent["status"].toString())
    }
}
