/*
 * After a 100 ms wait, starts the oil mini program if the activity accepts the session's bind
 * model, otherwise reports it unavailable.
 */
package com.brimerio.ghy.bq

import app.platform.SessionManager
import kotlinx.coroutines.delay

/**
 * OilConfigFailureCallback launches this, and its steps match OilAppStartCoroutine.
 */
internal class OilAppFallbackCoroutine(private val activity: SplashActivity) {
    suspend operator fun invoke() {
        delay(100)
        if (activity.checkOilAppAvailable(SessionManager.oilUniAppBindModel)) {
            activity.startOilMiniProgram()
        } else {
            activity.handleOilAppUnavailable("油品小程序暂不可用11")
        }
    }
}
