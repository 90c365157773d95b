/*
 * Runs traffic authentication once for a subject model and returns its shipping notes. An error
 * whose code appears in traffic_error_code is rethrown to the caller; any other error invokes the
 * fail callback and yields null.
 */
package com.brimerio.ghy.bq.traffic

import android.app.Activity
import android.text.TextUtils
import com.renvenia.commonLibrary.traffic.TrafficSubjectModel
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.log.BqLog
import com.hdgq.locationlib.entity.ShippingNoteInfo

internal suspend fun trafficAuthRetryCoroutine(
    it: Activity,
    trafficSubjectModel: TrafficSubjectModel,
    failCallback: (() -> Unit)?
): List<ShippingNoteInfo>? {
    // The operation time is stamped on the current model before authenticating, and nothing is
    // stamped when no model is set.
    TimelyDeliveryHelper.currentTrafficSubjectModel?.operationTime = System.currentTimeMillis()
    BqLog.e("TimelyDeliveryHelper======>", "stopTrafficEvent 开始认证")
    //第一次直接认证
    try {
        return TimelyDeliveryHelper2.trafficAuth(it, trafficSubjectModel)
    } catch (bqTrafficException: BqTrafficException) {
        //判断是否是规定的错误码进行重试
        val codeExist = TimelyDeliveryHelper2.traffic_error_code.firstOrNull {
            TextUtils.equals(it, bqTrafficException.code)
        }
        // A matching code is rethrown, so the caller decides what to do; this function makes only
        // one attempt.
        if (codeExist != null) {
            throw bqTrafficException
        } else {
            BqLog.e(
                "TimelyDeliveryHelper======>",
                "stopTrafficEvent 这个错误不在重试范围内 认证失败" + bqTrafficException.code
            )
            //非上述错误则直接返回
            failCallback?.invoke()
            // Null tells the caller that authentication failed and the fail callback has already
            // run.
            return null
        }
    }
}
