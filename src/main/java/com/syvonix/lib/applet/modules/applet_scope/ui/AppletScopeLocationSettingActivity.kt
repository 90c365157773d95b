package com.syvonix.lib.applet.modules.applet_scope.ui

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.getAppId
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.ext.dip
import com.syvonix.lib.applet.page.view.NavigationBar

/**
 * An applet's location access: never, while it is used (scope.userLocation) or also in the
 * background (scope.userLocationBackground); the pick is kept at once.
 */
class AppletScopeLocationSettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manager = AppletScopeManager(this, intent.getAppId().orEmpty())
        val scopes = manager.getAppletScopeList(false)
        val background = scopes.any { it.isLocationBackgroundScope && it.isAllow }
        val whenUsing = scopes.any { it.scope == LOCATION && it.isAllow }
        val padding = dip(16)
        val group = RadioGroup(this).apply { setPadding(padding, 0, padding, 0) }
        val options = listOf(R.string.fin_applet_location_never, R.string.fin_applet_location_when_using, R.string.fin_applet_location_background)
        options.forEachIndexed { index, text ->
            group.addView(RadioButton(this).apply {
                id = index + 1
                setText(text)
                minHeight = dip(48)
            })
        }
        group.check(if (background) 3 else if (whenUsing) 2 else 1)
        group.setOnCheckedChangeListener { _, checkedId ->
            manager.authResultCallback(LOCATION, checkedId >= 2)
            manager.authResultCallback(LOCATION_BACKGROUND, checkedId == 3)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            addView(NavigationBar(this@AppletScopeLocationSettingActivity).apply {
                setTitle(getString(R.string.fin_applet_location_title))
            })
            addView(group)
        })
    }

    private companion object {
        const val LOCATION = "scope.userLocation"
        const val LOCATION_BACKGROUND = "scope.userLocationBackground"
    }
}
