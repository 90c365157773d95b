package com.syvonix.lib.applet.modules

import android.app.Application
import android.graphics.Bitmap
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.startAboutAppletActivity
import com.syvonix.lib.applet.main.startMediaViewerActivity
import com.syvonix.lib.applet.modules.about.AboutAppletActivity
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerActivity
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The runtime's own screens, opened by their starters as an applet's menu and APIs open them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppletScreensTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val applet = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun <T : android.app.Activity> opened(type: Class<T>): T {
        val intent = shadowOf(applet).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun aboutShowsTheAppletTheStoreKept() {
        FinAppClient.init(app, FinAppConfig().apply { userId = "u1" })
        StoreManager.getInstance(app, false).appletStore.save(FinApplet().apply {
            setId("app1"); setName("Waybill helper"); setCoreDescription("Tracks waybills")
            setGroupName("Freight Co"); setVersion("1.2.0"); setFinStoreName("store")
        })

        applet.startAboutAppletActivity("app1")
        val about = opened(AboutAppletActivity::class.java)

        assertEquals("Waybill helper", about.findViewById<TextView>(R.id.tv_app_name).text.toString())
        assertEquals("Tracks waybills", about.findViewById<TextView>(R.id.tv_com_desc).text.toString())
        assertEquals("Developer: Freight Co\nVersion: 1.2.0", about.findViewById<TextView>(R.id.tvHint).text.toString())
    }

    @Test
    fun mediaViewerOpensTwoImagesOnTheChosenOne() {
        val images = listOf("a.png", "b.png").map { name ->
            File(app.cacheDir, name).apply {
                outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.absolutePath
        }

        applet.startMediaViewerActivity("app1", ArrayList(images.map { MediaViewerData(1, it, true) }), 1, app.cacheDir.absolutePath)
        val viewer = opened(MediaViewerActivity::class.java)
        val pager = viewer.findViewById<ViewPager>(R.id.fin_applet_media_pager)
        val counter = viewer.findViewById<TextView>(R.id.tvHint)

        assertEquals(images, viewer.medias.map { it.url })
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        assertEquals("2/2", counter.text.toString())
        pager.currentItem = 0
        assertEquals("1/2", counter.text.toString())
    }
}
