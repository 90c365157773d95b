/*
 * Fills the activity's pagerJson field from the "pagerJson" string extra of its launch intent
 * whenever the router injects the target.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder as ArouterProvider

class `RealNameAuthenticationAccountRetrieveActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ArouterProvider.getInstance().navigation(SerializationService::class.java)
    val substitute = target as RealNameAuthenticationAccountRetrieveActivity
    // With no extras bundle, or no "pagerJson" key in it, the field keeps its current value, which
    // serves as the default.
    substitute.pagerJson = if (substitute.intent.extras == null) substitute.pagerJson
        else substitute.intent.extras!!.getString("pagerJson", substitute.pagerJson)
  }
}
