/*
 * Suspend callable that fetches the driver search mode and passes its nullable result straight
 * through.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.order.OrderRequests

class DriverSearchModeCoroutine() {
    suspend operator fun invoke(): Int? {
        return OrderRequests.requestDriverSearchMode()
    }
}
