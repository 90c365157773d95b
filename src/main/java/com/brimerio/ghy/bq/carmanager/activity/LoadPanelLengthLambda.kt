/*
 * Requests the vehicle board entries for the given panel string, returned as a list from
 * CarRequests.
 */
package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.VehicleBoardModel
import com.renvenia.commonLibrary.car.CarRequests

internal class LoadPanelLengthLambda(
    private val panel: String,
) {
    suspend operator fun invoke(): List<VehicleBoardModel> = CarRequests.requestVehiclePanelLength(panel)
}
