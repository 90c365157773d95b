package com.syvonix.lib.applet.cover

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The covers' container hides itself once its last child is gone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoverContainerTest {

    @Test
    fun removingTheLastChildHidesTheContainer() {
        val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = CoverContainer(activity)
        activity.setContentView(container)
        val child = View(activity)
        container.addView(child)
        container.visibility = View.VISIBLE

        container.removeView(child)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, container.visibility)
    }
}
