/*
 * Shows a centered popup that asks whether to delete a customer. It reuses a shared layout and
 * replaces that layout's title and button texts in onCreate. Both buttons report the choice to the
 * listener registered through setOnItemClick, passing true for delete and false for close, and
 * then dismiss the popup.
 */
package com.brimerio.ghy.bq.custom.pop

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

/**
 *
 * 删除客户的确认弹窗
 *
 */
@SuppressLint("ViewConstructor")
class DeleteCustomPop(context: Context) : CenterPopupView(context) {

    /**
     * Optional: when no listener is set, the buttons still dismiss the popup but report nothing.
     */
    private var onItemClickListener:  DeleteCustomPop.DeleteCustomListener?=null
    private var okTextView: TextView? = null
    private var cancelTextView: TextView? = null
    private var titleTextView: TextView? = null

    interface DeleteCustomListener {
        fun onItemClick(
            isComfirm: Boolean
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_receipt_upload
    }

    override fun onCreate() {
        super.onCreate()
        titleTextView = findViewById(R.id.title_tv)
        okTextView = findViewById(R.id.ok_tv)
        cancelTextView = findViewById(R.id.cancel_tv)

        titleTextView?.setText("是否要删除客户？")
        okTextView?.setText("删除")
        cancelTextView?.setText("关闭")

        // The listener runs before dismiss, so its code executes while the popup is still on
        // screen.
        okTextView?.setOnClickListener {
            onItemClickListener?.onItemClick(true)
            dismiss()
        }
        cancelTextView?.setOnClickListener {
            onItemClickListener?.onItemClick(false)
            dismiss()
        }

    }

    fun setOnItemClick(onItemClick: DeleteCustomPop.DeleteCustomListener) {
        this@DeleteCustomPop.onItemClickListener = onItemClick
    }

}
