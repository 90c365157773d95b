/*
 * Receives the waybill at index it, flagging whether its preWaybillStatus equals 1.
 */
package com.brimerio.ghy.bq.waybillmanager.fragment

internal fun preWaybillStatusCheckLambda(fragment: WaybillInvalidFragment, it: Int) {
    fragment.receiveWaybill(
        fragment.listData[it].preWaybillStatus == 1, fragment.listData[it]
    )
}
