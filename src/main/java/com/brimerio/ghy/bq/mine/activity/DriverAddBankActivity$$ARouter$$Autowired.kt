package com.brimerio.ghy.bq.mine.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

// ARouter finds this injector by its class name, so the name must stay as it is.
class `DriverAddBankActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouterHolder.getInstance()
            .navigation(SerializationService::class.java)
        // The cast throws if the target is any other type.
        val substitute = target as DriverAddBankActivity
        // Without extras or a "fromType" key, the field keeps its current value, so a default set
        // in the activity survives injection.
        substitute.fromType = if (substitute.intent.extras == null) substitute.fromType else substitute.intent.extras!!
            .getString("fromType", substitute.fromType)
    }
}
