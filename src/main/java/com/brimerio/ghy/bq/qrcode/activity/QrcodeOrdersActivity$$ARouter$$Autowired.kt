/*
 * Copies the userDefinedQrcodeId and generationMethod intent extras into a QrcodeOrdersActivity,
 * keeping the current value when an extra is absent.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `QrcodeOrdersActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)

        // The cast throws ClassCastException for any other target type.
        val substitute = target as QrcodeOrdersActivity
        // With no extras bundle, the field is reassigned its own value.
        substitute.userDefinedQrcodeId = if (substitute.intent.extras == null) {
            substitute.userDefinedQrcodeId
        } else {
            substitute.intent.extras?.getString(
                "userDefinedQrcodeId",
                substitute.userDefinedQrcodeId
            )
        }
        // If the field is null and the extra is absent, it becomes -1.
        substitute.generationMethod = substitute.intent.getIntExtra(
            "generationMethod",
            substitute.generationMethod ?: -1
        )

    }
}
