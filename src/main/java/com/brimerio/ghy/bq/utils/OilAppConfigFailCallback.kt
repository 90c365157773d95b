/*
 * Handles a failed oil mini-program config query by hiding loading, logging, and opening the
 * Flutter home page. It then either starts the mini-program or reports it unavailable.
 */
package com.brimerio.ghy.bq.utils

import app.platform.SessionManager
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.utils.log.BqLog
import flutter.FlutterNavigator

class OilAppConfigFailCallback(private val activity: BaseActivity<*>) : (Boolean) -> Unit {
    /**
     * The success flag is never read, so the same steps run whatever value is passed.
     */
    override fun invoke(success: Boolean) {
        activity.hideLoading()
        BqLog.e("1111查询小程序配置失败.....")
        FlutterNavigator.jumpFlutterPager("flutter_home")
        // The launch decision still uses whatever bind model SessionManager currently holds.
        if (activity.checkOilAppAvailable(SessionManager.oilUniAppBindModel)) {
            activity.startOilMiniProgram()
        } else {
            activity.handleOilAppUnavailable("油品小程序暂不可用11")
        }
    }
}
