/*
 * Handles a chosen unloading weight by writing it into the unloading weight field, then calls
 * setVin only when the activity's fromTypeType is 4.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

class CargoUnloadingWeightSelectedCallback(
    private val activity: WaybillUpdateStatusActivity
) : (String) -> Unit {
    override fun invoke(selectCount: String) {
        activity.mBinding.waybillChangeCl.cargoUnloadingWeightEt.setText(selectCount)
        if (activity.fromTypeType == 4) activity.setVin()
    }
}
