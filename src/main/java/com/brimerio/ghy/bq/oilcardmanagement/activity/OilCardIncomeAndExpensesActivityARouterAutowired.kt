/*
 * Copies three string extras from the route intent into the activity's cardNumber, cardType and
 * energyType fields. A field keeps its current value when the extra is missing.
 */
package com.brimerio.ghy.bq.oilcardmanagement.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `OilCardIncomeAndExpensesActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
        val substitute = target as com.brimerio.ghy.bq.oilcardmanagement.activity.OilCardIncomeAndExpensesActivity
        // Each field falls back to its current value when there are no extras or no string under
        // the key, so the "" defaults survive.
        substitute.cardNumber = substitute.intent.extras?.getString("cardNumber", substitute.cardNumber) ?: substitute.cardNumber
        substitute.cardType = substitute.intent.extras?.getString("cardType", substitute.cardType) ?: substitute.cardType
        substitute.energyType = substitute.intent.extras?.getString("energyType", substitute.energyType) ?: substitute.energyType
    }
}
