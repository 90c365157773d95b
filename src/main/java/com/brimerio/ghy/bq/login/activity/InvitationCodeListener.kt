/*
 * Handles a code chosen in the invitation pop by closing it, storing the code on the activity and
 * updating the label text.
 */
package com.brimerio.ghy.bq.login.activity

import com.brimerio.ghy.bq.login.pop.InvitationCodePop

/** 邀请码弹窗选择回调。 */
private class InvitationCodeListener(
    private val pop: InvitationCodePop,
    private val activity: AccountLoginActivity,
) : InvitationCodePop.OnItemClickListener {
    override fun onItemClick(invitationCodeStr: String) {
        pop.dismiss()
        activity.invitationCode = invitationCodeStr
        // An empty selection clears the stored code and restores the optional-entry prompt.
        if (invitationCodeStr.isNotEmpty()) {
            activity.mBinding.invitationTv.text = "邀请码 $invitationCodeStr"
        } else {
            activity.invitationCode = ""
            activity.mBinding.invitationTv.text = "输入邀请码（可选填）"
        }
    }
}
