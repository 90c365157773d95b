package com.syvonix.lib.applet.main

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import bqtest.AppletRun
import bqtest.runScript
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.about.AboutAppletActivity
import com.syvonix.lib.applet.modules.barcode.CaptureActivity
import com.syvonix.lib.applet.modules.barcode.DecoratedBarcodeView
import com.syvonix.lib.applet.modules.feedback.FeedBackAppletActivity
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerActivity
import com.syvonix.lib.applet.page.view.moremenu.AbsMoreMenu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** From an applet's page and script: its menu, its menu APIs, the media viewer and the capture screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppletMenuScreensTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = bqserver.BackendStandIn.start()

    @After
    fun stop() = server.stop()

    /** Taps the capsule's more button; answers the menu's entries as shown. */
    private fun AppletRun.openMenu(): List<TextView> {
        val more = host.getCapsuleView2()!!.buttonContainer.getChildAt(0)
        assertEquals(View.VISIBLE, more.visibility)
        more.performClick()
        val menu = find(screen.window.decorView) { it is AbsMoreMenu } as AbsMoreMenu
        assertEquals(View.VISIBLE, menu.visibility)
        val sheet = menu.getChildAt(0) as ViewGroup
        return (0 until sheet.childCount).map { sheet.getChildAt(it) as TextView }
    }

    private fun find(view: View, test: (View) -> Boolean): View? = if (test(view)) view else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), test) } }

    private fun <T : Activity> started(run: AppletRun, type: Class<T>): T {
        val intent = shadowOf(run.screen).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun theMenuOpensAboutAndFeedback() {
        val run = runScript(server, "mtmenu1")
        assertEquals(listOf("About", "Feedback and complaints", "Cancel"), run.openMenu().map { it.text.toString() })

        run.openMenu()[0].performClick()
        val about = started(run, AboutAppletActivity::class.java)
        assertEquals("运单助手", about.findViewById<TextView>(R.id.tv_app_name).text.toString())

        run.openMenu()[1].performClick()
        val feedback = started(run, FeedBackAppletActivity::class.java)
        assertEquals("mtmenu1", feedback.intent.getAppId())
    }

    @Test
    fun shareMenuApisChangeTheMenuAndTheCapsuleRectAnswers() {
        val run = runScript(server, "mtmenu2")
        run.eval("applet.invoke('showShareMenu', { complete: note('show') })")
        assertEquals("showShareMenu:ok", run.answers(1)[0].getString("errMsg"))
        assertEquals("Share", run.openMenu()[0].text.toString())

        run.eval("applet.invoke('hideShareMenu', { complete: note('hide') });" +
            "applet.invoke('getMenuButtonBoundingClientRect', { complete: note('rect') })")
        val answers = run.answers(3).associateBy { it.getString("tag") }
        val rect = answers["rect"]!!
        assertEquals("hideShareMenu:ok", answers["hide"]!!.getString("errMsg"))
        assertEquals("About", run.openMenu()[0].text.toString())
        // Both capsule buttons show: 40 dp each.
        assertEquals(80, rect.getInt("width"))
        assertEquals(rect.getInt("left") + 80, rect.getInt("right"))
    }

    @Test
    fun previewImageOpensTheViewerOnTwoImages() {
        val run = runScript(server, "mtmenu3")
        val (a, b) = listOf("a.png", "b.png").map { name ->
            File(app.cacheDir, name).apply {
                outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.absolutePath
        }
        run.eval("applet.invoke('previewImage', { urls: ['$a', '$b'], current: '$b', complete: note('two') });" +
            "applet.invoke('previewImage', { complete: note('none') });" +
            "applet.invoke('previewImage', { urls: ['${app.cacheDir}/gone.png'], complete: note('gone') })")
        val answers = run.answers(3).associateBy { it.getString("tag") }
        assertEquals("previewImage:ok", answers["two"]!!.getString("errMsg"))
        assertEquals("previewImage:fail", answers["none"]!!.getString("errMsg"))
        assertEquals("previewImage:fail No medias, sources may not exist.", answers["gone"]!!.getString("errMsg"))

        val viewer = started(run, MediaViewerActivity::class.java)
        val pager = viewer.findViewById<ViewPager>(R.id.fin_applet_media_pager)
        assertEquals(listOf(a, b), viewer.medias.map { it.url })
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        assertEquals(null, shadowOf(run.screen).nextStartedActivity)
    }

    @Test
    fun scanCodeShowsTheCaptureScreen() {
        val run = runScript(server, "mtmenu4")
        run.eval("applet.invoke('scanCode', { onlyFromCamera: true, complete: note('scan') })")

        val capture = started(run, CaptureActivity::class.java)
        assertTrue(capture.findViewById<View>(R.id.barcodeScannerView) is DecoratedBarcodeView)
        assertEquals(View.GONE, capture.findViewById<View>(R.id.selectImageIv).visibility)
    }
}
