package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.VehicleBoardModel

/**
 * Passes a mutable copy of the received list on to [successCallback].
 */
internal class MutableListCallback(
    private val successCallback: (MutableList<VehicleBoardModel>) -> Unit
) : (List<VehicleBoardModel>) -> Unit {

    override fun invoke(lists: List<VehicleBoardModel>) {
        // toMutableList always builds a new list, so the receiver can change it without touching
        // the caller's list.
        successCallback.invoke(lists.toMutableList())
    }
}
