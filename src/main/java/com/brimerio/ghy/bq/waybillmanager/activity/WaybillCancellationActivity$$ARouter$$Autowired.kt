package com.brimerio.ghy.bq.waybillmanager.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Compile ARouter , Do Not Edit!
 */
class `WaybillCancellationActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as WaybillCancellationActivity
        substitute.typePage = if (null == substitute.intent.extras) substitute.typePage else substitute.intent.extras?.getString("typePage", substitute.typePage)
        substitute.transportOrderId = if (null == substitute.intent.extras) substitute.transportOrderId else substitute.intent.extras?.getString("transportOrderId", substitute.transportOrderId)
    }
}
