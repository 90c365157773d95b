package com.renvenia.commonLibrary.login

import app.platform.SessionManager
import bqserver.BackendStandIn
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.changePhone.PhoneChangeRepository
import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.user.DriverAccountService
import com.renvenia.commonLibrary.user.DriverDeactivateRequestModel
import com.renvenia.networkManager.BQException
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Reset the login password, change the bound phone, deactivate the account, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountSafetyRequestsTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800000000"

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        SessionManager.userIdentifier = UserIdentifier.DRIVER
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun logIn() = runBlocking {
        LoginRepository.requestMessageCaptcha(phone, CodeTemplateKey.DOWNSTREAM_USER)
        LoginRepository.requestDriverLoginWithCode(phone, null, server.state.codes[phone]!!, null, null, null)
    }

    @Test
    fun forgottenPasswordIsResetWithTheSmsCode() = runBlocking {
        LoginRepository.requestMessageCaptcha(phone, CodeTemplateKey.FORGET_PWD)
        LoginRepository.requestUpdatePassword(phone, "New12345", "New12345", server.state.codes[phone]!!)
        assertEquals("New12345", server.state.accounts[phone]!!.password)
    }

    @Test
    fun boundPhoneChangesOnceTheNewNumbersCodeIsChecked() = runBlocking {
        logIn()
        val newPhone = "13700137000"
        CommonIntent.requestSendCode(newPhone, CodeTemplateKey.DRIVER_REGISTRATION)
        val wrong = runCatching { LoginRepository.requestMessageCaptchaCheck(newPhone, "000000x") }.exceptionOrNull()
        assertEquals("验证码错误", wrong?.message)
        assertTrue(LoginRepository.requestMessageCaptchaCheck(newPhone, server.state.codes[newPhone]!!))
        PhoneChangeRepository.requestChangePhone(newPhone)
        val token = SessionManager.accessData!!.accessToken!!
        assertEquals(newPhone, server.state.sessions[token]!!.account.phone)
    }

    @Test
    fun accountIsDeactivatedWithTheSmsCodeAfterTheCheckPasses() = runBlocking {
        logIn()
        assertEquals(1, DriverAccountService.requestDeactivateCheck()!!.checkStatus)
        CommonIntent.requestSendCode(phone, CodeTemplateKey.DRIVER_CANCEL)
        assertEquals(true, DriverAccountService.requestDeactivateNew(DriverDeactivateRequestModel(phone, server.state.codes[phone]!!)))
        assertFalse(server.state.accounts.containsKey(phone))
    }
}
