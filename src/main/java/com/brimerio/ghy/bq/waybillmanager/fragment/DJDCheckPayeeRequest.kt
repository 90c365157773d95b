/*
 * Asks CarRequests for payee details of the waybill's transport order and returns the nullable
 * model as is.
 */
package com.brimerio.ghy.bq.waybillmanager.fragment

import com.renvenia.commonLibrary.car.CarCaptainPayeeModel
import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.waybill.WaybillListModel

internal suspend fun djdCheckPayeeRequest(
    waybillListModel: WaybillListModel?
): CarCaptainPayeeModel? {
    // A null waybill or missing transportOrderId is still sent, as an empty string.
    return CarRequests.requestDJDCheckPayee(
        waybillListModel?.transportOrderId ?: ""
    )
}
