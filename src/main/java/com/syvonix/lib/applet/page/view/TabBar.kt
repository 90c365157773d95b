package com.syvonix.lib.applet.page.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.modules.ext.removeHtmlSuffix
import com.syvonix.lib.applet.modules.ext.stripQuery
import com.syvonix.lib.applet.utils.ColorUtil
import java.io.File

/**
 * The applet's tab bar, as its config's tabBar gives it (the list of tab pages, their texts and
 * icons, the colours); the applet's APIs change items, badges, red dots and style.
 */
class TabBar(context: Context, private val appConfig: AppConfig) : LinearLayout(context) {

    /** One tab: its page, text and icons (paths in the applet's package). */
    class Item(
        val pagePath: String,
        var text: String?,
        var iconPath: String?,
        var selectedIconPath: String?
    )

    private val sourceDir = File(appConfig.getMiniAppSourcePath(context))

    val items: List<Item>

    private var color = "#7A7E83"
    private var selectedColor = "#3CC51F"
    private var selectedIndex = -1
    private var bgColor = Color.WHITE
    private var borderColor = Color.parseColor("#1A000000")
    private val itemViews = mutableListOf<ItemView>()

    init {
        orientation = HORIZONTAL
        val tabBar = appConfig.getTabBar()
        items = tabBar?.list.orEmpty().map { Item(it.pagePath, it.text, it.iconPath, it.selectedIconPath) }
        items.forEachIndexed { index, item ->
            val view = ItemView(context)
            itemViews.add(view)
            addView(view, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            view.bind(item, false)
            view.tag = index
        }
        setStyle(
            tabBar?.color.orEmpty(), tabBar?.selectedColor.orEmpty(),
            tabBar?.backgroundColor.orEmpty(), tabBar?.borderStyle.orEmpty()
        )
    }

    /** The height the bar takes, in pixels. */
    val barHeight: Int
        get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, resources.displayMetrics).toInt()

    fun indexOf(pagePath: String?): Int {
        val path = removeHtmlSuffix(stripQuery(pagePath))
        return items.indexOfFirst { removeHtmlSuffix(it.pagePath) == path }
    }

    fun isTabBarPage(pagePath: String?): Boolean = indexOf(pagePath) >= 0

    fun select(pagePath: String?) {
        selectedIndex = indexOf(pagePath)
        refresh()
    }

    fun setOnItemClickListener(listener: (index: Int, item: Item) -> Unit) {
        itemViews.forEachIndexed { index, view -> view.setOnClickListener { listener(index, items[index]) } }
    }

    fun setBadge(index: Int, text: String?) {
        itemViews.getOrNull(index)?.setBadge(text, false)
    }

    fun setRedDot(index: Int, visible: Boolean) {
        itemViews.getOrNull(index)?.setBadge(null, visible)
    }

    fun setItem(index: Int, text: String?, iconPath: String?, selectedIconPath: String?) {
        val item = items.getOrNull(index) ?: return
        text?.let { item.text = it }
        if (!iconPath.isNullOrEmpty()) item.iconPath = iconPath
        if (!selectedIconPath.isNullOrEmpty()) item.selectedIconPath = selectedIconPath
        refresh()
    }

    /** Empty values keep the current ones; borderStyle is "black" or "white". */
    fun setStyle(color: String, selectedColor: String, backgroundColor: String, borderStyle: String) {
        if (color.isNotEmpty()) this.color = color
        if (selectedColor.isNotEmpty()) this.selectedColor = selectedColor
        if (backgroundColor.isNotEmpty()) bgColor = ColorUtil.parseColor(backgroundColor)
        if (borderStyle.isNotEmpty()) borderColor = if (borderStyle == "white") Color.WHITE else Color.parseColor("#1A000000")
        val bg = bgColor
        val border = borderColor
        background = GradientDrawable().apply {
            setColor(bg)
            setStroke(1, border)
        }
        refresh()
    }

    fun setTabBarVisible(visible: Boolean, animation: Boolean) {
        if (animation) {
            animate().translationY(if (visible) 0f else barHeight.toFloat()).withEndAction {
                visibility = if (visible) View.VISIBLE else View.GONE
            }.apply { if (visible) visibility = View.VISIBLE }.start()
        } else {
            translationY = 0f
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun refresh() {
        itemViews.forEachIndexed { index, view -> view.bind(items[index], index == selectedIndex) }
    }

    private inner class ItemView(context: Context) : FrameLayout(context) {
        private val icon = ImageView(context)
        private val label = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            gravity = Gravity.CENTER
        }
        private val badge = TextView(context).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
            gravity = Gravity.CENTER
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#F43530"))
                cornerRadius = 100f
            }
            visibility = View.GONE
        }

        init {
            val column = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER
                addView(icon, LayoutParams(dp(24), dp(24)))
                addView(label)
            }
            addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            addView(badge, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        }

        fun bind(item: Item, selected: Boolean) {
            label.text = item.text
            label.setTextColor(ColorUtil.parseColor(if (selected) selectedColor else color))
            val path = if (selected) item.selectedIconPath else item.iconPath
            icon.setImageBitmap(path?.takeIf { it.isNotEmpty() }?.let { BitmapFactory.decodeFile(File(sourceDir, it).path) })
            icon.visibility = if (path.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        fun setBadge(text: String?, redDot: Boolean) {
            badge.text = text
            badge.minWidth = if (redDot) dp(8) else dp(16)
            badge.minHeight = if (redDot) dp(8) else dp(16)
            badge.visibility = if (text != null || redDot) View.VISIBLE else View.GONE
        }

        private fun dp(value: Int) =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
    }
}
