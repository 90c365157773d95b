package com.syvonix.lib.applet.modules.applet_scope.ui

import android.app.Application
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.main.startAppletScopeSettingActivity
import com.syvonix.lib.applet.modules.applet_scope.config.AppletScopeManagerConfig
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.dip
import com.syvonix.lib.applet.page.view.NavigationBar

/** The applets this device keeps, each opening its scope settings. */
class AppletScopeManageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = intent.getStringExtra("config")?.let { gSon.fromJson(it, AppletScopeManagerConfig::class.java) }
        val padding = dip(16)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        StoreManager.getInstance(application as Application).appletStore.getAll().orEmpty().forEach { applet ->
            list.addView(TextView(this).apply {
                text = applet.name ?: applet.id
                setPadding(padding, padding, padding, padding)
                setOnClickListener { startAppletScopeSettingActivity(applet.id, applet.name) }
            })
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            addView(NavigationBar(this@AppletScopeManageActivity).apply {
                setTitle(config?.title ?: getString(R.string.fin_applet_scope_manage_title))
            })
            addView(ScrollView(this@AppletScopeManageActivity).apply { addView(list) })
        })
    }
}
