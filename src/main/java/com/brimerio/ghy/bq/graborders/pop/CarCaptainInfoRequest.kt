/*
 * Requests car captain info, sending an empty string for null numbers.
 */
package com.brimerio.ghy.bq.graborders.pop

import com.renvenia.commonLibrary.car.CarRequests

internal suspend fun carCaptainInfoRequest(carNumber: String?) =
    CarRequests.requestVehicleCarCaptainInfo(carNumber ?: "")
