/*
 * Suspends while CarRequests loads the detail model for the given id and returns it directly.
 */
package com.brimerio.ghy.bq.carmanager.activity

import com.renvenia.commonLibrary.car.CarDetailModel
import com.renvenia.commonLibrary.car.CarRequests

/**
 * 挂起请求指定 id 的车辆详情.
 */
internal suspend fun requestCarDetailCoroutine(id: String): CarDetailModel {
    return CarRequests.requestCarDetail(id)
}
