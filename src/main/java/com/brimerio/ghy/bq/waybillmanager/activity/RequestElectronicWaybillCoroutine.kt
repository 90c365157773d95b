package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillRequests
import kotlinx.coroutines.CoroutineScope

/**
 * 电子运单
 */
suspend fun CoroutineScope.requestElectronicWaybillCoroutine(activity: WaybillDetailsActivity): String? =
    activity.transportOrderId?.let { WaybillRequests.requestElectronicWaybill(transportOrderId = it) }
