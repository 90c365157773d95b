package com.syvonix.lib.applet.modules.applet_scope.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.getAppId
import com.syvonix.lib.applet.main.getAppTitle
import com.syvonix.lib.applet.main.startAppletScopeLocationSettingActivity
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.ext.dip
import com.syvonix.lib.applet.page.view.NavigationBar
import org.json.JSONObject

/**
 * An applet's settings: each scope the user answered, with a switch that keeps the new answer;
 * the location scopes open their own screen. Opened by the applet's openSetting, it answers with
 * the scopes as they stand when it closes.
 */
class AppletScopeSettingActivity : BaseActivity() {

    private lateinit var manager: AppletScopeManager
    private lateinit var list: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        manager = AppletScopeManager(this, intent.getAppId().orEmpty())
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            addView(NavigationBar(this@AppletScopeSettingActivity).apply {
                setTitle(intent.getAppTitle() ?: getString(R.string.fin_applet_setting))
            })
            addView(list)
        })
    }

    override fun onResume() {
        super.onResume()
        showScopes()
    }

    private fun showScopes() {
        list.removeAllViews()
        val padding = dip(16)
        val scopes = manager.getAppletScopeList(false)
        scopes.filter { !it.isLocationScope }.forEach { bean ->
            list.addView(Switch(this).apply {
                text = bean.scope
                isChecked = bean.isAllow
                setPadding(padding, padding, padding, padding)
                setOnCheckedChangeListener { _, checked ->
                    manager.updateAppletScope(
                        AppletScopeBean(bean.scope, if (checked) AppletScopeBean.Status.ALLOW else AppletScopeBean.Status.DISALLOW)
                    )
                }
            })
        }
        if (scopes.any { it.isLocationScope }) {
            list.addView(TextView(this).apply {
                text = getString(R.string.fin_applet_location_setting, getLocationStatusText(scopes))
                setPadding(padding, padding, padding, padding)
                setOnClickListener { startAppletScopeLocationSettingActivity(intent.getAppId().orEmpty()) }
            })
        }
        if (scopes.isEmpty()) {
            list.addView(TextView(this).apply {
                setText(R.string.fin_applet_no_scope)
                setPadding(padding, padding, padding, padding)
            })
        }
        list.visibility = View.VISIBLE
    }

    private fun getLocationStatusText(scopes: List<AppletScopeBean>): String = getString(
        when {
            scopes.any { it.isLocationBackgroundScope && it.isAllow } -> R.string.fin_applet_location_background
            AppletScopeBean.getCombineLocationScopeStatus(scopes).isAtLeastAllowWhenUsing -> R.string.fin_applet_location_when_using
            else -> R.string.fin_applet_location_never
        }
    )

    override fun finish() {
        if (intent.getBooleanExtra("EXTRA_FROM_OPEN_SETTING", false)) {
            val authSetting = JSONObject()
            manager.getAppletScopeList(false).forEach { authSetting.put(it.scope, it.isAllow) }
            val result = JSONObject().put("errMsg", "openSetting:ok").put("authSetting", authSetting)
            setResult(RESULT_OK, Intent().putExtra("EXTRA_OPEN_SETTING_RESULT", result.toString()))
        }
        super.finish()
    }
}
