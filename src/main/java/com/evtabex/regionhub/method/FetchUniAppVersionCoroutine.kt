/*
 * Suspends while requesting the mini-app version configuration and returns the resulting bind
 * model unchanged.
 */
package com.evtabex.regionhub.method

import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.OilUniAppBindModel

/**
 * 查询微应用配置信息协程方法
 */
suspend fun fetchUniAppVersion(): OilUniAppBindModel {
    val status = FuelRequests.requestFuelAppGetUniAppVersion()
    return status
}
