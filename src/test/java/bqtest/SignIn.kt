package bqtest

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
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

/** Runs the main looper in 200 ms steps until [done] holds; fails after a minute of wall time (the stand-in answers on other threads, slowly on a busy machine). */
fun await(done: () -> Boolean) = await(200, done)

/** As [await], with the main looper run in [step] ms steps (0: only what is due now). */
fun await(step: Long, done: () -> Boolean) {
    if (!awaitSoft(step, done)) throw AssertionError("timed out")
}

/** As [await], for waits that go on when the minute is out: false then. A null [step] leaves the main looper alone. */
fun awaitSoft(step: Long? = 200, done: () -> Boolean): Boolean {
    val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60)
    while (System.nanoTime() < deadline) {
        step?.let { ShadowLooper.idleMainLooper(it, TimeUnit.MILLISECONDS) }
        if (done()) return true
        Thread.sleep(20)
    }
    return false
}

/** The popup shown last: popups lie over the activity's content, the newest on top. */
fun topPop(activity: android.app.Activity): View =
    activity.findViewById<android.view.ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) }

/** The app's buttons take one click a second (ViewDoubleCheck, wall clock): let a second pass with the main looper running. */
fun clickGap() = repeat(11) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(100) }

/** ARouter is set up once a process and keeps the first test's application; point it at [app]. */
fun routeFrom(app: android.content.Context) {
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        .apply { isAccessible = true }.set(null, app)
}

/** A photo whose PNG carries its printed fields as text entries, which the stand-in's OCR reads. */
fun photo(vararg fields: Pair<String, String>): String {
    val image = java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB)
    val writer = javax.imageio.ImageIO.getImageWritersByFormatName("png").next()
    val meta = writer.getDefaultImageMetadata(javax.imageio.ImageTypeSpecifier.createFromRenderedImage(image), null)
    val text = javax.imageio.metadata.IIOMetadataNode("Text")
    fields.forEach { (k, v) -> text.appendChild(javax.imageio.metadata.IIOMetadataNode("TextEntry").apply {
        setAttribute("keyword", k); setAttribute("value", v); setAttribute("language", ""); setAttribute("encoding", "UTF-8"); setAttribute("compression", "none") }) }
    meta.mergeTree("javax_imageio_1.0", javax.imageio.metadata.IIOMetadataNode("javax_imageio_1.0").apply { appendChild(text) })
    val file = java.io.File.createTempFile("photo", ".png")
    javax.imageio.ImageIO.createImageOutputStream(file).use { writer.output = it; writer.write(javax.imageio.IIOImage(image, null, meta)) }
    return file.path
}

/** The intent of the next activity the app starts, once the main looper has run to it. */
fun nextStarted(): android.content.Intent {
    var next: android.content.Intent? = null
    await { org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
    return next!!
}

/** Starts the backend stand-in and sets [app] up as BqApp does for a screen (MMKV, ARouter, its context), signed in as [role]. */
fun startSignedIn(app: android.app.Application, role: UserIdentifier, phone: String = "13800138000"): BackendStandIn {
    val server = BackendStandIn.start()
    com.tencent.mmkv.MMKV.initialize(app)
    router.ARouterHolder.init(app)
    com.brimerio.ghy.bq.BqApp.myApplicationContext = app
    routeFrom(app)
    logIn(server, role, phone)
    return server
}

/** Drags the screen of [view] up, as a finger does, from low on it to high on it, until [view] shows whole; fails after 20 drags. */
fun dragUntilShown(view: View) {
    val screen = view.rootView
    val whole = { Rect().let { view.getGlobalVisibleRect(it) && it.height() == view.height } }
    repeat(20) {
        if (whole()) return
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) = screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, screen.width / 2f, y, 0))
        val (from, to) = screen.height * 0.8f to screen.height * 0.3f
        touch(MotionEvent.ACTION_DOWN, from)
        (1..10).forEach { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); touch(MotionEvent.ACTION_MOVE, from + (to - from) * it / 10) }
        touch(MotionEvent.ACTION_UP, to)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    }
    if (!whole()) throw AssertionError("$view is not on the screen after 20 drags")
}

/** Drags [view] onto the screen and taps its middle with a finger (a view 0 high or off the screen fails). */
fun tapByTouch(view: View) {
    dragUntilShown(view)
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
    val down = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), it, x, y, 0)) }
    ShadowLooper.idleMainLooper()
}
