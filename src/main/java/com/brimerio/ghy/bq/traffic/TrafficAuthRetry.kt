/*
 * Runs authAttempt under the shared retry helper and sends the failures it reports to
 * authFailureReport. Because authAttempt rethrows only listed error codes, other codes end an
 * attempt with Unit rather than a failure.
 */
package com.brimerio.ghy.bq.traffic

import android.app.Activity
import com.renvenia.commonLibrary.traffic.TrafficSubjectModel

suspend fun trafficAuthRetry(
    activity: Activity, trafficSubjectModel: TrafficSubjectModel?,
    waybillListModel: ShippingNoteInfoExpand,
): Any? {
  return TimelyDeliveryHelper2.retryWithNetworkRequest(block = { authAttempt(activity, trafficSubjectModel) },
                                                onFailure = { e, i2 ->
                                                  authFailureReport(
                                                      waybillListModel,
                                                      e,
                                                      i2
                                                                   )
                                                })
}
