package com.syvonix.lib.applet.modules.ext

import android.app.Application
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LineUtilsTest {

    @Test
    fun aTextViewLimitedByMaxHeightCountsItsLines() {
        val textView = TextView(RuntimeEnvironment.getApplication())
        textView.maxHeight = 500
        textView.text = "a\nb\nc"
        assertEquals(-1, textView.maxLines)
        assertEquals(3, textView.getTextLineCount(1000))
    }
}
