package com.syvonix.lib.applet.api.sms

import android.app.Application
import android.content.Intent
import android.webkit.ValueCallback
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 115: an applet's sendSms opens the SMS composer with its number and text and answers ok. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsModuleTest {

    @Test
    fun sendSmsOpensTheComposer() {
        val answers = mutableListOf<String>()
        val callback = object : ICallback {
            override fun onSuccess(data: JSONObject?) { answers += "${data?.optString("errMsg")}" }
            override fun onFail(data: JSONObject?) { answers += "fail ${data?.optString("errMsg")}" }
            override fun onFail() { answers += "fail" }
            override fun onCancel(data: JSONObject?) {}
            override fun onCancel() {}
            override fun startActivity(intent: Intent?) {}
            override fun startActivityForResult(intent: Intent, requestCode: Int) {}
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sms = SmsModule(object : Host(activity, FinAppInfo(), false, false, mutableListOf(), mutableListOf(), null, null) {
            override fun sendToServiceJSBridge(event: String, params: String?, viewId: Int?, callback: ValueCallback<String>?) {}
        })

        sms.invoke("sendSms", JSONObject().put("phoneNumber", "13800000000").put("content", "arrived"), callback)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("smsto:13800000000", intent.data.toString())
        assertEquals("arrived", intent.getStringExtra("sms_body"))
        assertEquals(listOf("sendSms:ok"), answers)
    }
}
