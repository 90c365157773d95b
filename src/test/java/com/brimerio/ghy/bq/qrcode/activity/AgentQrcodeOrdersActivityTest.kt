package com.brimerio.ghy.bq.qrcode.activity

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.login.LoginRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** An agent's own QR code lists the orders it carries, from the stand-in's order hall. */
@RunWith(RobolectricTestRunner::class)
class AgentQrcodeOrdersActivityTest {
    private val server = BackendStandIn.start()

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
        SessionManager.userIdentifier = UserIdentifier.DRIVER
    }

    @Test
    fun agentCodeListsItsOrders() = runBlocking {
        SessionManager.userIdentifier = UserIdentifier.AGENT
        LoginRepository.requestMessageCaptcha("13800000000", CodeTemplateKey.DOWNSTREAM_USER)
        LoginRepository.requestDriverLoginWithCode("13800000000", null, server.state.codes["13800000000"]!!, null, null, null)
        val intent = Intent(RuntimeEnvironment.getApplication(), AgentQrcodeOrdersActivity::class.java).putExtra("userDefinedQrcodeId", "q1")
        val page = Robolectric.buildActivity(AgentQrcodeOrdersActivity::class.java, intent).setup().get()
        val rv = page.findViewById<RecyclerView>(R.id.data_rv)
        bqtest.awaitSoft(200) { rv.adapter?.itemCount == 3 }
        assertEquals(3, rv.adapter?.itemCount)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        assertEquals("太原市小店区煤炭物流园", rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.from_address_tv).text.toString())
    }
}
