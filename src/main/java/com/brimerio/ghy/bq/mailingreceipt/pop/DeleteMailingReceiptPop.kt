/*
 * Shows a centred yes/no popup asking the user to confirm cancelling a shipment. onCreate looks up
 * the title and buttons, sets the question and wires the clicks. Each button passes true or false
 * to the listener set through setOnItemClick and then dismisses the popup, so a choice is reported
 * at most once per showing.
 */
package com.brimerio.ghy.bq.mailingreceipt.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class DeleteMailingReceiptPop(context: Context) : CenterPopupView(context) {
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
        // This popup uses the same layout as the address and submit popups, so only this text sets
        // it apart.
        titleView?.text = "确认取消寄件？"
        okButton?.setOnClickListener { onOkClick(it) }
        cancelButton?.setOnClickListener { onCancelClick(it) }

    }

    private fun onOkClick(view: View) {
        itemClickListener?.onItemClick(true)
        this.dismiss()
    }

    private fun onCancelClick(view: View) {
        // false marks the cancel button. The popup closes on either answer.
        itemClickListener?.onItemClick(false)
        this.dismiss()
    }

    /**
     * Call setOnItemClick before the popup is shown, or the clicks will report nothing.
     */
    private var itemClickListener: ItemClickListener? = null

    fun setOnItemClick(onItemClick: ItemClickListener) {
        this.itemClickListener = onItemClick
    }

    interface ItemClickListener {
        fun onItemClick(type: Boolean)
    }
}
