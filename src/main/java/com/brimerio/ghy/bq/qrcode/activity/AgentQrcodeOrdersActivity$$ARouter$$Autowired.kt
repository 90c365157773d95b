/*
 * Copies the "userDefinedQrcodeId" string from an AgentQrcodeOrdersActivity's intent extras into
 * that activity's field, and keeps the field's existing value when the extras or the key are
 * missing.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

public class `AgentQrcodeOrdersActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService?=null

  override fun inject(target: Any?) {
    serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
    // Any target that is not an AgentQrcodeOrdersActivity makes this cast fail with an exception.
    val substitute = target as AgentQrcodeOrdersActivity
    substitute.userDefinedQrcodeId = substitute.intent.extras?.let{
      it.getString("userDefinedQrcodeId", substitute.userDefinedQrcodeId)
    } ?: substitute.userDefinedQrcodeId
  }
}
