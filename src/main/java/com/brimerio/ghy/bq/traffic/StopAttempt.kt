/*
 * Makes one stop (arrival) attempt for a shipping note. It stamps the current subject model's
 * operation time, calls TimelyDeliveryHelper2.trafficStop and returns the track list from that
 * call. A BqTrafficException whose code is in traffic_error_code propagates, so an enclosing retry
 * loop can try again. Any other code is final: it is uploaded as a RequestTrafficErrorModel,
 * reported to failCallback and returned as null.
 */
package com.brimerio.ghy.bq.traffic

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.renvenia.commonLibrary.traffic.RequestTrafficErrorModel
import com.google.gson.Gson
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.log.BqLog
import com.hdgq.locationlib.entity.ShippingNoteInfo

/**
 * 停止运单
 *
 * @property pair 数据
 * @property activity 上下文
 * @property waybillListModelJson 运单原始json
 * @property failCallback 失败回调
 */
internal class StopAttempt(
    private val pair: Pair<ShippingNoteInfoExpand, String>,
    private val activity: Activity,
    private val waybillListModelJson: String,
    private val failCallback: (() -> Unit)?
) {
    suspend operator fun invoke(): List<ShippingNoteInfo>? {
        Log.e(
            "TimelyDeliveryHelper======>",
            "stopTrafficEvent 开始到达 ${TimelyDeliveryHelper2.toStringStr(pair.first.shippingNoteInfo)}"
        )

        // The time is set before the stop call, so it marks when the attempt began. When there is
        // no current subject model, nothing is stamped.
        TimelyDeliveryHelper.currentTrafficSubjectModel?.let {
            it.operationTime = System.currentTimeMillis()
        }
        // Only BqTrafficException is caught here. Any other exception leaves invoke and reaches
        // the caller.
        try {
            val track = TimelyDeliveryHelper2.trafficStop(
                activity, pair.first.shippingNoteInfo.vehicleNumber,
                pair.first.shippingNoteInfo.driverName,
                pair.second ?: "",
                pair.first.shippingNoteInfo,
            )
            return track
        } catch (e: BqTrafficException) {
            // Error codes in this list are rethrown so the retry loop handles them
            if (TimelyDeliveryHelper2.traffic_error_code.firstOrNull { TextUtils.equals(it, e.code) } != null) {
                throw e
            } else {
                BqLog.e("TimelyDeliveryHelper======>", "stopTrafficEvent 这个错误不在重试范围内 停止失败${e.code}")
                TimelyDeliveryHelper.uploadTrafficErrorDetail(
                    model = RequestTrafficErrorModel(
                        "2",
                        "2",
                        e.message,
                        e.code,
                        pair.first.transportOrderId,
                        Gson().toJson(pair.first.shippingNoteInfo),
                        waybillListModelJson
                    )
                )
                BqLog.e("TimelyDeliveryHelper======>", "stopTrafficEvent 到达失败信息上传完成")
                // failCallback runs only on this non-retryable path, after the error upload has
                // finished.
                failCallback?.invoke()
                return null
            }
        }
    }
}
