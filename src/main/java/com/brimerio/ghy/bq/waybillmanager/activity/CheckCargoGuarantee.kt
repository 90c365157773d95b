package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillApi
import com.renvenia.commonLibrary.waybill.WaybillServiceAgreement

/**
 * Returns WaybillServiceAgreement or null if transportNumber is not ready.
 */
suspend fun WaybillUpdateStatusActivity.checkCargoGuarantee(): WaybillServiceAgreement? {
    // No request is sent until the activity holds a transport number; callers must treat null as
    // "not checked".
    val number = currentTransportNumber ?: return null
    return WaybillApi.requestCheckCargoGuarantee(number)
}
