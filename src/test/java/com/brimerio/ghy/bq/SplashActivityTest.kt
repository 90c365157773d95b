package com.brimerio.ghy.bq

import bqtest.routeFrom
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.utils.RouterUtils
import com.idlefish.flutterboost.FlutterBoost
import com.evtabex.regionhub.method.FlutterMethodHandler
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.login.AccessModel
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The start: SplashActivity as the launcher opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private lateinit var server: BackendStandIn

    @Before fun start() {
        server = BackendStandIn.start()
        SessionManager.privacyShowStatus = false
        SessionManager.accessData = null
        SessionManager.userIdentifier = UserIdentifier.DRIVER
        RouterUtils.url = null
        routeFrom(RuntimeEnvironment.getApplication())
    }
    @After fun stop() { server.stop() }

    @Test
    fun storedSessionOpensTheFlutterHome() {
        SessionManager.privacyShowStatus = true
        SessionManager.accessData = AccessModel("token", "refresh")
        val opened = FlutterBoost.instance().openedPages.size
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals("flutter_home", waitFor { FlutterBoost.instance().openedPages.drop(opened).firstOrNull()?.pageName() })
    }

    @Test
    fun decliningPrivacyAsksAgainBeforeExit() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        find(activity.window.decorView) { it == "不同意" }!!.performClick()
        assertNotNull(waitFor { find(activity.window.decorView) { it == "退出应用" } })
        assertTrue(!SessionManager.privacyShowStatus)
    }

    @Test
    fun deepLinkKeepsChannelAndInvitationCode() {
        SessionManager.privacyShowStatus = true
        val link = "bq://waybill/detailEx?transportNumber=T1&downloadChannel=ch1&invitationCode=654321"
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        assertEquals(link, waitFor { RouterUtils.url })
        assertEquals("ch1", SessionManager.downloadChannel)
        assertEquals("654321", FlutterMethodHandler.invitationCode)
    }

    @Test
    fun deepLinkOfANonDriverAccountIsRefused() {
        SessionManager.privacyShowStatus = true
        SessionManager.accessData = AccessModel("token", "refresh")
        SessionManager.userIdentifier = UserIdentifier.CAPTAIN
        val activity = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("bq://waybill/detailEx?transportNumber=T1"))).setup().get()
        assertNotNull(waitFor { find(activity.window.decorView) { it.startsWith("您当前登录的账号不是司机") } })
    }

    @Test
    fun requiredUpgradeShowsThePrompt() {
        SessionManager.privacyShowStatus = true
        server.state.docs("appUpgrade").add(buildJsonObject {
            put("updateRequired", JsonPrimitive(true)); put("forceUpdate", JsonPrimitive(true))
            put("latestVersion", JsonPrimitive("9.9.9")); put("currentReleaseNote", JsonPrimitive("修复问题"))
        })
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNotNull(waitFor { find(activity.window.decorView) { it.contains("修复问题") } })
    }

    @Test
    fun upgradeDownloadsTheApkAndHandsItToTheInstaller() {
        SessionManager.privacyShowStatus = true
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication()) // a device's utilcode provider does this at start; an earlier test's app may linger here
        val apk = "PK-apk".toByteArray()
        server.state.files["app.apk"] = bqserver.StoredFile("application/vnd.android.package-archive", apk)
        val md5 = java.security.MessageDigest.getInstance("MD5").digest(apk).joinToString("") { "%02x".format(it) }
        server.state.docs("appUpgrade").add(buildJsonObject {
            put("updateRequired", JsonPrimitive(true)); put("forceUpdate", JsonPrimitive(true)); put("latestVersion", JsonPrimitive("9.9.9"))
            put("downloadUrl", JsonPrimitive(server.baseUrl + "files/app.apk")); put("md5", JsonPrimitive(md5))
        })
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val update = waitFor { find(activity.window.decorView) { it == "立即更新" } }!!
        assertEquals(null, find(activity.window.decorView) { it == "安装" || it == "安装失败，请重试" })
        update.performClick()
        waitFor { find(activity.window.decorView) { it == "安装" } }!!.performClick()
        val install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.brimerio.ghy.bq.utilcode.fileprovider", install.data!!.authority)
        assertEquals(null, find(activity.window.decorView) { it == "安装失败，请重试" })
    }
}

/** Runs the main looper until get gives a value (bqtest.awaitSoft's minute at most). */
internal fun <T> waitFor(get: () -> T?): T? {
    var got: T? = null
    bqtest.awaitSoft(0) { get()?.also { got = it } != null }
    return got
}

internal fun find(view: View, match: (String) -> Boolean): View? = when {
    view is TextView && view.isShown && match(view.text.toString()) -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
    else -> null
}
