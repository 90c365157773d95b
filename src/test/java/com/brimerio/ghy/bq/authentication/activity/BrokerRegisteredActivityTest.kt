package com.brimerio.ghy.bq.authentication.activity

import bqtest.logIn
import android.content.Intent
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.renvenia.common.IdentityType
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.user.AgentUserModel
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Agent (broker) certification, individual or enterprise. */
@RunWith(RobolectricTestRunner::class)
class BrokerRegisteredActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = BackendStandIn.start()
        logIn(server)
        SessionManager.userIdentifier = UserIdentifier.AGENT
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun open(type: IdentityType, detailsJson: String): BrokerRegisteredActivity {
        SessionManager.agentUserData = AgentUserModel(userType = type)
        val intent = Intent(RuntimeEnvironment.getApplication(), BrokerRegisteredActivity::class.java).putExtra("detailsJson", detailsJson)
        return Robolectric.buildActivity(BrokerRegisteredActivity::class.java, intent).setup().get()
    }

    @Test
    fun anIndividualAgentsDraftIsKeptAtTheServer() {
        open(IdentityType.PERSONAL, """{"name":"李四","idCardFrontImg":{"filePath":"/f.png"}}""").mBinding.tempTv.performClick()
        bqtest.awaitSoft(0) { server.state.docs("agentCertificate").isNotEmpty() }
        assertEquals("李四", (server.state.docs("agentCertificate").single()["name"] as JsonPrimitive).content)
    }

    @Test
    fun aDraftWithoutANameIsKeptAtTheServer() {
        open(IdentityType.PERSONAL, """{"idCardFrontImg":{"filePath":"/f.png"}}""").mBinding.tempTv.performClick()
        bqtest.awaitSoft(0) { server.state.docs("agentCertificate").isNotEmpty() }
        assertEquals(1, server.state.docs("agentCertificate").size)
    }

    @Test
    fun anEnterpriseNeedsItsCompanyNameAndCreditCode() {
        val activity = open(IdentityType.BUSINESS, "{}")
        fun submit(): String? {
            activity.mBinding.nextTv.performClick()
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals("请输入企业名称", submit())
        activity.mBinding.companyNameLl.desContent.setText("鲁运物流有限公司")
        assertEquals("请输入信用代码", submit())
    }
}
