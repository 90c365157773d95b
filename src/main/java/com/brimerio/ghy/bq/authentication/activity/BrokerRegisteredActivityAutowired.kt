/*
 * Fills autowired fields of a BrokerRegisteredActivity from its launch intent; only detailsJson is
 * read, through the ARouter ISyringe injector contract.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BrokerRegisteredActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as BrokerRegisteredActivity).run{
            // A missing extras bundle or missing key keeps the current detailsJson value.
            detailsJson = intent.extras?.getString("detailsJson", detailsJson)?:detailsJson
        }
    }
}
