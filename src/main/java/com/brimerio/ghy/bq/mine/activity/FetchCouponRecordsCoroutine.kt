/*
 * Loads the user's coupon receive records from WithdrawBilling and returns the list unchanged.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.withdrawBilling.CouponReceiveModel
import com.renvenia.commonLibrary.withdrawBilling.WithdrawBilling

/**
 * 获取优惠券领取记录
 */
internal suspend fun fetchCouponRecordsCoroutine(): List<CouponReceiveModel> {
    return WithdrawBilling.requestAppCouponReceiveRecordQueryAppUserPaging()
}
