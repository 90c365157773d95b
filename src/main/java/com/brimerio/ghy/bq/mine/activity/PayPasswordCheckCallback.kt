/*
 * Hides loading, then decides how to pay from the fetched config. confidentialityFreePayment is
 * checked before passwordFlag, so a config with both true pays directly with an empty string. A
 * null config leads to the setup popup.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.password.PasswordConfigModel

class PayPasswordCheckCallback(
    private val activity: WithdrawalActivity
) : Function1<PasswordConfigModel?, Unit> {
    override fun invoke(
        config: PasswordConfigModel?
    ) {
        activity.hideLoading()
        if(config?.confidentialityFreePayment==true)
        {
            // 设置了免密支付
            activity.pay("")
        }
        else if(config!=null&&config.passwordFlag)
        {
            // 用户已经设置了支付密码
            activity.showWithdrawalPop()
        }
        else
        {
            // 用户没有设置支付密码或者获取失败
            activity.showPayPwdSetPop()
        }
    }
}
