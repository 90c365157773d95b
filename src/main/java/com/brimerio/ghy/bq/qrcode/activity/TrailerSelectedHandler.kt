/*
 * Copies a confirmed vehicle's id and plate number into a new TrainerModel and refreshes the
 * grab-orders pop's trailer details.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.car.CarVehicleModel
import com.renvenia.commonLibrary.car.TrainerModel

internal class TrailerSelectedHandler(
    private val activity: QrcodeCaptainOrderDetailsActivity
) : (CarVehicleModel) -> Unit {
    override fun invoke(carModel: CarVehicleModel) {
        // Nothing happens when the activity has no grab-orders pop.
        activity.driverGrabOrdersPop?.let { pop ->
            val trainerModel = TrainerModel()
            trainerModel.id = carModel.id
            trainerModel.plateNumber = carModel.plateNumber
            pop.refreshTrailerDetails(trainerModel)
        }
    }
}
