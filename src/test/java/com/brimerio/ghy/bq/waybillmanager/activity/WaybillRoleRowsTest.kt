package com.brimerio.ghy.bq.waybillmanager.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.platform.SessionManager
import bqserver.BackendStandIn
import bqtest.await
import bqtest.startSignedIn
import com.brimerio.ghy.bq.R
import com.renvenia.common.UserIdentifier
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The waybill card and details show the agent's rows and buttons to an agent only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WaybillRoleRowsTest {
    private lateinit var server: BackendStandIn
    private val app get() = RuntimeEnvironment.getApplication()
    private val agentWords = listOf("回单上传", "拆分", "车队管理费", "预付款", "重新付款")
    private lateinit var shown: WaybillDetailsActivity

    @After
    fun stop() {
        server.stop()
        SessionManager.userIdentifier = UserIdentifier.DRIVER
    }

    private fun signIn(role: UserIdentifier) {
        server = startSignedIn(app, UserIdentifier.DRIVER)
        SessionManager.userIdentifier = role
        // an agent's waybill that can be split, with the amounts its card and fee rows show
        val docs = server.state.docs("waybill")
        val i = docs.indexOfFirst { it["id"]?.jsonPrimitive?.content == "9001" }
        docs[i] = JsonObject(docs[i] + mapOf("splitShow" to JsonPrimitive(1), "transportAdvanceCost" to JsonPrimitive(1500.0),
            "transportSettleCost" to JsonPrimitive(2460.0), "fullCommission" to JsonPrimitive(100.0),
            "advanceAgentPayAbleIs" to JsonPrimitive(1), "settlementId" to JsonPrimitive("s9001")))
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The words on the waybill's card in the list (运作单 tab) and on its details screen. */
    private fun cardAndDetails(): Pair<List<String>, List<String>> {
        val list = Robolectric.buildActivity(WaybillManagerActivity::class.java).setup().get()
        await { list.findViewById<ViewPager2>(R.id.viewPager2)?.adapter != null }
        list.findViewById<ViewPager2>(R.id.viewPager2).currentItem = 1
        await { texts(list.window.decorView).any { it.contains("YD202612140001") } }
        val card = texts(list.window.decorView)
        val intent = Intent(app, WaybillDetailsActivity::class.java).putExtra("transportOrderId", "9001")
        val details = Robolectric.buildActivity(WaybillDetailsActivity::class.java, intent).setup().get().also { shown = it }
        await { details.mBinding.waybillInfoLayout.waybillOrderTextTv.text.isNotEmpty() }
        assertEquals(emptyList<String>(), (card + texts(details.window.decorView)).filter { "null" in it }) // every figure read
        return card to texts(details.window.decorView)
    }

    @Test
    fun aDriverSeesNoAgentRowsOrButtons() {
        signIn(UserIdentifier.DRIVER)
        val (card, details) = cardAndDetails()
        assertEquals(emptyList<String>(), (card + details).filter { it in agentWords })
    }

    @Test
    fun anAgentSeesTheirRowsAndButtons() {
        signIn(UserIdentifier.AGENT)
        val (card, details) = cardAndDetails()
        assertTrue(card.toString(), card.containsAll(listOf("回单上传", "拆分")))
        assertTrue(details.toString(), details.containsAll(listOf("车队管理费", "预付款", "重新付款")))
        assertEquals(listOf("运费金额", "3960", "元"), details.dropWhile { it != "运费金额" }.take(3)) // the agent's freight amount
        // 货主 (twice), 发货人 and 收货人 from the waybill's order, and its 派车单号
        with(shown.mBinding) {
            await { telView.goodsGetNameTv.text.isNotEmpty() }
            assertEquals(listOf("山东物产集团", "山东物产集团", "张经理", "李主管", "PC202612140001"), listOf(waybillInfoLayout.waybillGoodsOwnerTextTv,
                telView.ownerNameTv, telView.goodsGetNameTv, telView.unloadNameTv, waybillInfoLayout.waybillDispatchVehiclesTextTv).map { it.text.toString() })
        }
    }
}
