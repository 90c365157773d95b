/*
 * Centered dialog that shows a caller-supplied message and collects a code from a code-entry view.
 * The code is stored only when the entry view reports completion. Confirm shows a toast and stays
 * open while no code is stored; otherwise it passes true and the code to the listener and closes.
 * Cancel always closes and passes false together with whatever code is stored, which may be null.
 */
package com.brimerio.ghy.bq.mine.pop

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.myview.codeview.VerificationCodeView
import com.brimerio.ghy.bq.utils.toast
import com.lxj.xpopup.core.CenterPopupView

/**
 * 绑定银行卡输入验证码弹框
 */
class DriverAddBankCodePop(context: Context, val info:String) : CenterPopupView(context) {

    var okTextView: TextView? = null
    var codeView: VerificationCodeView? = null
    var cancelTextView: TextView? = null
    var infoTextView: TextView? = null
    /**
     * Stays null until onComplete fires, and each later completion overwrites it. It is not
     * cleared when the user edits the entry again, because onTextChange does nothing.
     */
    var code: String? = null
    private var itemClickListener: DriverAddBankCodeListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_driver_add_bank_code
    }

    override fun onCreate() {
        super.onCreate()
        okTextView = findViewById(R.id.ok_tv)
        cancelTextView = findViewById(R.id.cancel_tv)
        infoTextView = findViewById(R.id.info_tv)
        codeView = findViewById(R.id.verificationCodeView)
        infoTextView?.text = info

        okTextView?.setOnClickListener { onOkClick(it) }
        cancelTextView?.setOnClickListener { onCancelClick(it) }
        codeView?.setOnCodeFinishListener(object : VerificationCodeView.CodeInputListener {
            override fun onTextChange(view: View?, content: String?) {

            }

            override fun onComplete(view: View?, content: String?) {
                code = content
            }
        })
    }

    fun setOnItemClick(onItemClick: DriverAddBankCodeListener) {
        this.itemClickListener = onItemClick
    }

    fun onOkClick(view: View) {
        // TextUtils.isEmpty is true for null as well as for a zero-length string. Confirming
        // before the entry completes therefore keeps the dialog open.
        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码")
            return
        }
        itemClickListener?.onItemClick(true,code)
        this.dismiss()
    }

    fun onCancelClick(view: View) {
        itemClickListener?.onItemClick(false,code)
        this.dismiss()
    }

    interface DriverAddBankCodeListener {
        /**
         * item的点击事件
         */
        fun onItemClick(isConfirmed: Boolean,code: String?)
    }
}
