/*
 * Centered dialog that shows an advance payment amount and collects a password for it. The field
 * starts masked, and a checkbox toggles plain text. Confirm hands the trimmed password to the
 * listener only after it is non-empty and passes passwordRegex. The dialog stays open after
 * confirm, so closing it is left to the caller.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

import android.app.Activity
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.passwordRegex
import com.brimerio.ghy.bq.utils.toast
import com.lxj.xpopup.core.CenterPopupView

class AgentAdvancePaymentInputPsdPop(private val showAmount: Double, context: Activity) :
    CenterPopupView(context) {

    /**
     * Same object as the constructor context, kept as an Activity so the close button can change
     * its window's soft input mode.
     */
    val activity: Activity = context

    /**
     * 确认按钮点击回调
     */
    private var confirmClickListener: ((pwd: String) -> Unit)? = null

    /**
     * 预付金额
     */
    private val advancePaymentAmountTv: TextView by lazy { findViewById(R.id.advancePaymentAmount) }

    /**
     * 关闭按钮
     */
    private val closeIv: ImageView by lazy { findViewById(R.id.closeIv) }

    /**
     * 确认按钮
     */
    private val confirmTv: TextView by lazy { findViewById(R.id.confirmTv) }

    /**
     * 输入密码输入框
     */
    private val psdEt: EditText by lazy { findViewById(R.id.psdEt) }

    /**
     * 密码查看开关
     */
    private val pwdCheckBox: CheckBox by lazy { findViewById(R.id.pwd_checkBox) }

    override fun getImplLayoutId(): Int = R.layout.pop_agent_advance_payment_input_psd

    override fun onCreate() {
        super.onCreate()
        // Plain Double.toString, so an amount of 1500 shows as "1500.0".
        advancePaymentAmountTv.text = this.showAmount.toString()

        val passwordTransformationMethod: TransformationMethod =
            PasswordTransformationMethod.getInstance()
        psdEt.transformationMethod = passwordTransformationMethod

        pwdCheckBox.setOnCheckedChangeListener { compoundButton, isCheck ->
            if (isCheck) {
                psdEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                psdEt.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Puts the cursor back at the end of the text after the transformation method is
            // swapped.
            psdEt.setSelection(psdEt.text.length)
        }

        confirmTv.setOnClickListener {
            // The empty check runs first so a blank entry gets its own toast instead of the format
            // message.
            if (psdEt.text.toString().trim().isEmpty()) {
                toast("请输入密码")
                return@setOnClickListener
            }
            if (!psdEt.text.toString().trim().passwordRegex()) {
                toast("请填写8-20位字母或数字混合")
                return@setOnClickListener
            }
            confirmClickListener?.invoke(psdEt.text.toString().trim())
        }

        closeIv.setOnClickListener {
            dismiss()
            // After dismissing, asks the activity window to keep the soft keyboard hidden.
            activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }

    }

    /**
     * 设置确认按钮点击事件
     */
    fun setConfirmClickListener(confirmClick: (pwd: String) -> Unit) {
        confirmClickListener = confirmClick
    }
}
