/*
 * Fills the four string fields of OilCardIncomeDetailsActivity from its launch intent extras when
 * the router injects it, after looking up the router's serialization service.
 */
package com.brimerio.ghy.bq.oilcardmanagement.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `OilCardIncomeDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if target is any other type.
        val substitute = target as OilCardIncomeDetailsActivity
        // A missing key or an intent with no extras leaves the field at its current value, so the
        // activity's empty-string default survives.
        substitute.transportNumber = substitute.intent.extras?.getString("transportNumber",substitute.transportNumber)?:substitute.transportNumber
        substitute.identifyNumber = substitute.intent.extras?.getString("identifyNumber",substitute.identifyNumber)?:substitute.identifyNumber
        substitute.cardNumber = substitute.intent.extras?.getString("cardNumber",substitute.cardNumber)?:substitute.cardNumber
        substitute.waybillSettlementType = substitute.intent.extras?.getString("waybillSettlementType",substitute.waybillSettlementType)?:substitute.waybillSettlementType
    }
}
