/*
 * Handles a chosen loading weight by writing it into the loading weight field, then calls setVin
 * only when the activity's fromTypeType is 3.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

class CargoLoadingWeightSelectedCallback(
    private val activity: WaybillUpdateStatusActivity
) : (String) -> Unit {
    override fun invoke(selectCount: String) {
        activity.mBinding.waybillChangeCl.cargoLoadingWeightEt.setText(selectCount)
        if (activity.fromTypeType == 3) activity.setVin()
    }
}
