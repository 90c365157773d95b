package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.isGreaterZero
import com.renvenia.commonLibrary.waybill.WaybillDetail

/**
 * The loading-weight note (the cap on the quantity) shows when the waybill has a maximum
 * quantity, the same maximum that the submit checks.
 */
class CargoLoadingWeightDesUpdater(private val waybillDetail: WaybillDetail) : () -> Boolean {
    override fun invoke(): Boolean = waybillDetail.maxTrainsAmount.isGreaterZero()
}
