/*
 * Copies AgentAssignOrdersActivity's routed fields from its launching intent. The four string
 * fields are read only when an extras bundle exists, and each keeps its current value when its key
 * is missing. isMineOrder is read through getBooleanExtra, which likewise keeps the current value
 * when the flag is absent.
 */
package com.brimerio.ghy.bq.graborders.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AgentAssignOrdersActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as AgentAssignOrdersActivity
        target.mongoId = if (null == target.intent.extras) target.mongoId else target.intent.extras!!.getString("mongoId", target.mongoId)
        target.orderId = if (null == target.intent.extras) target.orderId else target.intent.extras!!.getString("orderId", target.orderId)
        target.pageType = if (null == target.intent.extras) target.pageType else target.intent.extras!!.getString("pageType", target.pageType)
        target.detailsJson = if (null == target.intent.extras) target.detailsJson else target.intent.extras!!.getString("detailsJson", target.detailsJson)
        target.isMineOrder = target.intent.getBooleanExtra("isMineOrder", target.isMineOrder)
    }
}
