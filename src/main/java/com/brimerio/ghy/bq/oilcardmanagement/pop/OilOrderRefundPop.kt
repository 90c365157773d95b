/*
 * Shows a centered popup built from pop_oil_order_refund that asks for a refund reason in a text
 * field. Ok checks the field: blank input shows a toast and keeps the popup open. Valid input is
 * trimmed, passed to the StringItemClickListener, and then the popup closes. Cancel closes it
 * without calling the listener.
 */
package com.brimerio.ghy.bq.oilcardmanagement.pop

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.toast
import com.lxj.xpopup.core.CenterPopupView

class OilOrderRefundPop(context: Context) : CenterPopupView(context) {

    private var titleTv: TextView? = null
    private var editText: EditText? = null
    private var cancelTv: TextView? = null
    private var okTv: TextView? = null
    private var itemClickListener: StringItemClickListener? = null

    //得到当前界面的布局文件id
    override fun getImplLayoutId(): Int {
        return R.layout.pop_oil_order_refund
    }

    override fun onCreate() {
        super.onCreate()
        okTv = findViewById(R.id.ok_tv)
        cancelTv = findViewById(R.id.cancel_tv)
        titleTv = findViewById(R.id.title_tv)
        editText = findViewById(R.id.edit)
        okTv?.setOnClickListener {
            // A null view or whitespace-only text counts as empty, so "   " shows the toast.
            if (editText?.text.isNullOrBlank()) {
                toast("请输入退单原因")
            } else {
                // Surrounding spaces are removed, so " card lost " is passed on as "card lost".
                itemClickListener?.onItemClick(editText?.text.toString().trim())
                dismiss()
            }
        }
        cancelTv?.setOnClickListener {
            // No listener call happens here, so the caller is never told about a cancel.
            dismiss()
        }
    }

    interface StringItemClickListener {
        fun onItemClick(data: String)
    }

    fun setOnItemClick(onItemClick: StringItemClickListener) {
        itemClickListener = onItemClick
    }
}
