/*
 * A dialog pinned to the bottom of the screen that the user cannot cancel. It places a
 * caller-supplied view under a header showing the mini-program's avatar, title and an app-type
 * label read from host.finAppInfo. onCreate builds the header, listens for orientation changes and
 * appends the custom view. onStart adds a lifecycle observer to the host's registry and sizes the
 * window; onStop removes the observer, so the two stay paired. The status bar is restyled after
 * each orientation change and each time the window gains focus.
 */
package com.syvonix.lib.applet.modules.applet_scope.ui

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleObserver

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.updateStatusBar
import com.syvonix.lib.applet.modules.imageloader.loadImage
import com.syvonix.lib.applet.widget.OrientationListenLayout

import android.widget.ImageView

/**
 * <pre>
 *     desc   : Applet scope的定制对话框
 * </pre>
 */
internal class AppletScopeCustomDialog(
    private val host: Host,
    private val customView: View
) : Dialog(host.activity, R.style.FinCommonDialogTheme) {
    private val finIvAvatar by lazy { findViewById<ImageView>(R.id.finIvAvatar) }
    private val finTvTitle by lazy { findViewById<TextView>(R.id.finTvTitle) }
    private val llContentRoot by lazy { findViewById<LinearLayout>(R.id.llContentRoot) }

    private val lifecycleObserver by lazy { object : LifecycleObserver {} }

    /**
     * Restyles the status bar with updateStatusBar, using the host activity and its UI config;
     * called from the orientation listener and from onWindowFocusChanged.
     */
    private fun onOrientationChanged() {
        window?.updateStatusBar(
            host.activity,
            host.finAppConfig.uiConfig,
            null,
            -1,
            false
        )
    }

    /**
     * For "release" the label is hidden and cleared; for any other type it shows getAppTypeText
     * and is hidden when that text is null or blank.
     */
    private fun setAppType() {
        if (host.finAppInfo.appType == "release") {
            findViewById<TextView>(R.id.finTvAppType).visibility = View.GONE
            findViewById<TextView>(R.id.finTvAppType).text = ""
        } else {
            val appTypeText = host.finAppInfo.getAppTypeText(context)
            if (!appTypeText.isNullOrBlank()) {
                findViewById<TextView>(R.id.finTvAppType).visibility = View.VISIBLE
                findViewById<TextView>(R.id.finTvAppType).text = appTypeText
            } else {
                findViewById<TextView>(R.id.finTvAppType).visibility = View.GONE
                findViewById<TextView>(R.id.finTvAppType).text = ""
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.fin_applet_applet_scope_custom_dialog)
        // Neither the back key nor a touch outside closes the dialog, so it is closed only from
        // code.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<OrientationListenLayout>(R.id.root).setOnOrientationChangedListener(object :
            OrientationListenLayout.OnOrientationChangedListener {
            override fun onOrientationChanged(orientation: Int) {
                this@AppletScopeCustomDialog.onOrientationChanged()
            }
        })
        context.loadImage(
            finIvAvatar, host.finAppInfo.appAvatar
        )
        // A null or empty title falls back to the default label passed through orDefault.
        val appTitle = host.finAppInfo.appTitle.nullToEmpty()
        if (appTitle.isEmpty()) {
            finTvTitle.text = "小程序".orDefault()
        } else {
            finTvTitle.text = appTitle
        }
        setAppType()
        // The custom view fills the width and wraps its height inside llContentRoot; it must not
        // already have a parent, because addView throws for a view that has one.
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        customView.layoutParams = lp
        llContentRoot.addView(customView)
    }

    override fun onStart() {
        super.onStart()
        host.lifecycleRegistry.addObserver(lifecycleObserver)
        window?.apply {
            // Full width, content height and bottom gravity make the dialog sit against the bottom
            // edge of the screen.
            setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onStop() {
        super.onStop()
        host.lifecycleRegistry.removeObserver(lifecycleObserver)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            onOrientationChanged()
        }
    }
}
