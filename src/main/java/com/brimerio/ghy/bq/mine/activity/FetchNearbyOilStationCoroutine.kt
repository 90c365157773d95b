/*
 * Forwards a nearby-station request model to FuelRequests and returns its nullable response
 * unchanged.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.oil.FuelNearbyRequestModel
import com.renvenia.commonLibrary.oil.FuelNearbyResponseModel
import com.renvenia.commonLibrary.oil.FuelRequests

/**
 * 获取附近加油站
 */
internal suspend fun fetchNearbyOilStationCoroutine(model: FuelNearbyRequestModel): FuelNearbyResponseModel? {
    return FuelRequests.requestNearbyOilStation(model)
}
