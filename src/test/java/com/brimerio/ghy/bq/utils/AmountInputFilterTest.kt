package com.brimerio.ghy.bq.utils

import android.app.Application
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AmountInputFilterTest {
    private fun field(): EditText = EditText(RuntimeEnvironment.getApplication()).apply {
        filters = arrayOf(AmountInputFilter(2))
    }

    @Test
    fun amountKeepsDigitsAndAtMostTwoDecimals() {
        val et = field()
        "12a.567".forEach { et.append(it.toString()) }
        assertEquals("12.56", et.text.toString())
    }

    @Test
    fun pastingTwoPointsIsRefused() {
        val et = field()
        et.append("1.2.3")
        assertEquals("", et.text.toString())
    }

    @Test
    fun amountCannotStartWithPoint() {
        val et = field()
        et.append(".")
        assertEquals("", et.text.toString())
    }
}
