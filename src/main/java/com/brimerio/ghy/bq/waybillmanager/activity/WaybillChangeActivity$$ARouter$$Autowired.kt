/*
 * Fills WaybillChangeActivity's fuelRateType, waybillDetailModelStr and isDetailsCome from its
 * launch intent. Whenever an extra is absent, the field's current value is kept as the default.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `WaybillChangeActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
        // The target must be a WaybillChangeActivity, because this cast throws for any other type.
        val substitute = target as WaybillChangeActivity
        substitute.fuelRateType = substitute.intent.getIntExtra("fuelRateType", substitute.fuelRateType)
        // When the intent has no extras bundle at all, the elvis operator keeps the current value
        // as well.
        substitute.waybillDetailModelStr = substitute.intent.extras?.getString("waybillDetailModel", substitute.waybillDetailModelStr) ?: substitute.waybillDetailModelStr
        substitute.isDetailsCome = substitute.intent.getBooleanExtra("isDetailsCome", substitute.isDetailsCome)
    }
}
