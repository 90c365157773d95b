/*
 * Runs one restart attempt for a waybill. It stamps the shared current model's operation time,
 * then calls trafficRestart with the vehicle number, the driver name, an empty string and the
 * shipping note info. A BqTrafficException whose code is in traffic_error_code propagates. Any
 * other code is logged, and the attempt yields an empty list.
 */
package com.brimerio.ghy.bq.traffic

import android.app.Activity
import android.text.TextUtils
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.log.BqLog
import com.hdgq.locationlib.entity.ShippingNoteInfo

class RestartRetryAttempt(private val activity: Activity, private val waybillListModel: ShippingNoteInfoExpand) {
    // 这个是每次循环体需要做的逻辑
    suspend operator fun invoke(): List<ShippingNoteInfo>? {
        BqLog.e("TimelyDeliveryHelper======>", "restartOrderList 开始重启")
        TimelyDeliveryHelper.currentTrafficSubjectModel?.apply {
            this.operationTime = System.currentTimeMillis()
        }
        try {
            // Success returns straight from here, so only the swallowed-error path reaches the
            // empty ArrayList below.
            return TimelyDeliveryHelper2.trafficRestart(
                activity,
                waybillListModel.shippingNoteInfo.vehicleNumber,
                waybillListModel.shippingNoteInfo.driverName,
                "",
                waybillListModel.shippingNoteInfo
            )
        } catch (trafficException: BqTrafficException) {
            if (TimelyDeliveryHelper2.traffic_error_code.any {
                    TextUtils.equals(
                        it,
                        trafficException.code
                    )
                }) {
                // 错误码在重试范围内,抛出异常
                throw trafficException
            }
            BqLog.e("TimelyDeliveryHelper======>", "restartOrderList 这个错误不在重试范围内 重启失败${trafficException.code}")
        }
        return ArrayList()
    }
}
