/*
 * Builds a parameter map from the checked order and the link's Uri, then opens the Flutter waybill
 * detail page.
 */
package com.brimerio.ghy.bq

import android.net.Uri
import com.renvenia.commonLibrary.waybill.CheckOrderValidityModel
import flutter.FlutterNavigator

fun CheckOrderValidityModel.OpenWaybillDetailCoroutine(data: Uri) {
    val params = mutableMapOf<String, Any?>()

    // A null, non-numeric or out-of-Int-range transportOrderId falls back to 0, so "12a" gives 0.
    val waybillNumber = try {
        transportOrderId?.toInt() ?: 0
    } catch (e: Exception) {
        0
    }
    params["waybillNumber"] = waybillNumber
    params["waybillType"] = 1
    params["isSourceWithLink"] = true
    // A host of "chijunWaybill" gives 3, "kuayueWaybill" gives 2, and any other or null host gives
    // 1.
    params["externalSource"] = when (data.host) {
        "chijunWaybill" -> 3
        "kuayueWaybill" -> 2
        else -> 1
    }

    FlutterNavigator.jumpFlutterPager("flutter_waybill_detail", params)
}
