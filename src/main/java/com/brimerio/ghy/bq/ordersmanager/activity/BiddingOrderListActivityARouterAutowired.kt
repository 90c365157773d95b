/*
 * Injects the "detailsJson" intent extra into a BiddingOrderListActivity through ARouter's
 * ISyringe hook, keeping the field's current value when the extra is absent.
 */
package com.brimerio.ghy.bq.ordersmanager.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BiddingOrderListActivity$$ARouter$$Autowired` : ISyringe {
        private var serializationService: SerializationService? = null

        override fun inject(target: Any?) {
            serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
                    // Throws if the target is null or of another type.
                    target as BiddingOrderListActivity
                    // Missing extras or a missing key leave detailsJson unchanged.
                    target.detailsJson = target.getIntent().extras?.getString("detailsJson", target.detailsJson) ?: target.detailsJson
}
}
