package com.brimerio.ghy.bq.myview.codeview

import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VerificationCodeViewTest {

    private val completed = mutableListOf<String>()
    private var last = ""

    private fun view() = VerificationCodeView(RuntimeEnvironment.getApplication()).apply {
        setOnCodeFinishListener(object : VerificationCodeView.CodeInputListener {
            override fun onComplete(view: View?, content: String?) { completed += content!! }
            override fun onTextChange(view: View?, content: String?) { last = content!! }
        })
    }

    @Test
    fun typingSixDigitsCompletesTheCodeAndSetEmptyClearsIt() {
        val v = view()
        assertEquals(6, v.childCount)
        "12345".forEachIndexed { i, c -> (v.getChildAt(i) as EditText).setText(c.toString()) }
        assertEquals("12345", last)
        assertEquals(emptyList<String>(), completed)
        (v.getChildAt(5) as EditText).setText("6")
        assertEquals(listOf("123456"), completed)
        v.setEmpty()
        assertEquals("", last)
    }

    @Test
    fun aPasteFillsTheBoxesWithItsDigits() {
        val v = view()
        (v.getChildAt(0) as WiseEditText).pasteListener.onPaste("code: 654 321")
        assertEquals(listOf("654321"), completed)
    }
}
