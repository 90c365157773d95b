/*
 * Runs the traffic authorization step inside the helper's retry call. It builds a new
 * TrafficAuthLambda on each block invocation and a new TrafficAuthErrorHandler for each failure
 * report.
 */
package com.brimerio.ghy.bq.traffic

import com.renvenia.commonLibrary.traffic.TrafficSubjectModel

internal class SendWithRetryCoroutine(
    private val service: TimelyDeliveryService,
    private val trafficSubjectModel: TrafficSubjectModel
) {
    suspend operator fun invoke(): Any? {
        return TimelyDeliveryHelper2.retryWithNetworkRequest(
            block = { TrafficAuthLambda(
                service,
                trafficSubjectModel
            )() }, onFailure = { e, i -> TrafficAuthErrorHandler()(e, i) }
        )
    }
}
