/*
 * Performs a single authentication call, stamping the current subject's operation time first;
 * error codes on the retry list propagate, while others are logged and swallowed, returning Unit.
 */
package com.brimerio.ghy.bq.traffic

import android.app.Activity
import android.text.TextUtils
import com.renvenia.commonLibrary.traffic.TrafficSubjectModel
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.log.BqLog

suspend fun authAttempt(
    activity: Activity,
    trafficSubjectModel: TrafficSubjectModel?,
): Any? {
  // Safe call, skipped when no current subject model is set.
  TimelyDeliveryHelper.currentTrafficSubjectModel?.operationTime = System.currentTimeMillis()
  BqLog.e("TimelyDeliveryHelper======>", "pauseOrderList 开始认证")
  try {
    // The !! throws NullPointerException on a null model, which is not a BqTrafficException and so
    // escapes this catch.
    return TimelyDeliveryHelper2.trafficAuth(activity, trafficSubjectModel!!)
  } catch (e: BqTrafficException) {
    // Only error codes in the retry list are rethrown so the retry loop handles them
    if (TimelyDeliveryHelper2.traffic_error_code.firstOrNull {
        TextUtils.equals(it, e.code)
      } != null) {
      throw e
    } else {
      BqLog.e(
          "TimelyDeliveryHelper======>",
          "pauseOrderList 这个错误不在重试范围内 认证失败${e.code}"
                                                                    )
    }
  }
  return Unit
}
