package com.syvonix.lib.applet.modules.about

import android.os.Bundle
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.main.getAppId
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.store.FinAppletType
import com.syvonix.lib.applet.page.view.NavigationBar

/**
 * About an applet, opened from its menu: its name, description, developer and version, as the
 * store's record of the applet (the one its start kept) gives them.
 */
class AboutAppletActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_about_applet)
        val applet = FinAppClient.finAppManager?.getApplet(intent.getAppId().orEmpty(), FinAppletType.RELEASE)
        findViewById<NavigationBar>(R.id.navigationBar).setTitle(getString(R.string.fin_applet_about))
        findViewById<TextView>(R.id.tv_app_name).text = applet?.name.orEmpty()
        findViewById<TextView>(R.id.tv_com_desc).text =
            applet?.coreDescription.orEmpty().ifEmpty { applet?.description.orEmpty() }
        findViewById<TextView>(R.id.tvHint).text = if (applet == null) "" else
            getString(R.string.fin_applet_about_developer_version,
                applet.groupName.orEmpty().ifEmpty { applet.developer.orEmpty() }, applet.version.orEmpty())
    }
}
