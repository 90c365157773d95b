/*
 * Fetches the driver search mode; it takes no input and holds no state.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.OrderRequests

class DriverSearchModeRequest() {
    suspend operator fun invoke() = OrderRequests.requestDriverSearchMode()
}
