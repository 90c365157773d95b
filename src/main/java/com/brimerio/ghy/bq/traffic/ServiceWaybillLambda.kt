package com.brimerio.ghy.bq.traffic

import android.app.Activity

import kotlin.jvm.internal.Ref

/**
 * Unlike restartService, exceptions propagate; the list is read from the ref when called.
 */
internal suspend fun serviceWaybill(activity: Activity, serviceWaybillExpandLists: Ref.ObjectRef<MutableList<ShippingNoteInfoExpand>>) {
    TimelyDeliveryHelper.startTrafficBatch(activity, serviceWaybillExpandLists.element)
}
