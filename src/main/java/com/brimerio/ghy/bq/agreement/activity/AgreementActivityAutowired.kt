/*
 * Copies the launching intent's "title", "showUrl" and "code" extras into AgreementActivity's
 * fields when ARouter injects the target. Each field keeps its current value when the extra or the
 * whole extras bundle is missing.
 */
package com.brimerio.ghy.bq.agreement.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AgreementActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if target is not an AgreementActivity.
        val substitute = target as AgreementActivity
        substitute.title = substitute.intent.extras?.getString("title", substitute.title) ?: substitute.title
        substitute.showUrl = substitute.intent.extras?.getString("showUrl", substitute.showUrl) ?: substitute.showUrl
        substitute.code = substitute.intent.extras?.getString("code", substitute.code) ?: substitute.code
    }
}
