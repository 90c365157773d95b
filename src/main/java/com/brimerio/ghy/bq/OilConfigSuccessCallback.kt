/*
 * Success path of the oil config request: ends loading, logs the availability check, opens the
 * Flutter home page, then launches the oil program start.
 */
package com.brimerio.ghy.bq

import app.platform.SessionManager
import com.brimerio.ghy.bq.utils.log.BqLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import flutter.FlutterNavigator

internal class OilConfigSuccessCallback(private val activity: SplashActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        activity.hideLoading()
        BqLog.e("1111查询小程序配置成功.....")
        // The check result is only logged here, and OilAppStartCoroutine checks again before
        // starting.
        BqLog.e("1111查询小程序配置checkOilAppAvailable .... ${activity.checkOilAppAvailable(SessionManager.oilUniAppBindModel)}")
        FlutterNavigator.jumpFlutterPager("flutter_home")
        // Launched after the home page is requested, so the oil program opens after a 100 ms wait.
        CoroutineScope(Dispatchers.Main).launch {
            OilAppStartCoroutine(activity).invoke()
        }
    }
}
