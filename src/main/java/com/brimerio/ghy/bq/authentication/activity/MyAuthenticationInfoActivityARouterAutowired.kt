/*
 * Copies the isWaybillPage boolean extra from the launching intent onto
 * MyAuthenticationInfoActivity, keeping the field's current value when the extra is missing.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MyAuthenticationInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target: MyAuthenticationInfoActivity = `object` as MyAuthenticationInfoActivity
        // The field's current value, false by default, is the fallback.
        target.isWaybillPage = target.intent.getBooleanExtra("isWaybillPage", target.isWaybillPage!!)
    }
}
