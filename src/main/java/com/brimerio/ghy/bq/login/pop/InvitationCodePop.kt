/*
 * Shows a centered invitation-code dialog prefilled with the given code, accepting either an empty
 * field or exactly six characters after trimming. The same rule is applied to the initial text and
 * after every edit, toggling the confirm button's background and enabled state, and checked once
 * more on click. A passing code, possibly empty, goes to the listener set through setOnItemClick;
 * confirming does not close the dialog, only the close icon does.
 */
package com.brimerio.ghy.bq.login.pop

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.toast
import com.lxj.xpopup.core.CenterPopupView

/**
 * 邀请码
 * @param invitationCode 默认的邀请码信息
 */
class InvitationCodePop(context: Context,val invitationCode: String) : CenterPopupView(context) {

    interface OnItemClickListener{
        fun onItemClick(code:String)
    }

    private var closeIv: ImageView? = null
    private var okTv: TextView? = null
    private var invitationCodeEt: EditText? = null
    private var itemClickListener:OnItemClickListener?=null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_invitation_code
    }

    override fun onCreate() {
        super.onCreate()
        closeIv = findViewById(R.id.closeIv)
        okTv = findViewById(R.id.okTv)
        invitationCodeEt = findViewById(R.id.invitationCodeEt)

        BqLog.e("传递进来的参数为 $invitationCode")

        invitationCodeEt?.setText(invitationCode)

        // The initial state is set here because the watcher added below is attached after setText
        // and only reacts to later edits; a prefilled "12345" leaves the button disabled.
        if(invitationCode.trim().isEmpty() || invitationCode.trim().length==6){
            okTv?.setBackgroundResource(R.drawable.invitation_code_btn_bg)
            okTv?.isEnabled=true
        } else {
            okTv?.setBackgroundResource(R.drawable.invitation_code_btn_bo_bg)
            okTv?.isEnabled=false
        }
        invitationCodeEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, startPos: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as empty, which is accepted.
                var verify=(s?.toString()?.trim() ?: "")
                if(verify.isEmpty() || verify.length==6){
                    okTv?.setBackgroundResource(R.drawable.invitation_code_btn_bg)
                    okTv?.isEnabled=true
                }else{
                    okTv?.setBackgroundResource(R.drawable.invitation_code_btn_bo_bg)
                    okTv?.isEnabled=false
                }
            }
        })
        okTv?.setOnClickListener {
            // The rule is repeated on click; an empty code is passed on as an empty string rather
            // than rejected.
            val code=invitationCodeEt?.text.toString().trim()
            if(!TextUtils.isEmpty(code) && code.length!=6){
                "请输入6位邀请码或清空".toast()
                return@setOnClickListener
            }
            itemClickListener?.onItemClick(code)
        }
        closeIv?.setOnClickListener {
            dismiss()
        }
    }

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        this.itemClickListener = onItemClick
    }
}
