/*
 * Suspending callable that returns CommonIntent.requestOcrVin's result for the stored url.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.common.CommonIntent

class OcrVinLambda(private val url: String) {
    suspend operator fun invoke() = CommonIntent.requestOcrVin(url)
}
