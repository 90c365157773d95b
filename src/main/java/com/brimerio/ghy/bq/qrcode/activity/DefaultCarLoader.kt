/*
 * Loads the default car for the activity's current order type. The type is read when load is
 * called and sent as text, so with no details or type loaded the text sent is "null".
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.car.CarManagerModel
import com.renvenia.commonLibrary.car.CarRequests

class DefaultCarLoader(private val activity: QrcodeOrderDetailsActivity) {
    suspend fun load(): CarManagerModel? {
        return CarRequests.requestDefaultCar(activity.orderDetailModel?.orderType.toString())
    }
}
