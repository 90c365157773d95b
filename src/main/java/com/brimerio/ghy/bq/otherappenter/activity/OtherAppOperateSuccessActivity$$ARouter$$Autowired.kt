/*
 * Copies the routed intent extras into the fields of OtherAppOperateSuccessActivity when inject is
 * called with that activity, leaving each field at its current value when its key is absent.
 */
package com.brimerio.ghy.bq.otherappenter.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

/**
 * Injects the ARouter @Autowired fields of [OtherAppOperateSuccessActivity] from its intent.
 */
class `OtherAppOperateSuccessActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouterHolder.getInstance().navigation(SerializationService::class.java)
        val substitute = target as OtherAppOperateSuccessActivity
        // The getString default covers a missing key, and the elvis covers a null extras bundle,
        // so both fall back to the field's declared default.
        substitute.transportOrderId =
            substitute.intent.extras?.getString("transportOrderId", substitute.transportOrderId) ?:
            substitute.transportOrderId
        substitute.transportNumber =
            substitute.intent.extras?.getString("transportNumber", substitute.transportNumber) ?:
            substitute.transportNumber
        substitute.isArrive = substitute.intent.getBooleanExtra("isArrive", substitute.isArrive)
    }
}
