/*
 * Base for bottom-anchored dialogs. onCreate inflates the subclass layout before calling
 * initViews, so subclasses should look up views only in initViews or later. onStart stretches the
 * window to full width at content height, and gaining focus or changing orientation restyles the
 * status bar.
 */
package com.syvonix.lib.applet.picker.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.MainHelper
import com.syvonix.lib.applet.modules.ext.updateStatusBar
import com.syvonix.lib.applet.widget.OrientationListenLayout

internal abstract class BaseDialog(context: Context) : Dialog(context, R.style.FinCommonDialogTheme),
        OrientationListenLayout.OnOrientationChangedListener {


    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract fun initViews()

    private fun initContent() {
        setContentView(getLayoutResId())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content must be set before initViews, or findViewById in subclasses would find
        // nothing.
        initContent()
        initViews()
    }

    override fun onOrientationChanged(orientation: Int) {
        window?.updateStatusBar(
            context,
            MainHelper.getStatusBarStyle(),
            null,
            -1,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        val window = window
        window?.apply {
            // Setting this in onStart rather than onCreate applies it once the window is about to
            // show.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus gain reuses the orientation hook so that the status bar is restyled each time the
        // dialog comes to the front.
        if (hasFocus) {
            val orientation = context.resources.configuration.orientation
            onOrientationChanged(orientation)
        }
    }
}
