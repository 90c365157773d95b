/*
 * Copies values from the launching Intent into the success screen's route fields, using the key
 * names given in their Autowired annotations. Each read passes the field's current value as its
 * default. A key missing from the Intent therefore leaves the field's initial value: assignStatus
 * 1, source 1, qrcode false, and strings null.
 */
package com.brimerio.ghy.bq.graborders.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import router.ARouterHolder

class `GrabOrdersSuccessActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouterHolder.getInstance()
                .navigation(SerializationService::class.java)

        // The cast throws if target is null or of any other type, so inject works only on this
        // activity.
        val activity = target as GrabOrdersSuccessActivity

        activity.assignStatus = activity.intent.getIntExtra("assignStatus", activity.assignStatus)
        // With no extras bundle, the safe call yields null and the elvis keeps the current value.
        // If the bundle lacks the key, getString returns the passed default.
        activity.qrcodeId = activity.intent.extras?.getString("qrcodeId", activity.qrcodeId) ?: activity.qrcodeId
        activity.transportId = activity.intent.extras?.getString("transportId", activity.transportId) ?: activity.transportId
        activity.carryCount = activity.intent.extras?.getString("carryCount", activity.carryCount) ?: activity.carryCount
        activity.orderId = activity.intent.extras?.getString("orderId", activity.orderId) ?: activity.orderId
        activity.currentPayee = activity.intent.extras?.getString("currentPayee", activity.currentPayee) ?: activity.currentPayee
        activity.remark = activity.intent.extras?.getString("remark", activity.remark) ?: activity.remark
        activity.vehiclePlate = activity.intent.extras?.getString("vehiclePlate", activity.vehiclePlate) ?: activity.vehiclePlate
        activity.qrcode = activity.intent.getBooleanExtra("qrcode", activity.qrcode)
        activity.source = activity.intent.getIntExtra("source", activity.source)
    }
}
