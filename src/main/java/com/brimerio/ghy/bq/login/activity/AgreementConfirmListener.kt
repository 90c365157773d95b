/*
 * Runs when the agreement popup is clicked with confirm true: it marks the agreement accepted,
 * ticks the checkbox, then resumes the step that opened the popup. A click with false does
 * nothing.
 */
package com.brimerio.ghy.bq.login.activity

import com.brimerio.ghy.bq.login.pop.AgreementPop

internal class AgreementConfirmListener(private val activity: AccountLoginActivity) :
    AgreementPop.OnItemClickListener {
    override fun onItemClick(isOperateConfirm: Boolean) {
        if (isOperateConfirm) {
            activity.isSelectAgreement = true
            activity.mBinding.run { this.agreementCheckBox.isChecked = true }
            // The code-sending case is checked first, so a popup opened from the get-code button
            // never goes on to login.
            if (activity.agreementPopFromGetCode){
                activity.getCaptchaForSendCode()
            }else{
                if (activity.isWechartLogin){
                    activity.weChartLoginHandler()
                }else{
                    activity.gotoLogin()
                }
            }
        }
    }
}
