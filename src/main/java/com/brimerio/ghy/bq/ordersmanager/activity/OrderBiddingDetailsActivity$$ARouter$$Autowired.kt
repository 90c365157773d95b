/*
 * Copies the detailsJson extra from the launching intent into OrderBiddingDetailsActivity when the
 * router injects it. When the intent has no extras, or no such key, the field keeps its current
 * value.
 */
package com.brimerio.ghy.bq.ordersmanager.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `OrderBiddingDetailsActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
        val target = `object` as OrderBiddingDetailsActivity
        target.detailsJson = if (null == target.intent.extras) target.detailsJson else target.intent.extras!!.getString("detailsJson",target.detailsJson)
    }
}
