/*
 * Holds a parcel's serializable tracking record: sender and recipient location, creation time,
 * tracking number and route statuses that each carry their own detail entries. getExpressRouteList
 * turns this two-level structure into one flat list of ExpressRouteItem rows, ordered by route
 * status and then by detail.
 */
package com.renvenia.commonLibrary.mailingReceipt

import kotlinx.serialization.Serializable

@Serializable
data class ExpressDetailModel(
    val createTime: String,
    val expressNumber: String,
    val expressRouteStatusVOList: List<ExpressRouteStatusVO>,
    val recipientAddress: String,
    val recipientCity: String,
    val recipientProvince: String,
    val senderAddress: String,
    val senderCity: String,
    val senderProvince: String
) {
    // Flattens each route status into one item per detail; the very first detail is flagged,
    // and a status without details yields a single flagged item with empty fields.
    fun getExpressRouteList(): List<ExpressRouteItem> {
        val list = mutableListOf<ExpressRouteItem>()
        // Example: statuses [A with two details, B with none] give three items, flagged true,
        // false, true.
        expressRouteStatusVOList.forEachIndexed { i, routeStatus ->
            if (routeStatus.expressRouteDetailVOList.isNotEmpty()) {
                // A null acceptAddress or remark becomes an empty string, while acceptTime is
                // passed through unchanged.
                routeStatus.expressRouteDetailVOList.forEachIndexed { j, detail ->
                    list.add(
                        ExpressRouteItem(
                            routeStatus.routeStatusName,
                            routeStatus.routeStatusCode,
                            i == 0 && j == 0,
                            detail.acceptAddress ?: "",
                            detail.acceptTime,
                            detail.remark ?: ""
                        )
                    )
                }
            } else {
                list.add(
                    ExpressRouteItem(routeStatus.routeStatusName, routeStatus.routeStatusCode, true, "", "", "")
                )
            }
        }
        return list
    }
}
