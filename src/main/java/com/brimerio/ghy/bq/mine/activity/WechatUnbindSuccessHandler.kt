/*
 * Success callback for WeChat unbinding that shows a toast, then refreshes the WeChat status shown
 * in the activity's settings adapter.
 */
package com.brimerio.ghy.bq.mine.activity

import app.platform.SessionManager
import com.brimerio.ghy.bq.mine.adapter.SettingInfoAdapter
import com.brimerio.ghy.bq.utils.toast

internal class WechatUnbindSuccessHandler(
    private val activity: SettingActivity,
) : () -> Unit {
    override fun invoke() {
        toast("微信解绑成功")
        val adapter: SettingInfoAdapter = activity.dataAdapter
        // Reads the current status from SessionManager: if it still reports bound, the nickname is
        // shown, otherwise the fixed unbound label.
        adapter.changeWechartStatusStr(
            if (SessionManager.getWechatBindStatus()) SessionManager.getWechatNickname() else "未绑定"
        )
    }
}
