/*
 * Shows a centered two-button dialog whose texts, colors and visibility all come from a
 * BaseDoubleConfigEntity. onCreate fills the title, the content and both buttons, each through
 * isVisibility with a block that sets up the view and returns its show flag, and then attaches the
 * click handlers. showCallback has to be registered before the popup is created, because onCreate
 * invokes it once.
 */
package com.brimerio.ghy.bq.base

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.isVisibility
import com.lxj.xpopup.core.CenterPopupView

class BaseDoubleClickPop(
    private val context: Context,
    val config: BaseDoubleConfigEntity
) : CenterPopupView(context) {

    internal val titleTv by lazy { findViewById<TextView>(R.id.titleTv) }
    internal val contentTv by lazy { findViewById<TextView>(R.id.contentTv) }
    internal val cancelTv by lazy { findViewById<TextView>(R.id.cancelTv) }
    internal val okTv by lazy { findViewById<TextView>(R.id.okTv) }
    internal val verLine by lazy { findViewById<View>(R.id.verLine) }

    /**
     * Confirm and cancel are read only when a button is tapped, so setting them any time before
     * the tap works.
     */
    private var confirmClick: (() -> Unit)? = null
    private var cancelClick: (() -> Unit)? = null
    private var showCallback: (() -> Unit)? = null

    fun setConfirmClick(confirmClick: () -> Unit) {
        this.confirmClick = confirmClick
    }

    fun setCancelClick(cancelClick: () -> Unit) {
        this.cancelClick = cancelClick
    }

    fun setShowCallback(showCallback: () -> Unit) {
        this.showCallback = showCallback
    }

    override fun getImplLayoutId(): Int = R.layout.pop_double_click

    override fun onCreate() {
        super.onCreate()

        // Invoked before any view is filled from config.
        showCallback?.invoke()

        titleTv.isVisibility {
            // The title shows only when it is non-empty and titleShow is true; Color.parseColor
            // throws IllegalArgumentException if titleColor cannot be parsed.
            val show = !config.title.isNullOrEmpty() && config.titleShow
            if (show) {
                titleTv.text = config.title
                titleTv.setTextColor(
                    Color.parseColor(config.titleColor)
                )
            }
            show
        }

        contentTv.isVisibility {
            // The content shows when either text or a span builder is present and contentShow is
            // true; non-empty text takes precedence over the builder.
            val show =
                (!config.content.isNullOrEmpty() || config.contentSpanBuilder != null) && config.contentShow
            if (show) {
                if (config.content.isNullOrEmpty()) {
                    // The builder's result is used only when content is empty; LinkMovementMethod
                    // lets clickable spans receive taps, and the transparent highlight hides the
                    // press tint.
                    contentTv.text = config.contentSpanBuilder?.let {
                        contentTv.highlightColor = Color.TRANSPARENT
                        //需要设置这个才能点击
                        contentTv.movementMethod = LinkMovementMethod.getInstance()
                        it.create()
                    }
                } else {
                    contentTv.text = config.content
                }
                contentTv.setTextColor(
                    Color.parseColor(config.contentColor)
                )

                // isCenter changes the alignment of the content text only.
                if (config.isCenter) {
                    contentTv.gravity = Gravity.CENTER
                } else {
                    contentTv.gravity = Gravity.START
                }
            }

            show
        }

        cancelTv.isVisibility {
            val show = config.leftBtnShow
            if (show) {
                cancelTv.text = config.leftText
                cancelTv.setTextColor(
                    Color.parseColor(config.leftColor)
                )
            }
            show
        }

        okTv.isVisibility {
            val show = config.rightBtnShow
            if (show) {
                okTv.text = config.rightText
                okTv.setTextColor(
                    Color.parseColor(config.rightColor)
                )
            }
            show
        }
        // The divider between the buttons appears only when both buttons are shown.
        verLine.isVisibility { config.leftBtnShow && config.rightBtnShow }

        okTv.setOnClickListener {
            // The callback runs first; the dialog closes only when isDismiss is true, and
            // otherwise it stays open for the caller to dismiss.
            confirmClick?.invoke()
            if (config.isDismiss) {
                dismiss()
            }
        }
        cancelTv.setOnClickListener {
            cancelClick?.invoke()
            if (config.isDismiss) {
                dismiss()
            }
        }
    }
}
