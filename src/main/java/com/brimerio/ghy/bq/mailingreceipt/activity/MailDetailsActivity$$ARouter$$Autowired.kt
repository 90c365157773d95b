/*
 * Fills a MailDetailsActivity's fields from the extras of its launch intent, keeping each field's
 * existing value when an extra is absent; inject reads id, status and three string fields in turn.
 */
package com.brimerio.ghy.bq.mailingreceipt.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MailDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not a MailDetailsActivity makes this cast throw; after it, target is
        // used as that type.
        target as MailDetailsActivity
        target.id = target.intent.getLongExtra("id", target.id)
        target.status = target.intent.getIntExtra("status", target.status)
        // Extras can be null, so the elvis keeps the current value, e.g. an intent without extras
        // leaves expressOrderId unchanged.
        target.expressOrderId =
            target.intent.extras?.getString("expressOrderId", target.expressOrderId)
                ?: target.expressOrderId
        target.transportNumber =
            target.intent.extras?.getString("transportNumber", target.transportNumber)
                ?: target.transportNumber
        target.transportOrderId =
            target.intent.extras?.getString("transportOrderId", target.transportOrderId)
                ?: target.transportOrderId
    }
}
