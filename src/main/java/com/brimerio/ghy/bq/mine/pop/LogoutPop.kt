/*
 * Centered confirmation dialog that passes true or false to a single listener and then dismisses
 * itself. Each of the two buttons reports its answer exactly once per tap. A listener set after a
 * tap does not receive that earlier answer.
 */
package com.brimerio.ghy.bq.mine.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 退出登录弹框
 */
class LogoutPop(context: Context) : CenterPopupView(context) {

    var okTextView: TextView? = null
    var cancelTextView: TextView? = null
    private var itemClickListener: LogoutClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_logout
    }

    override fun onCreate() {
        super.onCreate()
        okTextView = findViewById(R.id.ok_tv)
        cancelTextView = findViewById(R.id.cancel_tv)
        okTextView?.setOnClickListener { onOkClick(it) }
        cancelTextView?.setOnClickListener { onCancelClick(it) }
    }

    fun setOnItemClick(onItemClick: LogoutClickListener) {
        this.itemClickListener = onItemClick
    }

    /**
     * The listener runs before dismiss(), so any work it starts begins while the dialog is still
     * attached. A missing listener turns the tap into a plain close.
     */
    fun onOkClick(view: View) {
        itemClickListener?.onItemClick(true)
        this.dismiss()
    }

    fun onCancelClick(view: View) {
        itemClickListener?.onItemClick(false)
        this.dismiss()
    }

    interface LogoutClickListener {
        /**
         * item的点击事件
         */
        fun onItemClick(isConfirmed: Boolean)
    }
}
