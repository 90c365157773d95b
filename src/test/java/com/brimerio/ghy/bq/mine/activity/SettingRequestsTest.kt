package com.brimerio.ghy.bq.mine.activity

import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.LogoutCoroutine
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.login.LoginRepository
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

/** Jobs 18 and 100: the settings screen's role switch and logout calls against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingRequestsTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800138000"

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun logInAs(role: UserIdentifier) = runBlocking {
        SessionManager.userIdentifier = role
        LoginRepository.requestMessageCaptcha(phone, CodeTemplateKey.DOWNSTREAM_USER)
        LoginRepository.requestDriverLoginWithCode(phone, null, server.state.codes[phone]!!, null, null, null)
    }

    @Test
    fun switchesToAnotherRoleOfTheAccountAndLogsOut() = runBlocking {
        logInAs(UserIdentifier.CAPTAIN)
        logInAs(UserIdentifier.DRIVER)
        val roles = RoleListLoader.load()
        assertEquals(2, roles.size)
        val other = roles.single { it.currentIs != true }
        roleChangeCoroutine(other)
        val token = SessionManager.accessData!!.accessToken!!
        assertEquals("captain", server.state.sessions[token]!!.role)

        LogoutCoroutine()
        assertFalse(server.state.sessions.containsKey(token))
    }

    @Test
    fun refusesToSwitchToTheCurrentRole() = runBlocking {
        logInAs(UserIdentifier.DRIVER)
        val current = RoleListLoader.load().single()
        val e = runCatching { roleChangeCoroutine(current) }.exceptionOrNull()
        assertTrue(e is BQException)
        assertEquals("不能切换为当前角色！", e!!.message)
    }
}
