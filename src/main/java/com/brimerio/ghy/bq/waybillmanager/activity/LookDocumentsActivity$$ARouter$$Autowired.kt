/*
 * Copies the three routing extras from the launching intent into a LookDocumentsActivity's fields,
 * using each field's current value as the fallback when an extra is absent. inject only accepts a
 * LookDocumentsActivity, because the cast at its start throws for any other target.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LookDocumentsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? =null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as LookDocumentsActivity
        // When the intent has no extras bundle at all, the elvis keeps the existing
        // transportOrderId, which starts as null.
        target.transportOrderId = target.intent.extras?.getString("transportOrderId", target.transportOrderId) ?: target.transportOrderId
        target.transportOrderType = target.intent.getIntExtra("transportOrderType", target.transportOrderType!!)
        target.undertakeAmount = target.intent.getDoubleExtra("undertakeAmount", target.undertakeAmount!!)
    }
}
