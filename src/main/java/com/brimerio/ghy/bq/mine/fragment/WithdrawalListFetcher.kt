/*
 * Maps each withdrawal type to one of two list endpoints: invoice lists for PendingInvoicing and
 * UnderReview, and withdraw-record lists for PendingPayment and PaidAlready. Page number, page
 * size and the time window come from the SearchCondition. The fragment's hasMore flag is the only
 * state written here.
 */
package com.brimerio.ghy.bq.mine.fragment

import com.renvenia.commonLibrary.incomeExpend.IncomeExpenditureApi
import com.renvenia.commonLibrary.incomeExpend.InvoiceRequestModel
import com.renvenia.commonLibrary.incomeExpend.WithdrawRecordRequest
import com.brimerio.ghy.bq.mine.activity.WithdrawalType
import com.google.gson.Gson

// Loads one page of records for the given withdrawal type, stores whether a next page
// exists in hasMore and returns the page list as JSON.
// Returns "" when there is no type and for PendingSettlement.
suspend fun OtherSettlementFragment.fetchWithdrawalList(
    withdrawalType: WithdrawalType?,
    searchCondition: SearchCondition
): String {
    // The when yields the page. The early return skips the hasMore update, so hasMore keeps
    // whatever the previous load set.
    val page = when (withdrawalType) {
        null, WithdrawalType.PendingSettlement -> {
            return ""
        }
        // This branch and UnderReview send identical requests except for the last argument, 1 here
        // and 2 there.
        WithdrawalType.PendingInvoicing -> {
            IncomeExpenditureApi.requestCarCaptainInvoiceList(
                InvoiceRequestModel(
                    searchCondition.pageNum,
                    searchCondition.pageSize,
                    0,
                    searchCondition.startTime,
                    searchCondition.endTime,
                    1
                )
            )
        }
        WithdrawalType.UnderReview -> {
            IncomeExpenditureApi.requestCarCaptainInvoiceList(
                InvoiceRequestModel(
                    searchCondition.pageNum,
                    searchCondition.pageSize,
                    0,
                    searchCondition.startTime,
                    searchCondition.endTime,
                    2
                )
            )
        }
        // PendingPayment and PaidAlready differ only in the status string, "2,3,4" versus "1". The
        // empty string before it is sent as is.
        WithdrawalType.PendingPayment -> {
            IncomeExpenditureApi.requestWithdrawRecordList(
                WithdrawRecordRequest(
                    searchCondition.pageNum,
                    searchCondition.pageSize,
                    0,
                    searchCondition.startTime,
                    searchCondition.endTime,
                    "",
                    "2,3,4"
                )
            )
        }
        WithdrawalType.PaidAlready -> {
            IncomeExpenditureApi.requestWithdrawRecordList(
                WithdrawRecordRequest(
                    searchCondition.pageNum,
                    searchCondition.pageSize,
                    0,
                    searchCondition.startTime,
                    searchCondition.endTime,
                    "",
                    "1"
                )
            )
        }
    }
    // A null page or a null hasNextPage counts as having no next page, so hasMore becomes false.
    hasMore = page?.hasNextPage == true
    // Gson writes a null list as the text null, so callers can receive "null" here rather than "".
    return Gson().toJson(page?.list)
}
