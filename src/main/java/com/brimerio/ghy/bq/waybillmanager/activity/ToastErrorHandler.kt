/*
 * Error callback that ignores the BQException details and always shows one generic retry toast.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.utils.toast

/**
 * 请求异常，吐司显示
 */
object ToastErrorHandler : Function1<BQException, Unit> {
    override fun invoke(p1: BQException) {
        toast("展示页面异常,请稍后重试")
    }
}
