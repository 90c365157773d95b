/*
 * Copies ARouter route parameters onto MessageWaybillDetailsActivity: inject fetches
 * SerializationService through the router holder, casts the target, then reads the messageId
 * string extra into the activity.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import router.ARouterHolder as ArouterProvider

// 注入 ARouter 路由参数
class `MessageWaybillDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ArouterProvider.getInstance().navigation(SerializationService::class.java)
        val activity = target as MessageWaybillDetailsActivity
        // When there are no extras or no messageId key, the activity keeps its current messageId
        // as the default.
        activity.messageId = if (activity.intent.extras == null) activity.messageId else activity.intent.extras?.getString("messageId", activity.messageId)
    }
}
