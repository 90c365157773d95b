/*
 * Copies the "title" intent extra into PaymentForgetPsdActivity. inject casts the target, fetches
 * SerializationService, and keeps the current title when extras are absent or the key is missing.
 */
package com.brimerio.ghy.bq.payment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `PaymentForgetPsdActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouterHolder.getInstance()
            .navigation(SerializationService::class.java)
        // A target of any other type makes this cast throw ClassCastException.
        val substitute = target as PaymentForgetPsdActivity
        substitute.title = if (null == substitute.intent.extras) substitute.title else substitute.intent.extras!!
            .getString("title", substitute.title)
    }
}
