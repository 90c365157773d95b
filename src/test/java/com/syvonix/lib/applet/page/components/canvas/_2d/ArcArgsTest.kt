package com.syvonix.lib.applet.page.components.canvas._2d

import android.app.Application
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArcArgsTest {

    @Test
    fun aClockwiseArcEndingBeforeItsStartSweepsTheLongWayClockwise() {
        val arc = ArcArgs(JSONArray(listOf(0, 0, 10, Math.PI / 2, 0.0, false)))()
        assertEquals(90f, arc.startDegrees, 0.001f)
        assertEquals(270f, arc.sweepDegrees, 0.001f)
    }
}
