/*
 * Opens the oil card consumption details screen for the given station id when invoked.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.brimerio.ghy.bq.router.path.openOilCardConsumptionDetailsActivity

class OpenConsumptionDetails(private val cardTradeStationId: String) {
    suspend operator fun invoke() = openOilCardConsumptionDetailsActivity(cardTradeStationId)
}
