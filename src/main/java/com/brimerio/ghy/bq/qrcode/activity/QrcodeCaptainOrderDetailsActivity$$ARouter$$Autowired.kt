/*
 * Fills the order details activity from its launch intent: both QR code ids are read as strings
 * from the extras bundle and the hidden-button flag as a boolean, each keeping its current value
 * when absent.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder as ArouterProvider

// Copies the route extras into the activity's fields, keeping the current values when an extra is absent
class `QrcodeCaptainOrderDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ArouterProvider.getInstance().navigation(SerializationService::class.java)
        // The target must be a QrcodeCaptainOrderDetailsActivity: another type throws
        // ClassCastException, and a null target throws on the !! below.
        val substitute = target as QrcodeCaptainOrderDetailsActivity?
        substitute!!.captainUndertakeQrcodeId = if (substitute.intent.extras == null) 
              substitute.captainUndertakeQrcodeId  
              else substitute.intent.extras?.getString("captainUndertakeQrcodeId", substitute.captainUndertakeQrcodeId)

        substitute.agentUndertakeQrcodeId = if (substitute.intent.extras == null) 
              substitute.agentUndertakeQrcodeId  
              else substitute.intent.extras?.getString("agentUndertakeQrcodeId", substitute.agentUndertakeQrcodeId)

        // Unlike the ids, this reads the intent directly, so a missing extras bundle still falls
        // back to the current flag.
        substitute.hiddenButFlg = substitute.intent.getBooleanExtra("hiddenButFlg", substitute.hiddenButFlg)
    }
}
