package com.syvonix.lib.applet.modules.appletloadinglayout

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.ext.dip
import com.syvonix.lib.applet.modules.imageloader.loadImage
import com.syvonix.lib.applet.page.view.NavigationBar

/** The runtime's own loading page: avatar, title and a spinner; on failure a message and a reload button. */
class FinAppletDefaultLoadingPage(context: Context) : IFinAppletLoadingPage(context) {

    private val avatarView = ImageView(context)
    private val titleView = TextView(context).apply { gravity = Gravity.CENTER; setTextColor(Color.BLACK) }
    private val failureTitleView = TextView(context).apply { gravity = Gravity.CENTER; setTextColor(Color.BLACK) }
    private val failureMessageView = TextView(context).apply { gravity = Gravity.CENTER; setTextColor(Color.DKGRAY) }

    override val loadingLayout: View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        addView(avatarView, LinearLayout.LayoutParams(context.dip(64), context.dip(64)))
        addView(titleView)
        addView(ProgressBar(context))
    }

    override val failedNavigationBar = NavigationBar(context)

    override val failureLayout: View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        visibility = View.GONE
        addView(failedNavigationBar, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(failureTitleView)
        addView(failureMessageView)
        addView(Button(context).apply {
            id = R.id.btnFailReload
            setText(R.string.fin_applet_reload)
        }, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    init {
        setBackgroundColor(Color.WHITE)
        addView(loadingLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(failureLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onLoading(title: String?, avatarUrl: String?) {
        titleView.text = title
        context.loadImage(avatarView, avatarUrl)
    }

    override fun onLoadingFailure(title: String?, message: String?) {
        failureTitleView.text = title
        failureMessageView.text = message
    }
}
