/*
 * Builds a confirmation dialog that cannot be cancelled, fills the screen width less a margin, and
 * is built from a custom layout. It has an optional extra tips line, and its close and confirm
 * buttons call listener interfaces before dismissing. onCreate inflates the layout and sizes the
 * window. It then binds the views, applies the tips text and wires the clicks in that order,
 * because the last two steps need the bound views. The companion show function wraps plain lambdas
 * in the listener interfaces, registers them, shows the dialog and returns it.
 */
package com.brimerio.ghy.bq.waybillmanager.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.click.setSafeClickListener

/**
 * 提示确认弹窗
 */
class TipsConfirmDialog(context: Context, private val tipsOtherContent: String = "") : Dialog(context, R.style.CustomDialog) {

    /**
     * These lateinit views are assigned only in bindViews during onCreate. Reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var ivClose: ImageView//关闭
    private lateinit var titleView: TextView
    private lateinit var tvOtherTipsContent: TextView
    private lateinit var spaceMargin: Space
    private lateinit var tvConfirm: TextView//确认

    // 确认点击监听器
    private var confirmListener: ConfirmListener? = null
    /**
     * Both listeners are optional; when one is null, its button only dismisses the dialog.
     */
    private var cancelListener: CancelListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //加载自定义布局
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_important_tips_confirmation, null)
        setContentView(contentView)

        val window = this.window
        if (window != null) {
            val displayMetrics = context.resources.displayMetrics
            // Example: at density 3.0 the margin is 75 px, so on a screen 1080 px wide the dialog
            // is 1080 - 150 = 930 px wide.
            val margin = (25 * displayMetrics.density).toInt()
            val width = displayMetrics.widthPixels - margin * 2
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 设置背景透明，确保没有额外的白色背景
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }

        bindViews(contentView)
        refreshOtherTips()
        bindClickListeners()

        // With both turned off, neither the back key nor a tap outside closes the dialog, so only
        // the close icon or the confirm button can end it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * 绑定视图组件
     */
    private fun bindViews(contentView: View) {
        ivClose = contentView.findViewById(R.id.iv_close)
        titleView = contentView.findViewById(R.id.tv_title)
        tvOtherTipsContent = contentView.findViewById(R.id.tv_other_tips_content)
        spaceMargin = contentView.findViewById(R.id.space_margin)
        tvConfirm = contentView.findViewById(R.id.tv_confirm)
    }

    /**
     * 刷新其他提示内容
     */
    private fun refreshOtherTips() {
        // An empty tipsOtherContent hides both the text and the spacer above it.
        if (tipsOtherContent.isNotEmpty()) {
            tvOtherTipsContent.text = tipsOtherContent
            setOtherTipsContentVisibility(true)
        } else {
            setOtherTipsContentVisibility(false)
        }
    }

    /**
     * 绑定点击监听器
     */
    private fun bindClickListeners() {

        // Each listener runs before dismiss, so it fires while the dialog is still showing.
        ivClose.setSafeClickListener {
            this.cancelListener?.onCancel()
            dismiss()
        }
        tvConfirm.setSafeClickListener {
            this.confirmListener?.onConfirm()
            dismiss()
        }
    }

    /**
     * 内容参数未被使用，仅返回自身以便链式调用
     */
    fun setTipsContent(content: String): TipsConfirmDialog {
        return this
    }

    /**
     * 设置其他提示内容的可见性
     */
    fun setOtherTipsContentVisibility(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        // Calling this before onCreate has run fails, because tvOtherTipsContent is not yet
        // assigned.
        tvOtherTipsContent.visibility = visibility
        spaceMargin.visibility = visibility
    }

    /**
     * 设置确认按钮点击监听
     */
    fun setOnConfirmClickListener(listener: ConfirmListener): TipsConfirmDialog {
        confirmListener = listener
        return this
    }

    /**
     * 设置取消按钮点击监听
     */
    fun setOnCancelClickListener(listener: CancelListener): TipsConfirmDialog {
        cancelListener = listener
        return this
    }

    /**
     * 确认按钮点击监听器
     */
    interface ConfirmListener {
        fun onConfirm()
    }

    /**
     * 取消按钮点击监听器
     */
    interface CancelListener {
        fun onCancel()
    }

    companion object {

        /**
         * These adapters let show accept lambdas while the dialog itself keeps the interface-based
         * listeners.
         */
        private class ConfirmListenerAdapter(private val action: () -> Unit) : ConfirmListener {
            override fun onConfirm() = action.invoke()
        }

        private class CancelListenerAdapter(private val action: () -> Unit) : CancelListener {
            override fun onCancel() = action.invoke()
        }

        fun show(
            context: Context,
            tipsOtherContent: String = "",
            confirm: (() -> Unit)? = null,
            cancel: (() -> Unit)? = null
        ): TipsConfirmDialog {
            // tipsOtherContent is fixed at construction, and the dialog has no setter to change it
            // later.
            val dialog = TipsConfirmDialog(context, tipsOtherContent)
            // A null lambda registers nothing, which leaves that button only dismissing the
            // dialog.
            confirm?.let { dialog.setOnConfirmClickListener(ConfirmListenerAdapter(it)) }
            cancel?.let { dialog.setOnCancelClickListener(CancelListenerAdapter(it)) }
            dialog.show()
            return dialog
        }

    }

}
