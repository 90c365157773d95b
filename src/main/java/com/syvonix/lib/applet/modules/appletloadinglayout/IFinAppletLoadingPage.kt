package com.syvonix.lib.applet.modules.appletloadinglayout

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.syvonix.lib.applet.page.view.NavigationBar

/**
 * The page shown while an applet opens: its [loadingLayout], and the [failureLayout] (with a
 * button R.id.btnFailReload and [failedNavigationBar]) shown when opening fails. A host app may
 * name its own subclass in UIConfig.loadingLayoutCls; it is built with a Context.
 */
abstract class IFinAppletLoadingPage(context: Context) : FrameLayout(context) {

    abstract val loadingLayout: View

    abstract val failureLayout: View

    abstract val failedNavigationBar: NavigationBar

    /** Shows the applet's title and avatar while it loads. */
    abstract fun onLoading(title: String?, avatarUrl: String?)

    /** Shows why opening failed. */
    abstract fun onLoadingFailure(title: String?, message: String?)
}
