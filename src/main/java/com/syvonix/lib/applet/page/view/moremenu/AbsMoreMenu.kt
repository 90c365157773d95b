package com.syvonix.lib.applet.page.view.moremenu

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.startAboutAppletActivity
import com.syvonix.lib.applet.main.startFeedBackAppletActivity

/**
 * The applet's more menu: a sheet over the screen with its entries (share once the page asked for
 * it, about, feedback, the host's registered items) and cancel; a listener, when set, hears the clicks, else the entries do their default.
 */
abstract class AbsMoreMenu(context: Context) : FrameLayout(context) {

    /** Told of the entry clicked, and when the menu closes. */
    interface Listener {
        fun onMenuItemClick(item: MoreMenuItem)

        fun onDismiss()
    }

    protected var listener: Listener? = null

    fun setMoreMenuListener(listener: Listener?) {
        this.listener = listener
    }

    abstract fun show()

    abstract fun hide()

    /** The sheet spans the width in portrait and sits at the end in landscape. */
    abstract fun updateOrientation(orientation: Int)

    companion object {
        const val ITEM_SHARE = "share"
        const val ITEM_ABOUT = "about"
        const val ITEM_FEEDBACK = "feedback"

        fun create(host: Host): AbsMoreMenu = MoreMenu(host)
    }

    private class MoreMenu(private val host: Host) : AbsMoreMenu(host.activity) {

        private val sheet = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }

        init {
            setBackgroundColor(Color.parseColor("#66000000"))
            visibility = View.GONE
            setOnClickListener { hide() }
            addView(sheet, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        }

        private fun items(): List<MoreMenuItem> {
            val registered = FinAppProcessClient.capsuleHandler
                ?.getRegisteredMoreMenuItems(context, host.finAppInfo.appId.orEmpty()).orEmpty()
            val share = host.getCurrentPageContainer()?.pageCore?.isShowForwardMenuByAppletApi() == true
            return listOfNotNull(MoreMenuItem(ITEM_SHARE, context.getString(R.string.fin_applet_more_menu_share)).takeIf { share },
                MoreMenuItem(ITEM_ABOUT, context.getString(R.string.fin_applet_about)),
                MoreMenuItem(ITEM_FEEDBACK, context.getString(R.string.fin_applet_more_menu_feedback_and_complaint))) + registered
        }

        override fun show() {
            sheet.removeAllViews()
            (items().map { it.title to it } + (context.getString(android.R.string.cancel) to null)).forEach { (title, item) ->
                sheet.addView(TextView(context).apply {
                    text = title
                    gravity = Gravity.CENTER
                    setTextColor(Color.parseColor("#222222"))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, resources.displayMetrics).toInt()
                    setPadding(0, padding, 0, padding)
                    setOnClickListener {
                        hide()
                        item?.let { onItemClick(it) }
                    }
                })
            }
            visibility = View.VISIBLE
            bringToFront()
        }

        private fun onItemClick(item: MoreMenuItem) {
            val listener = listener
            when {
                listener != null -> listener.onMenuItemClick(item)
                item.id == ITEM_SHARE -> MoreMenuHelper.invokeForwardMenuAction(host, "menu")
                item.id == ITEM_ABOUT -> context.startAboutAppletActivity(host.appId)
                item.id == ITEM_FEEDBACK -> context.startFeedBackAppletActivity(host.appId)
            }
        }

        override fun hide() {
            if (visibility != View.VISIBLE) return
            visibility = View.GONE
            listener?.onDismiss()
        }

        override fun updateOrientation(orientation: Int) {
            (sheet.layoutParams as LayoutParams).apply {
                width = if (orientation == Configuration.ORIENTATION_LANDSCAPE) resources.displayMetrics.widthPixels / 2 else LayoutParams.MATCH_PARENT
                gravity = if (orientation == Configuration.ORIENTATION_LANDSCAPE) Gravity.BOTTOM or Gravity.END else Gravity.BOTTOM
                sheet.layoutParams = this
            }
        }
    }
}
