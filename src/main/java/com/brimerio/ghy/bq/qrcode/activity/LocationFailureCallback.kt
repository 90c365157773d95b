/*
 * Fallback for a failed location lookup that logs an error and still continues with jumpOilUniApp,
 * passing no track model.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.brimerio.ghy.bq.utils.log.BqLog

class LocationFailureCallback(
    private val activity: NewScanQrCodeActivity,
    private val result: String
) : () -> Unit {
    override fun invoke() {
        BqLog.e("jumpOilUniApp: 位置权限未获取", "未获取到当前定位，请稍后重试")
        activity.jumpOilUniApp(null, result)
    }
}
