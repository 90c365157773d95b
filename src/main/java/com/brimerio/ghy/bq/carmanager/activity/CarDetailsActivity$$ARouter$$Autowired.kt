/*
 * Fills a CarDetailsActivity's id and isDefault fields from its intent's "id" and "isDefault"
 * extras. Each field keeps its current value when its extra, or the whole extras bundle, is
 * absent.
 */
package com.brimerio.ghy.bq.carmanager.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CarDetailsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(
        SerializationService::class.java)
    val substitute = target as CarDetailsActivity
    substitute.id = if (substitute.intent.extras == null) substitute.id else
        substitute.intent.extras!!.getString("id", substitute.id)
    substitute.isDefault = substitute.intent.getBooleanExtra("isDefault",
        substitute.isDefault!!)
  }
}
