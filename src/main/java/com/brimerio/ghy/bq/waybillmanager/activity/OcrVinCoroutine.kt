/*
 * Suspending wrapper that sends an image URL to requestOcrVin and returns its nullable string.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.common.CommonIntent

suspend fun ocrVinCoroutine(url: String): String? {
    return CommonIntent.requestOcrVin(url)
}
