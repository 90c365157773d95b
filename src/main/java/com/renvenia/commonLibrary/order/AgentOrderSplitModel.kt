/*
 * Holds an agent order's split type, commission and many transport cost amounts as nullable
 * serializable fields, and makes independent copies by encoding to JSON and decoding back with the
 * shared JsonHolder.json.
 */
package com.renvenia.commonLibrary.order

import app.network2.JsonHolder
import kotlinx.serialization.Serializable

@Serializable
data class AgentOrderSplitModel(
    var commission: Int? = null,
    var orderId: Int? = null,
    var shipperId: String? = null,
    var splitType: Int? = null,
    var transportCost: Double? = null,
    var transportSettleCost: Double? = null,
    var undertakeAmount: String? = null,
    var finalCommission: Double? = null,
    var fullCommission: Double? = null,
    var serviceFee: Double? = null,
    var transportAdvanceCost: Double? = null,
    var transportOtherCost: Double? = null,
    var transportReceiptCost: Double? = null,
    var transportAdvanceCostCash: Double? = null,
    var transportAdvanceCostFuel: Double? = null,
    var transportSettleCostCash: Double? = null,
    var transportSettleCostFuel: Double? = null,
){
    // Deep copy through a JSON round trip
    fun copySelf(): AgentOrderSplitModel{
        // Every property defaults to null, so a key the shared Json leaves out decodes back as
        // null and the copy still matches.
        return JsonHolder.json.decodeFromString(serializer(),JsonHolder.json.encodeToString(serializer(),this) )
    }
}
