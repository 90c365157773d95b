/*
 * Failure path of the oil config request: ends loading, logs, opens the Flutter home page, then
 * tries the oil program.
 */
package com.brimerio.ghy.bq

import com.brimerio.ghy.bq.utils.log.BqLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import flutter.FlutterNavigator

internal class OilConfigFailureCallback(private val activity: SplashActivity) : (Boolean) -> Unit {
    /**
     * The success argument is not read, so the steps are the same for any value.
     */
    override fun invoke(success: Boolean) {
        activity.hideLoading()
        BqLog.e("1111查询小程序配置失败.....")
        FlutterNavigator.jumpFlutterPager("flutter_home")
        // A new main-thread scope runs the fallback, which waits 100 ms and then checks the bind
        // model itself.
        CoroutineScope(Dispatchers.Main).launch {
            OilAppFallbackCoroutine(activity).invoke()
        }
    }
}
