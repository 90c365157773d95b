package com.brimerio.ghy.bq.graborders.activity

import bqtest.clickGap
import bqtest.await
import bqtest.logIn
import bqtest.tapByTouch
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.renvenia.common.UserIdentifier
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Job 42: a captain's order hall; grabbing for the fleet first asks for a driver. */
@RunWith(RobolectricTestRunner::class)
class CaptainGrabOrdersActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() = runBlocking {
        server = BackendStandIn.start()
        val phone = "13800000000"
        logIn(server, UserIdentifier.CAPTAIN, phone)
        Unit
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
        SessionManager.userIdentifier = UserIdentifier.DRIVER
    }


    /** On a small window the pop's form scrolls above 确定, which a tap reaches. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun hallListsOrdersAndGrabbingWithoutADriverIsRefused() {
        val hall = Robolectric.buildActivity(CaptainGrabOrdersActivity::class.java).setup().get()
        val rv = hall.findViewById<RecyclerView>(R.id.data_rv)
        await { rv.adapter?.itemCount == 3 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.grab_orders_tv).performClick()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val content = hall.findViewById<ViewGroup>(android.R.id.content)
        val pop = content.getChildAt(content.childCount - 1)
        // the confirm button takes one click a second (ViewDoubleCheck, wall clock); the main looper runs meanwhile
        clickGap()
        tapByTouch(pop.findViewById(R.id.ok_tv))
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertEquals("请选择司机", ShadowToast.getTextOfLatestToast())
    }
}
