package com.syvonix.lib.applet.canvas.v8

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import bqtest.runApplet
import com.syvonix.lib.applet.modules.ext.dpToPixels
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A game canvas on an applet's screen: a width set on its style resizes the view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class V8WebCanvasViewTest {

    private val server = bqserver.BackendStandIn.start()

    @After
    fun stop() = server.stop()

    @Test
    fun aStyleWidthResizesTheView() {
        val screen = runApplet(server).screen
        val view = V8WebCanvasView(screen)
        screen.addContentView(view, ViewGroup.LayoutParams(10, 10))
        view.style.width = "120px"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(dpToPixels(120, screen), view.layoutParams.width)
    }
}
