/*
 * Shows a centred yes/no popup asking the user to confirm deleting an address. onCreate finds the
 * title and the two buttons in the layout, sets the question text and wires both buttons. Each
 * button reports its choice through the listener registered with setOnItemClick, then closes the
 * popup.
 */
package com.brimerio.ghy.bq.mailingreceipt.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class DeleteAddressPop(context: Context) : CenterPopupView(context) {
    private var titleView: TextView? = null
    private var okButton: TextView? = null
    private var cancelButton: TextView? = null


    // 4.必须实现的方法
    override fun getImplLayoutId(): Int {
        return R.layout.pop_receipt_upload
    }

    // 5. 执行初始化操作，比如：findView，设置点击，或者任何你弹窗内的业务逻辑
    override fun onCreate() {
        super.onCreate()
        titleView = findViewById(R.id.title_tv)
        okButton = findViewById(R.id.ok_tv)
        cancelButton = findViewById(R.id.cancel_tv)
        // The layout is shared with the other confirmation popups, so the question text is set
        // here in code.
        titleView?.text = "确认删除该地址吗？"
        okButton?.setOnClickListener { onOkClick(it) }
        cancelButton?.setOnClickListener { onCancelClick(it) }

    }

    private fun onOkClick(view: View) {
        // true means confirmed. If no listener was registered, the click only closes the popup.
        itemClickListener?.onItemClick(true)
        this.dismiss()
    }

    private fun onCancelClick(view: View) {
        itemClickListener?.onItemClick(false)
        this.dismiss()
    }

    private var itemClickListener: ItemClickListener? = null

    fun setOnItemClick(onItemClick: ItemClickListener) {
        this.itemClickListener = onItemClick
    }

    interface ItemClickListener {
        fun onItemClick(type: Boolean)
    }
}
