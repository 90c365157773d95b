/*
 * Returns true when the main-part text is filled in. In that case it also shows the model's
 * mainError text in the activity's main error hint view.
 */
package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.CarDetailModel

class MainPartValidator(
    private val carVehicleModel: CarDetailModel,
    private val activity: AddCarActivity
) : () -> Boolean {
    override operator fun invoke(): Boolean {
        val value: Boolean =  carVehicleModel.mainPartText.isNotEmpty()
        if (value)
            activity.mBinding.mainErrorHintTv.text = carVehicleModel.mainError
        return value
    }
}
