package com.brimerio.ghy.bq.traffic

import android.text.TextUtils
import com.renvenia.commonLibrary.traffic.TrafficSubjectModel
import com.brimerio.ghy.bq.exception.BqTrafficException
import com.brimerio.ghy.bq.utils.log.BqLog

class TrafficAuthLambda(private val service: TimelyDeliveryService,private val trafficSubjectModel: TrafficSubjectModel) {
    suspend operator fun invoke(){
        // Stamps operationTime before every attempt, and only if a current subject exists.
        TrafficHelper.getCurrentTrafficSubjectModel()?.operationTime=System.currentTimeMillis()//在重试 认证的时候 记录一下时间
        BqLog.e(
            "TimelyDeliveryHelper======>",
            "requestSendNew 开始认证"

        )
        // Codes outside traffic_error_code are logged and swallowed, listed codes are rethrown so
        // another attempt can follow, and other exception types pass through unchanged.
        try {
            return TrafficHelper2.trafficAuth(service, trafficSubjectModel)
        }catch (e:BqTrafficException){
            //只有在这些错误中才重试
            if(TrafficHelper2.traffic_error_code.find { TextUtils.equals(it,e.code)}==null){

                BqLog.e("TimelyDeliveryHelper======>", "requestSendNew 这个错误不在重试范围内 认证失败${e.code}")
                return
            }
            throw e
        }

    }
}
