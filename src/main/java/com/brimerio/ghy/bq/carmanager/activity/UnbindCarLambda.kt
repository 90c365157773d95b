/*
 * Sends an unbind request for the vehicle id and plate number given at construction.
 */
package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.CarRequests

internal class UnbindCarLambda(
    private val vehicleId: String,
    private val plateNumber: String,
) {
    suspend operator fun invoke() {
        CarRequests.requestUnboundCar(vehicleId, plateNumber)
    }
}
