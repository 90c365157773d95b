/*
 * Copies the detailsJson intent extra into a BrokerDetailsActivity, keeping the field's current
 * value when the intent has no extras or lacks that key.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class BrokerDetailsActivityARouterAutowired : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than BrokerDetailsActivity fails this cast with ClassCastException.
        var substitute = target as BrokerDetailsActivity

        substitute.detailsJson = substitute.intent.run {
            if (null == extras) substitute.detailsJson
            else extras?.getString("detailsJson", substitute.detailsJson)
        }

    }
}
