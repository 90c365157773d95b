/*
 * Copies launch extras from a WaybillDetailsActivity's intent into its fields, so it must run once
 * that intent is set. When an extra is absent, the field keeps its current value.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder as ArouterProvider

class WaybillDetailsActivityARouterAutowired : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ArouterProvider.getInstance().navigation(SerializationService::class.java)
    // A null target, or one of another type, makes this cast throw.
    val substitute = target as WaybillDetailsActivity
    // source must already be non-null, because its current value is force-unwrapped to serve as
    // the default.
    substitute.source = substitute.intent.getIntExtra("source", substitute.source!!)
    // The extras null check guards the force-unwrap, and a missing key leaves driverId unchanged.
    substitute.driverId = if (substitute.intent.extras == null) substitute.driverId else substitute.intent.extras!!.getString("driverId", substitute.driverId)
    substitute.transportOrderId = if (substitute.intent.extras == null) substitute.transportOrderId else substitute.intent.extras!!.getString("transportOrderId", substitute.transportOrderId)
    substitute.pageType = if (substitute.intent.extras == null) substitute.pageType else substitute.intent.extras!!.getString("pageType", substitute.pageType)
    substitute.isOtherApp = substitute.intent.getBooleanExtra("isOtherApp", substitute.isOtherApp)
    substitute.isPush = substitute.intent.getBooleanExtra("isPush", substitute.isPush)
  }
}
