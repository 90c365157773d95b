package com.brimerio.ghy.bq.home.utils

import bqtest.logIn
import android.widget.TextView
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.authentication.activity.FaceAuthAppealActivity
import com.renvenia.commonLibrary.common.AuthStatusModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The transport-service contract signed with the stored signature, and the check before taking orders. */
@RunWith(RobolectricTestRunner::class)
class DriverAuthHelperTest {
    private lateinit var server: BackendStandIn
    private lateinit var activity: FaceAuthAppealActivity

    @Before
    fun start() {
        server = BackendStandIn.start()
        logIn(server)
        activity = Robolectric.buildActivity(FaceAuthAppealActivity::class.java).setup().get()
        DriverAuthHelper.activity = activity
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun waitFor(done: () -> Boolean) = bqtest.awaitSoft(0, done)

    @Test
    fun signingRecordsTheSignatureAsSigned() {
        var signed = false
        DriverAuthHelper.requestSignature("http://localhost/files/sign.png", { signed = it }, {})
        waitFor { signed }
        var status: AuthStatusModel? = null
        DriverAuthHelper.loadAuthStatus({ status = it }, null)
        waitFor { status != null }
        assertEquals(1, status?.signStatus)
    }

    /** A signature the server never gets is not taken as signed. */
    @Test
    fun aSignatureThatFailsToUploadEndsInTheFailCallback() {
        System.setProperty("bq.api.base", "http://127.0.0.1:1/")
        val answers = mutableListOf<String>()
        DriverAuthHelper.requestSignature("http://localhost/files/sign.png", { answers.add("signed") }, { answers.add("failed") })
        waitFor { answers.isNotEmpty() }
        assertEquals(listOf("failed"), answers)
    }

    @Test
    fun aDriverNotYetCertifiedIsSentToCertifyFirst() {
        var failed = false
        DriverAuthHelper.defaultProcessNew(activity, {}, { failed = true })
        waitFor { activity.window.decorView.findViewById<TextView>(R.id.contentTv) != null }
        assertEquals("您当前还没完成实名认证，请前往维护信息", activity.window.decorView.findViewById<TextView>(R.id.contentTv).text.toString())
        activity.window.decorView.findViewById<TextView>(R.id.cancelTv).performClick()
        assertEquals(true, failed)
    }
}
