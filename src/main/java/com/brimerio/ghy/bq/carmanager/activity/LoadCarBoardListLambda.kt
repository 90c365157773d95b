package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.CarBoardItem
import com.renvenia.commonLibrary.car.CarService

/**
 * Holds no state, so each call asks CarService for the full board list.
 */
internal class LoadCarBoardListLambda {
    suspend operator fun invoke(): List<CarBoardItem> =
        CarService.requestCarBoardList()
}
