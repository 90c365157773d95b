package com.renvenia.commonLibrary.mailingReceipt

import kotlinx.serialization.Serializable

/** One status of an express route (e.g. picked up, in transit) with the scan details under it. */
@Serializable
data class ExpressRouteStatusVO(
    val routeStatusName: String? = null,
    val routeStatusCode: Long? = null,
    val expressRouteDetailVOList: List<ExpressRouteDetailModel> = emptyList(),
)
