package com.brimerio.ghy.bq.agreement.activity

import bqtest.logIn
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.renvenia.common.UserIdentifier
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** My contracts list the driver's signed contract from the stand-in; with none the page closes. */
@RunWith(RobolectricTestRunner::class)
class AgreementActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() = runBlocking {
        server = BackendStandIn.start()
        val phone = "13800000000"
        logIn(server, UserIdentifier.DRIVER, phone)
        Unit
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun open(code: String) = Robolectric.buildActivity(AgreementActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), AgreementActivity::class.java).putExtra("code", code).putExtra("title", "我的合同"))
        .setup().get().also { a -> bqtest.await(100) { a.isFinishing || (a.findViewById<RecyclerView?>(R.id.rvContent)?.adapter?.itemCount ?: 0) > 0 } }

    @Test
    fun listsTheDriversTransportContract() {
        server.state.docs("agreement").add(JsonObject(mapOf("code" to JsonPrimitive("DRIVER_TRANSPORT_CONTRACT"),
            "filePath" to JsonPrimitive("https://files.example/transport.pdf"), "fileType" to JsonPrimitive(2),
            "fileTypeVal" to JsonPrimitive("运输合同"))))
        val rv = open("TRANSPORT_CONTRACT").findViewById<RecyclerView>(R.id.rvContent)
        assertEquals(1, rv.adapter!!.itemCount)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        assertEquals("运输合同", rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.titleTv).text.toString())
    }

    @Test
    fun noContractClosesWithAHint() {
        assertTrue(open("TRANSPORT_CONTRACT").isFinishing)
        assertEquals("页面异常,请稍后重试.", ShadowToast.getTextOfLatestToast())
    }
}
