package bqtest

import android.app.Application
import android.os.Looper
import bqserver.BackendStandIn
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.ipc.AppletLauncher
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.model.AppletDownLoadInfo
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.service.IJSEngine
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Before an applet's own script: `answers` holds each API answer a `note(tag)` callback gets, tagged. */
const val NOTE_JS = "var answers = [];\nfunction note(tag) { return function (r) { r = r || {}; r.tag = tag; answers.push(r); }; }\n"

/** Opens a copy of ma1 as [appId] whose service also runs [script] ([seedApplet], [runApplet]). */
fun runScript(server: BackendStandIn, appId: String, script: String = ""): AppletRun {
    seedApplet(server, appId, script)
    return runApplet(server, appId)
}

/**
 * A store applet as a user opens it from the host app, from the launcher (the step after the key
 * check): its package downloaded from the stand-in's store, [screen] started by the launcher's intent.
 */
class AppletRun(val store: FinStoreConfig, val screen: FinAppHomeActivity) {
    val host: AppHost get() = screen.appHost!!

    /** Runs [js] in the applet's service engine and answers its value as text. */
    fun eval(js: String): String? {
        var out: String? = null
        var done = false
        (host.jsEngine as IJSEngine).executeJavaScript(js) { out = it; done = true }
        await { done }
        return out
    }

    /** The answers the applet's script noted, once there are [count] of them. */
    fun answers(count: Int): List<JSONObject> {
        await { (eval("answers.length")?.toDoubleOrNull() ?: 0.0) >= count }
        val list = JSONArray(eval("JSON.stringify(answers)"))
        return (0 until list.length()).map { list.getJSONObject(it) }
    }
}

/** Stores a copy of seeded applet ma1 as [appId] whose service also runs [script] (after [NOTE_JS]). */
fun seedApplet(server: BackendStandIn, appId: String, script: String) {
    val ma1 = server.state.docs("mopApplet").first { (it["appId"] as JsonPrimitive).content == "ma1" }
    server.state.docs("mopApplet").add(JsonObject(ma1 + mapOf("appId" to JsonPrimitive(appId), "codeId" to JsonPrimitive("c$appId"),
        "_script" to JsonPrimitive(NOTE_JS + script))))
}

/**
 * Signs the app's user into the store, downloads [appId] (unless not [download]: the start then
 * downloads it itself) and opens it; its first page is shown when this answers.
 */
fun runApplet(server: BackendStandIn, appId: String = "ma1", user: String = "13800138000", download: Boolean = true): AppletRun {
    val app: Application = RuntimeEnvironment.getApplication()
    val store = FinStoreConfig("bq-sdk-key", "s", server.baseUrl, server.baseUrl, "", "", "MD5")
    FinAppClient.init(app, FinAppConfig().apply { setUserId(user); finStoreConfigs = listOf(store) })
    var downloaded: List<AppletDownLoadInfo>? = null
    if (download) {
        FinAppClient.finAppManager!!.downloadApplets(app, server.baseUrl, listOf(appId), object : FinSimpleCallback<List<AppletDownLoadInfo>>() {
            override fun onSuccess(result: List<AppletDownLoadInfo>) { downloaded = result }
            override fun onError(code: Int, error: String?) = throw AssertionError(error)
        })
        await { downloaded != null }
    }
    AppletLauncher.launch(app, FinAppInfo().apply {
        this.appId = appId; appType = "release"; appVersion = downloaded?.get(0)?.version; finStoreConfig = store
    })
    val screen = Robolectric.buildActivity(FinAppHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    await { screen.appHost?.getCurrentPage() != null }
    return AppletRun(store, screen)
}
