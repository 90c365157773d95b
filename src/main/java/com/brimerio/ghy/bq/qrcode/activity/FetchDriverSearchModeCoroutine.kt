/*
 * Requests the driver's search mode as an Int, without reading any state from the activity.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.OrderRequests

/**
 * 查询司机寻单模式
 */
suspend fun QrcodeCaptainOrderDetailsActivity.FetchDriverSearchModeCoroutine(): Int? {
    return OrderRequests.requestDriverSearchMode()
}
