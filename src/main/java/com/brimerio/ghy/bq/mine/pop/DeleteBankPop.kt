/*
 * Centered yes/no dialog for a delete action that reports the answer as a boolean to one listener
 * and then closes. Confirm sends true and cancel sends false. Both buttons dismiss the dialog
 * whether or not a listener was set.
 */
package com.brimerio.ghy.bq.mine.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

/**
* 删除银行卡弹框
*/
class DeleteBankPop(context: Context) : CenterPopupView(context) {

    var okTextView: TextView? = null
    var cancelTextView: TextView? = null
    private var itemClickListener: DeleteBankClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_delete_bank
    }

    override fun onCreate() {
        super.onCreate()
        // Views are looked up by id in pop_delete_bank. If an id is absent the lookup gives null,
        // and the safe calls below then leave that button without a handler.
        okTextView = findViewById(R.id.ok_tv)
        cancelTextView = findViewById(R.id.cancel_tv)
        okTextView?.setOnClickListener { onOkClick(it) }
        cancelTextView?.setOnClickListener { onCancelClick(it) }
    }

    fun setOnItemClick(onItemClick: DeleteBankClickListener) {
        this.itemClickListener = onItemClick
    }

    fun onOkClick(view: View) {
        itemClickListener?.onItemClick(true)
        this.dismiss()
    }

    fun onCancelClick(view: View) {
        itemClickListener?.onItemClick(false)
        this.dismiss()
    }

    interface DeleteBankClickListener {
        /**
         * item的点击事件
         */
        fun onItemClick(isConfirmed: Boolean)
    }
}
