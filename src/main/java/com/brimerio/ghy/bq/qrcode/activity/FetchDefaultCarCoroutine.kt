/*
 * Requests the default car for the given order's type.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.car.CarManagerModel
import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.order.DriverOrderModel

/**
 * 获取默认车辆数据方法协程
 */
suspend fun QrcodeCaptainOrderDetailsActivity.FetchDefaultCarCoroutine(orderDetailModel: DriverOrderModel?): CarManagerModel? {
    // A null model or a null orderType still sends a request, because toString on null gives the
    // text "null".
    return CarRequests.requestDefaultCar(orderDetailModel?.orderType.toString())
}
