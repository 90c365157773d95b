package com.syvonix.lib.applet.api.sms

import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import org.json.JSONObject
import bqtest.appletHost
import bqtest.bridgeCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An applet's sendSms opens the SMS composer with its number and text and answers ok. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsModuleTest {

    @Test
    fun sendSmsOpensTheComposer() {
        val answers = mutableListOf<String>()
        val callback = bridgeCallback(answers) { "${it?.optString("errMsg")}" }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sms = SmsModule(appletHost(activity))

        sms.invoke("sendSms", JSONObject().put("phoneNumber", "13800000000").put("content", "arrived"), callback)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("smsto:13800000000", intent.data.toString())
        assertEquals("arrived", intent.getStringExtra("sms_body"))
        assertEquals(listOf("sendSms:ok"), answers)
    }
}
