package com.renvenia.commonLibrary.message

import app.platform.SessionManager
import bqserver.BackendStandIn
import com.renvenia.common.Environment
import com.renvenia.commonLibrary.login.AccessModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/** The message centre's calls (groups, list, mark read) against the backend stand-in, as the seed driver. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageRequestsTest {
    private lateinit var server: BackendStandIn

    @Before
    fun signIn() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        SessionManager.environment = Environment.PRODUCT
        val c = URL(server.baseUrl + "login/driverLogin").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"userName":"13800000000","password":"Bq123456"}""".toByteArray()) }
        val token = Regex("\"accessToken\":\"(\\w+)\"").find(c.inputStream.reader().readText())!!.groupValues[1]
        SessionManager.accessData = AccessModel(accessToken = token, refreshToken = "r")
    }

    @After
    fun stop() = server.stop()

    @Test
    fun readingAMessageTakesItOffItsGroupsUnreadCount() = runBlocking {
        val groups = MessageRequests.requestNotifyGroup(NotifyGroupRequestModel(1, arrayListOf()))
        assertEquals(3, groups.total)
        val list = MessageRequests.requestAllMessageList(AllMessageRequestModel(1, 10, null, "")).list.orEmpty()
        assertEquals(listOf("m1", "m2", "m3"), list.map { it.id }.sortedBy { it })
        MessageRequests.requestMessageRead("m2")
        val after = MessageRequests.requestNotifyGroup(NotifyGroupRequestModel(1, arrayListOf()))
        assertEquals(2, after.total)
        assertEquals(0, after.details!!.first { it.businessType == 2 }.count)
    }
}
