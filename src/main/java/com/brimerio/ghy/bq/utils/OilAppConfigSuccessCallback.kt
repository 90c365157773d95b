/*
 * Handles a successful oil mini-program config query with the same steps as the failure callback,
 * and also logs the availability result.
 */
package com.brimerio.ghy.bq.utils

import app.platform.SessionManager
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.utils.log.BqLog
import flutter.FlutterNavigator

class OilAppConfigSuccessCallback(private val activity: BaseActivity<*>) : (Boolean) -> Unit {
    /**
     * The success flag is not read.
     */
    override fun invoke(success: Boolean) {
        activity.hideLoading()
        BqLog.e("1111查询小程序配置成功.....")
        // This log evaluates checkOilAppAvailable an extra time, so the check runs twice per
        // invocation.
        BqLog.e("1111查询小程序配置checkOilAppAvailable .... ${activity.checkOilAppAvailable(SessionManager.oilUniAppBindModel)}")
        FlutterNavigator.jumpFlutterPager("flutter_home")
        if (activity.checkOilAppAvailable(SessionManager.oilUniAppBindModel)) {
            activity.startOilMiniProgram()
        } else {
            activity.handleOilAppUnavailable("油品小程序暂不可用11")
        }
    }
}
