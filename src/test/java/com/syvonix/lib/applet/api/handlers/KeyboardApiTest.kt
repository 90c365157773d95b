package com.syvonix.lib.applet.api.handlers

import android.app.Application
import androidx.fragment.app.FragmentActivity
import bqtest.appletHost
import bqtest.bridgeCallback
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An applet asks for the soft keyboard and is answered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeyboardApiTest {

    @Test
    fun showKeyboardAnswersTheApplet() {
        val answers = mutableListOf<String>()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        KeyboardApi(appletHost(activity)).invoke("showKeyboard", JSONObject(), bridgeCallback(answers))
        assertEquals(listOf("ok"), answers)
    }
}
