package com.brimerio.ghy.bq.ordersmanager.activity

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.login.LoginRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Job 50: a driver lists the bidding orders and finds one by its number. */
@RunWith(RobolectricTestRunner::class)
class DriverBiddingOrdersActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() = runBlocking {
        server = BackendStandIn.start()
        val phone = "13800000000"
        SessionManager.userIdentifier = UserIdentifier.DRIVER
        LoginRepository.requestMessageCaptcha(phone, CodeTemplateKey.DOWNSTREAM_USER)
        LoginRepository.requestDriverLoginWithCode(phone, null, server.state.codes[phone]!!, null, null, null)
        Unit
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun await(done: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun listsBiddingOrdersAndSearchesByNumber() {
        val page = Robolectric.buildActivity(DriverBiddingOrdersActivity::class.java).setup().get()
        val rv = page.findViewById<RecyclerView>(R.id.data_rv)
        await { rv.adapter?.itemCount == 3 }
        page.findViewById<EditText>(R.id.search_et).setText("WT20261200002")
        page.findViewById<View>(R.id.search_tv).performClick()
        await { rv.adapter?.itemCount == 1 }
    }
}
