package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.CarDetail
import com.renvenia.commonLibrary.car.CarService

internal class LoadCarDetailLambda(
    private val id: String,
) {
    /**
     * The id is fixed when the lambda is built; later changes to the activity are not seen.
     */
    suspend operator fun invoke(): CarDetail = CarService.requestCarDetail(id)
}
