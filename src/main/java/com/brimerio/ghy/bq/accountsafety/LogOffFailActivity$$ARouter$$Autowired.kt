package com.brimerio.ghy.bq.accountsafety

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

// ARouter looks this class up by name, so the name has to stay as it is
class `LogOffFailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
        // The cast throws if this syringe is ever given a target other than LogOffFailActivity.
        val substitute = target as LogOffFailActivity

        // Keeps the current value when there are no extras or no paramsJson key.
        substitute.paramsJson = substitute.intent.extras?.getString("paramsJson", substitute.paramsJson) ?: substitute.paramsJson
    }
}
