/*
 * Forwards the waybill list to startTrafficBatch with no catch, so its exceptions reach the
 * caller.
 */
package com.brimerio.ghy.bq.traffic

import android.app.Activity


internal suspend fun serviceWaybill(activity: Activity, serviceWaybillExpandLists: MutableList<ShippingNoteInfoExpand>) {
    TimelyDeliveryHelper.startTrafficBatch(activity, serviceWaybillExpandLists)
}
