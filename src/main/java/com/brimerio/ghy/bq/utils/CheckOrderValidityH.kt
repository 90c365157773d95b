package com.brimerio.ghy.bq.utils

import com.renvenia.commonLibrary.waybill.CheckOrderResult
import com.renvenia.commonLibrary.waybill.WaybillApi

/** 校验运单号,为空时按空字符串请求 */
internal suspend fun checkOrderValidityH(
    transportNumber: String?,
): CheckOrderResult = WaybillApi.requestCheckOrderValidity(transportNumber.orEmpty())
