/*
 * Copies the "messageToken" and "message" extras from a PaymentVerificationActivity's launching
 * intent into its fields, leaving each field unchanged when the extra is absent.
 */
package com.brimerio.ghy.bq.payment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import router.ARouterHolder as ArouterProvider

class `PaymentVerificationActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ArouterProvider.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PaymentVerificationActivity?
        substitute!!.mMessageToken = substitute.intent.extras?.getString("messageToken", substitute.mMessageToken) ?: substitute.mMessageToken
        substitute.mMessage = substitute.intent.extras?.getString("message", substitute.mMessage) ?: substitute.mMessage
    }
}
