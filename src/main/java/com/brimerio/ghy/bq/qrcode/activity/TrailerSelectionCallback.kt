/*
 * Takes the vehicle confirmed in the trailer picker and refreshes the trailer details in the
 * activity's driver grab-orders pop.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.car.CarVehicleModel
import com.renvenia.commonLibrary.car.TrainerModel

/**
 * 更换车头后选择挂车的回调。
 *
 * @param activity 目标[QrcodeOrderDetailsActivity]实例
 */
class TrailerSelectionCallback(
    private val activity:QrcodeOrderDetailsActivity
) : (CarVehicleModel) -> Unit {
    override fun invoke(select: CarVehicleModel) {
        // Nothing happens if the pop is null. Only id and plateNumber are copied into a new
        // TrainerModel.
        activity.driverGrabOrdersPop?.run {
            val trainerModel = TrainerModel().apply {
                this.id = select.id
                this.plateNumber = select.plateNumber
            }
            refreshTrailerDetails(trainerModel)
        }

    }
}
