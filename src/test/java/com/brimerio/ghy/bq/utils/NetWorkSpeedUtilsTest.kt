package com.brimerio.ghy.bq.utils

import android.app.Application
import android.os.Handler
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetWorkSpeedUtilsTest {
    @Test
    fun theSpeedStopsComingOnceStopped() {
        var ticks = 0
        val speed = NetWorkSpeedUtils(RuntimeEnvironment.getApplication(), Handler(Looper.getMainLooper()) { ticks++; true })
        speed.startShowNetSpeed()
        Thread.sleep(1300)
        ShadowLooper.idleMainLooper()
        assertTrue(ticks > 0)
        speed.stopShowNetSpeed()
        ShadowLooper.idleMainLooper()
        val stoppedAt = ticks
        Thread.sleep(1300)
        ShadowLooper.idleMainLooper()
        assertEquals(stoppedAt, ticks)
    }
}
