/*
 * Suspending validity check that sends an empty string when transportNumber is null.
 */
package com.brimerio.ghy.bq

import com.renvenia.commonLibrary.waybill.CheckOrderValidityModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

suspend fun RequestCheckOrderValidityCoroutine(transportNumber: String?): CheckOrderValidityModel {
   return WaybillRequests.requestCheckOrderValidity(transportNumber ?: "")

}
