/*
 * Fetches the car detail for the id fixed at construction; each invoke repeats the request.
 */
package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.CarDetailModel
import com.renvenia.commonLibrary.car.CarRequests

internal class LoadCarDetailModelLambda(
    private val id: String,
) {
    suspend operator fun invoke(): CarDetailModel = CarRequests.requestCarDetail(id)
}
