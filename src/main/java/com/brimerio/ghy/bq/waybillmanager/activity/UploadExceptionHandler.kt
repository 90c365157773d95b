/*
 * Coroutine exception handler for image uploads, registered under the key given to its
 * constructor. It logs the thrown exception and shows a toast asking the user to try again.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.toast
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class UploadExceptionHandler (key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        BqLog.e("uploadImage: 上传图片失败出现异常异常信息=>$exception")
        toast("上传图片失败，请重新操作！")
    }
}
