package com.syvonix.lib.applet.main

import android.os.Bundle
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.ipc.AppletProcessManager
import com.syvonix.lib.applet.ipc.AppletRuntimeInfo
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.Error

/**
 * The applet screen. The applet's pages are not rendered here: the screen shows the applet's
 * title and, for a start that failed, its error in place of the applet. A started applet is
 * recorded as running until the screen is destroyed.
 */
class FinAppHomeActivity : FragmentActivity() {

    val delegate = Delegate()

    /** The applet's host; none is created while the applet's JS service layer is not built. */
    var host: Host? = null

    private var appId = ""
    private var running = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_home)
        val finAppInfo = intent.getFinAppInfo()
        val error = intent.getSerializableExtra("error") as? Error
        appId = intent.getAppId().orEmpty()
        FinAppEnv.onAppletActivityCreate(appId, this)

        val title = error?.title.orEmpty().ifEmpty { finAppInfo?.appTitle.orEmpty() }
        findViewById<TextView>(R.id.fin_applet_home_title).text = title
        if (error != null) {
            findViewById<TextView>(R.id.fin_applet_home_message).apply {
                text = "${error.message.orEmpty()}(${error.errCode})"
                visibility = View.VISIBLE
            }
        } else if (finAppInfo != null) {
            running = true
            AppletProcessManager.onAppCreate(
                AppletRuntimeInfo(
                    Process.myPid(), taskId, null, finAppInfo.codeId, appId,
                    finAppInfo.appType.orEmpty(), finAppInfo.appVersion.orEmpty(),
                    finAppInfo.md5.orEmpty(), finAppInfo.finStoreConfig?.storeName.orEmpty(),
                    finAppInfo.frameworkVersion.orEmpty(), true, false, null, false,
                    System.currentTimeMillis()
                )
            )
            FinAppClient.finAppManager?.onAppletSuccess(appId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        FinAppEnv.onAppletActivityDestroy(appId, this)
        if (running) {
            AppletProcessManager.onAppDestroy(appId)
        }
    }

    inner class Delegate {
        fun getScreenOrientation(): Int = resources.configuration.orientation
    }
}
