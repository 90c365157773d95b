/*
 * Centered prompt that asks the user to accept or decline and forwards the answer as a boolean to
 * one registered listener before closing. The constructor's message is kept in the info property.
 * The only wiring done on creation is the two button click handlers.
 */
package com.brimerio.ghy.bq.mine.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 绑定银行卡提示弹框
 */
class DriverAddBankTipsPop(context: Context, val info:String) : CenterPopupView(context) {

    var okTextView: TextView? = null
    var cancelTextView: TextView? = null
    var infoTextView: TextView? = null
    private var itemClickListener: DriverAddBankTipsListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_driver_add_bank_tips
    }

    override fun onCreate() {
        super.onCreate()
        okTextView = findViewById(R.id.ok_tv)
        cancelTextView = findViewById(R.id.cancel_tv)
        infoTextView = findViewById(R.id.info_tv)
        okTextView?.setOnClickListener { onOkClick(it) }
        cancelTextView?.setOnClickListener { onCancelClick(it) }
    }

    fun setOnItemClick(onItemClick: DriverAddBankTipsListener) {
        this.itemClickListener = onItemClick
    }

    /**
     * The listener is called before dismiss(). If none was registered, both buttons still close
     * the dialog and the answer is not reported anywhere.
     */
    fun onOkClick(view: View) {
        itemClickListener?.onItemClick(true)
        this.dismiss()
    }

    fun onCancelClick(view: View) {
        itemClickListener?.onItemClick(false)
        this.dismiss()
    }

    interface DriverAddBankTipsListener {
        /**
         * item的点击事件
         */
        fun onItemClick(isConfirmed: Boolean)
    }
}
