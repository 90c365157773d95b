/*
 * Fills ReceiptUploadActivity fields from its launch intent's extras, and each field keeps its
 * current value when its extra is absent.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

// Copies the routed intent extras into the fields of ReceiptUploadActivity
class `ReceiptUploadActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        // Looked up from ARouterHolder again on every inject call.
        serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
        // Any target other than a ReceiptUploadActivity throws ClassCastException here.
        val activity = target as ReceiptUploadActivity
        // The current value is kept when the extras bundle is null, when the key is missing, or
        // when the stored string is null.
        activity.transportOrderId = activity.intent.extras?.getString("transportOrderId", activity.transportOrderId) ?:  activity.transportOrderId
        // The current field value is the default and is read with !!, so this field,
        // undertakeAmount and isPreWaybill must be non-null before inject, or a
        // NullPointerException is thrown.
        activity.transportOrderType = activity.intent.getIntExtra("transportOrderType", activity.transportOrderType!!)
        activity.transportStatus = activity.intent.getIntExtra("transportStatus", activity.transportStatus)
        activity.undertakeAmount = activity.intent.getDoubleExtra("undertakeAmount", activity.undertakeAmount!!)
        activity.fillReceiptsType = activity.intent.extras?.getString("fillReceiptsType", activity.fillReceiptsType) ?:  activity.fillReceiptsType
        activity.isPreWaybill = activity.intent.getBooleanExtra("isPreWaybill", activity.isPreWaybill!!)
    }
}
