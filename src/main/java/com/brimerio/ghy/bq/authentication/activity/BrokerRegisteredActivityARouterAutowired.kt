/*
 * Copies the detailsJson intent extra into a BrokerRegisteredActivity as ARouter's ISyringe
 * injector, keeping the field's current value when the extra is absent.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder as ArouterProvider

/**
 * Fills the @Autowired fields of [BrokerRegisteredActivity] from its intent extras.
 */
class BrokerRegisteredActivityARouterAutowired : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ArouterProvider
            .getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as BrokerRegisteredActivity

        // If extras is null, the safe call yields null and the elvis puts back the existing
        // detailsJson, so the field is never nulled here.
        substitute.detailsJson = substitute.intent
            .extras?.getString("detailsJson", substitute.detailsJson)
            ?: substitute.detailsJson
    }
}
