/*
 * Retry callback for the subject lookup that only logs the attempt number and exception message
 * and throws nothing.
 */
package com.brimerio.ghy.bq.traffic

import com.brimerio.ghy.bq.utils.log.BqLog

  class  RetryFetchErrorHandler  {
     operator fun invoke(exception: Exception, retryTime: Int){
            BqLog.e("TimelyDeliveryHelper======>", "没有上报本地数据库,但是获取主体失败了.重试${retryTime} 失败信息为:${exception.message}")
    }
  }
