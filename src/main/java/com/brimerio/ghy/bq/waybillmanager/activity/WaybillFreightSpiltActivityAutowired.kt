/*
 * Copies intent extras into a freight split screen's fields when the router calls inject on it.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class WaybillFreightSpiltActivityAutowired : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService =
        ARouterHolder.getInstance().navigation(SerializationService::class.java)
    val substitute: WaybillFreightSpiltActivity = target as WaybillFreightSpiltActivity
    // Each field's current value is the default, so a missing extra keeps it; pageType must be
    // non-null beforehand or the non-null assertion throws.
    substitute.pageType = substitute.intent.getIntExtra("pageType", substitute.pageType!!)
    // The extras bundle is checked first because the string read needs it; a missing key keeps the
    // existing order id.
    substitute.transportOrderId = if (substitute.intent.getExtras() == null) substitute.transportOrderId else substitute.intent.getExtras()!!.getString("transportOrderId", substitute.transportOrderId)
    // Like pageType, a missing cost way keeps the current value, which must already be non-null.
    substitute.cargoCalculateCostWay = substitute.intent.getIntExtra("cargoCalculateCostWay", substitute.cargoCalculateCostWay!!)
  }
}
