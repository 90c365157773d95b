/*
 * Suspends while CarRequests fetches the vehicle board list and returns that list unchanged.
 */
package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.car.VehicleBoardModel

/* 挂起请求车辆板列表. */
internal suspend fun loadCarBoardListCoroutine(): List<VehicleBoardModel> {
    return CarRequests.requestCarBoardList()
}
