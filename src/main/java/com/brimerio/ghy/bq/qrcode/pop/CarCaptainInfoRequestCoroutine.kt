/*
 * Fetches captain info for a car number; a null number is sent as an empty string and the request
 * still goes out.
 */
package com.brimerio.ghy.bq.qrcode.pop

import com.renvenia.commonLibrary.car.CarCaptainInfo
import com.renvenia.commonLibrary.car.CarRequests

suspend fun CarCaptainInfoRequestCoroutine(carNumber : String?) : CarCaptainInfo? {
    return CarRequests.requestVehicleCarCaptainInfo(carNumber?:"")
}
