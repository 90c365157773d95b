package com.renvenia.networkManager

import app.platform.SessionManager
import com.renvenia.common.Environment
import com.renvenia.commonLibrary.changePassword.ChangePasswordApi
import com.renvenia.commonLibrary.changePassword.ChangePasswordRepository
import com.renvenia.commonLibrary.login.AccessModel
import com.sun.net.httpserver.HttpServer
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BQNetworkManagerTest {
    private lateinit var server: HttpServer
    private val seen = mutableMapOf<String, String?>()
    private var reply = """{"code":200,"data":"alice"}"""

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            seen["path"] = ex.requestURI.path
            seen["auth"] = ex.requestHeaders.getFirst("Authorization")
            seen["refresh"] = ex.requestHeaders.getFirst("R-Authorization")
            seen["query"] = ex.requestURI.rawQuery
            seen["body"] = String(ex.requestBody.readBytes())
            val bytes = reply.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty("bq.api.base", "http://127.0.0.1:${server.address.port}/")
        MMKV.initialize(RuntimeEnvironment.getApplication())
        SessionManager.environment = Environment.PRODUCT
        SessionManager.accessData = AccessModel(accessToken = "tok-a", refreshToken = "tok-r")
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty("bq.api.base")
    }

    @Test
    fun answersWithDataOnCode200AndSendsSessionHeaders() = runBlocking {
        assertEquals("alice", ChangePasswordRepository.requestSearchUserPassword())
        assertEquals(ChangePasswordApi.UserPassword.value, seen["path"])
        assertEquals("tok-a", seen["auth"])
        assertEquals("tok-r", seen["refresh"])
    }

    @Test
    fun payPasswordCheckSendsThePasswordInTheBodyNotTheUrl() = runBlocking {
        reply = """{"code":200,"data":1}"""
        ChangePasswordRepository.requestCheckPayPassword("u1", "135790")
        assertEquals("uid=u1", seen["query"])
        assertTrue(seen["body"]!!.contains("135790"))
    }

    @Test
    fun nonSuccessCodeRaisesMappedMessageWithRequestInfo() = runBlocking {
        reply = """{"code":401,"msg":"token expired"}"""
        val e = runCatching { ChangePasswordRepository.requestSearchUserPassword() }.exceptionOrNull() as BQException
        assertEquals(401, e.code)
        assertEquals("登录信息无效，请重新登录", e.message)
        assertEquals(ChangePasswordApi.UserPassword.value, e.realError?.requestUrl)
    }

    @Test
    fun transportFailureRaisesCode999() = runBlocking {
        server.stop(0)
        val e = runCatching { ChangePasswordRepository.requestSearchUserPassword() }.exceptionOrNull() as BQException
        assertEquals(999, e.code)
    }

    @Test
    fun environmentTakesBaseUrlFromSetting() {
        System.clearProperty("bq.api.base")
        assertEquals("https://api.example", ApiEndpoints.baseUrl(Environment.PRODUCT))
        assertTrue(ApiEndpoints.baseUrl(Environment.DEV) != ApiEndpoints.baseUrl(Environment.PRODUCT))
        System.setProperty("bq.api.base", "http://127.0.0.1:9/")
        assertEquals("http://127.0.0.1:9", ApiEndpoints.baseUrl(Environment.TEST))
    }
}
