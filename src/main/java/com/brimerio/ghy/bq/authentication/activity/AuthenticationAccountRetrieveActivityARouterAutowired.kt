/*
 * Copies the pagerJson intent extra into the activity's field, keeping the current value when
 * there are no extras or no such key.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `AuthenticationAccountRetrieveActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if target is not this activity.
        val substitute = target as AuthenticationAccountRetrieveActivity
        substitute.pagerJson = if (substitute.intent.extras == null) substitute.pagerJson
        else substitute.intent.extras!!.getString("pagerJson", substitute.pagerJson)
    }
}
