package com.brimerio.ghy.bq.feedback.activity

import bqtest.await
import bqtest.logIn
import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.renvenia.common.UserIdentifier
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** A driver complains about and rates a waybill; a short waybill number is refused. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivitiesTest {
    private lateinit var server: BackendStandIn
    private val waybill = "YD2026121400000001"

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


    private fun Activity.clickRow(rvId: Int, position: Int) {
        val rv = findViewById<RecyclerView>(rvId)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun Activity.submit(number: String) {
        findViewById<View>(R.id.waybillLl).findViewById<EditText>(R.id.desContent).setText(number)
        findViewById<View>(R.id.changePeople).performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
    }

    @Test
    fun complaintWithTypeAndReasonIsSaved() {
        val activity = Robolectric.buildActivity(ComplaintActivity::class.java).setup().get()
        await { activity.findViewById<RecyclerView>(R.id.complaintTypeRv).adapter!!.itemCount == 3 }
        activity.clickRow(R.id.complaintTypeRv, 0)
        await { activity.findViewById<RecyclerView>(R.id.complaintInfoRv).adapter!!.itemCount > 0 }
        activity.clickRow(R.id.complaintInfoRv, 0)
        activity.submit(waybill)
        await { activity.isFinishing }
        val saved = server.state.docs("feedback").single()
        assertEquals("\"$waybill\"", saved["transportNumber"].toString())
        assertEquals("\"ct1\"", saved["complainType"].toString())
    }

    @Test
    fun complaintUnderATypeWithoutReasonsSendsNoReasons() {
        server.state.docs("complainType").add(Json.parseToJsonElement(
            """{"id": "ct4", "name": "其他", "value": "4", "sort": 4, "status": 1}""").jsonObject)
        val activity = Robolectric.buildActivity(ComplaintActivity::class.java).setup().get()
        await { activity.findViewById<RecyclerView>(R.id.complaintTypeRv).adapter!!.itemCount == 4 }
        activity.clickRow(R.id.complaintTypeRv, 0)
        await { activity.findViewById<RecyclerView>(R.id.complaintInfoRv).adapter!!.itemCount > 0 }
        activity.clickRow(R.id.complaintInfoRv, 0)
        bqtest.clickGap()
        activity.clickRow(R.id.complaintTypeRv, 3)
        await { activity.findViewById<View>(R.id.complaintInfoRv).visibility == View.GONE }
        activity.submit(waybill)
        await { activity.isFinishing }
        val saved = server.state.docs("feedback").single()
        assertEquals("\"ct4\"", saved["complainType"].toString())
        assertEquals("[]", saved["complainReasons"].toString())
    }

    @Test
    fun complaintRefusesShortNumberAndMissingType() {
        val activity = Robolectric.buildActivity(ComplaintActivity::class.java).setup().get()
        activity.submit("YD2026")
        assertEquals("请输入运单号，前后请勿输入空格", ShadowToast.getTextOfLatestToast())
        activity.submit(waybill)
        assertEquals("请选择投诉类型", ShadowToast.getTextOfLatestToast())
        assertTrue(server.state.docs("feedback").isEmpty())
    }

    @Test
    fun complaintFormScrollsItsWaybillRowAndSubmitOnScreen() {
        val activity = Robolectric.buildActivity(ComplaintActivity::class.java).setup().get()
        for (id in listOf(R.id.waybillLl, R.id.changePeople)) {
            val view = activity.findViewById<View>(id)
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            ShadowLooper.idleMainLooper()
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            assertTrue(view.height > 0 && at[1] >= 0 && at[1] + view.height <= activity.window.decorView.height)
        }
    }

    @Test
    fun reviewWithPickedTypeIsSaved() {
        val activity = Robolectric.buildActivity(EvaluateActivity::class.java).setup().get()
        await {
            activity.findViewById<View>(R.id.evaluateTypeLl).performClick()
            activity.findViewById<RecyclerView>(R.id.evaluateRv)?.adapter?.itemCount == 3
        }
        activity.clickRow(R.id.evaluateRv, 1)
        activity.findViewById<View>(R.id.confirmTv).performClick()
        assertEquals("装货地评价", activity.findViewById<TextView>(R.id.evaluateContentTv).text.toString())
        activity.submit(waybill)
        await { activity.isFinishing }
        assertEquals("\"2\"", server.state.docs("feedback").single()["reviewType"].toString())
    }
}
