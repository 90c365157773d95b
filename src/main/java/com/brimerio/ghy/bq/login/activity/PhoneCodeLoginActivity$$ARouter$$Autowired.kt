/*
 * Copies the "url" and "wecahrtCode" extras from a PhoneCodeLoginActivity's launch intent into its
 * fields, keeping each field's current value when the extra or the whole extras bundle is absent.
 */
package com.brimerio.ghy.bq.login.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `PhoneCodeLoginActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null


    override fun inject(`object`: Any) {
        serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as PhoneCodeLoginActivity

        // The elvis fallback covers a null extras bundle, while the getString default covers a
        // missing key.
        substitute.url = substitute.intent.extras?.getString("url", substitute.url) ?: substitute.url
        substitute.wecahrtCode = substitute.intent.extras?.getString("wecahrtCode", substitute.wecahrtCode) ?: substitute.wecahrtCode
    }
}
