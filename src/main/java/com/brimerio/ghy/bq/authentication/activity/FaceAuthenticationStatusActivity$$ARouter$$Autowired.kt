/*
 * Fills FaceAuthenticationStatusActivity's fields from its launch intent through ARouter's
 * ISyringe injection, keeping the current values when the extras are absent.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FaceAuthenticationStatusActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FaceAuthenticationStatusActivity
        // When the extra is missing, authenticationStatus keeps its current value, or becomes 2 if
        // that is null.
        substitute.authenticationStatus =
                substitute.intent.getIntExtra("authenticationStatus", substitute.authenticationStatus ?: 2)
        // When the intent has no extras bundle, the existing token is kept.
        substitute.verifyToken = if (substitute.intent.extras == null)
            substitute.verifyToken else
            substitute.intent.extras!!.getString("verifyToken", substitute.verifyToken)
    }
}
