/*
 * Runs after an invoice upload. It closes the popup, marks the withdrawal as under review, then
 * refreshes the fragment.
 */
package com.brimerio.ghy.bq.mine.fragment

import com.brimerio.ghy.bq.mine.activity.WithdrawalType
import com.brimerio.ghy.bq.mine.pop.UploadInvoicePop

internal class InvoiceUploadDoneAction(

    private val pop: UploadInvoicePop, private val fragment: OtherSettlementFragment
) : () -> Unit {

    override fun invoke() {
        pop.dismiss()
        val viewModel = fragment.viewModel
        // Skipped when the fragment has no view model.
        viewModel?.withdrawalTypeLv?.postValue(WithdrawalType.UnderReview)
        fragment.refresh()
    }
}
