/*
 * Shows a centered notice with the captcha failure text passed in as errorInfo and a single
 * confirm button. Confirming calls the registered listener with true, when one is set, and then
 * dismisses; the listener is read at click time, so setOnItemClick can run after the dialog is
 * built.
 */
package com.brimerio.ghy.bq.login.pop

import android.content.Context
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * @description 验证失败
 */
class CaptchaCheckFailPop(context: Context, private val errorInfo: String) : CenterPopupView(context) {

    interface OnItemClickListener {
        fun onItemClick(isAgree: Boolean)
    }

    private var okTv: TextView? = null
    private var errorInfoTv: TextView? = null

    private var itemClickListener: OnItemClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_captcha_check_fail
    }

    override fun onCreate() {
        super.onCreate()
        okTv = findViewById(R.id.ok_tv)
        errorInfoTv = findViewById(R.id.error_info_tv)

        errorInfoTv?.text = errorInfo

        okTv?.setOnClickListener { // 确定
            itemClickListener?.onItemClick(true)
            dismiss()
        }
    }

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        this.itemClickListener = onItemClick
    }
}
