/*
 * Handles a failed cargo guarantee check: it logs the error, marks the guarantee as not needed and
 * refreshes the guarantee view.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.utils.log.BqLog

/**
 * 处理货物保障校验接口错误。
 */
class GuaranteeErrorHandler (private val activity: WaybillUpdateStatusActivity) : (BQException) -> Unit {
    override fun invoke(it: BQException) {
        BqLog.e("货物保障校验接口请求失败,失败原因$it")
        activity.isBuyGuarantee = WaybillBuyGuaranteeStatus.UNNEED
        activity.setBuyGuaranteeView()
    }
}
