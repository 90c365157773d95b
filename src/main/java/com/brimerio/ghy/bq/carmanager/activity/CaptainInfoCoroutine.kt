/*
 * Fetches captain info for the activity's current plate number, sending an empty string when the
 * plate is null; the result may be null.
 */
package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.CarCaptainInfo
import com.renvenia.commonLibrary.car.CarRequests

class CaptainInfoCoroutine(private val activity: AddCarActivity) {
    suspend operator fun invoke(): CarCaptainInfo? {
        val plateNumber = activity.carDetailModel.plateNumber ?: ""
        return CarRequests.requestVehicleCarCaptainInfo(plateNumber)
    }
}
