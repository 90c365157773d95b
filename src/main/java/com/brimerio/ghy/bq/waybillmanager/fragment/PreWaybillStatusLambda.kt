/*
 * Passes the waybill at index it to receiveWaybill, true when preWaybillStatus is 1.
 */
package com.brimerio.ghy.bq.waybillmanager.fragment

internal fun preWaybillStatusLambda(fragment: WaybillInvalidFragment, it: Int) {
    fragment.receiveWaybill(
        fragment.listData[it].preWaybillStatus == 1, fragment.listData[it]
    )
}
