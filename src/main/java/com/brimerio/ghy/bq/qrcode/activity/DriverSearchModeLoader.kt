/*
 * Fetches the driver search mode code, or null, from OrderRequests.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.OrderRequests

class DriverSearchModeLoader {
    suspend fun load(): Int? {
        return OrderRequests.requestDriverSearchMode()
    }
}
