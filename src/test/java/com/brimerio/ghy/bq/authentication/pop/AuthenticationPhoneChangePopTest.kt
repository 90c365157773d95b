package com.brimerio.ghy.bq.authentication.pop

import bqtest.logIn
import android.widget.EditText
import android.widget.TextView
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.authentication.activity.FaceAuthAppealActivity
import com.lxj.xpopup.XPopup
import com.renvenia.common.CodeTemplateKey
import com.renvenia.commonLibrary.login.LoginRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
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

/** Changing the phone during certification. */
@RunWith(RobolectricTestRunner::class)
class AuthenticationPhoneChangePopTest {
    private lateinit var server: BackendStandIn
    private lateinit var pop: AuthenticationPhoneChangePop

    @Before
    fun start() {
        server = BackendStandIn.start()
        logIn(server)
        val activity = Robolectric.buildActivity(FaceAuthAppealActivity::class.java).setup().get()
        pop = AuthenticationPhoneChangePop(activity)
        XPopup.Builder(activity).asCustom(pop).show()
        ShadowLooper.idleMainLooper()
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun theAccountMovesToTheNewPhoneWithItsCode() {
        runBlocking { LoginRepository.requestMessageCaptcha("13900139000", CodeTemplateKey.DRIVER_REGISTRATION) }
        var done = false
        pop.changePhone("13900139000", server.state.codes["13900139000"]!!, { done = true }, {})
        bqtest.awaitSoft(0) { done }
        assertTrue(done)
        assertTrue(server.state.accounts.containsKey("13900139000") && !server.state.accounts.containsKey("13800138000"))
    }

    @Test
    fun theNewPhoneIsRequiredAndChecked() {
        fun confirm(phone: String): String? {
            pop.findViewById<EditText>(R.id.newtPhoneDesTv).setText(phone)
            pop.findViewById<TextView>(R.id.okTv).performClick()
            ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS) // a safe click waits 1 s between taps
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals("请输入更换手机号", confirm(""))
        assertEquals("请输入正确的手机号", confirm("1380013800")) // the app's mobile rule is hidden: every number fails it
    }
}
