/*
 * Opens the Flutter waybill detail page for a checked order, building its route arguments from the
 * check result and the link host.
 */
package com.brimerio.ghy.bq.utils

import com.renvenia.commonLibrary.waybill.CheckOrderValidityModel
import flutter.FlutterNavigator

suspend fun waybillDetailJumpCoroutine(
    checkOrderValidityModel: CheckOrderValidityModel,
    host: String?,
) {
    FlutterNavigator.jumpFlutterPager(
        "flutter_waybill_detail",
        mutableMapOf(
            "waybillNumber" to try {
                // A missing order id becomes 0, and a non-numeric or out-of-range id such as "abc"
                // makes toInt throw, which also yields 0.
                checkOrderValidityModel.transportOrderId?.toInt() ?: 0
            } catch (e: Exception) {
                0
            },
            "waybillType" to 1,
            "isSourceWithLink" to true,
            "externalSource" to if (host == "chijunWaybill") 3 else if (host == "kuayueWaybill") 2 else 1
        )
    )
}
