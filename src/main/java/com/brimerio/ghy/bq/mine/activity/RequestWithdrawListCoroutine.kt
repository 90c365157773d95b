/*
 * Wraps a paged withdrawal list request as a suspend function object, so a caller can run it in a
 * coroutine with the page model captured at construction.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.common.PageListRequestModel
import com.renvenia.commonLibrary.withdrawBilling.WithdrawBilling
import com.renvenia.commonLibrary.withdrawBilling.WithdrawBillingModel

class RequestWithdrawListCoroutine(
    private val pageModel: PageListRequestModel
) : suspend () -> ListModel<WithdrawBillingModel> {
    override suspend fun invoke(): ListModel<WithdrawBillingModel> {
        return WithdrawBilling.requestWithdrawList(pageModel)
    }
}
