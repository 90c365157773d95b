/*
 * Copies the "cardTradeStationId" string from the launching intent's extras into the given
 * OilCardConsumptionDetailsActivity. If the extras or that key are absent, the field keeps its
 * current value.
 */
package com.brimerio.ghy.bq.oilcardmanagement.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `OilCardConsumptionDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other target type.
        val substitute = target as OilCardConsumptionDetailsActivity
        val extras = substitute.intent.extras
        substitute.cardTradeStationId =
            extras?.getString("cardTradeStationId", substitute.cardTradeStationId)
                ?: substitute.cardTradeStationId
    }
}
