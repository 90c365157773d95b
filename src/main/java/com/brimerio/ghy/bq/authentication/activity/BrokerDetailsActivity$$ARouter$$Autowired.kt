/*
 * Copies the "detailsJson" intent extra into a BrokerDetailsActivity's field, fetching the
 * serialization service from the router before injecting.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder as ArouterProvider

/**
 * Fills the @Autowired fields of [BrokerDetailsActivity] from its intent extras.
 */
class `BrokerDetailsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ArouterProvider.getInstance()
        .navigation(SerializationService::class.java)
    // A non-BrokerDetailsActivity target throws ClassCastException here.
    target as BrokerDetailsActivity
    var substitute = target.intent.extras
    // With no extras bundle, the field keeps its current value.
    if (null == substitute) {
      return
    }
    // The field's current value is the default, so a missing key leaves it unchanged.
    target.detailsJson = substitute.getString("detailsJson", target.detailsJson)
  }
}
