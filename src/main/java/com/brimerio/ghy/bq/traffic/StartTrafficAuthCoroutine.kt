/*
 * Runs the start-of-transport authentication for the given subject after stamping the cached
 * subject's operation time. It returns the list from TimelyDeliveryHelper2.trafficAuth, or null
 * when that list is null. A BqTrafficException whose code is in traffic_error_code is rethrown;
 * any other code is reported through failCallback and turned into null.
 */
package com.brimerio.ghy.bq.traffic

import android.app.Activity
import android.text.TextUtils
import com.renvenia.commonLibrary.traffic.TrafficSubjectModel
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.log.BqLog
import com.hdgq.locationlib.entity.ShippingNoteInfo

/**
 * @description:起运的认证
 */
class StartTrafficAuthCoroutine(
    private val activity: Activity,
    val trafficSubjectModel: TrafficSubjectModel,
    private val failCallback: (() -> Unit)?
) {

    suspend fun startAuth(): List<ShippingNoteInfo>? {
        // 运输认证
        val mTrafficSubjectModel = TimelyDeliveryHelper.currentTrafficSubjectModel
        // The shared cached subject is stamped, not the trafficSubjectModel passed in; nothing is
        // stamped when no subject is cached.
        mTrafficSubjectModel?.operationTime = System.currentTimeMillis()
        BqLog.e("TimelyDeliveryHelper======>", "startTrafficEvent 开始认证")
        try {
            val errorList = TimelyDeliveryHelper2.trafficAuth(
                activity,
                trafficSubjectModel
            )
            return errorList ?: return null
        } catch (e: BqTrafficException) {
            val find =
                TimelyDeliveryHelper2.traffic_error_code.find {
                    TextUtils.equals(
                        it,
                        e.code
                    )
                }
            return if (find != null) {
                //专门将异常抛出
                throw e
            } else {
                failCallback?.invoke()
                BqLog.e("TimelyDeliveryHelper======>", "startTrafficEvent 这个错误不在重试范围内 认证失败${e.code}")
                null
            }
        }
    }
}
