/*
 * Copies the route extras from WaybillArriveSuccessActivity's launch intent into its @Autowired
 * fields, and keeps each field's current value when its extra is absent.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `WaybillArriveSuccessActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WaybillArriveSuccessActivity
        // Without an extras bundle the strings keep their defaults; getString with a default also
        // returns it when the key is missing or maps to null.
        substitute.transportOrderId = if (substitute.intent.extras == null) substitute.transportOrderId else substitute.intent.extras!!.getString("transportOrderId",substitute.transportOrderId)
        substitute.transportNumber = if (substitute.intent.extras == null) substitute.transportNumber else substitute.intent.extras!!.getString("transportNumber",substitute.transportNumber)
        substitute.shipperQrCodeId = if (substitute.intent.extras == null) substitute.shipperQrCodeId else substitute.intent.extras!!.getString("shipperQrCodeId",substitute.shipperQrCodeId)
        // getIntExtra returns the current value, 0 unless already set, when the key is missing, so
        // this line needs no extras check.
        substitute.sendAnotherOrder = substitute.intent.getIntExtra("sendAnotherOrder",substitute.sendAnotherOrder)
        substitute.prePayInfo = if (substitute.intent.extras == null) substitute.prePayInfo else substitute.intent.extras!!.getString("prePayInfo",substitute.prePayInfo)
        substitute.verifyStatusDesc = if (substitute.intent.extras == null) substitute.verifyStatusDesc else substitute.intent.extras!!.getString("verifyStatusDesc",substitute.verifyStatusDesc)
    }
}
