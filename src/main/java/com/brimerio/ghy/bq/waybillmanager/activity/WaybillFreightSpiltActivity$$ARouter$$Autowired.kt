/*
 * Copies pageType, transportOrderId and cargoCalculateCostWay from the activity's launch intent
 * extras, and keeps each field's current value when its extra is absent.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder as ArouterProvider

class `WaybillFreightSpiltActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ArouterProvider.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WaybillFreightSpiltActivity
        // pageType and cargoCalculateCostWay must already be non-null, since !! throws otherwise.
        substitute.pageType = substitute.intent.getIntExtra(
            "pageType", substitute.pageType!!
        )
        // The elvis keeps the current value when the intent has no extras bundle.
        substitute.transportOrderId = substitute.intent.extras?.getString(
            "transportOrderId", substitute.transportOrderId
        ) ?: substitute.transportOrderId
        substitute.cargoCalculateCostWay = substitute.intent.getIntExtra(
            "cargoCalculateCostWay", substitute.cargoCalculateCostWay!!
        )
    }
}
