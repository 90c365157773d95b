/*
 * Wraps the stop-traffic-event call in a () -> Unit object that holds the activity and waybill
 * detail, so it can be passed wherever a no-argument callback is expected.
 */
package com.evtabex.regionhub.method

import android.app.Activity
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.utils.log.BqLog

class StopTrafficOnNewArrive(
    private val activity: Activity,
    private val waybillDetailModel: WaybillDetail?,
):() -> Unit{
    /**
     * Both outcomes are only logged, and nothing is reported back to the code that invokes it.
     */
    override fun invoke() {
        WaybillChannelHandler.stopTrafficEvent(
            activity, waybillDetailModel, {
                BqLog.e(
                    "DepartureAndArrival",
                    "bq======>stopTrafficEvent 成功"
                )
            }, {
                BqLog.e(
                    "DepartureAndArrival",
                    "bq======>stopTrafficEvent 失败"
                )
            }
        )
    }
}
