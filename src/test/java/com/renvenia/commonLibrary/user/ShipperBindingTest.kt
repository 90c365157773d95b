package com.renvenia.commonLibrary.user

import app.platform.SessionManager
import bqserver.BackendStandIn
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.login.LoginRepository
import com.renvenia.networkManager.BQException
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 38: a driver who scanned a shipper's QR checks the shipper and accepts the binding. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShipperBindingTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800138000"

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        router.ARouterHolder.init(RuntimeEnvironment.getApplication())
        com.brimerio.ghy.bq.BqApp.myApplicationContext = RuntimeEnvironment.getApplication()
        runBlocking {
            SessionManager.userIdentifier = UserIdentifier.DRIVER
            LoginRepository.requestMessageCaptcha(phone, CodeTemplateKey.DOWNSTREAM_USER)
            LoginRepository.requestDriverLoginWithCode(phone, null, server.state.codes[phone]!!, null, null, null)
        }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun checksTheShipperAndBindsOnAccept() {
        val model = runBlocking { DriverAccountService.requestCheckQrcodeBindingDriver("s1", "2") }
        assertEquals("鲁运物流有限公司", model?.shipperName)
        assertThrows(BQException::class.java) { runBlocking { DriverAccountService.requestCheckQrcodeBindingDriver("nobody", "2") } }

        // What HomeActivity's invitation pop runs on accept (its screen waits for the home layouts).
        runBlocking { DriverAccountService.requestQrcodeBindingDriver("s1", "2") }
        assertEquals("s1", server.state.docs("shipperBinding").single()["shipperId"].toString().trim('"'))
    }
}
