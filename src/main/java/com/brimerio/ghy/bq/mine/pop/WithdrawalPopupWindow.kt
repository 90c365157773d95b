/*
 * Popup for a withdrawal that shows the amount and bank text, takes a verification code and
 * reports user actions to a WithdrawalListener. Init installs the inflated layout through the
 * overridden setContentView, which binds every view and wires its clicks. setAmount and
 * setBankText fill the text views afterwards. Code completion, forgot-password, bank-card entry
 * and oil-ad clicks each call one listener method, and only the close and forgot-password paths
 * dismiss.
 */
package com.brimerio.ghy.bq.mine.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.evtabex.regionhub.method.FlutterMethodHandler
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.myview.codeview.VerificationCodeView
import com.brimerio.ghy.bq.utils.click.setSafeClickListener
import com.brimerio.ghy.bq.utils.formatToString

/**
 * 提现输入验证码弹框
 */
 class WithdrawalPopupWindow(context: Context) : PopupWindow(context) {

    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.pop_withdrawal, null)
    var listener: WithdrawalListener? = null

    var verificationCodeView: VerificationCodeView? = null
    var coleIv: ImageView? = null
    var amountTv: TextView? = null
    var bankTv: TextView? = null
    var forgetPwdTv: TextView? = null
    var bankOpenCardIv : ImageView? = null
    var oilAdvertisementLayout : LinearLayout?= null

    private fun onForgotPwdClick(view: View) {
        // The listener is told before dismiss, so it runs while the popup is still showing.
        listener?.jumpForgotPwd()
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    fun setAmount(d: Double) {
        // Prefixes ￥ to the text that formatToString returns for d.
        amountTv?.text = "￥${d.formatToString()}"
    }

    fun setBankText(bankText: String) {
        bankTv?.text = bankText
    }

    init {
        setContentView(contentView)
    }

    /**
     * Lookups always use the contentView field, not the argument. Init can rely on this because
     * that field's initializer runs first.
     */
    override fun setContentView(view: View?) {
        super.setContentView(view)
        verificationCodeView = contentView.findViewById(R.id.verificationCodeView)
        coleIv = contentView.findViewById(R.id.cole_iv)
        amountTv = contentView.findViewById(R.id.withdrawal_amount_tv)
        bankTv = contentView.findViewById(R.id.withdrawal_bank_tv)
        forgetPwdTv = contentView.findViewById(R.id.forget_pwd_tv)
        bankOpenCardIv = contentView.findViewById(R.id.ivBankOpenCardEntrance)
        oilAdvertisementLayout = contentView.findViewById(R.id.llOilAdvertisementInfo)
        // The flag is read only once, during construction, so the entry's visibility does not
        // follow later changes to it.
        bankOpenCardIv?.visibility =if (FlutterMethodHandler.showBankOpenCardEntry) View.VISIBLE else View.GONE
        forgetPwdTv?.setOnClickListener { onForgotPwdClick(it) }

        // These two entries keep the popup open, leaving dismissal to the listener or the close
        // icon.
        bankOpenCardIv?.setSafeClickListener {
            listener?.jumpBankOpenCard()
        }
        oilAdvertisementLayout?.setSafeClickListener {
            listener?.jumpOilUni()
        }
        coleIv?.setOnClickListener { onCloseClick(it) }
        verificationCodeView?.setOnCodeFinishListener(object : VerificationCodeView.CodeInputListener {
            override fun onComplete(inputView: View?, content: String?) {
                // A null code is ignored, as is any code finished before a listener is registered.
                content?.let {
                    listener?.onCodeFinish(it)
                }
            }

            override fun onTextChange(inputView: View?, content: String?) {
            }
        })
    }

    interface WithdrawalListener {
        fun onCodeFinish(code: String)
        fun jumpForgotPwd()
        fun jumpBankOpenCard()
        fun jumpOilUni()
    }

    /**
     * Replaces any earlier listener, and one listener serves all four callbacks.
     */
    fun setOnCodeFinish(onCodeFinish: WithdrawalListener) {
        listener = onCodeFinish
    }
}
