package com.syvonix.lib.applet.main

import android.app.Application
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.ref.WeakReference

/** An applet screen's registry lives with its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppletViewRegistryTest {

    private fun destroyedScreenWithRegistry(): WeakReference<FinAppHomeActivity> {
        val controller = Robolectric.buildActivity(FinAppHomeActivity::class.java).setup()
        AppletViewRegistry.obtain(controller.get())
        return WeakReference(controller.get()).also { controller.pause().stop().destroy() }
    }

    /** A destroyed screen whose registry was obtained can be collected. */
    @Test
    fun aDestroyedScreenIsLetGo() {
        val screen = destroyedScreenWithRegistry()
        repeat(20) {
            if (screen.get() != null) {
                System.gc()
                Thread.sleep(50)
            }
        }
        assertNull(screen.get())
    }
}
