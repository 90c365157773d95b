/*
 * Retry callback for authentication that only logs the attempt number and exception message and
 * throws nothing.
 */
package com.brimerio.ghy.bq.traffic

import com.brimerio.ghy.bq.utils.log.BqLog

class TrafficAuthErrorHandler(){
        operator fun invoke(exception: Exception, retryTime: Int){
            BqLog.e("TimelyDeliveryHelper======>", "requestSendNew 重试${retryTime} 认证失败${exception.message}")

    }
}
