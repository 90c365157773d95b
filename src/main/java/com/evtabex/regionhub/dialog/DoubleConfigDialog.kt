/*
 * Shows a full-width, centred confirm dialog and fills its title, message, two buttons and divider
 * from a BaseDoubleConfigEntity when onCreate runs. Each part appears only if its config flags and
 * text allow it, and its colour is parsed from the entity's colour strings. Button taps run the
 * callbacks stored by the setters, then dismiss unless isDismiss is false. The show callback is
 * read only inside onCreate.
 */
package com.evtabex.regionhub.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.analytics.isVisibility
import com.brimerio.ghy.bq.R

/**
 * @description: 通用弹窗
 */
class DoubleConfigDialog(private val pagerContext: Context, val config: BaseDoubleConfigEntity) :
    Dialog(pagerContext) {
    private val titleView by lazy { findViewById<TextView>(R.id.titleTv) }
    private val contentView by lazy { findViewById<TextView>(R.id.contentTv) }
    private val cancelView by lazy { findViewById<TextView>(R.id.cancelTv) }
    private val okView by lazy { findViewById<TextView>(R.id.okTv) }
    private val lineView by lazy { findViewById<View>(R.id.verLine) }
    /**
     * Click callbacks are read only when a button is tapped, so they may be set before or after
     * show().
     */
    private var confirmClick: (() -> Unit)? = null
    private var cancelClick: (() -> Unit)? = null
    private var showCallback: (() -> Unit)? = null

    private fun onConfirmClick(@Suppress("UNUSED_PARAMETER") v: View) {
        confirmClick?.invoke()
        // The callback runs before dismissal; with isDismiss false the dialog stays open after
        // either button.
        if (config.isDismiss) {
            dismiss()
        }
    }

    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") v: View) {
        cancelClick?.invoke()
        if (config.isDismiss) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pop_double_click)
        // Overrides the window size to full width and content height, centred on screen.
        window?.run {
            val lp: WindowManager.LayoutParams? = window?.attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp?.gravity = Gravity.CENTER
            window?.attributes = lp
        }
        showCallback?.invoke()
        //title
        titleView.isVisibility {
            // Text and titleShow must both allow it: a title forced on by titleShow stays hidden
            // when empty. parseColor throws on a malformed colour string.
            val show = !TextUtils.isEmpty(config.title) && config.titleShow
            if (show) {
                titleView.text = config.title
                titleView.setTextColor(Color.parseColor(config.titleColor))
            }
            show
        }
        //content
        contentView.isVisibility {
            val show = (!TextUtils.isEmpty(config.content) || config.contentSpanBuilder != null) && config.contentShow
            if (show) {
                contentView.run {
                    // Plain content wins over the span builder: the spanned text is used only when
                    // content is null or empty, e.g. content = "" with a builder set.
                    if (TextUtils.isEmpty(config.content)) {
                        text = config.contentSpanBuilder?.run {
                            // 让文案中的可点击片段生效且点击时不显示高亮背景
                            contentView.highlightColor = 0
                            contentView.movementMethod = LinkMovementMethod.getInstance()
                            create()
                        }
                    } else {
                        this.text = config.content
                    }

                    setTextColor(Color.parseColor(config.contentColor))
                    if (config.isCenter) {
                        gravity = Gravity.CENTER
                    } else {
                        gravity = Gravity.START
                    }
                }
            }
            show
        }
        //cancel
        cancelView.isVisibility {
            // Unlike title and content, buttons depend only on their flags, so a shown left button
            // with null leftText shows no text.
            val show = config.leftBtnShow
            if (show) {
                cancelView.text = config.leftText
                cancelView.setTextColor(Color.parseColor(config.leftColor))
            }
            show
        }
        //ok
        okView.isVisibility {
            val show = config.rightBtnShow
            if (show) {
                okView.text = config.rightText
                okView.setTextColor(Color.parseColor(config.rightColor))
            }
            show
        }
        //line
        lineView.isVisibility { config.leftBtnShow && config.rightBtnShow }


        okView.setOnClickListener { onConfirmClick(it) }
        cancelView.setOnClickListener { onCancelClick(it) }
    }

    fun setCancelClick(cancelClick: () -> Unit) {
        this.cancelClick = cancelClick
    }

    fun setConfirmClick(confirmClick: () -> Unit) {
        this.confirmClick = confirmClick
    }

    /**
     * Must be called before the dialog's first show(), since onCreate is the only place this
     * callback runs, before any view is filled.
     */
    fun setShowCallback(showCallback: () -> Unit) {
        this.showCallback = showCallback
    }
}
