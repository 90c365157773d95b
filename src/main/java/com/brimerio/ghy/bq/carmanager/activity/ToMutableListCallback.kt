/*
 * Hands the callback a new mutable copy of the board list, so the callback holds a list separate
 * from the original.
 */
package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.VehicleBoardModel

/**
 * 将车辆板列表复制为可变列表后交给成功回调.
 */
class ToMutableListCallback(
    private val successCallback: (List<VehicleBoardModel>) -> Unit,
) : (List<VehicleBoardModel>) -> Unit {

    override fun invoke(vehicleBoardModelList: List<VehicleBoardModel>) {
        successCallback.invoke(vehicleBoardModelList.toMutableList())
    }
}
