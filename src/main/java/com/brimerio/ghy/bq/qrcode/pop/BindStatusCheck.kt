/*
 * Asks the backend whether the vehicle is bound to the pop's captain.
 */
package com.brimerio.ghy.bq.qrcode.pop

import com.renvenia.commonLibrary.car.CarRequests

/** 查询车辆与车队长的绑定状态。 */
suspend fun bindStatusCheck(pop: QrcodeCaptainDriverGrabOrdersPop, vehicleId: String?): Boolean {
    // A missing uid or vehicle id is sent as an empty string.
    val uid = pop.orderReceivingParam?.uid ?: ""
    val vid = vehicleId ?: ""
    return CarRequests.requestVehicleCarCaptainBindStatus(uid, vid)
}
