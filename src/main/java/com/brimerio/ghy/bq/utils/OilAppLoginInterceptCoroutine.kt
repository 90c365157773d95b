/*
 * Queries the oil mini-program version config through the Flutter method handler. Both outcomes
 * open the Flutter home page and then launch the mini-program or report it unavailable.
 */
package com.brimerio.ghy.bq.utils

import com.evtabex.regionhub.method.FlutterMethodHandler
import com.brimerio.ghy.bq.base.BaseActivity

suspend fun oilAppLoginInterceptCoroutine(activity: BaseActivity<*>) {
    FlutterMethodHandler.requestFuelAppGetUniAppVersionOil(
        activity = activity,
        successCallback = OilAppConfigSuccessCallback(activity = activity),
        failCallback = OilAppConfigFailCallback(activity = activity)
    )
}
