package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.car.VehicleBoardModel

/**
 * Loads the car lengths available for the given panel.
 */
suspend fun fetchCarLengths(panel: String): List<VehicleBoardModel> {
    // Must run inside a coroutine, because it suspends while the request is in flight.
    return CarRequests.requestVehiclePanelLength(panel)
}
