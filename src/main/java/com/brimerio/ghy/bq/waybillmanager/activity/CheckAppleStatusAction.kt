/*
 * Starts the activity's Apple status check and routes its result to AppleStatusCallback.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

/**
 * 检查苹果设备状态
 */
class CheckAppleStatusAction(private val activity: WaybillDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.checkAppleStatus(successCallback = AppleStatusCallback(activity))
    }
}
