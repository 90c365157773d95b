package com.brimerio.ghy.bq.waybillmanager.activity

import androidx.lifecycle.ViewModel
import com.renvenia.commonLibrary.car.CarCaptainPayeeModel
import com.renvenia.commonLibrary.waybill.CancelTransportOrderInfoModel

/** The detail screen's requests for the captain payee and the other party's cancellation. */
class WaybillViewModelCar : ViewModel() {
    suspend fun getCaptainInfo(activity: WaybillDetailsActivity): CarCaptainPayeeModel? = activity.checkPayeeRequest()

    suspend fun getCancellationDetails(activity: WaybillDetailsActivity): CancelTransportOrderInfoModel? = activity.cancelOrderRequest()
}
