/*
 * Copies the "url" and "wecahrtCode" string extras from a PhoneCodeLoginActivity's launching
 * intent into its fields when inject runs. Each field keeps its current value if the intent has no
 * extras bundle or lacks that key.
 */
package com.brimerio.ghy.bq.login.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class PhoneCodeLoginActivityARouterAutowired : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The cast throws ClassCastException if target is any other type, before any field is
        // touched.
        var substitute: PhoneCodeLoginActivity = target as PhoneCodeLoginActivity

        // The field's own value is passed as the getString default, so an absent "url" key leaves
        // it unchanged.
        substitute.url = if ((substitute.getIntent().getExtras() == null)) {
            substitute.url
        } else {
            substitute.getIntent().getExtras()!!
                .getString("url", substitute.url)
        }

        substitute.wecahrtCode = if ((substitute.getIntent().getExtras() == null)) {
            substitute.wecahrtCode
        } else {
            substitute.getIntent().getExtras()!!
                .getString("wecahrtCode", substitute.wecahrtCode)
        }
    }
}
