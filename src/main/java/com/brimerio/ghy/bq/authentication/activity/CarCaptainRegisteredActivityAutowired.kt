/*
 * Fills CarCaptainRegisteredActivity.detailsJson from the "detailsJson" string extra of its launch
 * intent when ARouter injects it. The existing value is kept when the intent has no extras or
 * lacks that key.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class CarCaptainRegisteredActivityAutowired : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(any: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Any object that is not a CarCaptainRegisteredActivity makes this cast throw
        // ClassCastException.
        val target = any as CarCaptainRegisteredActivity
        target.detailsJson =
            if (null == target.intent.extras) target.detailsJson else target.intent.extras!!
                .getString("detailsJson", target.detailsJson)
    }
}
