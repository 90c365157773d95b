/*
 * Collects a new password twice in a bottom popup, lets each field switch between masked and plain
 * text, and checks both entries before passing them to the caller. The caller registers its
 * callbacks through the two setters. The views are looked up lazily, so they resolve only after
 * the layout from getImplLayoutId exists, and onCreate attaches every listener. Cancel and close
 * share one path, while OK runs the validation chain.
 */
package com.brimerio.ghy.bq.authentication.pop

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.utils.isContainAll
import com.brimerio.ghy.bq.utils.toast
import com.lxj.xpopup.core.BottomPopupView

class RealNamePwdChangePop(private val context: BaseActivity<*>) : BottomPopupView(context) {

    private val okTv by lazy { findViewById<TextView>(R.id.ok_tv) }
    private val cancelTv by lazy { findViewById<TextView>(R.id.cancel_tv) }
    private val closeIv by lazy { findViewById<ImageView>(R.id.cole_iv) }

    private val pwdCheckBox by lazy { findViewById<CheckBox>(R.id.pwd_checkBox) }
    private val pwdTwoCheckBox by lazy { findViewById<CheckBox>(R.id.pwd_two_checkBox) }

    private val pwdEt by lazy { findViewById<EditText>(R.id.pwd_et) }
    private val pwdTwoEt by lazy { findViewById<EditText>(R.id.pwd_two_et) }

    /**
     * Receives the trimmed first and second entries, and is only reached after every check passes,
     * so the two values are always equal.
     */
    private var confirmClick: ((pwd: String, agPwd: String) -> Unit)? = null
    private var cancelClick: (() -> Unit)? = null

    fun setConfirmClick(confirmClick: (pwd: String, agPwd: String) -> Unit) {
        this.confirmClick = confirmClick
    }

    fun setCancelClick(cancelClick: () -> Unit) {
        this.cancelClick = cancelClick
    }

    override fun getImplLayoutId(): Int = R.layout.pop_real_name_change_pwd

    override fun onCreate() {
        super.onCreate()

        // Both fields start masked; each checkbox below swaps the transformation of its own field
        // only.
        pwdEt.transformationMethod = PasswordTransformationMethod.getInstance()
        pwdTwoEt.transformationMethod = PasswordTransformationMethod.getInstance()

        // Dismisses first and then notifies the caller; the close icon follows exactly the same
        // path.
        cancelTv.setOnClickListener {
            dismiss()
            cancelClick?.invoke()
        }
        closeIv.setOnClickListener {
            dismiss()
            cancelClick?.invoke()
        }

        // Checked shows the characters as typed, and unchecked masks them again.
        pwdCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                pwdEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                pwdEt.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }

        pwdTwoCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                pwdTwoEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                pwdTwoEt.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }

        okTv.setOnClickListener {

            // The values are trimmed for the length checks and the callback, but the space checks
            // read the raw text, so a leading or trailing space is rejected: " abcdefgh" trims to
            // 8 characters yet fails with register_pwd_error.
            val pwd = pwdEt.text.toString().trim()
            val pwdTwo = pwdTwoEt.text.toString().trim()

            // The checks run in this order and stop at the first failure with a single toast:
            // empty, shorter than 8 or containing a space, failing isContainAll, then the same
            // three for the second field, then a mismatch.
            if (pwd.isNullOrEmpty()) {
                context.getString(R.string.register_pwd_isnull).toast()
                return@setOnClickListener
            }
            if (pwd.length < 8 || pwdEt.text.toString().contains(" ")) {
                context.getString(R.string.register_pwd_error).toast()
                return@setOnClickListener
            }
            if (!isContainAll(pwd)) {
                context.getString(R.string.register_pwd_check_error).toast()
                return@setOnClickListener
            }
            if (pwdTwo.isNullOrEmpty()) {
                context.getString(R.string.register_pwd_two_isnull).toast()
                return@setOnClickListener
            }
            if (pwdTwo.length < 8 || pwdTwoEt.text.toString().contains(" ")) {
                context.getString(R.string.register_pwd_error).toast()
                return@setOnClickListener
            }
            if (!isContainAll(pwdTwo)) {
                context.getString(R.string.register_pwd_check_error).toast()
                return@setOnClickListener
            }
            // Equality is tested last, so a mismatch is reported only when both entries are valid
            // on their own.
            if (pwd != pwdTwo) {
                context.getString(R.string.register_pwd_pwd_two_error).toast()
                return@setOnClickListener
            }

            // The callback runs while the popup is still showing, and dismissal follows.
            confirmClick?.invoke(pwd, pwdTwo)
            dismiss()
        }
    }


}
