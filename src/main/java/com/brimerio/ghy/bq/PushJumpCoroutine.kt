/*
 * After 100 ms, opens the screen for the saved push data, clears that data, then closes the splash
 * activity.
 */
package com.brimerio.ghy.bq

import com.brimerio.ghy.bq.upush.UPushManager
import kotlinx.coroutines.delay

internal class PushJumpCoroutine(
    private val pushData: Map<String, String>,
    private val activity: SplashActivity
) {
    suspend operator fun invoke() {
        delay(100)
        UPushManager.jumpToActivity(pushData)
        // Clearing comes after the jump, because the jump needs the data.
        UPushManager.cleanPushSaveDate()
        // Finishes the activity only if it is not already finishing.
        if (!activity.isFinishing) {
            activity.finish()
        }
    }
}
