/*
 * Fills an AgentAssignOrdersActivity's fields from its launch intent when ARouter injects it,
 * leaving each field at its current value when no extra supplies one.
 */
package com.brimerio.ghy.bq.graborders.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class AgentAssignOrdersActivityARouterAutowired : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if ARouter passes any other target type.
        val substitute = target as AgentAssignOrdersActivity
        // getString falls back to the current value when the key is missing, and the elvis keeps
        // it when the intent has no extras bundle.
        substitute.mongoId = substitute.intent.extras?.getString("mongoId", substitute.mongoId) ?: substitute.mongoId
        substitute.orderId = substitute.intent.extras?.getString("orderId", substitute.orderId) ?: substitute.orderId
        substitute.pageType = substitute.intent.extras?.getString("pageType", substitute.pageType) ?: substitute.pageType
        substitute.detailsJson = substitute.intent.extras?.getString("detailsJson", substitute.detailsJson) ?: substitute.detailsJson
        // getBooleanExtra returns the current value when the extra is absent.
        substitute.isMineOrder = substitute.intent.getBooleanExtra("isMineOrder", substitute.isMineOrder)
    }
}
