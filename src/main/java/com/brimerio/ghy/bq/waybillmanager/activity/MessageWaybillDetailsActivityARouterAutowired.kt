/*
 * Acts as the ARouter ISyringe that copies the launching intent's "messageId" extra into
 * MessageWaybillDetailsActivity, where the detail-loading request later reads it.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class MessageWaybillDetailsActivityARouterAutowired : ISyringe {
  private var serializationService : SerializationService? = null
  override fun inject(target: Any?) {
    serializationService =
        ARouterHolder.getInstance().navigation(SerializationService::class.java)
    // The target must be a MessageWaybillDetailsActivity, or the cast throws ClassCastException.
    val instance = target as MessageWaybillDetailsActivity
    // The current value is kept when there are no extras, and also when the key is absent.
    instance.messageId = instance.intent.extras?.run {
      getString("messageId", instance.messageId)
    } ?: instance.messageId

  }
}
