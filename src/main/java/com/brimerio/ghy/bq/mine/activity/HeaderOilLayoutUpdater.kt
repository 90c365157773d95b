/*
 * Shows the available frozen oil amount in the header, or hides the header when there is nothing
 * positive to show.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.incomeExpend.FreezeQuotaVO
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

class HeaderOilLayoutUpdater(
    private val activity: WithdrawalActivity
) : Function1<FreezeQuotaVO?, Unit> {
    override fun invoke(freezeQuota: FreezeQuotaVO?) {
        // let is called without ?., so it also runs for a null model. A null model, a null amount,
        // 0.0 or a negative value all hide the layout, while 12.5 shows as "12.5".
        freezeQuota?.availableFrozenAmount.let {
            if (it == null) {
                activity.mBinding.headerOilLayout.gone()
            } else {
                if (it > 0.0) {
                    activity.mBinding.headerOilLayout.show()
                    activity.mBinding.oilFrozenAmountMoney.text =
                        it.toString()
                } else {
                    activity.mBinding.headerOilLayout.gone()
                }
            }
        }
    }
}
