package com.renvenia.commonLibrary.waybill

import org.junit.Assert.assertEquals
import org.junit.Test

class RiskModelTest {
    @Test
    fun formatsAmountWhenDecimalPlacesIsMissing() {
        assertEquals("12.345", RiskModel().formattingString("12.345"))
    }
}
