package com.brimerio.ghy.bq.rechargerecord.activity

import bqtest.logIn
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.BqApp
import com.renvenia.common.UserIdentifier
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import com.renvenia.commonLibrary.common.PageListRequestModel
import com.renvenia.commonLibrary.rechargeRecord.RechargeRecordRepository
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import router.ARouterHolder

/** An agent's balance and recharges. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RechargeActivityTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800138000"

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        ARouterHolder.init(RuntimeEnvironment.getApplication())
        BqApp.myApplicationContext = RuntimeEnvironment.getApplication()
        runBlocking {
            logIn(server, UserIdentifier.AGENT, phone)
        }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    /** The balance is what the agent recharged, kept apart from the list of recharges. */
    @Test
    fun balanceSumsTheRechargesListed() {
        val me = server.state.accounts[phone]!!.id
        for (amount in listOf(5000.0, 3000.0)) server.state.docs("rechargeRecord").add(buildJsonObject {
            put("id", server.state.nextId()); put("fundAmount", amount); put("bankName", "招商银行"); put("_owner", me)
        })
        runBlocking {
            assertEquals("8000.0", RechargeRecordRepository.requestAgentBalance()!!.balance)
            assertEquals(2, RechargeRecordRepository.requestRechargeRecordList(PageListRequestModel(1, 10, 0))!!.list!!.size)
        }
    }
}
