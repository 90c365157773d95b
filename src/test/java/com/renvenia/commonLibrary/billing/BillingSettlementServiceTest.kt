package com.renvenia.commonLibrary.billing

import bqtest.logIn
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.utils.BankOpenAccountUrlHelper
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.user.DriverAccountService
import com.renvenia.commonLibrary.user.SettlementBillEmailRequestModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The statement e-mail, the account-opening page, the withdrawal limit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BillingSettlementServiceTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800138000"

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        runBlocking {
            logIn(server, UserIdentifier.DRIVER, phone)
        }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun statementIsSentForTheDateRange() = runBlocking {
        BillingSettlementService.requestSettlementBillReconciliationEmail(
            SettlementBillEmailRequestModel(startTime = "2026-01-01", endTime = "2026-01-31", email = "driver@example.com"))
        val sent = server.state.docs("reconciliationEmail").single()
        assertEquals("driver@example.com", (sent["email"] as JsonPrimitive).content)
        assertEquals("2026-01-31", (sent["endTime"] as JsonPrimitive).content)
    }

    @Test
    fun accountOpeningPageCarriesTheSessionTokens() {
        val url = android.net.Uri.parse(BankOpenAccountUrlHelper.build("3"))
        assertTrue(url.path!!.endsWith("/function-h5/h5/appGuangdaCardEntry"))
        assertEquals(SessionManager.accessData!!.accessToken, url.getQueryParameter("accessToken"))
        assertEquals("3", url.getQueryParameter("entranceType"))
    }

    @Test
    fun withdrawalLimitIsTheDriversOwn() = runBlocking {
        server.state.docs("withdrawLimit").add(buildJsonObject {
            put("monthlyQuota", 100000.0); put("availableQuota", 20000.0); put("quotaMsg", "本月剩余可结算2万元")
            put("_owner", server.state.accounts[phone]!!.id)
        })
        val limit = DriverAccountService.requestWithdrawLimited()
        assertEquals(20000.0, limit.availableQuota!!, 0.0)
        assertEquals("本月剩余可结算2万元", limit.quotaMsg)
    }
}
