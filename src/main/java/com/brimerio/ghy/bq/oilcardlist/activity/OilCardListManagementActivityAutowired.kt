/*
 * Fills the activity's energyType, isUserCard and isPromotion fields from its launch intent extras
 * through ARouter's ISyringe injection.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class OilCardListManagementActivityAutowired: ISyringe {
  private var serializationService : SerializationService? = null
  override fun inject(`object`: Any?) {
      this.serializationService  = ARouterHolder.getInstance().navigation(SerializationService::class.java)
      // Throws ClassCastException if inject is given any other object.
      val target = `object` as OilCardListManagementActivity 
      // Each extra falls back to the field's current value, so a missing key leaves that field
      // unchanged.
      target.energyType = target.getIntent().getIntExtra("energyType", target.energyType);
      target.isUserCard = target.getIntent().getBooleanExtra("isUserCard", target.isUserCard);
      target.isPromotion = target.getIntent().getBooleanExtra("isPromotion", target.isPromotion);
  }
}
