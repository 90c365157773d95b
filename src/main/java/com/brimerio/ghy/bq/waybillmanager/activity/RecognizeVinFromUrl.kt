/*
 * Passes a URL to CommonIntent's OCR VIN request and returns its nullable text unchanged.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.common.CommonIntent

/**
 * Returns the recognized VIN string.
 */
suspend fun WaybillUpdateStatusActivity.recognizeVinFromUrl(url: String): String? {
    return CommonIntent.requestOcrVin(url)
}
