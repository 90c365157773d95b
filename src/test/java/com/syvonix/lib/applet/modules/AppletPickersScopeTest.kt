package com.syvonix.lib.applet.modules

import android.app.Application
import android.app.Dialog
import android.webkit.WebView
import android.widget.Button
import bqtest.await
import bqtest.runApplet
import bqtest.seedApplet
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.externallib.picker.LinkagePickerView
import com.syvonix.lib.applet.jsbridge.JSBridgeDispatcher
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * From an applet's own service script and page: the scope dialog and its kept answer (an unknown
 * scope and a refusal fail), the date and region pickers (options that are no JSON fail).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppletPickersScopeTest {

    private val server = bqserver.BackendStandIn.start()

    @After
    fun stop() = server.stop()

    private fun shownDialog(after: Dialog?): Dialog {
        await { ShadowDialog.getLatestDialog().let { it != null && it !== after && it.isShowing } }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun aScopeIsAskedOnceItsAnswerIsKeptAndARefusalFails() {
        seedApplet(server, "mtpick1", "function ask(scope, tag) { applet.invoke('authorize', { scope: scope, complete: note(tag) }); }\n" +
            "function settings(tag) { applet.invoke('getSetting', { complete: note(tag) }); }\n")
        val run = runApplet(server, "mtpick1")

        run.eval("ask('scope.userLocation', 'allow')")
        val asked = shownDialog(null)
        asked.findViewById<Button>(R.id.finBtnAllow).performClick()
        run.answers(1)
        run.eval("settings('settings'); ask('scope.userLocation', 'again'); ask('scope.unknown', 'unknown')")
        val answers = run.answers(4).associateBy { it.getString("tag") }
        assertSame(asked, ShadowDialog.getLatestDialog())
        run.eval("ask('scope.camera', 'refuse')")
        shownDialog(asked).findViewById<Button>(R.id.finBtnDeny).performClick()
        val refused = run.answers(5).last()

        assertEquals("authorize:ok", answers["allow"]!!.getString("errMsg"))
        assertEquals(true, answers["settings"]!!.getJSONObject("authSetting").getBoolean("scope.userLocation"))
        assertEquals("authorize:ok", answers["again"]!!.getString("errMsg"))
        assertEquals("authorize:fail invalid scope", answers["unknown"]!!.getString("errMsg"))
        assertEquals("authorize:fail auth deny", refused.getString("errMsg"))
    }

    @Test
    fun theDateAndRegionPickersReturnThePickToThePage() {
        val run = runApplet(server)
        val webView = run.host.getCurrentPage()!!.pageCore.pageWebView.getWebView() as WebView
        // the page frame calls the runtime through the bridge its web view was given
        val frame = shadowOf(webView).getJavascriptInterface("FinChatJSCore") as JSBridgeDispatcher
        fun pick(event: String, params: String, callbackId: Int, after: Dialog?, wheel: (LinkagePickerView) -> Unit): Dialog {
            frame.invokeHandler(event, params, callbackId)
            val dialog = shownDialog(after)
            wheel(dialog.findViewById(R.id.lpv))
            dialog.findViewById<Button>(R.id.btnConfirm).performClick()
            await { shadowOf(webView).lastEvaluatedJavascript?.contains("($callbackId,") == true }
            return dialog
        }
        fun answer(callbackId: Int) = JSONObject(shadowOf(webView).lastEvaluatedJavascript
            .removePrefix("javascript:PageJSBridge.invokeCallbackHandler($callbackId,").removeSuffix(")"))

        val date = pick("showDatePickerView", """{"current":"2025-02-05","range":{"start":"2024-03-10","end":"2025-06-30"}}""", 7, null) {
            it.linkage1WheelView.setCurrentItem(0)   // 2024: its range starts on March 10th
            it.linkage3WheelView.setCurrentItem(3)
        }
        assertEquals("""{"errMsg":"showDatePickerView:ok","value":"2024-03-10"}""", answer(7).toString())
        pick("showRegionPickerView", """{"array":[[],[],[]],"current":[1,1,2]}""", 8, date) {
            it.linkage1WheelView.setCurrentItem(2)
            it.linkage3WheelView.setCurrentItem(1)
        }
        assertEquals("""{"errMsg":"showMultiPickerView:ok","current":[2,0,1]}""", answer(8).toString())
        frame.invokeHandler("showDatePickerView", "not json", 9)
        await { shadowOf(webView).lastEvaluatedJavascript?.contains("(9,") == true }
        assertEquals("""{"errMsg":"showDatePickerView:fail"}""", answer(9).toString())
    }
}
