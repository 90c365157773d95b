/*
 * Fills OrderDetailsActivity's two routed fields from its launch Intent. inject casts the target,
 * then reads the "orderId" and "hiddenButFlg" extras, and keeps each field's current value when
 * its extra is absent.
 */
package com.brimerio.ghy.bq.graborders.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `OrderDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
        val substitute = target as OrderDetailsActivity
        substitute.orderId = substitute.intent.extras?.getString(
            "orderId", substitute.orderId
        ) ?: substitute.orderId
        substitute.hiddenButFlg =
            substitute.intent.getBooleanExtra("hiddenButFlg", substitute.hiddenButFlg)
    }
}
