/*
 * Shows a popup holding a code-entry view and passes the finished code to one registered listener.
 * The constructor inflates the layout, and init installs it through the overridden setContentView,
 * which binds the code view and the close icon from that inflated layout. Finishing input calls
 * PayPwdSetListener.onCodeFinish, and the close icon dismisses the popup.
 */
package com.brimerio.ghy.bq.mine.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.myview.codeview.VerificationCodeView

/**
 * 设置支付密码弹窗
 */
 class PayPwdSetPopupWindow(context: Context) : PopupWindow(context) {

    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.pop_pay_pwd_set, null)
    var listener: PayPwdSetListener? = null

    var verificationCodeView: VerificationCodeView? = null
    var coleIv: ImageView? = null

    private fun onCloseClick(view: View) {
        dismiss()
    }

    init {
        setContentView(contentView)
    }

    /**
     * Lookups always use the contentView field, not the argument. Init can rely on this because
     * that field's initializer is declared above the init block and runs first.
     */
    override fun setContentView(view: View?) {
        super.setContentView(view)
        verificationCodeView = contentView.findViewById(R.id.verificationCodeView)
        coleIv = contentView.findViewById(R.id.cole_iv)
        coleIv?.setOnClickListener { onCloseClick(it) }
        verificationCodeView?.setOnCodeFinishListener(object : VerificationCodeView.CodeInputListener {
            override fun onComplete(inputView: View?, content: String?) {
                // A null code is dropped, and nothing happens if no listener has been set yet.
                content?.let {
                    listener?.onCodeFinish(it)
                }
            }

            override fun onTextChange(inputView: View?, content: String?) {
            }
        })
    }

    interface PayPwdSetListener {
        fun onCodeFinish(code: String)
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setOnCodeFinish(onCodeFinish: PayPwdSetListener) {
        listener = onCodeFinish
    }
}
