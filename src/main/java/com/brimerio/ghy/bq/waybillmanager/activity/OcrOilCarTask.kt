/*
 * Extension on WaybillUpdateStatusActivity that passes the URL to FuelRequests.requestOcrOilCar
 * and returns its OCR result, which may be null.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.OilCarOcrResult

private suspend fun WaybillUpdateStatusActivity.OcrOilCarTask(url: String): OilCarOcrResult? {
    return FuelRequests.requestOcrOilCar(url)
}
