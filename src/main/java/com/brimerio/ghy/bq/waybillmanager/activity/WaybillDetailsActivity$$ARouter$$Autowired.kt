/*
 * Copies the launch intent's extras into WaybillDetailsActivity's @Autowired fields when inject is
 * called with that activity; any other target fails the cast. Each field keeps its current value
 * when its extra is absent, and the three String fields stay untouched when the intent carries no
 * extras Bundle at all.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `WaybillDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WaybillDetailsActivity
        // source must be non-null on entry, because its current value is unwrapped with !! to
        // serve as the default; the activity's initial -1 provides that value.
        substitute.source = substitute.intent.getIntExtra("source", substitute.source!!)
        substitute.driverId = if (null ==  substitute.intent.getExtras()) substitute.driverId else  substitute.intent.getExtras()!!.getString("driverId", substitute.driverId)
            substitute.transportOrderId = if (null ==  substitute.intent.getExtras()) substitute.transportOrderId else  substitute.intent.getExtras()!!.getString("transportOrderId", substitute.transportOrderId)
        substitute.pageType = if (null ==  substitute.intent.getExtras()) substitute.pageType else  substitute.intent.getExtras()!!.getString("pageType", substitute.pageType)
        substitute.isOtherApp = substitute.intent.getBooleanExtra("isOtherApp", substitute.isOtherApp)
        substitute.isPush = substitute.intent.getBooleanExtra("isPush", substitute.isPush)
    }
}
