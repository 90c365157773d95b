/*
 * Adapts a callback that takes a time to the exception-callback shape; it ignores the exception
 * and passes the current time in epoch milliseconds.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.networkManager.BQException
import java.util.Date

/**
 * 类描述：(成功时间回调类)
 */
class SuccessTimeCallback(
    private val successCallback: (Long) -> Unit
): (BQException) -> Unit {
    override fun invoke(exception: BQException) {
        successCallback(Date().time)
    }
}
