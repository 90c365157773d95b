/*
 * Coroutine exception handler for the image-scan flow that logs the throwable and does nothing
 * else.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.brimerio.ghy.bq.utils.log.BqLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The constructor accepts only CoroutineExceptionHandler.Key, so the handler always registers
 * under the standard handler key.
 */
class ScanImageExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        BqLog.e("扫码选择图片异常,异常信息为$exception")
    }

}
