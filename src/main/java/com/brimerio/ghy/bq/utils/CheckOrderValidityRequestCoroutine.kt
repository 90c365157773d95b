/*
 * Requests an order validity check for the given transport number and returns the resulting model.
 */
package com.brimerio.ghy.bq.utils

import com.renvenia.commonLibrary.waybill.CheckOrderValidityModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

suspend fun checkOrderValidityRequestCoroutine(transportNumber: String?): CheckOrderValidityModel {
    // A null transport number is sent as an empty string instead of failing here.
    return WaybillRequests.requestCheckOrderValidity(transportNumber ?: "")
}
