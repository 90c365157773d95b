package com.renvenia.commonLibrary.login

import app.platform.SessionManager
import bqserver.BackendStandIn
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.networkManager.BQException
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** SMS login that registers a new phone, and account registration, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountRegisterTest {
    private lateinit var server: BackendStandIn
    private val phone = "13900139000"

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        SessionManager.clearAllData()
        SessionManager.userIdentifier = UserIdentifier.DRIVER
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun registersWithTheSmsCodeAndSavesTheSession() = runBlocking {
        LoginRepository.requestMessageCaptcha(phone, CodeTemplateKey.DRIVER_REGISTRATION)
        LoginRepository.requestAccountRegister(phone, "Abc12345", server.state.codes[phone]!!, null)
        val token = SessionManager.accessData!!.accessToken!!
        assertEquals(phone, server.state.sessions[token]!!.account.phone)
    }

    @Test
    fun refusesAWrongCodeAndSavesNoSession() = runBlocking {
        LoginRepository.requestMessageCaptcha(phone, CodeTemplateKey.DRIVER_REGISTRATION)
        val e = runCatching { LoginRepository.requestAccountRegister(phone, "Abc12345", "000000x", null) }.exceptionOrNull()
        assertEquals(true, e is BQException)
        assertNull(SessionManager.accessData)
    }

    @Test
    fun smsLoginRegistersANewPhoneOnlyTheFirstTime() = runBlocking {
        LoginRepository.requestMessageCaptcha(phone, CodeTemplateKey.DOWNSTREAM_USER)
        assertEquals(true, LoginRepository.requestDriverLoginWithCode(phone, null, server.state.codes[phone]!!, null, null, null).first)
        LoginRepository.requestMessageCaptcha(phone, CodeTemplateKey.DOWNSTREAM_USER)
        assertEquals(false, LoginRepository.requestDriverLoginWithCode(phone, null, server.state.codes[phone]!!, null, null, null).first)
        assertEquals(phone, server.state.sessions[SessionManager.accessData!!.accessToken!!]!!.account.phone)
    }
}
