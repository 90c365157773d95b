/*
 * Injects SearchActivity's routed fields from its launch intent: status is read as an int extra
 * and pageKey as a string extra, and when an extra is missing the field keeps its current value.
 */
package com.brimerio.ghy.bq.search.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

/**
 * 自动生成代码，无需手动更改
 */
class `SearchActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouterHolder.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SearchActivity
        substitute.status = substitute.intent.getIntExtra("status", substitute.status!!)
        substitute.pageKey =
            if (substitute.intent.extras == null) substitute.pageKey else substitute.intent.extras!!
                .getString("pageKey", substitute.pageKey)
    }
}
