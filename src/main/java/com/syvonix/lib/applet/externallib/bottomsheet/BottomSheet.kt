package com.syvonix.lib.applet.externallib.bottomsheet

import android.app.Dialog
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import com.syvonix.lib.applet.modules.ext.dip

/**
 * A sheet at the bottom (or, with isRight, the right side) of the screen: either a list of menu
 * items, one tap picking one and closing it, or a given view.
 */
class BottomSheet private constructor(
    context: Context,
    @StyleRes style: Int,
    private val builder: Builder
) : Dialog(context, style) {

    private var dismissEvent = DISMISS_EVENT_MANUAL

    init {
        setContentView(builder.view ?: menuView())
        window?.apply {
            setGravity(if (builder.right) Gravity.END else Gravity.BOTTOM)
            setLayout(
                if (builder.right) WindowManager.LayoutParams.WRAP_CONTENT else WindowManager.LayoutParams.MATCH_PARENT,
                if (builder.right) WindowManager.LayoutParams.MATCH_PARENT else WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        setCanceledOnTouchOutside(true)
        setOnShowListener {
            dismissEvent = DISMISS_EVENT_MANUAL
            builder.listener?.onSheetShown(this, null)
        }
        setOnDismissListener { builder.listener?.onSheetDismissed(this, null, dismissEvent) }
    }

    private fun menuView(): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        builder.menuItems.filter { it.isVisible }.forEach { item ->
            addView(TextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                minHeight = context.dip(52)
                isEnabled = item.isEnabled
                setOnClickListener {
                    dismissEvent = DISMISS_EVENT_ITEM_SELECTED
                    builder.listener?.onSheetItemSelected(this@BottomSheet, item, null)
                    dismiss()
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    class Builder(private val context: Context, @StyleRes private val style: Int) {
        internal var menuItems: List<MenuItem> = emptyList()
        internal var listener: BottomSheetListener? = null
        internal var view: View? = null
        internal var right = false
        internal var dragEnabled = true

        fun setMenuItems(items: List<MenuItem>) = apply { menuItems = items }

        fun setListener(listener: BottomSheetListener?) = apply { this.listener = listener }

        fun setView(view: View) = apply { this.view = view }

        /** Kept for a sheet dragged closed; this sheet closes by a tap outside or back. */
        fun enableDrag(enable: Boolean) = apply { dragEnabled = enable }

        fun isRight(right: Boolean) = apply { this.right = right }

        fun create(): BottomSheet = BottomSheet(context, style, this)

        fun show(): BottomSheet = create().also { it.show() }
    }

    companion object {
        const val DISMISS_EVENT_MANUAL = 0
        const val DISMISS_EVENT_ITEM_SELECTED = 1
    }
}
