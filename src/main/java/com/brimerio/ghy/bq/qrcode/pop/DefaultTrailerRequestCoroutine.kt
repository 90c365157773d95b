/*
 * Requests the pop's default trailer by vehicle id and order id, sending empty strings for null
 * ids.
 */
package com.brimerio.ghy.bq.qrcode.pop

import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.car.TrainerModel

suspend fun QrcodeCaptainDriverGrabOrdersPop.DefaultTrailerRequestCoroutine() : TrainerModel?{
    // Any Exception from the request is swallowed and becomes a null result.
    return try {
        CarRequests.requestDefaultTrailerIgnoreCheck(carInfoModel?.vehicleId?:"",driverOrderListModel.orderId?:"")
    }catch (e:Exception){
        null
    }


}
