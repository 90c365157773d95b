/*
 * Suspends while CarRequests.requestUnboundCar runs for this vehicle id and plate.
 */
package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.CarRequests

suspend fun UnboundCarRequest(vehicleId: String, plateNumber: String) {
    CarRequests.requestUnboundCar(vehicleId, plateNumber)
}
