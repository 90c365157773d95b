/*
 * Copies the launching intent's "detailsJson" string extra into a CarCaptainRegisteredActivity's
 * field during ARouter injection, after fetching the router's SerializationService.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CarCaptainRegisteredActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService:SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as CarCaptainRegisteredActivity
        // When the extras are absent or lack the key, the field keeps its current value.
        substitute.detailsJson = substitute.intent.extras?.getString("detailsJson", substitute.detailsJson) ?: substitute.detailsJson

    }
}
