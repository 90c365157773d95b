package com.syvonix.lib.applet.geometry

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VectorLineTest {

    /** (1,1) and (2,2): float rounding puts the cosine just above 1. */
    @Test
    fun parallelAndOppositeVectorsGiveZeroAndPi() {
        val a = VectorLine(1f, 1f)
        assertEquals(0f, a.angleTo(VectorLine(2f, 2f)), 1e-6f)
        assertEquals(Math.PI.toFloat(), a.angleTo(VectorLine(-2f, -2f)), 1e-6f)
    }
}
