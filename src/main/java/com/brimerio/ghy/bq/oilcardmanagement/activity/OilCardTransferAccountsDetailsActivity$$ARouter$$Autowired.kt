/*
 * Copies two routed Intent extras into an OilCardTransferAccountsDetailsActivity instance, with
 * each field keeping its current value when no extras Bundle exists or its key has no mapping.
 */
package com.brimerio.ghy.bq.oilcardmanagement.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `OilCardTransferAccountsDetailsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException when the target is any other type, so this injector must
    // only be handed the activity it is named for.
    val substitute: OilCardTransferAccountsDetailsActivity = target as OilCardTransferAccountsDetailsActivity
    // Bundle.getString with a default returns that default when the key is absent, so an unset
    // extra leaves the field's prior value unchanged.
    substitute.identifyNumber = if (substitute.getIntent().getExtras() == null) substitute.identifyNumber else substitute.getIntent().getExtras()!!.getString("identifyNumber", substitute.identifyNumber)
    substitute.incomeExpenditureType = if (substitute.getIntent().getExtras() == null) substitute.incomeExpenditureType else substitute.getIntent().getExtras()!!.getString("incomeExpenditureType", substitute.incomeExpenditureType)
  }
}
