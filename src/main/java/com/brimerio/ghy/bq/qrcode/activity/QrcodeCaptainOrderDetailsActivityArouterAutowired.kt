/*
 * Fills the activity's routed fields from its launch Intent extras when ARouter injects it. Each
 * field keeps its current value when its extra is missing, so defaults set on the activity
 * survive.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class QrcodeCaptainOrderDetailsActivityArouterAutowired : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast fails for a null target or a target of any other type.
        val substitute = target as QrcodeCaptainOrderDetailsActivity
        // The getString default covers a missing key, and the elvis covers a null extras bundle,
        // so the existing id is kept in both cases.
        substitute.captainUndertakeQrcodeId = substitute.intent.extras?.getString("captainUndertakeQrcodeId", substitute.captainUndertakeQrcodeId) ?: substitute.captainUndertakeQrcodeId
        substitute.agentUndertakeQrcodeId = substitute.intent.extras?.getString("agentUndertakeQrcodeId", substitute.agentUndertakeQrcodeId) ?: substitute.agentUndertakeQrcodeId
        // getBooleanExtra falls back to the current flag when the extra is missing.
        substitute.hiddenButFlg = substitute.intent.getBooleanExtra("hiddenButFlg", substitute.hiddenButFlg)
    }
}
