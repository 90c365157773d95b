/*
 * Fetches two settlement statistics and returns them as a pair. The activity reads unsettledAmount
 * from the first and settledAmount from the second.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.billing.BillingSettlementService
import com.renvenia.commonLibrary.billing.SettleStatistics

class TopAccountInfoLoader : suspend () -> Pair<SettleStatistics, SettleStatistics> {
    override suspend fun invoke(): Pair<SettleStatistics, SettleStatistics> {
        val settle = BillingSettlementService.requestSettleStatistics()
        // This request starts only after the first one returns. Neither call is caught, so an
        // exception from either one propagates out of invoke.
        val allSettle = BillingSettlementService.requestAllSettleStatistics()

        return Pair(settle, allSettle)
    }
}
