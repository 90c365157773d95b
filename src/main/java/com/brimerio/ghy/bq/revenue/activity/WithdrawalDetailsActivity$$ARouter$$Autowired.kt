/*
 * Copies the "pageType" and "enterpriseId" string extras from the launching intent into a
 * WithdrawalDetailsActivity. Each field keeps its current value when the intent has no extras or
 * lacks the key.
 */
package com.brimerio.ghy.bq.revenue.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `WithdrawalDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if any other target type is passed.
        val substitute = target as WithdrawalDetailsActivity
        substitute.pageType = substitute.intent.extras?.getString("pageType", substitute.pageType) ?: substitute.pageType
        substitute.enterpriseId = substitute.intent.extras?.getString("enterpriseId", substitute.enterpriseId) ?: substitute.enterpriseId

    }
}
