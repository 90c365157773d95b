/*
 * Suspends to fetch the car board list from CarRequests, using no parameters or activity state.
 */
package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.VehicleBoardModel
import com.renvenia.commonLibrary.car.CarRequests

internal class LoadCarBoardListLambda {
    suspend operator fun invoke(): List<VehicleBoardModel> =
        CarRequests.requestCarBoardList()
}
