/*
 * Callback that takes an SMS code and requests WeChat unbinding on the activity, passing it a
 * fresh success handler and the shared failure singleton.
 */
package com.brimerio.ghy.bq.mine.activity

private class WechatUnbindSmsHandler(
    private val activity: SettingActivity,
) : (String) -> Unit {
    override fun invoke(smsCode: String) {
        activity.requestWechatUnBind(smsCode, WechatUnbindSuccessHandler(activity), WechatUnbindFailureHandler)
    }
}
