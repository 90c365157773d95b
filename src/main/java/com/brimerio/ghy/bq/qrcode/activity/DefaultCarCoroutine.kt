/*
 * Suspend wrapper that fetches the default car, passing null, and may return null.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.car.CarManagerModel
import com.renvenia.commonLibrary.car.CarRequests

class DefaultCarCoroutine {
    suspend operator fun invoke(): CarManagerModel? {
        return CarRequests.requestDefaultCar(null)
    }
}
