/*
 * Runs the freight detail request through retryWithNetworkRequest and logs each failed attempt
 * with its retry count through RetryFetchErrorHandler; the result is whatever the retry helper
 * returns, possibly null.
 */
package com.brimerio.ghy.bq.traffic

import com.renvenia.commonLibrary.traffic.TrafficSubjectModel
import kotlinx.coroutines.CoroutineScope

class FetchSubjectLambda(private val expand:ShippingNoteInfoExpand){

     suspend operator fun invoke(coroutineScope: CoroutineScope): TrafficSubjectModel? = TimelyDeliveryHelper2.retryWithNetworkRequest(block = { FetchFreightDetailLambda(expand)() }) { exception, retryTime -> RetryFetchErrorHandler()(exception, retryTime) }
}
