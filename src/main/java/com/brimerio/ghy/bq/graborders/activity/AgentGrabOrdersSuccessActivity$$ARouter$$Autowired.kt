/*
 * Copies the values passed to AgentGrabOrdersSuccessActivity through its launching intent into
 * that activity's fields when inject is called with it. The string fields are read from the extras
 * bundle only when a bundle exists; otherwise they keep their current values. The two booleans and
 * the int are read with typed intent getters that fall back to each field's current value. The
 * activity reads these fields when it builds its screen, so passed values only appear if inject
 * runs first.
 */
package com.brimerio.ghy.bq.graborders.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `AgentGrabOrdersSuccessActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if any other object is passed in.
        val t = target as AgentGrabOrdersSuccessActivity
        // If extras exist but lack "qrcodeId", getString returns the supplied default, which is
        // the field's current value (null unless already set).
        t.qrcodeId = if (t.intent.extras == null) t.qrcodeId else t.intent.extras!!.getString("qrcodeId", t.qrcodeId)
        t.transportId = if (t.intent.extras == null) t.transportId else t.intent.extras!!.getString("transportId", t.transportId)
        t.carryCount = if (t.intent.extras == null) t.carryCount else t.intent.extras!!.getString("carryCount", t.carryCount)
        t.orderId = if (t.intent.extras == null) t.orderId else t.intent.extras!!.getString("orderId", t.orderId)
        t.currentPayee = if (t.intent.extras == null) t.currentPayee else t.intent.extras!!.getString("currentPayee", t.currentPayee)
        t.remark = if (t.intent.extras == null) t.remark else t.intent.extras!!.getString("remark", t.remark)
        t.vehiclePlate = if (t.intent.extras == null) t.vehiclePlate else t.intent.extras!!.getString("vehiclePlate", t.vehiclePlate)
        t.transportNumber = if (t.intent.extras == null) t.transportNumber else t.intent.extras!!.getString("transportNumber", t.transportNumber)
        // getBooleanExtra and getIntExtra return the default themselves when no extras exist, so
        // these lines need no null check.
        t.qrcode = t.intent.getBooleanExtra("qrcode", t.qrcode)
        t.source = t.intent.getIntExtra("source", t.source)
        t.isMineOrder=t.intent.getBooleanExtra("isMineOrder",t.isMineOrder)
    }
}
