/*
 * Reads the "cardId" string extra from the route intent into OilCardLossActivity.cardId.
 */
package com.brimerio.ghy.bq.oilcardmanagement.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `OilCardLossActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
        val substitute = target as com.brimerio.ghy.bq.oilcardmanagement.activity.OilCardLossActivity
        // Keeps the current value, "" by default, when the intent has no extras or no string under
        // "cardId".
        substitute.cardId = substitute.intent.extras?.getString("cardId", substitute.cardId) ?: substitute.cardId
    }
}
