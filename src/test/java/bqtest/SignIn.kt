package bqtest

import bqserver.BackendStandIn
import com.renvenia.common.CodeTemplateKey
import com.renvenia.commonLibrary.login.LoginRepository
import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Signs in on the backend stand-in with an SMS code, in the given role, as the login screens do. */
fun logIn(server: BackendStandIn, role: UserIdentifier = UserIdentifier.DRIVER, phone: String = "13800138000") = runBlocking {
    SessionManager.userIdentifier = role
    LoginRepository.requestMessageCaptcha(phone, CodeTemplateKey.DOWNSTREAM_USER)
    LoginRepository.requestDriverLoginWithCode(phone, null, server.state.codes[phone]!!, null, null, null)
}

/** Runs the main looper in 200 ms steps until [done] holds; fails after 200 steps. */
fun await(done: () -> Boolean) {
    repeat(200) {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** ARouter is set up once a process and keeps the first test's application; point it at [app]. */
fun routeFrom(app: android.content.Context) {
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        .apply { isAccessible = true }.set(null, app)
}
