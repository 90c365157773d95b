/*
 * Dismisses any invoice popup, posts UnderReview as the withdrawal type, then refreshes the
 * fragment; a null popup or view model skips that step.
 */
package com.brimerio.ghy.bq.mine.fragment

import com.brimerio.ghy.bq.mine.activity.WithdrawalType

class UnderReviewAction(private val fragment: OtherSettlementFragment) : () -> Unit {

    override fun invoke() {
        fragment.invoicePop?.dismiss()
        fragment.viewModel?.withdrawalTypeLv?.postValue(WithdrawalType.UnderReview)
        fragment.refresh()
    }
}
