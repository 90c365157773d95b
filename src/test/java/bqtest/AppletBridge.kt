package bqtest

import android.content.Intent
import android.webkit.ValueCallback
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

/**
 * An applet's side of the bridge: each answer of an API is added to [answers], as [ok] words a
 * success and "fail <errMsg>" a failure.
 */
fun bridgeCallback(answers: MutableList<String>, ok: (JSONObject?) -> String = { "ok" }) = object : ICallback {
    override fun onSuccess(data: JSONObject?) { answers += ok(data) }
    override fun onFail(data: JSONObject?) { answers += "fail ${data?.optString("errMsg")}" }
    override fun onFail() { answers += "fail" }
    override fun onCancel(data: JSONObject?) {}
    override fun onCancel() {}
    override fun startActivity(intent: Intent?) {}
    override fun startActivityForResult(intent: Intent, requestCode: Int) {}
}

/** The host an API module runs in, on [activity]; events it sends to the applet (name, params) go to [events]. */
fun appletHost(activity: FragmentActivity, info: FinAppInfo = FinAppInfo(), events: (String, String?) -> Unit = { _, _ -> }) =
    object : Host(activity, info, false, false, mutableListOf(), mutableListOf(), null, null) {
        override fun sendToServiceJSBridge(event: String, params: String?, viewId: Int?, callback: ValueCallback<String>?) {
            events(event, params)
        }
    }
