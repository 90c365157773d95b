package com.brimerio.ghy.bq.usercredit.activity

import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.renvenia.common.Environment
import com.renvenia.commonLibrary.login.AccessModel
import com.tencent.mmkv.MMKV
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import router.ARouterHolder
import java.net.HttpURLConnection
import java.net.URL

/** The credit screen shows the signed-in driver's level and score from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserCreditHomeActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun signIn() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        ARouterHolder.init(RuntimeEnvironment.getApplication())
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
    fun showsTheDriversCreditLevelAndScore() {
        val activity = Robolectric.buildActivity(UserCreditHomeActivity::class.java).setup().get()
        val level = activity.findViewById<TextView>(R.id.currentScoreTv)
        val score = activity.findViewById<TextView>(R.id.currentScoreFraction)
        bqtest.awaitSoft(0) { level.text == "当前信用良好" && score.text == "3" }
        assertEquals("当前信用良好", level.text.toString())
        assertEquals("3", score.text.toString())
    }
}
