package com.brimerio.ghy.bq.oilcardmanagement.activity

import bqtest.logIn
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.renvenia.common.UserIdentifier
import com.tencent.mmkv.MMKV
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import router.ARouterHolder

/** Job 87: the oil card screen lists the driver's cards from the stand-in, or shows the empty view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OilCardManagementActivityTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800000000"

    @Before
    fun start() = runBlocking {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        ARouterHolder.init(RuntimeEnvironment.getApplication())
        logIn(server, UserIdentifier.DRIVER, phone)
        Unit
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun open(): OilCardManagementActivity {
        val activity = Robolectric.buildActivity(OilCardManagementActivity::class.java).setup().get()
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        return activity
    }

    @Test
    fun listsTheDriversOilCards() {
        server.state.docs("card").add(JsonObject(mapOf("id" to JsonPrimitive("c1"), "cardId" to JsonPrimitive("c1"),
            "cardNumber" to JsonPrimitive("9001"), "cardType" to JsonPrimitive(1), "energyType" to JsonPrimitive(1),
            "balance" to JsonPrimitive(120.5), "cardStatus" to JsonPrimitive(1), "uid" to JsonPrimitive(SessionManager.getUid()))))
        val rv = open().findViewById<RecyclerView>(R.id.data_rv)
        assertEquals(1, rv.adapter!!.itemCount)
        assertEquals(View.VISIBLE, rv.visibility)
    }

    @Test
    fun noCardsShowsTheEmptyView() {
        val activity = open()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.data_rv).visibility)
    }
}
