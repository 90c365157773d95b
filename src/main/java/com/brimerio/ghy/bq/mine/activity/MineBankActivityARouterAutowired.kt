/*
 * Copies the "fromType" string extra from a MineBankActivity's launch intent into its field,
 * leaving the field unchanged when no extra is available.
 */
package com.brimerio.ghy.bq.mine.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder as ArouterProvider

// ARouter finds this injector by its class name
class `MineBankActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ArouterProvider.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MineBankActivity
        // Without extras the method returns early, so fromType keeps its current value.
        val bundle = substitute.intent.extras ?: return
        // Passing the current value as default, plus the elvis, keeps it when the key is missing
        // or maps to null.
        substitute.fromType = bundle.getString("fromType", substitute.fromType) ?: substitute.fromType
    }
}
