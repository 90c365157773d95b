package com.brimerio.ghy.bq.login.activity

import bqtest.await
import bqtest.routeFrom
import bqtest.startSignedIn
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.identification.FaceAuthenticationState
import com.brimerio.ghy.bq.authentication.activity.FaceExplainActivity
import com.brimerio.ghy.bq.authentication.activity.RealNameAuthenticationAccountRetrieveActivity
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import kotlinx.serialization.json.JsonPrimitive
import app.platform.SessionManager
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.router.path.openRealNameAccountActivity
import com.brimerio.ghy.bq.waitFor
import com.renvenia.common.UserIdentifier
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import router.ARouterHolder
import java.util.concurrent.TimeUnit

/** The account-safety screens' input checks, which stop before any request where the code hides its rules, and the steps behind them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountSafetyScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        MMKV.initialize(app)
        ARouterHolder.init(app)
        routeFrom(app)
        BqApp.myApplicationContext = app
        SessionManager.userIdentifier = UserIdentifier.DRIVER
    }

    /** Signed out, pointing at no stand-in: a test that signs in or starts one leaves nothing to the next. */
    @After
    fun stop() {
        System.clearProperty("bq.api.base")
        SessionManager.clearAllData()
    }

    private fun toastAfter(click: View): String? {
        ShadowToast.reset()
        click.performClick()
        return waitFor { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); ShadowToast.getTextOfLatestToast() }
    }

    /** The change-password screen once its start request (is a password set?) has answered, so no late toast of it follows. */
    private fun openChangePsd(): ChangePsdActivity {
        ShadowLog.clear()
        val activity = Robolectric.buildActivity(ChangePsdActivity::class.java).setup().get()
        await { ShadowLog.getLogsForTag("TAG========>").any { "requestSearchUserPassword" in it.msg } }
        return activity
    }

    @Test
    fun realNameRetrievalChecksNameAndIdNumber() {
        openRealNameAccountActivity()
        val intent: Intent = waitFor { shadowOf(app).nextStartedActivity }!!
        val activity = Robolectric.buildActivity(RealNameAccountActivity::class.java, intent).setup().get()
        val name = activity.findViewById<TextView>(R.id.name_et)
        val card = activity.findViewById<TextView>(R.id.card_et)
        val ok = activity.findViewById<View>(R.id.ok_tv)
        name.text = " 张三"
        assertEquals("请输入身份证上的姓名，前后请勿输入空格", toastAfter(ok))
        name.text = "张三"
        card.text = "1101051949123"
        assertEquals("请输入正确的身份证号", toastAfter(ok))
        // A well-formed number reaches the check-digit step, whose hidden tables are empty.
        card.text = "11010519491231002X"
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { ok.performClick() }
    }

    /** Behind the ID check: the accounts holding the ID are listed; none chosen is refused; the chosen ones take the new password. */
    @Test
    fun realNameRetrievalResetsThePasswordOfTheChosenAccounts() {
        val server = bqserver.BackendStandIn.start()
        try {
            val id = "110101199003071234"
            server.state.accounts["13800000000"]!!.profile["idCardNumber"] = JsonPrimitive(id)
            server.state.accounts["13900000001"] = bqserver.Account("u9", "13900000001").apply {
                roles.add("agent"); password = "Old12345"; profile["idCardNumber"] = JsonPrimitive(id) }
            val intent = Intent(app, RealNameAuthenticationAccountRetrieveActivity::class.java)
                .putExtra("pagerJson", """{"retrieveName":"张三","retrieveIdCardNumber":"$id"}""")
            val activity = Robolectric.buildActivity(RealNameAuthenticationAccountRetrieveActivity::class.java, intent).setup().get()
            val rows = activity.findViewById<RecyclerView>(R.id.accountListRv)
            waitFor { rows.adapter?.itemCount?.takeIf { it == 2 } }
            assertEquals("您没有选择要操作的账号", toastAfter(activity.findViewById(R.id.backToLoginBtn)))
            rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
            (0..1).map { rows.findViewHolderForAdapterPosition(it)!!.itemView }.forEach { it.performClick() }
            activity.findViewById<View>(R.id.backToLoginBtn).performClick()
            waitFor { activity.findViewById<EditText?>(R.id.pwd_et) }!!.setText("New12345")
            activity.findViewById<EditText>(R.id.pwd_two_et).setText("New12345")
            activity.findViewById<View>(R.id.ok_tv).performClick()
            assertEquals(listOf("New12345", "New12345"), waitFor {
                listOf("13800000000", "13900000001").map { server.state.accounts[it]!!.password }.takeIf { p -> p.all { it == "New12345" } } })
        } finally { server.stop() }
    }

    /** Signed out: the face step the ID check leads to gets its token and saves the face without a session and goes on to the accounts of the ID. */
    @Test
    fun realNameRetrievalFaceStepRunsSignedOut() {
        val server = bqserver.BackendStandIn.start()
        try {
            SessionManager.accessData = null
            shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
            // as the screen's gotoFace does once the name and ID number pass their check
            FaceAuthenticationState.gotoAuthentication(app, FaceAuthenticationType.SingleFace, RealNameAccountActivity.RetrieveCallback("张三", "110101199003071234"),
                """{"isAccountRecovery":true,"userName":"张三","userIdCard":"110101199003071234","type":13}""")
            val explain = waitFor { shadowOf(app).nextStartedActivity }!!
            assertEquals(FaceExplainActivity::class.java.name, explain.component!!.className)
            Robolectric.buildActivity(FaceExplainActivity::class.java, explain).setup().get().mBinding.startCollectionTv.performClick()
            val next = waitFor { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); shadowOf(app).nextStartedActivity }!!
            assertEquals(RealNameAuthenticationAccountRetrieveActivity::class.java.name, next.component!!.className)
            assertEquals(JsonPrimitive("张三"), server.state.docs("identification").lastOrNull()?.get("name")) // the face kept, signed out
        } finally { server.stop() }
    }

    /** With a password set, the 原密码修改 tab swaps the SMS code entry for the old-password field, and 验证码修改 swaps it back. */
    @Test
    fun modeTabsSwapTheCodeEntryAndTheOldPassword() {
        val server = bqserver.BackendStandIn.start()
        try {
            bqtest.logIn(server)
            server.state.accounts["13800138000"]!!.password = "Old12345"
            val activity = openChangePsd()
            val code = activity.findViewById<View>(R.id.codeEt)
            val old = activity.findViewById<View>(R.id.oldPsdEt)
            activity.findViewById<View>(R.id.psdRb).performClick()
            assertEquals(listOf(false, true), listOf(code.isShown, old.isShown))
            activity.findViewById<View>(R.id.codeRb).performClick()
            assertEquals(listOf(true, false), listOf(code.isShown, old.isShown))
        } finally { server.stop() }
    }

    @Test
    fun newLoginPasswordIsRefusedByTheHiddenPasswordRule() {
        val server = startSignedIn(app, UserIdentifier.DRIVER)
        try {
            val activity = openChangePsd()
            activity.findViewById<TextView>(R.id.newPsdEt).text = "Abcd1234"
            activity.findViewById<TextView>(R.id.confirmPsdEt).text = "Abcd1234"
            activity.findViewById<TextView>(R.id.codeEt).text = "123456"
            assertEquals("密码请至少输入8位，且为数字或字母组合", toastAfter(activity.findViewById(R.id.confirm)))
        } finally { server.stop() }
    }
}
