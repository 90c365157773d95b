/*
 * Fills the activity's routing fields from the extras of its launch intent when ARouter injects
 * it. Each read passes the field's current value as the default, so a missing extra leaves that
 * field as it was.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

// Copies the intent extras into the activity's fields.
class `QrcodeOrderDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    
    override fun inject(target: Any) {
        serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
        // Any other target type makes this cast throw ClassCastException.
        val currentInstance = target as QrcodeOrderDetailsActivity
        // For string fields, the elvis also keeps the old value when the intent has no extras
        // bundle at all.
        currentInstance.orderId = currentInstance.intent.extras?.getString("orderId",currentInstance.orderId) ?: currentInstance.orderId
        currentInstance.shipperQrCodeId = currentInstance.intent.extras?.getString("shipperQrCodeId",currentInstance.shipperQrCodeId) ?: currentInstance.shipperQrCodeId
        // Int and Boolean extras are read from the intent directly and fall back to the field's
        // current value.
        currentInstance.sendAnotherOrder = currentInstance.intent.getIntExtra("sendAnotherOrder",currentInstance.sendAnotherOrder)
        currentInstance.detailsJson = currentInstance.intent.extras?.getString("detailsJson",currentInstance.detailsJson) ?: currentInstance.detailsJson
        currentInstance.hiddenButFlg = currentInstance.intent.getBooleanExtra("hiddenButFlg",currentInstance.hiddenButFlg)
        currentInstance.generationMethod = currentInstance.intent.getIntExtra("generationMethod",currentInstance.generationMethod)
    }
}
