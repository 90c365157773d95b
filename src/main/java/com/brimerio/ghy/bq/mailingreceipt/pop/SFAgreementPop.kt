/*
 * Shows a bottom-sheet agreement dialog. Its confirm button starts disabled and is enabled only
 * once the view button has been tapped. Tapping view reports false to the listener and leaves the
 * sheet open. Confirm reports true and closes it. The close icon and cancel button just dismiss
 * without notifying the listener.
 */
package com.brimerio.ghy.bq.mailingreceipt.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * 作用 : 协议dialog
 */
class SFAgreementPop(context: Context) : BottomPopupView(context) {
    private var closeImage: ImageView? = null
    private var okButton: TextView? = null
    private var cancelButton: TextView? = null
    private var lookButton: TextView? = null


    // 4.必须实现的方法
    override fun getImplLayoutId(): Int {
        return R.layout.pop_sf_agreement
    }

    // 5. 执行初始化操作，比如：findView，设置点击，或者任何你弹窗内的业务逻辑
    override fun onCreate() {
        super.onCreate()
        lookButton = findViewById(R.id.look_tv)
        closeImage = findViewById(R.id.cole_iv)
        cancelButton = findViewById(R.id.cancel_tv)
        okButton = findViewById(R.id.ok_tv)
        // Stays disabled until onLookClick, so the user must open the agreement before confirming.
        okButton?.isEnabled = false
        closeImage?.setOnClickListener { onCloseClick(it) }
        cancelButton?.setOnClickListener { onCancelClick(it) }
        okButton?.setOnClickListener { onOkClick(it) }
        lookButton?.setOnClickListener { onLookClick(it) }

    }

    /**
     * Closes without calling the listener, just like cancel.
     */
    private fun onCloseClick(view: View) {
        this.dismiss()
    }

    private fun onCancelClick(view: View) {
        this.dismiss()
    }

    private fun onOkClick(view: View) {
        itemClickListener?.onItemClick(true)
        this.dismiss()
    }

    private fun onLookClick(view: View) {
        // Enables confirm and reports false. The popup stays open, so the user can come back and
        // confirm afterwards.
        okButton?.isEnabled = true
        itemClickListener?.onItemClick(false)
    }

    private var itemClickListener: ItemClickListener? = null

    fun setOnItemClick(onItemClick: ItemClickListener) {
        this.itemClickListener = onItemClick
    }

    interface ItemClickListener {
        fun onItemClick(type: Boolean)
    }
}
