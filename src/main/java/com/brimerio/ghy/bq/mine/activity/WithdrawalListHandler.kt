/*
 * Given received coupons, shows an oil popup for the first coupon, and confirming it releases the
 * oil uni app. With no coupons, it goes straight to the activity's withdrawal handling.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.withdrawBilling.CouponReceiveModel
import com.brimerio.ghy.bq.mine.pop.WithdrawalOilPop
import com.brimerio.ghy.bq.utils.defaultShow

class WithdrawalListHandler(
    private val activity: WithdrawalActivity
) : Function1<List<CouponReceiveModel>, Unit> {
    override fun invoke(
        it: List<CouponReceiveModel>
    ) {
        if (it.isNotEmpty()) {
            val pop = WithdrawalOilPop(activity, it[0])
            pop.setConfirmClick(OilUniAppReleaseAction(activity))
            pop.defaultShow(activity, true)
        } else {
            activity.withdrawalHandler()
        }
    }
}
