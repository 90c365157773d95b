/*
 * Handles a successful cargo guarantee check. It stores the result, marks the guarantee as needed,
 * fetches its cost and then sets whether the submit button is enabled.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.log.BqLog

/**
 * 处理货物保障校验接口的返回。
 */
class GuaranteeResultHandler (private val activity: WaybillUpdateStatusActivity) : (Int?) -> Unit {
    override fun invoke(result: Int?) {
        BqLog.e(
            "货物保障校验接口请求成功,返回结果${result}}"
        )
        // A null result is stored as 2.
        activity.guaranteeRes = result ?: 2
        activity.isBuyGuarantee = WaybillBuyGuaranteeStatus.NEED
        //获取货物保障费用
        activity.getGargoGuaranteeCost()
        // isBuyGuarantee was just set to NEED, so unless getGargoGuaranteeCost changes it, submit
        // is enabled only when isGuaranteeAgreement is true.
        when(activity.isBuyGuarantee) {
            WaybillBuyGuaranteeStatus.UNNEED -> {
                activity.mBinding.submitTv.isEnabled = true
            }
            WaybillBuyGuaranteeStatus.NEED -> {
                activity.mBinding.submitTv.isEnabled = activity.isGuaranteeAgreement
            }
            else -> {
                activity.mBinding.submitTv.isEnabled = true
            }
        }
    }
}
