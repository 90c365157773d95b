/*
 * Copies the "isFrom" boolean extra from an AddressListActivity's launching intent into its isFrom
 * field, as ARouter's ISyringe injector.
 */
package com.brimerio.ghy.bq.mailingreceipt.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AddressListActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any object other than an AddressListActivity makes this cast throw.
        val target = `object` as AddressListActivity

        // A missing extra leaves isFrom unchanged, because its current value is the default.
        target.isFrom = target.intent.getBooleanExtra("isFrom", target.isFrom)


    }
}
