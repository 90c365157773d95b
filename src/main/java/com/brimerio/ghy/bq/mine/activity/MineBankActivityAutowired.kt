/*
 * Router injector that copies the "fromType" intent extra into MineBankActivity; the cast throws
 * for any other target.
 */
package com.brimerio.ghy.bq.mine.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class MineBankActivityAutowired : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MineBankActivity
        // With no extras or no "fromType" entry, the field keeps its current default.
        substitute.fromType = if (substitute.intent.extras == null) substitute.fromType else substitute.intent.extras!!.getString("fromType", substitute.fromType)
    }
}
