/*
 * Requests vehicle info for the activity's plate number, sending an empty string when the plate is
 * null.
 */
package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.CarCaptainInfo
import com.renvenia.commonLibrary.car.CarRequests

internal class FetchVehicleInfoLambda(
    private val activity: AddCarActivity,
) {
    suspend operator fun invoke(): CarCaptainInfo? =
        CarRequests.requestVehicleCarCaptainInfo(activity.carDetailModel.plateNumber ?: "")
}
