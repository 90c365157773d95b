/*
 * Fills the autowired fields of CaptainWithdrawalDetailsActivity from the intent that started it,
 * keeping each field's current value when its extra is absent.
 */
package com.brimerio.ghy.bq.mine.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `CaptainWithdrawalDetailsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
    val substitute = target as CaptainWithdrawalDetailsActivity
    // String extras fall back to the existing field value both when the key is missing and when
    // the extras bundle itself is null.
    substitute.invoiceCode = substitute.intent.extras?.getString("invoiceCode", substitute.invoiceCode)?:substitute.invoiceCode
    substitute.enterpriseId = substitute.intent.extras?.getString("enterpriseId", substitute.enterpriseId)?:substitute.enterpriseId
    substitute.withdrawalType = substitute.intent.getIntExtra("withdrawalType", substitute.withdrawalType)
  }
}
