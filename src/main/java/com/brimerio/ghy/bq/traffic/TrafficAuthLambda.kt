/*
 * Makes one traffic authentication attempt and returns the ShippingNoteInfo list from trafficAuth.
 * A BqTrafficException whose code is in traffic_error_code is rethrown so a retrying caller can
 * try again. Any other code is logged and becomes null, and other exception types pass through
 * untouched.
 */
package com.brimerio.ghy.bq.traffic

import android.text.TextUtils
import com.hdgq.locationlib.entity.ShippingNoteInfo
import com.renvenia.commonLibrary.traffic.TrafficSubjectModel
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.log.BqLog

class TrafficAuthLambda(private val service: TimelyDeliveryService,private val trafficSubjectModel: TrafficSubjectModel) {
    suspend operator fun invoke(): List<ShippingNoteInfo>? {
        // The time is stored on the helper's current subject, not on trafficSubjectModel, and
        // nothing is recorded when that subject is null.
        TimelyDeliveryHelper.currentTrafficSubjectModel?.operationTime=System.currentTimeMillis()//在重试 认证的时候 记录一下时间
        BqLog.e(
            "TimelyDeliveryHelper======>",
            "requestSendNew 开始认证"

        )
        try {
            return TimelyDeliveryHelper2.trafficAuth(service, trafficSubjectModel)
        }catch (e:BqTrafficException){
            //只有在这些错误中才重试
            if(TimelyDeliveryHelper2.traffic_error_code.find { TextUtils.equals(it,e.code)}==null){

                BqLog.e("TimelyDeliveryHelper======>", "requestSendNew 这个错误不在重试范围内 认证失败${e.code}")
                // A non-retryable failure returns null, the same value as a null result from
                // trafficAuth.
                return null
            }
            throw e
        }

    }
}
