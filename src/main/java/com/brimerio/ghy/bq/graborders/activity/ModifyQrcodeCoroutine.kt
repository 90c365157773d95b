package com.brimerio.ghy.bq.graborders.activity

import com.renvenia.commonLibrary.order.ModifyQrcodeRequest
import com.renvenia.commonLibrary.order.OrderActionResult
import com.renvenia.commonLibrary.order.OrderRepository

/**
 * 协程请求修改二维码
 */
  suspend fun modifyQrcodeCoroutine(model: ModifyQrcodeRequest): OrderActionResult?{
    // The result is nullable, so callers must treat a null as a request that produced no action
    // result.
    return OrderRepository.requestModifyQrcode(model)
}
