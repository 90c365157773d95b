package com.syvonix.lib.applet.modules.ext

import android.app.Application
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JsonTest {

    /** A key holding an explicit JSON null has no non-null value; keys holding values do. */
    @Test
    fun keyHoldingJsonNullHasNoNonNullValue() {
        assertFalse(JSONObject("{\"width\": null, \"height\": 10}").hasNonNullValueKeys("width", "height"))
        assertTrue(JSONObject("{\"width\": 5, \"height\": 10}").hasNonNullValueKeys("width", "height"))
    }
}
